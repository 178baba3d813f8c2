// Stand-in for the app backend's news endpoints: the search hints.
package server;

import java.util.List;

class NewsRoutes {
    static void register(StubServer server) {
        server.handle("/api/v1/reading_news_elder/news/search_hint",
                params -> StubServer.ok(List.of("今日天气", "养生食谱", "广场舞教学", "退休金调整")));
    }
}
