/*
 * Records novel events through ByteCodec with type event and page novel; onEventCode sends the
 * integer code as its decimal string.
 */
package lib.core.novel.business.home;

import lib.core.novel.ui.stat.event.common.helper.ByteCodec;

public class StatUtils {
    public static void onEvent(String from, String value) {
        ByteCodec.recordEvent(from, "event", "novel", value, null, null, null);
    }

    public static void onEventCode(String from, int code) {
        ByteCodec.recordEvent(from, "event", "novel", String.valueOf(code), null, null, null);
    }
}
