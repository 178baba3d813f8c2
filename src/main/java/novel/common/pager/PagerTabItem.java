/*
 * Holds one pager tab's title as a public field.
 */
package novel.common.pager;

public class PagerTabItem {
    public String title;
}
