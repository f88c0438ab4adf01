/*
 * Extends MpaxView with a way to show or clear a field error.
 */
package in.redbus.android.busBooking.custInfo.template;

public interface MpaxHandler extends MpaxView {
    void showError(String error);
}
