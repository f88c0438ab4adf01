/*
 * Reacts to taps on the bus details tabs below the seat layout. Selecting or reselecting a tab
 * while the info bottom sheet is collapsed resizes the sheet. A posted step then restores the
 * offer, coupon or nudge view and expands the sheet. Each tap reports analytics and scrolls the
 * details fragment to the section matching the tab's position. Reselecting also moves mInfoPager
 * to that page.
 */
package in.redbus.android.busBooking.seatlayout;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;

import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.busBooking.seatLayoutBottomSheet.BusDetailsPagerAdapter;

class TabSelectionListener implements TabLayout.OnTabSelectedListener {

    private final SeatSelectionScreen screen;

    TabSelectionListener(SeatSelectionScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The sheet is expanded only from the collapsed state; in any other state a tab tap only
        // logs and scrolls.
        if (screen.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            screen.resizeInfoBottomSheet();
            // The generic nudge is hidden first. The posted step shows it again only when no nitro
            // offer or campaign coupon takes priority.
            screen.nudgeGenericView.setVisibility(View.GONE);
            // Posting runs this block after the current callback returns, behind work already
            // queued on the view's thread, such as layout requested by the resize.
            screen.mInfoBottomSheet.post(new Runnable() {
                @Override
                public void run() {

                    if (!SeatSelectionScreen.isBusDetailsExperimentEnabled()) {
                        screen.showMoreView.setVisibility(View.VISIBLE);
                        screen.tvMoreAboutBus.setVisibility(View.VISIBLE);
                    }

                    // Priority runs from the nitro offer view, to a valid offer with both coupon
                    // code and discount, to nudges. Reaching the nudge check requires
                    // getBusDetails to be non-null.
                    if (screen.seatSelectionPresenter.shouldShowNitroOfferView()) {
                        screen.showNitroOffer(screen.seatSelectionPresenter.isNitroOfferValid());
                    } else if (screen.seatSelectionPresenter.isNitroOfferValid()
                            && screen.seatSelectionPresenter.getCampaignCouponCode() != null
                            && screen.seatSelectionPresenter.getCampaignCouponCodeDiscount() != null) {
                        screen.showCampaignCoupon(screen.seatSelectionPresenter.getCampaignCouponCode(), screen.seatSelectionPresenter.getCampaignCouponCodeDiscount());
                    }
                    else if (screen.seatSelectionPresenter.getBusDetails().getNudges() != null) {
                        screen.nudgeGenericView.setVisibility(View.VISIBLE);
                    }
                    screen.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            });

        }
        // The tab's label text is the analytics value, so getText must be non-null here.
        RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendTabsTapEvent(tab.getText().toString());
        // The substring test is case-sensitive, so only labels containing "Rest" with a capital R
        // send the rest stops event.
        if (tab.getText().toString().contains("Rest"))
            RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendBusRestStops();
        // The safety image event fires only for the first tab, and only when the screen requires
        // safety images.
        if (screen.busSafetyImageRequired && tab.getPosition() == 0) {
            RBAnalyticsEventDispatcher.getInstance().getBusSeatLayoutEvents().sendBusDetailsTabSelectedSafetyImageEvent(screen.seatSelectionPresenter.busSafetyImagesTotal);
        }
        // Scrolling is skipped while the pager adapter has not been set.
        if (screen.busDetailsPagerAdapter != null) {
            screen.busDetailsPagerAdapter.busDetailsFragment.smoothScrollToPos(tab.getPosition());
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Follows the same collapse-then-expand path as selection, but does not hide the generic
        // nudge before posting.
        if (screen.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            screen.resizeInfoBottomSheet();
            screen.mInfoBottomSheet.post(new Runnable() {
                @Override
                public void run() {
                    if (!SeatSelectionScreen.isBusDetailsExperimentEnabled()) {
                        screen.showMoreView.setVisibility(View.VISIBLE);
                        screen.tvMoreAboutBus.setVisibility(View.VISIBLE);
                    }
                    if (screen.seatSelectionPresenter.shouldShowNitroOfferView()) {
                        screen.showNitroOffer(screen.seatSelectionPresenter.isNitroOfferValid());
                    } else if (screen.seatSelectionPresenter.isNitroOfferValid()
                            && screen.seatSelectionPresenter.getCampaignCouponCode() != null
                            && screen.seatSelectionPresenter.getCampaignCouponCodeDiscount() != null) {
                        screen.showCampaignCoupon(screen.seatSelectionPresenter.getCampaignCouponCode(), screen.seatSelectionPresenter.getCampaignCouponCodeDiscount());
                    }
                    else if (screen.seatSelectionPresenter.getBusDetails().getNudges() != null) {
                        screen.nudgeGenericView.setVisibility(View.VISIBLE);
                    }
                    screen.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            });

        }
        if (screen.busSafetyImageRequired && tab.getPosition() == 0) {
            RBAnalyticsEventDispatcher.getInstance().getBusSeatLayoutEvents().sendBusDetailsTabSelectedSafetyImageEvent(screen.seatSelectionPresenter.busSafetyImagesTotal);
        }
        // On reselection the pager is moved to the tab's position before the details fragment
        // scrolls.
        screen.mInfoPager.setCurrentItem(tab.getPosition());
        BusDetailsPagerAdapter busDetailsPagerAdapter = screen.busDetailsPagerAdapter;
        if (busDetailsPagerAdapter != null) {
            busDetailsPagerAdapter.busDetailsFragment.smoothScrollToPos(tab.getPosition());
        }
    }
}
