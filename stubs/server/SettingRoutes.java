// Stand-in for the app backend's account and feedback endpoints: signs out a signed-in uid, takes non-empty feedback.
package server;

class SettingRoutes {
    private static final String USER = "/api/v1/reading_news_elder/user";
    private static final String REFUSED = "{\"code\":1,\"msg\":\"refused\"}";

    static void register(StubServer server) {
        server.handle(USER + "/logout", params -> params.getOrDefault("uid", "").isEmpty() ? REFUSED : StubServer.ok(null));
        server.handle(USER + "/feedback", params -> params.getOrDefault("content", "").isBlank() ? REFUSED : StubServer.ok(null));
    }
}
