// Stand-in for the maker's SDK (cm.logic), which no registry serves: the cloud-config store.
package cm.logic.core.config.in;

import org.json.JSONObject;

public interface IConfigMgr {
    void requestConfigAsync(boolean force);

    /** The last config fetched, or null. */
    JSONObject getConfig();
}
