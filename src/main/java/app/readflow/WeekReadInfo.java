/*
 * Holds the server's weekly read time, status and last update time.
 */
package app.readflow;

public class WeekReadInfo {
    public int weekReadTime;
    public String status;
    public String lastUpdateTime;

}
