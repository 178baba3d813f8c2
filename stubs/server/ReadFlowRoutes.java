// Stand-in for the novel server's read-time calls: readtimesync adds up the read time it is sent for the
// week; readweekinfo gives the week's read info (readweek.json) with that sum; taskrewardget counts the week's
// read tiers (readweek.json's read_records) that sum has reached.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

final class ReadFlowRoutes {
    private static final long WEEK = 7 * 24 * 3600;

    static void register(StubServer server) {
        long[] week = {0, 0}; // epoch week, seconds read in it
        server.handle("/novel/readtimesync", params -> {
            byte[] sent = Base64.getDecoder().decode(params.get("data"));
            JsonObject data = new Gson().fromJson(new String(sent, StandardCharsets.UTF_8), JsonObject.class);
            long time = data.get("time").getAsLong();
            Map<String, Object> reply = new LinkedHashMap<>();
            synchronized (week) {
                if (week[0] != time / WEEK) {
                    week[0] = time / WEEK;
                    week[1] = 0;
                }
                week[1] += data.get("readtime").getAsLong();
                reply.put("week_readtime", week[1]);
            }
            reply.put("status", "1");
            reply.put("last_update_time", String.valueOf(time));
            String val = Base64.getEncoder().encodeToString(new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8));
            return novel("readtimesync", Collections.singletonMap("val", val));
        });
        server.handle("/novel/readweekinfo", params -> {
            JsonObject info = readWeek();
            info.addProperty("sum_seconds", thisWeek(week));
            return novel("readweekinfo", info);
        });
        server.handle("/novel/taskrewardget", params -> {
            long sum = thisWeek(week);
            int count = 0;
            for (JsonElement tier : readWeek().getAsJsonArray("read_records")) {
                if (tier.getAsJsonObject().get("readtime").getAsLong() <= sum) {
                    count++;
                }
            }
            return novel("taskrewardget", Collections.singletonMap("count", count));
        });
    }

    private static JsonObject readWeek() {
        return new Gson().fromJson(new InputStreamReader(
                ReadFlowRoutes.class.getResourceAsStream("readweek.json"), StandardCharsets.UTF_8), JsonObject.class);
    }

    /** Seconds read in the current week. */
    private static long thisWeek(long[] week) {
        synchronized (week) {
            return week[0] == System.currentTimeMillis() / 1000 / WEEK ? week[1] : 0;
        }
    }

    /** The novel server's answer shape: {"novel": {name: data}}. */
    private static String novel(String name, Object data) {
        return new Gson().toJson(Collections.singletonMap("novel", Collections.singletonMap(name, data)));
    }
}
