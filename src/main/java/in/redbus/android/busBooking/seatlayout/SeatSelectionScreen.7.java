package in.redbus.android.busBooking.seatlayout;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.facebook.network.connectionclass.ConnectionClassManager;
import com.google.android.material.appbar.AppBarLayout;
import com.lorralin.core.entities.common.custinfo.AddOnsData;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.MemCache;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.busBooking.custInfo.CustInfoFareBreakup;
import in.redbus.android.busBooking.openTicket.OpenTktConfirmRedeemDialogFragment;
import in.redbus.android.busBooking.ratingAndReview.presentor.RatingReview.RatingReviewPresentor;
import in.redbus.android.busBooking.seatLayoutBottomSheet.BusDetailsPagerAdapter;
import in.redbus.android.busBooking.seatLayoutBottomSheet.CancellationPolicyFragmentV2;
import in.redbus.android.buspass.data.AutoSeatSelectionResponse;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.search.BusData;
import in.redbus.android.events.BusEvents;
import in.redbus.android.mvp.interfaces.SeatSelectionInterface;
import in.redbus.android.mvp.presenter.SeatSelectionPresenter;
import in.redbus.android.payment.paymentv3.common.FenbenorUtils;
import in.redbus.android.root.TransactionalActivity;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.BitmapUtils;
import in.redbus.android.util.Constants;
import in.redbus.android.util.ET;
import in.redbus.android.util.Utils;
import in.redbus.android.view.ViewPagerBottomSheetBehavior;
import in.redbus.android.view.element.SeatLargeView;
import in.redbus.android.view.priceployview.PricePloyItemChangeListner;
import java.util.HashMap;
import org.jetbrains.annotations.NotNull;

/**
 * Screen for choosing seats of the selected bus.
 */

public class SeatSelectionScreen extends TransactionalActivity implements DialogInterface.OnCancelListener, ViewPager.OnPageChangeListener, SeatSelectionInterface.View, AppBarLayout.OnOffsetChangedListener, Switch.OnCheckedChangeListener, SeatCallback, PricePloyItemChangeListner, FareListner, RatingReviewPresentor.MetaCallback, OpenTktConfirmRedeemDialogFragment.OnRedeemConfirmClickListener, BusDetailsSelectedTabCallback, CancellationPolicyFragmentV2.CancellationPolicyViewSeatSelection, CustInfoFareBreakup.FarebreakupCallback ,BusPassViewInteractor{


