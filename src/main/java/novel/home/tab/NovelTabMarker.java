package novel.home.tab;

/** TAB 标志接口 */
public interface NovelTabMarker {
}
