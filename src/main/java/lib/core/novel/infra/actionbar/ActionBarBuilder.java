/*
 * Holds two Config values, left and right, which callers build with Config.Builder and then hand
 * to the setters; the constructor ignores its context.
 */
package lib.core.novel.infra.actionbar;

import android.content.Context;

/**
 * How an activity's action bar looks: the left config gives the background, the left zones and the
 * title; the right config gives the right zone.
 */
public class ActionBarBuilder {
    /**
     * Null until setLeft is called; right stays null in the same way until setRight.
     */
    public Config left;
    public Config right;

    public ActionBarBuilder(Context context) {
    }

    public void setLeft(Config config) {
        left = config;
    }

    public void setRight(Config config) {
        right = config;
    }

    /**
     * A plain mutable holder with public fields, so a config that has been built can still be
     * edited directly.
     */
    public static class Config {
        public int backgroundColor;
        public boolean showLeft;
        public boolean showRight;
        public boolean showTitle;

        public static class Builder {
            private final Config config = new Config();

            public Builder setBackgroundColor(int color) {
                config.backgroundColor = color;
                return this;
            }

            public Builder setShowLeft(boolean show) {
                config.showLeft = show;
                return this;
            }

            public Builder setShowRight(boolean show) {
                config.showRight = show;
                return this;
            }

            public Builder setShowTitle(boolean show) {
                config.showTitle = show;
                return this;
            }

            /**
             * Returns a fresh copy of the builder's current values, so later setter calls on the
             * same builder leave configs already built unchanged. Fields never set keep Java
             * defaults: colour 0 and every flag false.
             */
            public Config build() {
                Config copy = new Config();
                copy.backgroundColor = config.backgroundColor;
                copy.showLeft = config.showLeft;
                copy.showRight = config.showRight;
                copy.showTitle = config.showTitle;
                return copy;
            }
        }
    }
}
