// Stand-in backend endpoints: see StubServer.
package stubserver;

class MoreRoutes {
    static void register(StubServer s) {
    }
}
