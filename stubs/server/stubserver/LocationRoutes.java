// Stand-in backend endpoints: see StubServer.
package stubserver;

class LocationRoutes {
    static void register(StubServer s) {
    }
}
