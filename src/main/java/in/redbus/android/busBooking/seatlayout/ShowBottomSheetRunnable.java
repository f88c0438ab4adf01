/*
 * Fully expands the seat screen's info bottom sheet when run; as a Runnable it can be posted to a
 * view and run later.
 */
package in.redbus.android.busBooking.seatlayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

class ShowBottomSheetRunnable implements Runnable {

    private final SeatSelectionScreen screen;

    ShowBottomSheetRunnable(SeatSelectionScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
