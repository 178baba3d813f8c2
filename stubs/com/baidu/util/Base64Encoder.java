// Stand-in for the obfuscated Base64 encoder of the maker's library: hands on to java.util.Base64.
package com.baidu.util;

import java.util.Base64;

public class Base64Encoder {
    public static byte[] c(byte[] data) {
        return Base64.getEncoder().encode(data);
    }
}
