/*
 * Callback through which a clicked offer passes its coupon code.
 */
package in.redbus.android.hotel.adapter;

public interface OtherOffersCallBack {
    void onOfferClicked(String couponCode);
}
