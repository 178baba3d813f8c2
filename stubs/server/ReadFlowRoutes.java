// Stand-in for the novel server's read-time calls: readtimesync adds up the read time it is sent for the
// week; readweekinfo gives the week's read info (readweek.json) with that sum; taskrewardget grants nothing.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

final class ReadFlowRoutes {
    private static final long WEEK = 7 * 24 * 3600;

    static void register(StubServer s) {
        long[] week = {0, 0}; // epoch week, seconds read in it
        s.handle("/novel/readtimesync", params -> {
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
        s.handle("/novel/readweekinfo", params -> {
            JsonObject info = new Gson().fromJson(new InputStreamReader(
                    ReadFlowRoutes.class.getResourceAsStream("readweek.json"), StandardCharsets.UTF_8), JsonObject.class);
            synchronized (week) {
                info.addProperty("sum_seconds", week[0] == System.currentTimeMillis() / 1000 / WEEK ? week[1] : 0);
            }
            return novel("readweekinfo", info);
        });
        s.handle("/novel/taskrewardget", params -> novel("taskrewardget", Collections.emptyMap()));
    }

    /** The novel server's answer shape: {"novel": {name: data}}. */
    private static String novel(String name, Object data) {
        return new Gson().toJson(Collections.singletonMap("novel", Collections.singletonMap(name, data)));
    }
}
