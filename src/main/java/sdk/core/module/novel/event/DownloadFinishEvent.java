/*
 * Posted on the MessageBus once a download batch reaches 100 percent.
 */
package sdk.core.module.novel.event;

public class DownloadFinishEvent {
}
