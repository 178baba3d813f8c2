/*
 * Joins two strings; a null argument appears as the text "null".
 */
package lib.base.text.util;

public class StringConcatUtils {
    public static String concat(String first, String second) {
        return first + second;
    }
}
