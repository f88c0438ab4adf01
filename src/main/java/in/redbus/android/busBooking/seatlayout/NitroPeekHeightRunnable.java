/*
 * Sets the info bottom sheet's peek height for the nitro offer display and collapses the sheet.
 * Outside the bus details experiment it shows the show-more view but hides the more-about-bus
 * label. The base peek comes from the experiment flag. It can be replaced by the bus details bar
 * dimension plus the hot deals or generic nudge height and 20 pixels.
 */
package in.redbus.android.busBooking.seatlayout;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import in.redbus.android.R;

class NitroPeekHeightRunnable implements Runnable {

    private final SeatSelectionScreen screen;

    NitroPeekHeightRunnable(SeatSelectionScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        if (!SeatSelectionScreen.isBusDetailsExperimentEnabled()) {
            screen.showMoreView.setVisibility(View.VISIBLE);
            screen.tvMoreAboutBus.setVisibility(View.GONE);
        }

        screen.mInfoBottomSheet.setBackgroundColor(screen.getResources().getColor(R.color.white));
        if (SeatSelectionScreen.isBusDetailsExperimentEnabled()) {
            // Both header and tab row heights are read here, so both views must already be laid
            // out to give a nonzero peek.
            screen.bottomSheetBehavior.setPeekHeight(screen.layoutMoreAboutBus.getHeight() + screen.busDetailTabLayout.getHeight());
        } else {
            screen.bottomSheetBehavior.setPeekHeight(screen.getResources().getDimensionPixelSize(R.dimen.seat_layout_bus_details_bottom_bar_height));
        }

        // Branches are checked in this order: nitro flow, then a valid offer with both coupon code
        // and discount, then nudges; only the first match changes the peek.
        if (screen.bookingDataStore.isNitroFlow()) {
            screen.bottomSheetBehavior.setPeekHeight(screen.getResources().getDimensionPixelSize(R.dimen.seat_layout_bus_details_bottom_bar_height) + screen.hotDealsNudgeView.getHeight() + 20);
        } else if (screen.seatSelectionPresenter.isNitroOfferValid()
                && screen.seatSelectionPresenter.getCampaignCouponCode() != null
                && screen.seatSelectionPresenter.getCampaignCouponCodeDiscount() != null) {
            screen.bottomSheetBehavior.setPeekHeight(screen.getResources().getDimensionPixelSize(R.dimen.seat_layout_bus_details_bottom_bar_height) + screen.hotDealsNudgeView.getHeight() + 20);
        }
        /*
        setting height on Nudge Generic View */
        else if (screen.seatSelectionPresenter.getBusDetails().getNudges() != null) {
            // Reaching this branch requires the presenter to return non-null bus details.
            screen.bottomSheetBehavior.setPeekHeight(screen.getResources().getDimensionPixelSize(R.dimen.seat_layout_bus_details_bottom_bar_height) + screen.nudgeGenericView.getHeight() + 20);
        }
        // Only the state is set here; the hideable flag keeps whatever value it already had.
        screen.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }
}
