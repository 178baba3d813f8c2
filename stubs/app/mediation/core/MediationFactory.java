// Stand-in for the ad mediation module, not rebuilt: its ad manager records each request and shows nothing.
package app.mediation.core;

import java.util.ArrayList;
import java.util.List;

import cm.lib.core.im.CMFactory;
import cm.tt.cmmediationchina.core.in.IMediationMgr;

public class MediationFactory extends CMFactory {
    private static final MediationFactory sInstance = new MediationFactory();

    private MediationFactory() {
        register(IMediationMgr.class, MediationMgr::new, true);
    }

    public static MediationFactory getInstance() {
        return sInstance;
    }

    public static class MediationMgr implements IMediationMgr {
        /** "adKey/tag" of every request. */
        public final List<String> requests = new ArrayList<>();

        @Override
        public void requestAd(String adKey, String tag) {
            requests.add(adKey + "/" + tag);
        }
    }
}
