// Stand-in for the e-book engine's text styles: the base style's line spacing.
package ext.book.core.text.view.style;

public class StyleCollection {
    private static final StyleCollection INSTANCE = new StyleCollection();
    private final BaseStyle baseStyle = new BaseStyle();

    public static StyleCollection getInstance() {
        return INSTANCE;
    }

    public BaseStyle getBaseStyle() {
        return baseStyle;
    }

    public static class BaseStyle {
        public final IntOption lineSpace = new IntOption();
    }

    public static class IntOption {
        public int value = 12;

        public int getValue() {
            return value;
        }
    }
}
