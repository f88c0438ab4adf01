/*
 * Editing and payment steps that the booking flow offers on the summary screen. Each step takes
 * the Activity to start from, and the ambassador payment variant also takes a token and an order
 * id.
 */
package in.redbus.android.busBooking.otbBooking.summary;

import android.app.Activity;

import in.redbus.android.busBooking.BusBookingFlowInterface;

public interface OTBBookingInterface extends BusBookingFlowInterface {
    void onSeatEdit(Activity activity);
    void onBpDpEdit(Activity activity);
    void onCustInfoEdit(Activity activity);
    void initiatePayment(Activity activity);
    void initiatePaymentForAmbassador(Activity activity,String token,String orderId);
}
