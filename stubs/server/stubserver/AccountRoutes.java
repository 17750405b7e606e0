// Stand-in backend endpoints: see StubServer.
package stubserver;

class AccountRoutes {
    static void register(StubServer s) {
    }
}
