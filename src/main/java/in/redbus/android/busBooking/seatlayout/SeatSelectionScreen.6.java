package in.redbus.android.busBooking.seatlayout;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lorralin.core.utils.data.DateOfJourneyData;
import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.busBooking.velrenia.ui.VelreNiaV3Activity;
import in.redbus.android.busBooking.custInfo.CustInfoFareBreakup;
import in.redbus.android.busBooking.openTicket.OpenTktConfirmRedeemDialogFragment;
import in.redbus.android.busBooking.ratingAndReview.presentor.RatingReview.RatingReviewPresentor;
import in.redbus.android.busBooking.seatLayoutBottomSheet.BusDetailsPagerAdapter;
import in.redbus.android.busBooking.seatLayoutBottomSheet.CancellationPolicyFragmentV2;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.search.BusData;
import in.redbus.android.data.objects.seat.BusDetails;
import in.redbus.android.mvp.interfaces.SeatSelectionInterface;
import in.redbus.android.mvp.presenter.SeatSelectionPresenter;
import in.redbus.android.navigate.Navigator;
import in.redbus.android.payment.bus.wft.views.WFTErrorHandlingBottomSheet;
import in.redbus.android.root.TransactionalActivity;
import in.redbus.android.util.BitmapUtils;
import in.redbus.android.util.Constants;
import in.redbus.android.util.PicassoUtils;
import in.redbus.android.util.SharedPreferenceManager;
import in.redbus.android.util.SlidingUpPanelLayout;
import in.redbus.android.util.Utils;
import in.redbus.android.view.RbSnackbar;
import in.redbus.android.view.ViewPagerBottomSheetBehavior;
import in.redbus.android.view.priceployview.PricePloyItemChangeListner;
import java.util.ArrayList;
import java.util.HashMap;

