/*
 * Callback that JiliAdRequestTask gives to the reward request. It keeps no reference to that task,
 * casts a success result to AdLoadResult and takes no action on a failure.
 */
package novel.download.list.handler;

import sdk.core.module.platform.base.ad.AdLoadResult;
import sdk.core.module.platform.base.ad.AdRequestManager;

public class JiliAdResultCallback implements AdRequestManager.AdCallback {

    public JiliAdResultCallback(JiliAdRequestTask jiliAdRequestTask) {
    }

    @Override
    public void onSuccess(Object obj) {
        AdLoadResult adLoadResult = (AdLoadResult) obj;
    }

    @Override
    public void onFailure(String error) {
    }
}
