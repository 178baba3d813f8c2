package lib.core.novel.bar;

/** Where the shelf's edit button sits: with the back button at the top. */
public enum BarPosition {
    TOP
}
