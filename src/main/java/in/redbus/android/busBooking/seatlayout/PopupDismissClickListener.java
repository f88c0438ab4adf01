/*
 * Closes the fare breakup popup on click and hides the overlay view in the same step, so both go
 * away together.
 */
package in.redbus.android.busBooking.seatlayout;

import android.view.View;

class PopupDismissClickListener implements View.OnClickListener {

    private final SeatSelectionScreen screen;

    PopupDismissClickListener(SeatSelectionScreen seatSelectionScreen) {
        this.screen = seatSelectionScreen;
    }

    @Override
    public void onClick(View v) {
        screen.fareBreakupPopup.dismiss();
        screen.overlay.setVisibility(View.GONE);
    }
}
