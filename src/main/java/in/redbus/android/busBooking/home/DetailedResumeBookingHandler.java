/*
 * Adds a start hook that takes a restore callback to the shared LifecycleHandler contract.
 */
package in.redbus.android.busBooking.home;

import in.redbus.android.busBooking.searchv3.view.custom_view.DetailedResumeBooking;

public interface DetailedResumeBookingHandler extends LifecycleHandler {
    void onFragmentStart(DetailedResumeBooking.DetailResumeRestoreCallback detailResumeRestoreCallback);
}
