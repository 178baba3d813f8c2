package lib.core.novel.infra.context;

import lib.core.novel.business.home.ServiceRef;

/**
 * What the host offers the novel module: its intent service (none here) and whether novels are on.
 */
public class HostSelector {
    public ServiceRef service;
    public boolean novelEnabled = true;

    public boolean isNovelEnabled() {
        return novelEnabled;
    }
}
