// Stand-in for the e-book engine's text size setting.
package app.core.main.reader.engine;

public class TextSizeHolder {
    private int level = 6;

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
