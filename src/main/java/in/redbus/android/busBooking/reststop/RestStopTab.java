/*
 * Single callback asking an implementing tab to restore itself.
 */
package in.redbus.android.busBooking.reststop;

public interface RestStopTab {
    void restoreTab();
}
