/*
 * Hides the screen's overlay view when the popup window this listener is attached to is dismissed,
 * so both disappear together.
 */
package in.redbus.android.busBooking.seatlayout;

import android.view.View;
import android.widget.PopupWindow;

class OverlayDismissListener implements PopupWindow.OnDismissListener {

    private final SeatSelectionScreen screen;

    OverlayDismissListener(SeatSelectionScreen seatSelectionScreen) {
        this.screen = seatSelectionScreen;
    }

    @Override
    public void onDismiss() {
        screen.overlay.setVisibility(View.GONE);
    }
}
