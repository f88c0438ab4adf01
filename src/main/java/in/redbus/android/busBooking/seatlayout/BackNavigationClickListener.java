/*
 * Handles the back control on the seat selection screen: when the intent carries the
 * "is_from_dynamic_deeplink" extra it calls navigateToSrpScreen(true), otherwise it finishes the
 * screen.
 */
package in.redbus.android.busBooking.seatlayout;

import android.view.View;

class BackNavigationClickListener implements View.OnClickListener {

    private final SeatSelectionScreen screen;

    BackNavigationClickListener(SeatSelectionScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        if (screen.getIntent().getExtras() != null && screen.getIntent().hasExtra("is_from_dynamic_deeplink")) {
            screen.navigateToSrpScreen(true);
        } else {
            screen.finish();
        }
    }
}
