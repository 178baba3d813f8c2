package lib.core.novel.business.home;

/** A service the host hands the novel module. */
public interface ServiceRef {
}
