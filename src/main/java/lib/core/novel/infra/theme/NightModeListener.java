/*
 * Callback that is told whether night mode is now on.
 */
package lib.core.novel.infra.theme;

public interface NightModeListener {
    void applyNightMode(boolean isNight);
}
