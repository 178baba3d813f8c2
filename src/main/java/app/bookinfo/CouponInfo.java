package app.bookinfo;

/**
 * A book coupon offered for the week's read time.
 */
public class CouponInfo {
}