    public BitmapUtils bitmapUtils;
    public static final int SEAT_SCREEN_REQUEST_CODE;
    public BusData selectedBus;
    public ViewPagerBottomSheetBehavior bottomSheetBehavior;
    public BusDetailsPagerAdapter busDetailsPagerAdapter = null;
    public int maxSeatSelection = 5;
    protected SeatLargeView lowerDeckView;
    protected SeatLargeView upperDeckView;
    public BookingDataStore bookingDataStore;
    public SeatSelectionPresenter seatSelectionPresenter;
    public HashMap dataMap;
    @BindView(R.id.hot_deals_nudge_view)
    ConstraintLayout hotDealsNudgeView;
    @BindView(R.id.images_count)
    TextView busImageCount;
    @BindView(R.id.header_v3_view)
    ConstraintLayout headerV3View;
    @BindView(R.id.header_v4_view)
    RelativeLayout headerV4View;
    @BindView(R.id.non_refund_tag)
    TextView nonRefundTag;
    @BindView(R.id.upcomingBp)
    TextView upcomingBp;
    @BindView(R.id.selectedseat_fareinfo_layout)
    ConstraintLayout selectedSeatFareView;
    @BindView(R.id.offer_tab_text)
    TextView mOfferTabText;
    @BindView(R.id.fare_breakup_tab_text)
    TextView mFareBreakupTabText;
    @BindView(R.id.seatLayoutLower)
    RelativeLayout seatLayoutLower;
    @BindView(R.id.seatLayoutUpper)
    RelativeLayout seatLayoutUpper;
    public boolean isDeckSwitched;
    @BindView(R.id.image_wrapper)
    FrameLayout toolBarImgWrapper;
    @BindView(R.id.collasped_toolbar)
    Toolbar collapseToolbar;
    @BindView(R.id.more_abt_bus)
    TextView btnMoreAbtBus;
    @BindView(R.id.tool_title)
    TextView collaspedTitle;
    @BindView(R.id.subtitle)
    TextView collaspedSubtitle;
    @BindView(R.id.ladies_toggle)
    Switch ladiesToggle;
    public Constants.GenderTentativeFailureAction genderTentativeFailureAction;
    @BindView(R.id.info_holder)
    View mInfoBottomSheet;
    @BindView(R.id.bustitle_text)
    TextView busTitle;
    public PopupWindow fareBreakupPopup;
    public boolean isBusDetailsVisible;
    public float averageRating;
    public BusData busData;
    public boolean hasServiceName;
    public boolean isOpenTicketSelected = false;
    public boolean isBpDpRequired = false;
    public final String[] colorPalette = {"#40829F", "#138972", "#B85443", "#2B3347", "#C06029", "#009781"};
    public final void showNitroOffer(boolean isOpenTktSelected) {
        if (busData.getEligibleOffer() != null && !busData.getEligibleOffer().isEmpty()) {
            // The nudge appears only with at least two eligible offers, because both branches
            // below may read index 1.
            if (busData.getEligibleOffer().size() > 1) {
                hotDealsNudgeView.setVisibility(View.VISIBLE);
                TextView textViewNudgeCode = (TextView) hotDealsNudgeView.getViewById(R.id.textViewNudgeCode);
                TextView textViewNudgeCodeTitle = (TextView) hotDealsNudgeView.getViewById(R.id.textViewNudgeCodeTitle);
                TextView textViewNudge = (TextView) hotDealsNudgeView.getViewById(R.id.textViewNudge);
                ConstraintLayout unlock = (ConstraintLayout) hotDealsNudgeView.getViewById(R.id.unlock);
                String userType = AuthUtils.isUserSignedIn() ? "logged_in" : "guest";
                if (AuthUtils.isUserSignedIn() && (isOpenTktSelected || isBpDpRequired)) {
                    textViewNudgeCode.setVisibility(View.VISIBLE);
                    textViewNudgeCodeTitle.setVisibility(View.VISIBLE);
                    textViewNudge.setVisibility(View.GONE);
                    unlock.setVisibility(View.GONE);
                    // The first eligible offer decides the order: if it is a fallback, an open
                    // ticket uses index 1 and other bookings use 0; otherwise the indices swap.
                    // For example, a fallback first offer with an open ticket selected shows the
                    // second offer's code.
                    Integer offer_index = busData.getEligibleOffer().get(0).isFallback() ? (isOpenTktSelected ? 1 : 0) : (isOpenTktSelected ? 0 : 1);
                    textViewNudgeCodeTitle.setText(busData.getEligibleOffer().get(offer_index).getOfferCode());
                    String htmlText = getString(R.string.nitro_offers_nudge_valid_offer);
                    String formattedText = htmlText + busData.getEligibleOffer().get(offer_index).getOfferDiscount()+"";
                    HashMap<Integer, Integer> formatRanges = new HashMap<>();
                    // Two ranges are formatted: from 0 up to the first colon, and from the end of
                    // the prefix to the end of the text. For example, a 13-character prefix and a
                    // discount of 100 give a second range of 13 to 16.
                    formatRanges.put(0, formattedText.indexOf(":"));
                    formatRanges.put(htmlText.length(), formattedText.length());
                    textViewNudgeCode.setText(Utils.getMultiFormattedText(this, formattedText, formatRanges));
                    String eventLabel = busData.getEligibleOffer().get(offer_index).getOfferCode();
                    RBAnalyticsEventDispatcher.getInstance().getNitroEventsEvents().sendNitroSeatEvents("SL load offer shown",userType + "_" + eventLabel);
                } else if (!AuthUtils.isUserSignedIn()) {
                    textViewNudgeCode.setVisibility(View.GONE);
                    textViewNudgeCodeTitle.setVisibility(View.GONE);
                    textViewNudge.setVisibility(View.VISIBLE);
                    unlock.setVisibility(View.VISIBLE);
                    // A guest sees the first non-fallback offer: index 1 when the first offer is a
                    // fallback, otherwise 0.
                    int offer_index = busData.getEligibleOffer().get(0).isFallback() ? 1 : 0;
                    String htmlText = getString(R.string.nitro_offers_nudge_unlock_offer_1) + busData.getEligibleOffer().get(offer_index).getOfferDiscount() + getString(R.string.nitro_offers_nudge_unlock_offer_2);
                    HashMap<Integer, Integer> unlockRanges = new HashMap<>();
                    // Only the discount between the two string parts is formatted, so this range
                    // starts after the first part and ends after the discount.
                    unlockRanges.put(getString(R.string.nitro_offers_nudge_unlock_offer_1).length(), (getString(R.string.nitro_offers_nudge_unlock_offer_1) + busData.getEligibleOffer().get(offer_index).getOfferDiscount()).length());
                    textViewNudge.setText(Utils.getMultiFormattedText(this, htmlText, unlockRanges));
                    // Setting this for guests means that, after sign-in, the next call takes the
                    // signed-in branch and shows an offer code.
                    isBpDpRequired = true;
                    RBAnalyticsEventDispatcher.getInstance().getNitroEventsEvents().sendNitroSeatEvents("SL load offer shown",userType+"_NA");
                } else {
                    hotDealsNudgeView.setVisibility(View.GONE);
                    textViewNudgeCode.setVisibility(View.GONE);
                    textViewNudgeCodeTitle.setVisibility(View.GONE);
                    textViewNudge.setVisibility(View.GONE);
                    unlock.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The sign-in result matters only on a nitro route. The nudge is hidden, offer validity is
        // checked again, and the hot deals header is rebuilt only when layout data and its red
        // deal meta are present.
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                if(seatSelectionPresenter.isNitroRoute()) {
                    RBAnalyticsEventDispatcher.getInstance().getNitroEventsEvents().sendNitroSeatEvents("SL offer login success", "NA");
                    hotDealsNudgeView.setVisibility(View.GONE);
                    seatSelectionPresenter.getOfferValidity();
                }
                if(seatSelectionPresenter.isNitroRoute()&&seatSelectionPresenter.getSeatLayoutData()!=null &&seatSelectionPresenter.getSeatLayoutData().getRedDealMeta()!=null) {
                    setUpHotDealsHeaderView(seatSelectionPresenter.getSeatLayoutData().getRedDealMeta(),seatSelectionPresenter.getSeatLayoutData().getNitroType());
                }
            }
        }
        // This result goes to the bus details fragment, so the pager adapter must already exist
        // here.
        if (requestCode == 99) {
            busDetailsPagerAdapter.getBusDetailsFragment().onActivityResult(requestCode, resultCode, data);
        }
        // The sheet is resized now and expanded in a post, so the expand runs after the next
        // layout pass. Any failure is logged and does not crash the result handling.
        if (requestCode == 97) {
            try {
                resizeInfoBottomSheet();
                mInfoBottomSheet.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!SeatSelectionScreen.isBusDetailsExperimentEnabled()) {
                            bottomSheetBehavior.setState(ViewPagerBottomSheetBehavior.STATE_EXPANDED);
                        }
                    }
                });
            } catch (Exception e) {
                L.e(e);
            }

        }
        // The super call runs for every request code after the codes above are handled.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAutoSeatSelectSuccess(AutoSeatSelectionResponse autoSeatSelectionResponse) {
        busBookingFlow.onAutoSeatSelect(autoSeatSelectionResponse, SeatSelectionScreen.this,hasBanner());
    }

    @Override
    public void onBackPressed() {
        Bundle b = getIntent().getExtras();
        // Opening from a deep link, or as the task root, goes to the search results. Neither
        // navigation call returns, so the checks below still run.
        if ((b != null && getIntent().hasExtra("is_from_dynamic_deeplink")) || isTaskRoot()) {
            navigateToSrpScreen(true);
        }
        if (b != null && getIntent().hasExtra("isRoundTripFlow") && !BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripSelection()) {
            navigateToSrpScreen(false);
        }
        // Going back during pass redemption turns auto seat selection back on.
        if (bookingDataStore != null && bookingDataStore.isPassRedemption()) {
            bookingDataStore.setAutoSeatSelection(true);
        }
        // An expanded info sheet takes the back press: it collapses, the dim is cleared, and the
        // screen stays open.
        if (mInfoBottomSheet != null && bottomSheetBehavior != null && bottomSheetBehavior.getState() == ViewPagerBottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(ViewPagerBottomSheetBehavior.STATE_COLLAPSED);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            return;
        }
        // With a previous total in the intent, back does nothing more. The event is not tracked
        // and the screen does not finish.
        if (getIntent().hasExtra("previous_total")) {
            return;
        } else {
            ET.trackBackButtonEvent();
        }
        finish();
        overridePendingTransition(R.anim.slide_in_left,
                R.anim.slide_out_right);
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Without layout data the toggle is turned back and nothing else changes.
        if(seatSelectionPresenter.getSeatLayoutData()==null) {
            ladiesToggle.setChecked(!isChecked);
            return;
        }
        if (isChecked) {
            // Turning single-ladies mode on drops every selected seat from the presenter, the
            // store and both decks.
            if (seatSelectionPresenter.getSelectedSeats().size() > 0){
                seatSelectionPresenter.clearSeatSelection();
                bookingDataStore.getSelectedSeats().clear();
                if (lowerDeckView != null) {
                    lowerDeckView.clearSelectedSeats();
                }
                if (upperDeckView != null) {
                    upperDeckView.clearSelectedSeats();
                }
            }
        }
        // The label names the mode the next tap switches to, not the current one.
        ladiesToggle.setText(isChecked ? getString(R.string.normal_seat) : getString(R.string.single_ladies_seat));
        // The flag is written to the round-trip store during round-trip selection, otherwise to
        // the main store.
        if (BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripSelection()) {
            BookingDataStore.getRoundTripBookingDataStore().setSingleLadiesAvail(ladiesToggle.isChecked());
        } else {
            BookingDataStore.getInstance().setSingleLadiesAvail(ladiesToggle.isChecked());
        }
        resetSeatLayout();
        BookingDataStore.getInstance().getSelectedSeats().clear();
        seatSelectionPresenter.fetchFreshSeatLayout();
        // Hideable is turned on before hiding and turned off only after collapsing, so the sheet
        // is never asked to hide while it cannot.
        if(seatSelectionPresenter.getSelectedSeats().size()>0){
            bottomSheetBehavior.setHideable(true);
            bottomSheetBehavior.setState(ViewPagerBottomSheetBehavior.STATE_HIDDEN);
        } else {
            bottomSheetBehavior.setState(ViewPagerBottomSheetBehavior.STATE_COLLAPSED);
            bottomSheetBehavior.setHideable(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // This field holds the display width in pixels, not a rating.
        averageRating = displaymetrics.widthPixels;
        // The store is restored before analytics and the seat lookups below read it.
        BookingDataStore.getInstance().handleOnRestoreSavedInstance(savedInstanceState);
        try {
            // Analytics failures must not stop the screen from opening.
            sendSeatLayoutAnalytics();
        } catch (Exception ignored) {
        }
        HashMap<String, String> map = new HashMap<>();
        if (BookingDataStore.getInstance() != null && BookingDataStore.getInstance().getSelectedBus() != null) {
            map.put("operatorName", BookingDataStore.getInstance().getSelectedBus().getTravelsName());
            map.put("flexiAvailable", BookingDataStore.getInstance().getSelectedBus().isFlexiOp() ? "Yes" : "No");
        }
    }

    @Override
    public void onDestroy() {
        Utils.unBindDrawables(findViewById(R.id.parent_view));
        // Pending requests are cancelled before super, so no result reaches a destroyed screen.
        if (seatSelectionPresenter != null) {
            seatSelectionPresenter.cancelRequest();
            seatSelectionPresenter.clearResources();
        }
        super.onDestroy();
        // The pass funnel state is cleared only after super has finished destroying the screen.
        if (bookingDataStore != null) {
            bookingDataStore.cleanPassInFunnelState();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        resetSeatLayout();
        loadSeatLayout();
    }

    @Override

    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        /**
         * Handle the image wrapper alpha value on scrolling
         */
        float maxScroll = appBarLayout.getTotalScrollRange();

        // The offset runs from 0 when expanded down to minus the scroll range when collapsed. With
        // a range of 400 and an offset of -200 the percentage is 50 and the alpha is 0. The alpha
        // spans -0.5 to 0.5.
        float percentage = (float) (maxScroll + verticalOffset) * 100 / maxScroll;
        toolBarImgWrapper.setAlpha((float) percentage / 100 - 0.5f);

        /**
         * Handle the toolbar header block and other image details block visibility
         * Handle the details in header view visibility conditioned on the toolbar visibility
         */
        if (toolBarImgWrapper.getAlpha() <= 0.1f) {
            toolBarImgWrapper.setVisibility(View.INVISIBLE);
            busImageCount.setVisibility(View.INVISIBLE);
            nonRefundTag.setVisibility(View.INVISIBLE);
            upcomingBp.setVisibility(View.INVISIBLE);
            // The same flag pair picks the header in both branches, so the view that is hidden is
            // the one that is shown again.
            if(!Utils.isNewRedDealsSRPV4Enabled()&&!MemCache.getFeatureConfig().isSeatColoringEnabled())
                headerV3View.setVisibility(View.INVISIBLE);
            else
                headerV4View.setVisibility(View.INVISIBLE);
            collaspedTitle.setVisibility(View.VISIBLE);
            if (hasServiceName) {
                collaspedSubtitle.setVisibility(View.VISIBLE);
            }
            // The sheet is collapsed only when no seat is selected, and after layout so it uses
            // the resized height.
            if (MemCache.getFeatureConfig().getIsBusDetailsEnabled() && seatSelectionPresenter.getSelectedSeats().size() == 0) {
                mInfoBottomSheet.post(new Runnable() {
                    @Override
                    public void run() {
                        resizeInfoBottomSheet();
                        bottomSheetBehavior.setState(ViewPagerBottomSheetBehavior.STATE_COLLAPSED);
                    }
                });
            }

        } else {
            toolBarImgWrapper.setVisibility(View.VISIBLE);
            if (hasBusImages() && !MemCache.getFeatureConfig().isSeatLayoutBottomSheetEnabled()) {
                if (btnMoreAbtBus.getText().equals(getString(R.string.get_back_seat))) {
                }
            }

            if (hasBusImages() && !MemCache.getFeatureConfig().isSeatLayoutBottomSheetEnabled() && isBusDetailsVisible)
                btnMoreAbtBus.setVisibility(View.VISIBLE);

            if(!Utils.isNewRedDealsSRPV4Enabled() &&!MemCache.getFeatureConfig().isSeatColoringEnabled())
                headerV3View.setVisibility(View.VISIBLE);
            else
                headerV4View.setVisibility(View.VISIBLE);
            busTitle.setVisibility(View.VISIBLE);
            collaspedTitle.setVisibility(View.INVISIBLE);
            if (hasServiceName) {
                collaspedSubtitle.setVisibility(View.INVISIBLE);
            }
            if (MemCache.getFeatureConfig().getIsBusDetailsEnabled() && seatSelectionPresenter.getSelectedSeats().size() == 0 && bottomSheetBehavior.getState() == ViewPagerBottomSheetBehavior.STATE_COLLAPSED) {
                mInfoBottomSheet.post(new Runnable() {
                    @Override
                    public void run() {
                        resizeInfoBottomSheet();
                    }
                });
            }
            // && binds tighter than ||, so an open ticket alone shows the tag. Otherwise booking
            // type "2" needs a missing upcoming boarding point.
            if (isOpenTicketSelected || seatSelectionPresenter.getBookingType().equals("2") && seatSelectionPresenter.getUpcomingBpName() == null) {
                nonRefundTag.setVisibility(View.VISIBLE);
            }
            if (seatSelectionPresenter.isLMBBookingFlow() && seatSelectionPresenter.getUpcomingBpName() != null) {
                upcomingBp.setVisibility(View.VISIBLE);
            }
        }

        // This is true while the distance scrolled is less than the toolbar height.
        isDeckSwitched = -verticalOffset < collapseToolbar.getHeight();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Page 0 highlights the fare breakup tab; every other page highlights the offer tab.
        if (position == 0) {
            mFareBreakupTabText.setBackgroundResource(R.drawable.rb_tab_unselected_pressed_holo);
            mOfferTabText.setBackgroundResource(0);
        } else {
            mOfferTabText.setBackgroundResource(R.drawable.rb_tab_unselected_pressed_holo);
            mFareBreakupTabText.setBackgroundResource(0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPopupDismissed() {
        ImageView fareBreakupIcon = findViewById(R.id.fare_breakup_state);
        // A tag of false marks the fare breakup popup as closed, and the icon returns to plus.
        selectedSeatFareView.setTag(false);
        fareBreakupIcon.setImageDrawable(ContextCompat.getDrawable(SeatSelectionScreen.this, R.drawable.ic_plus_fare_breakup));
    }

    @Override
    public void onRedeemConfirmClicked() {
        seatSelectionPresenter.confirmOpenTicket();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // The store is restored before super, so views restored by super see the restored booking
        // state.
        getActiveBookingDataStore().handleOnRestoreSavedInstance(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        // This assumes the intent always has extras. The single-ladies flag survives only when an
        // error message came back and the flag was set; otherwise it is reset.
        if ((getIntent().getExtras().getString("ERROR_MSG")) != null && BookingDataStore.getInstance().isSingleLadiesAvail()) {
            busBookingFlow.getBookingDataStore().setSingleLadiesAvail(true);
        } else if (BookingDataStore.getInstance().getIsRoundTripSelection()) {
            BookingDataStore.getRoundTripBookingDataStore().setSingleLadiesAvail(false);
        } else {
            BookingDataStore.getInstance().setSingleLadiesAvail(false);
        }
        if (seatSelectionPresenter != null) {
            // The layout is redrawn only with data present, and only when seats are available or
            // the feature flag is off. Both decks are emptied first so the refresh draws into
            // empty containers.
            if (seatSelectionPresenter.getSeatLayoutData() != null && (busData.getIsSeatAvailable() || !MemCache.getFeatureConfig().isIdnNoSLEnabled())) {
                seatLayoutUpper.removeAllViews();
                seatLayoutLower.removeAllViews();
                seatSelectionPresenter.refreshSeatLayout();
            }
        }
        super.onResume();
        Utils.hideKeyboard(SeatSelectionScreen.this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Booking state is written before super saves the rest of the screen.
        getActiveBookingDataStore().handleOnSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onSeatImagesClicked(int numberOfImages) {
        showSeatImagesInfo(numberOfImages);
    }

    @Override
    public void onStart() {
        // Seat bitmaps are loaded before super.onStart.
        bitmapUtils = BitmapUtils.getInstance();
        BitmapUtils.loadBitmaps();
        // The screen name sent to analytics gets "_C" for seat progress, no suffix for the bottom
        // sheet layout, and "_B" otherwise.
        if (MemCache.getFeatureConfig().isSeatProgressEnabled()) {
            BusEvents.gaOpenScreen(this.getClass().getSimpleName() + "_C");
        } else {
            if(MemCache.getFeatureConfig().isSeatLayoutBottomSheetEnabled()){
                BusEvents.gaOpenScreen(this.getClass().getSimpleName());
            }else {
                BusEvents.gaOpenScreen(this.getClass().getSimpleName() + "_B");
            }
        }
        BusEvents.gaSearchVersionTrack(this.getClass().getSimpleName() + MemCache.getFeatureConfig().getBusSearchVersion());
        BusEvents.gaNetworkType(ConnectionClassManager.getInstance().getCurrentBandwidthQuality().name());
        FenbenorUtils.Companion.logEvent("SEATLAYOUT");
        super.onStart();
    }

    @Override
    public void onAddOnDetailsRemoved(int position){}
    @Override
    public void onAddonRemoved(@NotNull AddOnsData data) {

    }
}
