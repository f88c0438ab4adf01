/*
 * Computes the collapsed peek height of the info bottom sheet while bus details are shown, then
 * collapses the sheet and makes it non-hideable. The experiment flag sets a base height. A later
 * branch may replace it with the bus details bar dimension plus the visible nudge view's height
 * and 20 pixels. The last setPeekHeight call is the one that applies.
 */
package in.redbus.android.busBooking.seatlayout;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import in.redbus.android.R;

class BusDetailsPeekHeightRunnable implements Runnable {
    private final SeatSelectionScreen screen;

    BusDetailsPeekHeightRunnable(SeatSelectionScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        if (SeatSelectionScreen.isBusDetailsExperimentEnabled()) {
            // In the experiment the peek covers both the more-about-bus header and the tab row, so
            // both views need their laid-out heights at this point.
            screen.bottomSheetBehavior.setPeekHeight(screen.layoutMoreAboutBus.getHeight() + screen.busDetailTabLayout.getHeight());
        } else {
            screen.bottomSheetBehavior.setPeekHeight(screen.getResources().getDimensionPixelSize(R.dimen.seat_layout_bus_details_bottom_bar_height));
        }

        // Overrides are checked in order: nitro flow, then a valid nitro offer with both a
        // campaign coupon code and a discount, then nudges from bus details. Only the first match
        // applies. Example: a bar of 120 px and a hot deals nudge of 60 px give a peek of 200 px.
        if (screen.bookingDataStore.isNitroFlow()) {
            screen.bottomSheetBehavior.setPeekHeight(screen.getResources().getDimensionPixelSize(R.dimen.seat_layout_bus_details_bottom_bar_height) + screen.hotDealsNudgeView.getHeight() + 20);
        } else if (screen.seatSelectionPresenter.isNitroOfferValid()
                && screen.seatSelectionPresenter.getCampaignCouponCode() != null
                && screen.seatSelectionPresenter.getCampaignCouponCodeDiscount() != null) {
            screen.bottomSheetBehavior.setPeekHeight(screen.getResources().getDimensionPixelSize(R.dimen.seat_layout_bus_details_bottom_bar_height) + screen.hotDealsNudgeView.getHeight() + 20);
        }
        /*
        setting height on Nudge Generic View */
        else if (null != screen.seatSelectionPresenter.getBusDetails() && screen.seatSelectionPresenter.getBusDetails().getNudges() != null) {
            // The null check on getBusDetails means the nudge branch is skipped, not failed, when
            // the presenter has no bus details.
            screen.bottomSheetBehavior.setPeekHeight(screen.getResources().getDimensionPixelSize(R.dimen.seat_layout_bus_details_bottom_bar_height) + screen.nudgeGenericView.getHeight() + 20);
        }

        screen.mInfoBottomSheet.setBackgroundColor(screen.getResources().getColor(R.color.white));
        // The more-about-bus label is hidden only outside the experiment.
        if (!SeatSelectionScreen.isBusDetailsExperimentEnabled())
            screen.tvMoreAboutBus.setVisibility(View.GONE);
        screen.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        screen.bottomSheetBehavior.setHideable(false);
    }
}
