// Stand-in backend endpoints: see StubServer.
package stubserver;

class HomeRoutes {
    static void register(StubServer s) {
    }
}
