package app.novel.core.lib.security.encrypt.codec.util;

import java.util.Base64;

/**
 * Decodes the Base64 the novel server wraps its answers in.
 */
public class ByteCodec {
    public static byte[] decode(byte[] data) {
        return Base64.getDecoder().decode(data);
    }
}
