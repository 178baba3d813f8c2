package lib.core.novel.monitor.page;

/** A page view, sent through ByteCodec.send. */
public class PageStat {
    public final long time = System.currentTimeMillis();
}
