// Stand-in for the billing module's VIP state: nobody has paid, so the reader is not VIP; only a test sets it paid.
package app;

public class VipInfoHolder {
    public static VipInfo vipInfo = new VipInfo();

    public static class VipInfo {
        public String membership = "";
        public int vipState;
        public String vipType;
    }
}
