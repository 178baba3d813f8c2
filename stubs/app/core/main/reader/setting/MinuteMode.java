// Stand-in for the e-book engine's rest-reminder intervals.
package app.core.main.reader.setting;

public enum MinuteMode {
    Minute2(2);

    public final int minutes;

    MinuteMode(int minutes) {
        this.minutes = minutes;
    }
}