public class SeatSelectionScreen extends TransactionalActivity implements
        DialogInterface.OnCancelListener, ViewPager.OnPageChangeListener, SeatSelectionInterface.View,
        AppBarLayout.OnOffsetChangedListener, CompoundButton.OnCheckedChangeListener, SeatCallback,
        PricePloyItemChangeListner, FareListner, RatingReviewPresentor.MetaCallback,
        OpenTktConfirmRedeemDialogFragment.OnRedeemConfirmClickListener, BusDetailsSelectedTabCallback,
        CancellationPolicyFragmentV2.CancellationPolicyViewSeatSelection, CustInfoFareBreakup.FarebreakupCallback,
        BusPassViewInteractor {
    @BindView(R.ViewIds.payment_sliding_layout)
     SlidingUpPanelLayout mSeatSelectionBottomBarSliding;
    public ViewPagerBottomSheetBehavior bottomSheetBehavior;
    public final ArrayList<BusDetailsTabHolder> busDetailsTabHolders = new ArrayList<>();
    public final String[] colorPalette = {"#40829F", "#138972", "#B85443", "#2B3347", "#C06029", "#009781"};
    @BindView(R.ViewIds.new_bus_details_tab)
     TabLayout busDetailTabLayout;
    @BindView(R.ViewIds.more_abt_bus)
     TextView btnMoreAbtBus;
    @BindView(R.ViewIds.hot_deals_nudge_view)
     ConstraintLayout hotDealsNudgeView;
    @BindView(R.ViewIds.info_holder)
     View mInfoBottomSheet;
    @BindView(R.ViewIds.bus_info_pager)
     ViewPager mInfoPager;
    @BindView(R.ViewIds.fare)
     TextView fareTextView;
    @BindView(R.ViewIds.gft_rebook_banner)
     ConstraintLayout gftRebook;
    @BindView(R.ViewIds.gft_banner)
     TextView gftTxt;
    @BindView(R.ViewIds.placeHolder)
     TextView placeHolder;
    @BindView(R.ViewIds.nudge_generic_view)
     ConstraintLayout nudgeGenericView;
    @BindView(R.ViewIds.lottieAnimationView)
     LottieAnimationView lottieAnimationView;
    @BindView(R.ViewIds.tv_more_about_bus)
     TextView tvMoreAboutBus;
    @BindView(R.ViewIds.seatLayoutLower)
     RelativeLayout seatLayoutLower;
    @BindView(R.ViewIds.seatLayoutUpper)
     RelativeLayout seatLayoutUpper;
    @BindView(R.ViewIds.view_divider)
     View showMoreView;
    @BindView(R.ViewIds.busdetails_bottom_tab_view)
     View busDeatilsBottomTabView;
    @BindView(R.ViewIds.images_count)
     TextView busImageCount;
    @BindView(R.ViewIds.textBusDetailsPhotos)
     TextView textBusDetailsPhotos;
    public BusDetailsPagerAdapter busDetailsPagerAdapter = null;
    public Constants.GenderTentativeFailureAction genderTentativeFailureAction;
    public boolean blockFemaleDoubleSeat = false;
    public String errorMessage;
    public BookingDataStore bookingDataStore;
    public boolean isBpOfferShown;
    public boolean openTicketService;
    public boolean genderFailError;
    public String allowedForcedSeats;
    public BitmapUtils bitmapUtils;
    public DateOfJourneyData dateOfJourneyData;
    public BusData selectedBus;
    public long startTime;

    public  BusData busData;
    public  SeatSelectionPresenter seatSelectionPresenter;

    public  ProgressDialog progressDialog;

    public boolean busSafetyImageRequired = false;
    public boolean routeSectionRequired = false;

    @Override
    public boolean isActionBarNotNull() {
        return getSupportActionBar() != null;
    }

    /**
     * This only ever sets the flag to true and never clears it, unlike isRouteSectionRequired,
     * which recomputes it both ways.
     */
    public void isBusSafetyImageRequired() {
        BusDetails busDetails = seatSelectionPresenter.getBusDetails();
        if (busDetails != null && (busDetails.getSafetyBusImg() != null || busDetails.getSafetyData() != null)) {
            busSafetyImageRequired = true;
        }
    }

    @Override
    @Deprecated
    public boolean isOpenTicketBooking() {
        // Reads the flag from the launch intent's extras and defaults to false when the key is
        // absent.
        return getIntent().getExtras().getBoolean("isOpenTicketBooking", false);
    }

    @Override
    public boolean isOpenTicketService() {
        return openTicketService;
    }

    /**
     * Requires busData to be non-null. It is assigned in loadScreen.
     */
    @Override
    public boolean isRedDealBus() {
        return busData.getRBPCampaign() != null && busData.getRBPCampaign().isValid();
    }

    @Override
    public boolean isReschedulable() {
        return getIntent().getParcelableExtra("RESCHEDULEDATA") != null;
    }

    /**
     * The route section needs the feature flag plus a non-empty via-route list. Requires busData
     * to be set.
     */
    public void isRouteSectionRequired() {
        if (MemCache.getFeatureConfig().isRouteInfoEnabled() && busData.getP42() != null
                && busData.getP42().getViaRouteInfo() != null && !busData.getP42().getViaRouteInfo().isEmpty()) {
            routeSectionRequired = true;
        } else {
            routeSectionRequired = false;
        }
    }

    /**
     * Seats can be picked only while neither the fare panel nor the bus details sheet is open;
     * an open one is closed instead.
     */
    @Override
    public boolean isSeatLayoutEnabled() {
        SlidingUpPanelLayout.SlideState slideState = mSeatSelectionBottomBarSliding.getmSlideState();
        SlidingUpPanelLayout.SlideState expanded = SlidingUpPanelLayout.SlideState.EXPANDED;
        // The panel and sheet states are read into enabled before anything is collapsed, so a tap
        // that closes a panel still reports the layout as disabled and selects no seat.
        boolean enabled = slideState != expanded
                && mSeatSelectionBottomBarSliding.getmSlideState() != SlidingUpPanelLayout.SlideState.ANCHORED
                && bottomSheetBehavior.getState() != 3;
        // Only one thing is closed per call: an expanded or anchored fare panel is collapsed and
        // the sheet is left alone; otherwise a sheet in state 3 is moved to state 4 and made
        // non-hideable.
        if (mSeatSelectionBottomBarSliding.getmSlideState() != expanded
                && mSeatSelectionBottomBarSliding.getmSlideState() != SlidingUpPanelLayout.SlideState.ANCHORED) {
            if (bottomSheetBehavior.getState() == 3) {
                bottomSheetBehavior.setState(4);
                bottomSheetBehavior.setHideable(false);
            }
        } else {
            mSeatSelectionBottomBarSliding.collapsePane();
        }
        return enabled;
    }

    @Override
    public boolean isViewAvailable() {
        return !isDestroyed() && !isFinishing();
    }

    public final boolean isAnyBusImageAvailable() {
        return seatSelectionPresenter.isBusImagesAvailable() || seatSelectionPresenter.isBusSafetyImagesAvailable();
    }

    // Reopens the search results for the same route and date
    public final void navigateToSearchResults(Boolean isFromDynamicDeeplink) {
        Intent intent = new Intent(this, Navigator.getSrpScreenClass());
        intent.putExtra("SOURCE", bookingDataStore.getSourceCity());
        intent.putExtra("DESTINATION", bookingDataStore.getDestCity());
        intent.putExtra("DOJ", bookingDataStore.getDateOfJourneyData());
        // With CLEAR_TOP, an existing search results screen in the back stack is brought forward
        // with the activities above it removed. finish() closes this screen in either case.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("is_from_dynamic_deeplink", isFromDynamicDeeplink);
        startActivity(intent);
        finish();
    }

    public final void resetSeatLayout()
    {
        // The pane is collapsed and the selection cleared before the layout data is dropped. Both
        // decks are hidden and emptied so the next load rebuilds them from scratch.
        mSeatSelectionBottomBarSliding.collapsePane();
        seatSelectionPresenter.clearSeatSelection();
        seatSelectionPresenter.setSeatLayoutData(null);
        seatLayoutLower.setVisibility(View.GONE);
        seatLayoutLower.removeAllViews();
        seatLayoutUpper.setVisibility( View.GONE);
        seatLayoutUpper.removeAllViews();
    }

    @Override
    public void loadScreen() {
        super.loadScreen();
        // Marks when this screen started loading.
        startTime = System.currentTimeMillis();
        if (getIntent().hasExtra("SELECTED_BUS")) {
            selectedBus = getIntent().getParcelableExtra("SELECTED_BUS");
        } else {
            selectedBus = BookingDataStore.getInstance().getSelectedBus();
        }
        genderFailError= getIntent().getBooleanExtra("GenderFailError",false);

        bitmapUtils = BitmapUtils.getInstance();

        // ButterKnife.bind must follow setContentView, since the bound views exist only after the
        // layout is inflated.
        setContentView(R.layout.activity_seat_selection_screen);
        ButterKnife.bind(this);

        String mTitle = getString(R.string.text_all_camel);

        initFromBundle(getIntent().getExtras());
        Display display = getWindowManager().getDefaultDisplay();
        // The round-trip store is used whenever a round-trip selection is in progress, so busData
        // and the date come from it. selectedBus above always comes from the intent or the
        // single-trip instance.
        if (BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripSelection()) {
            bookingDataStore = BookingDataStore.getRoundTripBookingDataStore();
        } else {
            bookingDataStore = BookingDataStore.getInstance();
        }

        dateOfJourneyData = bookingDataStore.getDateOfJourneyData();
        busData = bookingDataStore.getSelectedBus();
        // Open ticket bookings may have no selected bus. Any other booking without one leaves the
        // screen and skips building the layout.
        if (busData == null && !isOpenTicketBooking()) {
            onBackPressed();
        } else {
            initViews();
            if (errorMessage != null && !errorMessage.isEmpty()) {
                // The snackbar action is empty, so it only dismisses the message.
                RbSnackbar.displaySnackbarWithAction(fareTextView, errorMessage, getString(R.string.ok_text), view -> {
                });
                RBAnalyticsEventDispatcher.getInstance().getBusSeatLayoutEvents().sendSeatLayoutLoadErrorEvent("TentativeFailed - " + errorMessage);
            }
            loadSeatLayout();
            // For buses that need boarding and dropping points, seats chosen earlier are dropped
            // once the layout has loaded.
            if (null != busData && busData.getIsBpDpRequired()) {
                getActiveBookingDataStore().getSelectedSeats().clear();
            }
        }
        // The statements from here on run even when onBackPressed was called above, because they
        // sit outside the if/else. They read intent extras and bound views, not busData.
        if (selectedBus != null && selectedBus.getPackageInfo() != null && selectedBus.getPackageInfo().getId() > 0) {
            RBAnalyticsEventDispatcher.getInstance().getPackageEvents().packageSeatEvent();
        }
        if(genderFailError){
            allowedForcedSeats = getIntent().getStringExtra("allowed_forced_seats");
            // Shown when the gender check failed, listing the seats that may still be chosen.
            showSnackBar(getString(R.string.seat_selection_change_seat_layout,allowedForcedSeats), getString(R.string.okay_text), true,false,false);
        }

        blockFemaleDoubleSeat = getIntent().getBooleanExtra("blockFemaleDoubleSeat", false);
        if (getIntent().hasExtra("isFromWFT") && getIntent().getBooleanExtra("isFromWFT", false) && getSupportFragmentManager() != null) {
            WFTErrorHandlingBottomSheet.newInstance(getString(R.string.select_your_seats), getString(R.string.please_select_seats_again)).show(getSupportFragmentManager(), "WFTErrorHandlingBottomSheet");
        }
        // In a GFT session, the banner replaces the generic promotion, and the deck selection row
        // is anchored below the banner instead.
        if (!BookingDataStore.getInstance().getIsGftFlowSession().isEmpty()) {
            gftRebook.setVisibility(View.VISIBLE);
            findViewById(R.ViewIds.textGenericPromotion).setVisibility(View.GONE);
            placeHolder.setVisibility(View.INVISIBLE);
            gftTxt.setText(Utils.getDecodedString(getString(R.string.gftFunnelMsg, BookingDataStore.getInstance().getIsGftFlowSession())));
            View bus_deck_selection_margin = findViewById(R.ViewIds.busDeckSelectionMargin);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bus_deck_selection_margin.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, gftRebook.getId());
            bus_deck_selection_margin.setLayoutParams(layoutParams);
        }
        // Reports non-AC when the bus, its category or its AC flag is missing.
        RBAnalyticsEventDispatcher.getInstance().getBusSeatLayoutEvents().sendBusTypeEvent(selectedBus != null && selectedBus.getBusCategory() != null && selectedBus.getBusCategory().getIsAc() != null && selectedBus.getBusCategory().getIsAc());
    }

    public final void setupBusDetailsTabs() {
        if (App.getCountryFeatures().getIsBusDetailsEnabled()) {

            // The adapter, nudges and tabs are built only on the first call. Later calls reach
            // only the bottom-sheet feature check further down.
            if (busDetailsPagerAdapter == null) {
                createBusDetailsAdapter();
                // Only one nudge is shown, in this priority: nitro offer, then campaign coupon
                // when both code and discount are present, then the generic nudge from the bus
                // details.
                if (seatSelectionPresenter.shouldShowNitroOfferView()) {
                    showNitroOffer(seatSelectionPresenter.isNitroOfferValid());
                } else if (seatSelectionPresenter.isNitroOfferValid() && seatSelectionPresenter.getCampaignCouponCode() != null && seatSelectionPresenter.getCampaignCouponCodeDiscount() != null) {
                    showCampaignCoupon(seatSelectionPresenter.getCampaignCouponCode(), seatSelectionPresenter.getCampaignCouponCodeDiscount());
                } else if (seatSelectionPresenter.getBusDetails().getNudges() != null) {
                    nudgeGenericView.setVisibility(View.VISIBLE);
                    TextView textViewNudge = (TextView) nudgeGenericView.getViewById(R.ViewIds.textViewNudge);
                    ImageView imageViewNudge = (ImageView) nudgeGenericView.getViewById(R.ViewIds.imageViewNudge);
                    if (seatSelectionPresenter.getBusDetails().getNudges().getImgUrl() != null && !seatSelectionPresenter.getBusDetails().getNudges().getImgUrl().isEmpty()) {
                        PicassoUtils.loadImageWithCenterInside(imageViewNudge.getContext(), "https://cdn.example/Images/" + seatSelectionPresenter.getBusDetails().getNudges().getImgUrl() + ".png", imageViewNudge);
                        imageViewNudge.setVisibility(View.VISIBLE);
                    } else {
                        imageViewNudge.setVisibility(View.GONE);
                    }
                    textViewNudge.setText(seatSelectionPresenter.getBusDetails().getNudges().getTitle());
                    Drawable background = nudgeGenericView.getBackground();
                    // Custom colours are applied only when both are non-empty and the background
                    // is a GradientDrawable. Color.parseColor throws IllegalArgumentException on a
                    // malformed string. The stroke width of 4 is in pixels.
                    if (seatSelectionPresenter.getBusDetails().getNudges().getBgColor() != null && seatSelectionPresenter.getBusDetails().getNudges().getBorderColor() != null && !seatSelectionPresenter.getBusDetails().getNudges().getBgColor().isEmpty() && !seatSelectionPresenter.getBusDetails().getNudges().getBorderColor().isEmpty()) {
                        if (background instanceof GradientDrawable) {
                            GradientDrawable gradientDrawable = (GradientDrawable) background;
                            gradientDrawable.setColor(Color.parseColor(seatSelectionPresenter.getBusDetails().getNudges().getBgColor()));
                            gradientDrawable.setStroke(4, Color.parseColor(seatSelectionPresenter.getBusDetails().getNudges().getBorderColor()));
                        }
                    }
                }


                if (busDetailsPagerAdapter.getCount() != 0) {
                    if (selectedBus != null) {
                        RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendBusDetailsAmenitiesPhotoEvent(selectedBus);
                    }
                    busDetailTabLayout.setVisibility(View.VISIBLE);
                    mInfoPager.setAdapter(busDetailsPagerAdapter);
                    busDetailTabLayout.setSelected(false);
                    ArrayList<String> tabNames = new ArrayList<>();
                    for (int i = 0; i < busDetailsTabHolders.size(); i++) {
                        BusDetailsTabHolder busDetailsTabHolder = busDetailsTabHolders.get(i);
                        int tabNameResId = busDetailsTabHolder.getTabNameResId();
                        int selectedTabIcon = busDetailsTabHolder.getSelectedTabIcon();
                        View view = LayoutInflater.from(this).inflate(R.layout.bus_details_custom_tab_view, null);
                        final TextView tabTitle = view.findViewById(R.ViewIds.tab_title);
                        final TextView ivNewTag = view.findViewById(R.ViewIds.new_tag);
                        // The primo tab shows the animation view instead of a static logo.
                        if (selectedTabIcon == R.drawable.ic_logo_primo_srp) {
                            view.findViewById(R.ViewIds.lottieAnimationView).setVisibility(View.VISIBLE);
                        } else {
                            final ImageView tabLogo = view.findViewById(R.ViewIds.tab_logo);
                            tabLogo.setVisibility(View.VISIBLE);
                            tabLogo.setImageResource(selectedTabIcon);
                        }
                        tabTitle.setText(getString(tabNameResId));
                        // If no tab exists at this index, its custom view is skipped, but its name
                        // is still reported in tabNames.
                        if (busDetailTabLayout.getTabAt(i) != null) {
                            busDetailTabLayout.getTabAt(i).setCustomView(view);
                            // On the first tab, the new tag shows only until the safety details
                            // have been expanded once. After that the title gets a leading newline
                            // instead.
                            if (i == 0 && busSafetyImageRequired && !SharedPreferenceManager.isSafetyBusDetailsExpanded()) {
                                ivNewTag.setVisibility(View.VISIBLE);
                            } else if (i == 0 && busSafetyImageRequired && SharedPreferenceManager.isSafetyBusDetailsExpanded()) {
                                tabTitle.setText("\n" + getString(tabNameResId));
                                ivNewTag.setVisibility(View.GONE);
                            }
                            busDetailTabLayout.setVisibility(View.VISIBLE);
                            busDeatilsBottomTabView.setVisibility(View.VISIBLE);
                        }
                        tabNames.add(busDetailsTabHolder.getTabName());
                    }
                    RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendTabsAppearEvent(tabNames);
                    busDetailTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            assert tab != null;
                            mInfoPager.setCurrentItem(tab.getPosition());
                            // The tab position indexes busDetailsTabHolders directly, so tab order
                            // must match holder order.
                            RBAnalyticsEventDispatcher.getInstance().getBusSeatLayoutEvents().sendBusDetailTabsClickedEvent(SeatSelectionScreen.this.busDetailsTabHolders.get(tab.getPosition()).getTabName());
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {
                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {

                        }

                    });
                    RBAnalyticsEventDispatcher.getInstance().getBusSeatLayoutEvents().sendBusDetailScreenDisplayEvent();
                    // The catch covers only the post call itself. An exception inside the posted
                    // block is not caught here.
                    try {
                        mInfoBottomSheet.post(() -> {
                            // The sheet becomes visible only under the experiment and once at
                            // least one seat is selected. This runs after the current layout pass.
                            if (isBusDetailsExperimentEnabled() && seatSelectionPresenter.getSelectedSeats().size() >= 1) {
                                setInfoBottomSheetVisibility(View.VISIBLE);
                            } else {
                                setInfoBottomSheetVisibility(View.GONE);
                            }
                        });
                    } catch (Exception e) {
                        setInfoBottomSheetVisibility(View.GONE);
                    }
                    // Under the experiment all nudges are hidden, overriding whichever nudge was
                    // made visible above.
                    if (isBusDetailsExperimentEnabled()) {
                        textBusDetailsPhotos.setVisibility(View.VISIBLE);
                        lottieAnimationView.setVisibility(View.VISIBLE);
                        tvMoreAboutBus.setVisibility(View.GONE);
                        hotDealsNudgeView.setVisibility(View.GONE);
                        nudgeGenericView.setVisibility(View.GONE);
                        showMoreView.setVisibility(View.GONE);
                    } else {
                        textBusDetailsPhotos.setVisibility(View.GONE);
                        lottieAnimationView.setVisibility(View.GONE);
                        showMoreView.setVisibility(View.VISIBLE);
                    }
                } else {
                    mInfoBottomSheet.setVisibility(View.GONE);
                }
            }
            // This runs on every call, unlike the block above.
            if (MemCache.getFeatureConfig().isSeatLayoutBottomSheetEnabled()) {
                setInfoBottomSheetVisibility(View.VISIBLE);
            } else {
                btnMoreAbtBus.setVisibility(View.VISIBLE);
                updateSeatFareBreakup(View.GONE);
                busImageCount.setVisibility(View.GONE);
            }
        } else {
            if (seatSelectionPresenter != null && seatSelectionPresenter.getSelectedSeats().size() > 0) {
                displayFareBreakupLayout();
            }
        }
    }

    /**
     * Shows the coupon code and discount text and hides the nudge heading and the unlock row.
     */
    public final void showCampaignCoupon(String campaignCouponCode, String campaignCouponCodeDiscount) {
        hotDealsNudgeView.setVisibility(View.VISIBLE);
        TextView textViewNudge = (TextView) hotDealsNudgeView.getViewById(R.ViewIds.textViewNudgeCode);
        TextView textViewNudgeCodeTitle = (TextView) hotDealsNudgeView.getViewById(R.ViewIds.textViewNudgeCodeTitle);
        TextView textViewNudgeHead = (TextView) hotDealsNudgeView.getViewById(R.ViewIds.textViewNudge);
        ConstraintLayout unlockConstraintLayout = (ConstraintLayout) hotDealsNudgeView.getViewById(R.ViewIds.unlock);
        textViewNudge.setVisibility(View.VISIBLE);
        textViewNudgeCodeTitle.setVisibility(View.VISIBLE);
        textViewNudgeHead.setVisibility(View.GONE);
        unlockConstraintLayout.setVisibility(View.GONE);
        textViewNudgeCodeTitle.setText(campaignCouponCode);
        String validOffer = getString(R.string.nitro_offers_nudge_valid_offer);
        String validOfferWithDiscount = validOffer + campaignCouponCodeDiscount;
        HashMap<Integer, Integer> colorMap = new HashMap<>();
        // The map pairs a start offset with an end offset. With validOffer "Valid: " (7 chars) and
        // discount "50" the text is 9 chars long, so the entries are 0 to 6 (the colon) and 7 to 9
        // (the discount). If the text has no colon, the first end is -1.
        int colonIndex = validOfferWithDiscount.indexOf(":");
        colorMap.put(0, colonIndex);
        colorMap.put(validOffer.length(), validOfferWithDiscount.length());
        textViewNudge.setText(Utils.getMultiFormattedText(this, validOfferWithDiscount, colorMap));
    }


    @Override
    public void navigateToVelreNiaActivity(
            String ticketId
    ) {
    Intent intent = new Intent(
            SeatSelectionScreen.this,
            VelreNiaV3Activity.class
    );
    // Asks the bus buddy screen to open in its home picture-in-picture mode for this ticket.
    intent.putExtra("Buddy_SHOULD_LAUNCH_HOME_PIP",true);
    intent.putExtra("ticket_id", ticketId);

    startActivity(intent);

}
}
