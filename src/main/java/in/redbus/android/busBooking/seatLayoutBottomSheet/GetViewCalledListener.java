/*
 * A single-method callback interface, visible only inside this package.
 */
package in.redbus.android.busBooking.seatLayoutBottomSheet;

interface GetViewCalledListener {
    void onGetViewCalled();
}
