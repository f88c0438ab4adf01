/*
 * Stores a view's height in the screen's selectedTabIndex field after the next global layout, then
 * unregisters itself so later layouts keep that value; the popup touch listeners compare touch Y
 * against it.
 */
package in.redbus.android.busBooking.seatlayout;

import android.view.View;
import android.view.ViewTreeObserver;

class LayoutHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View view;
    private final SeatSelectionScreen screen;

    LayoutHeightListener(SeatSelectionScreen seatSelectionScreen, View view) {
        screen = seatSelectionScreen;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        screen.selectedTabIndex = view.getHeight();
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
