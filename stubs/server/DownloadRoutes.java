// Stand-in for the novel server's chapter list and chapter download, answering from the books in download.json.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

final class DownloadRoutes {
    static void register(StubServer server) throws IOException {
        JsonObject books;
        try (InputStream in = DownloadRoutes.class.getResourceAsStream("download.json")) {
            books = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        // The book's groups and chapters, without the chapters' text.
        server.handle("/novel/download/list", params -> {
            JsonObject book = books.getAsJsonObject(params.get("gid")).deepCopy();
            for (JsonElement group : book.getAsJsonArray("groups")) {
                for (JsonElement chapter : group.getAsJsonObject().getAsJsonArray("children")) {
                    chapter.getAsJsonObject().remove("text");
                }
            }
            return StubServer.ok(book);
        });
        server.handle("/novel/download/chapter", params -> {
            for (JsonElement group : books.getAsJsonObject(params.get("gid")).getAsJsonArray("groups")) {
                for (JsonElement chapter : group.getAsJsonObject().getAsJsonArray("children")) {
                    if (chapter.getAsJsonObject().get("cid").getAsString().equals(params.get("cid"))) {
                        return StubServer.ok(chapter);
                    }
                }
            }
            throw new IllegalArgumentException("no chapter " + params.get("cid"));
        });
    }
}
