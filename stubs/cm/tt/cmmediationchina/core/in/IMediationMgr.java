// Stand-in for the ad mediation SDK (cm.tt), not rebuilt: the ad manager.
package cm.tt.cmmediationchina.core.in;

public interface IMediationMgr {
    void requestAd(String adKey, String tag);
}
