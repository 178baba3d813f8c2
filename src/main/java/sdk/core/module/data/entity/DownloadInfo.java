package sdk.core.module.data.entity;

import java.util.List;

import sdk.core.module.novel.download.list.model.DownloadGroupInfo;

/**
 * A book's chapter groups as the novel server lists them.
 */
public class DownloadInfo {
    public List<DownloadGroupInfo> groups;
    public DownloadDetail detail;

    public static class DownloadDetail {
        public String summary;
    }
}
