/*
 * Dismiss callback that hides the screen's overlay view whenever the popup window it is registered
 * on closes.
 */
package in.redbus.android.busBooking.seatlayout;

import android.view.View;
import android.widget.PopupWindow;

class PopupOverlayDismissListener implements PopupWindow.OnDismissListener {

    private final SeatSelectionScreen screen;

    PopupOverlayDismissListener(SeatSelectionScreen seatSelectionScreen) {
        this.screen = seatSelectionScreen;
    }

    @Override
    public void onDismiss() {
        screen.overlay.setVisibility(View.GONE);
    }
}
