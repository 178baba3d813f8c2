package app.novel.core.reader.net.task;

/**
 * What a request's parsing may need besides the answer; the read-time requests need nothing.
 */
public class RequestContext {
}
