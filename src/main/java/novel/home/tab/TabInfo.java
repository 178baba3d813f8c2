/*
 * Plain holder for a tab's settings; scheme, subType and enabled are compared with the constants
 * here to choose a fragment class.
 */
package novel.home.tab;

/**
 * TAB信息
 */

public class TabInfo {
    public static final String NA_SCHEME = "na";
    public static final String H5_SCHEME = "h5";

    public static final String TYPE_H5_PERSON = "person";
    public static final String TYPE_FREE = "free";
    public static final String TYPE_VIP = "vip";

    public String enabled;
    public String scheme;
    public String subType;
    public String extra;
}
