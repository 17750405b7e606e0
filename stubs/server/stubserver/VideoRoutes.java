// Stand-in backend endpoints: see StubServer.
package stubserver;

class VideoRoutes {
    static void register(StubServer s) {
    }
}
