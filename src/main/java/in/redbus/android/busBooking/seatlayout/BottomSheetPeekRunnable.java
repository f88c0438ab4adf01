/*
 * Collapses the seat screen's info bottom sheet to a peek height and stops it from being hidden.
 * With the bus details experiment on, the peek matches the laid-out height of layoutMoreAboutBus.
 * Otherwise it uses the fixed bottom bar dimension and shows the show-more controls.
 */
package in.redbus.android.busBooking.seatlayout;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import in.redbus.android.R;

class BottomSheetPeekRunnable implements Runnable {

    private final SeatSelectionScreen screen;

    BottomSheetPeekRunnable(SeatSelectionScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        if (SeatSelectionScreen.isBusDetailsExperimentEnabled()) {
            // getHeight returns 0 for a view that has not been laid out yet, which would give a
            // zero peek.
            screen.bottomSheetBehavior.setPeekHeight(screen.layoutMoreAboutBus.getHeight());
        } else {
            screen.bottomSheetBehavior.setPeekHeight(screen.getResources().getDimensionPixelSize(R.dimen.seat_layout_bottom_bar_height));
        }
        screen.mInfoBottomSheet.setBackgroundColor(screen.getResources().getColor(R.color.white));
        if (!SeatSelectionScreen.isBusDetailsExperimentEnabled()){
            screen.showMoreView.setVisibility(View.VISIBLE);
            screen.tvMoreAboutBus.setVisibility(View.VISIBLE);
        }
        screen.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        // Hideable is turned off after collapsing, so dragging down cannot hide the sheet
        // entirely.
        screen.bottomSheetBehavior.setHideable(false);
    }
}
