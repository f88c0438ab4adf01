package in.redbus.android.busBooking.seatlayout;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.lorralin.core.entities.common.CityData;
import com.lorralin.core.entities.srp.searchV3.BPGOffer;
import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.data.MemCache;
import com.squareup.picasso.Picasso;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.busBooking.bestPriceComponents.BestPriceViewsKt;
import in.redbus.android.busBooking.custInfo.CustInfoFareBreakup;
import in.redbus.android.busBooking.openTicket.OpenTktConfirmRedeemDialogFragment;
import in.redbus.android.busBooking.ratingAndReview.presentor.RatingReview.RatingReviewPresentor;
import in.redbus.android.busBooking.search.SearchUtils;
import in.redbus.android.busBooking.seatLayoutBottomSheet.CancellationPolicyFragmentV2;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.search.BusData;
import in.redbus.android.events.BusEvents;
import in.redbus.android.homeV2.HomeV2Activity;
import in.redbus.android.mvp.interfaces.SeatSelectionInterface;
import in.redbus.android.mvp.presenter.SeatSelectionPresenter;
import in.redbus.android.payment.paymentv3.common.FenbenorUtils;
import in.redbus.android.pokus.Pokus;
import in.redbus.android.root.HomeScreen;
import in.redbus.android.root.TransactionalActivity;
import in.redbus.android.util.DateUtils;
import in.redbus.android.util.SharedPreferenceManager;
import in.redbus.android.util.SlidingUpPanelLayout;
import in.redbus.android.util.Utils;
import in.redbus.android.view.ViewPagerBottomSheetBehavior;
import in.redbus.android.view.priceployview.PricePloyItemChangeListner;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Seat selection screen. It implements the callbacks of the seat layout, fare, rating, open
 * ticket, cancellation policy and bus pass parts, so one activity instance receives all of their
 * events.
 */
public class SeatSelectionScreen extends TransactionalActivity implements DialogInterface.OnCancelListener,
        ViewPager.OnPageChangeListener,
        SeatSelectionInterface.View, AppBarLayout.OnOffsetChangedListener,
        CompoundButton.OnCheckedChangeListener, SeatCallback, PricePloyItemChangeListner, FareListner,
        RatingReviewPresentor.MetaCallback,
        OpenTktConfirmRedeemDialogFragment.OnRedeemConfirmClickListener, BusDetailsSelectedTabCallback,
        CancellationPolicyFragmentV2.CancellationPolicyViewSeatSelection,
        CustInfoFareBreakup.FarebreakupCallback, BusPassViewInteractor {



    @BindView(R.id.seatSelectionHeader)
    RelativeLayout seatSelectionHeader;

    @BindView(R.id.bpImageView)
    ImageView bestPriceOfferLogo;

    @BindView(R.id.backButton)
    ImageButton back_button;

    @BindView(R.id.seat_layout_nested_scroll)
    NestedScrollView nestedScrollView;

    @BindView(R.id.lastMinReadDealAlertBP)
    TextView lastMinDealBP;

    @BindView(R.id.header_v4_view)
    RelativeLayout headerV4View;

    @BindView(R.id.datetitle_text)
    TextView dateTitle;

    @BindView(R.id.bustitle_text)
    TextView busTitle;

    @BindView(R.id.busmetatitle_text)
    TextView busMetaTitle;

    @BindView(R.id.images_count)
    TextView busImageCount;

    @BindView(R.id.seatLayoutScrollView)
    ScrollView seatLayoutScrollView;

    @BindView(R.id.layout_more_about_bus)
    RelativeLayout layoutMoreAboutBus;

    @BindView(R.id.rebook_msg_container)
    ConstraintLayout rebook_msg_container;

    @BindView(R.id.fare_breakup_tab_text)
    TextView mFareBreakupTabText;

    @BindView(R.id.info_holder)
    View mInfoBottomSheet;

    @BindView(R.id.info_window)
    ImageButton infoWindow;

    @BindView(R.id.view_divider)
    View showMoreView;

    @BindView(R.id.tv_more_about_bus)
    TextView tvMoreAboutBus;

    @BindView(R.id.more_abt_bus)
    TextView btnMoreAbtBus;

    @BindView(R.id.header_bottom_view)
    RelativeLayout headerBottomView;

    @BindView(R.id.header_v3_view)
    ConstraintLayout headerV3View;

    @BindView(R.id.text_city_name)
    TextView textCityName;

    @BindView(R.id.text_bus_name)
    TextView textBusName;

    @BindView(R.id.text_date)
    TextView textDate;

    @BindView(R.id.subtitle)
    TextView collaspedSubtitle;

    @BindView(R.id.tool_title)
    TextView collaspedTitle;

    @BindView(R.id.text_averg_rating)
    TextView textAvgRating;

    @BindView(R.id.text_rating_count)
    TextView textRatingCount;

    @BindView(R.id.bpOfferView)
    ComposeView bestPriceOfferView;

    @BindView(R.id.bpOfferLinearLayout)
    LinearLayout bpLinearLayout;

    @BindView(R.id.text_dept_time)
    TextView textDeptTime;

    @BindView(R.id.text_arrival_time)
    TextView textArrivalTime;

    @BindView(R.id.legendView)
    ConstraintLayout legendView;

    @BindView(R.id.screenDetails)
    LinearLayout screenDetailsLayout;

    @BindView(R.id.appbar_container)
    AppBarLayout appBarLayout;

    @BindView(R.id.payment_sliding_layout)
    SlidingUpPanelLayout mSeatSelectionBottomBarSliding;

    @BindView(R.id.selectedSeatNo)
    TextView openTktSeatsCount;

    @BindView(R.id.textBookOpenTicket)
    TextView textBookOpenTicket;

    public ViewPagerBottomSheetBehavior bottomSheetBehavior;
    public SeatSelectionPresenter seatSelectionPresenter;
    public BookingDataStore bookingDataStore;
    public BusData busData;
    public boolean isBusDetailsVisible;
    public final String[] colorPalette = {"#40829F", "#138972", "#B85443", "#2B3347", "#C06029", "#009781"};

    public final ArrayList discountedFares = new ArrayList<>();

    public boolean isFareLoading;
    public boolean hasServiceName;
    public boolean isStateFlagSet;
    public boolean busSafetyImageRequired = false;
    public int stateCount = 0;
    public boolean isLastMinDealShown = false;

    @Override
    public void initViews() {

        if (busData != null) {
            // This legacy header is used only when both the new red deals SRP V4 and seat
            // colouring are off. The else-if below is the exact negation of this test, so one of
            // the two headers is always built whenever busData is present.
            if (!Utils.isNewRedDealsSRPV4Enabled() && !MemCache.getFeatureConfig().isSeatColoringEnabled()) {
                if (isFareLoading) {
                    BusEvents.gaOpenScreen("LMBSeatLayoutScreen");
                    int eta = busData.getP42().getEta();
                    if (eta < 60) {
                        // Below 60 minutes, eta % 60 equals eta for non-negative values, so only
                        // minutes are shown.
                        dateTitle.setText(getString(R.string.text_bus_arriving_in, eta % 60));
                    } else {
                        // Example: an eta of 135 gives 135 / 60 = 2 hours and 135 % 60 = 15
                        // minutes.
                        dateTitle.setText(getString(R.string.text_bus_arriving_in_hr_n_min, (eta / 60), eta % 60));
                    }
                    // ETA is in minutes; the configured buffer is subtracted before storing it as a timestamp
                    int shortRoutesEtaBuffer = MemCache.getFeatureConfig().getShortRoutesEtaBuffer();
                    // The product is computed in int before it is added to the long timestamp. For
                    // example, an eta of 90 with a buffer of 15 stores now + 75 * 60 * 1000 = now
                    // + 4,500,000 ms. If the buffer exceeds the eta, the stored time lies in the
                    // past.
                    SharedPreferenceManager.setBusEstimatedTimeOfArrival(System.currentTimeMillis() + (eta - shortRoutesEtaBuffer) * 60 * 1000);
                } else {
                    dateTitle.setText(DateUtils.getSeatTitleFormat(busData.getDepartureTime()));
                }
                busTitle.setText(busData.getTravelsName());
                collaspedTitle.setText(busData.getTravelsName());
                // The subtitle is shown only when the service name is non-empty, but its text
                // comes from getBusTravel().
                if (busData.getServiceName() != null && !busData.getServiceName().isEmpty()) {
                    hasServiceName = true;
                    busMetaTitle.setVisibility(View.VISIBLE);
                    busMetaTitle.setText(busData.getBusTravel());
                    collaspedSubtitle.setVisibility(View.VISIBLE);
                    collaspedSubtitle.setText(busData.getBusTravel());
                } else {
                    // Without a subtitle, the title is centred vertically. The cast requires the
                    // title's parent to be a RelativeLayout.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) collaspedTitle.getLayoutParams();
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    collaspedTitle.setLayoutParams(layoutParams);
                }
            } else if (Utils.isNewRedDealsSRPV4Enabled() || MemCache.getFeatureConfig().isSeatColoringEnabled()) {
                headerV3View.setVisibility(View.GONE);
                headerV4View.setVisibility(View.VISIBLE);
                if (busData.getBPOffer() != null) {
                    BPGOffer bpOffer = busData.getBPOffer();
                    if (bpOffer.isInv() && !bpOffer.isRb()) {
                        bestPriceOfferLogo.setVisibility(View.VISIBLE);
                        AppUtils aboutUsUtils = AppUtils.INSTANCE;
                        String offerId = aboutUsUtils.getBestPriceImageUrl("SELECTED");
                        Picasso.with(this).load(offerId).placeholder(R.drawable.bestprice_es_sel).error(R.drawable.bestprice_es_sel).fit().centerCrop().into(bestPriceOfferLogo);
                    }

                    // isLastMinDealShown is only read here, so the last minute deal text shows
                    // whenever the offer has seats left.
                    if ((bpOffer.getSeats() > 0) && !isLastMinDealShown) {
                        // The count goes through a plurals resource. For example, 3 seats yields
                        // "3" plus the plural form for 3.
                        lastMinDealBP.setText(App.getContext().getString(R.string.last_min_deal_bp, bpOffer.getSeats() + " " + App.getContext().getResources().getQuantityText(R.plurals.text_seats, bpOffer.getSeats())));
                        lastMinDealBP.setVisibility(View.VISIBLE);
                    }

                    // This runs after the last minute deal block on purpose. When the offer is
                    // both inv and rb, the text shown above is hidden again and the compose offer
                    // view replaces it. When it is inv but not rb, only the logo above is shown.
                    if (bpOffer.isInv() && bpOffer.isRb()) {
                        bestPriceOfferView.setVisibility(View.VISIBLE);
                        lastMinDealBP.setVisibility(View.GONE);
                        bpLinearLayout.setVisibility(View.VISIBLE);
                        BestPriceViewsKt.setContentOfferView(bestPriceOfferView);
                    }
                }

                back_button.setColorFilter(getResources().getColor(R.color.charcoal_grey), PorterDuff.Mode.SRC_ATOP);
                nestedScrollView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.very_light_pink));
                seatSelectionHeader.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.very_light_pink));
                seatLayoutScrollView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.very_light_pink));

                SearchUtils.setTextColorRes(collaspedTitle,R.color.charcoal_grey);
                SearchUtils.setTextColorRes(collaspedSubtitle,R.color.charcoal_grey);

                collaspedTitle.setText(busData.getTravelsName());
                if (busData.getServiceName() != null && !busData.getServiceName().isEmpty()) {
                    hasServiceName = true;
                    collaspedSubtitle.setVisibility(View.VISIBLE);
                    collaspedSubtitle.setText(busData.getBusTravel());
                } else {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) collaspedTitle.getLayoutParams();
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    collaspedTitle.setLayoutParams(layoutParams);
                }
                if (busData.getServiceName() != null && !busData.getServiceName().isEmpty()) {
                    textBusName.setText(busData.getTravelsName());
                }
                String deptTime = "";
                String arrivalTime = "";
                if (MemCache.getFeatureConfig().isSrpV2Enabled()) {
                    String departureDateStr = busData.getStdBpFullTime();
                    // The standardized boarding time is preferred only when BP/DP standardization
                    // is enabled and the value is non-empty. Otherwise the plain departure time is
                    // used.
                    String strDept = departureDateStr != null ? departureDateStr : busData.getDepartureTime();
                    if (!MemCache.getFeatureConfig().isBPDPStandardizationEnabled() || strDept == null || strDept.isEmpty()) {
                        strDept = busData.getDepartureTime();
                    }

                    // "--" stays in place when there is no time string or when the date conversion
                    // returns null.
                    deptTime = "--";
                    if (strDept != null && !strDept.isEmpty()) {
                        Calendar cal = DateUtils.convertDate(busData.getDepartureTime());
                        if (cal != null) {
                            deptTime = DateUtils.getFormattedTimeBasedOnConfig(cal.getTime(), MemCache.getFeatureConfig().isAMPMTimeFormat());
                        }
                    }

                    String arrivalDateStr = busData.getStdDpFullTime();
                    String strArrival = arrivalDateStr != null ? arrivalDateStr : busData.getArrivalTime();
                    // Same fallback rule as for departure: the standardized dropping time is used
                    // only with standardization on and a non-empty value.
                    if (!MemCache.getFeatureConfig().isBPDPStandardizationEnabled() || strArrival == null || strArrival.isEmpty()) {
                        strArrival = busData.getArrivalTime();
                    }

                    arrivalTime = "--";
                    if (strArrival != null && !strArrival.isEmpty()) {
                        Calendar cal = DateUtils.convertDate(strArrival);
                        if (cal != null) {
                            arrivalTime = DateUtils.getFormattedTimeBasedOnConfig(cal.getTime(), MemCache.getFeatureConfig().isAMPMTimeFormat());
                        }
                    }
                } else {
                    deptTime = DateUtils.getSeatTitleFormatV4(busData.getDepartureTime());
                    arrivalTime = DateUtils.getSeatTitleFormatV4(busData.getArrivalTime());

                }
                textDeptTime.setText(deptTime);
                textArrivalTime.setText(arrivalTime);
                String date = DateUtils.getSeatDateFormatV4(busData.getDepartureTime());
                textDate.setText(date);

                // Both cities are required for this header. If either is missing, the else branch
                // at the end finishes this screen and sends the user home.
                if (bookingDataStore.getSourceCity() != null && bookingDataStore.getDestCity() != null) {
                    String desCity = bookingDataStore.getDestCity().getName();
                    String srcCity = bookingDataStore.getSourceCity().getName();

                    String tupleMergeVal = Pokus.getTupleMergeExpVariant();
                    // In the V2 tuple merge variant, an exact-match bus between two AREA locations
                    // keeps the area names. Otherwise the parent city names are used when both are
                    // non-empty. Failing that, the bus's own src and dst are used, but only when
                    // both are non-null. In every other case the names read above remain.
                    if (tupleMergeVal != null && tupleMergeVal.equals("V2")
                            && bookingDataStore.getSelectedBus() != null && bookingDataStore.getSelectedBus().isExactMatch()
                            && bookingDataStore.getSourceCity().getLocationType() != null && bookingDataStore.getDestCity().getLocationType() != null
                            && bookingDataStore.getSourceCity().getLocationType().equals(CityData.LocationType.AREA)
                            && bookingDataStore.getDestCity().getLocationType().equals(CityData.LocationType.AREA)) {
                        srcCity = bookingDataStore.getSourceCity().getName();
                        desCity = bookingDataStore.getDestCity().getName();
                    } else if (bookingDataStore.getSourceCity() != null && bookingDataStore.getDestCity() != null
                            && bookingDataStore.getSourceCity().getParentCityName() != null
                            && bookingDataStore.getDestCity().getParentCityName() != null
                            && !bookingDataStore.getSourceCity().getParentCityName().isEmpty()
                            && !bookingDataStore.getDestCity().getParentCityName().isEmpty()) {
                        srcCity = bookingDataStore.getSourceCity().getParentCityName();
                        desCity = bookingDataStore.getDestCity().getParentCityName();
                    } else {
                        if (busData != null) {
                            if (busData.getSrc() != null && busData.getDst() != null) {
                                srcCity = busData.getSrc();
                                desCity = busData.getDst();
                            }
                        }
                    }
                    // In the nitro flow the route line is hidden entirely.
                    if (!bookingDataStore.isNitroFlow()) {
                        textCityName.setText(getString(R.string.text_with_mid_separation, srcCity, desCity));
                        textCityName.setVisibility(View.VISIBLE);
                    } else {
                        textCityName.setVisibility(View.GONE);
                    }
                    headerBottomView.setVisibility(View.GONE);

                    TextView prevScreenNameTV = screenDetailsLayout.findViewById(R.id.prevScreenNameTV);
                    prevScreenNameTV.setTextColor(ContextCompat.getColor(this, R.color.track_sub_text));
                    TextView currentScreenNameTV = screenDetailsLayout.findViewById(R.id.currentScreenNameTV);
                    currentScreenNameTV.setTextColor(ContextCompat.getColor(this, R.color.track_sub_text));
                    TextView nextScreenNameTV = screenDetailsLayout.findViewById(R.id.nextScreenNameTV);
                    nextScreenNameTV.setTextColor(ContextCompat.getColor(this, R.color.track_sub_text));

                    // A rating is shown only when getTotRt() is not -1.0 and the count text is not
                    // "No Rating". Otherwise both rating views are hidden.
                    if (busData.getBusRating() != null && busData.getBusRating().getTotRt() != -1.0 && busData.getBusRating().getCT() != null && !busData.getBusRating().getCT().equals("No Rating")) {
                        String ratings = String.valueOf(busData.getBusRating().getTotRt());
                        String ratingCount = busData.getBusRating().getCT();
                        textAvgRating.setText(ratings);
                        if (busData.getBusRating().getSafetyRating())
                            setTextViewDrawable(textAvgRating, R.drawable.ic_safety_star_shield_white, 0);
                        else
                            setTextViewDrawable(textAvgRating, R.drawable.srp_ratings_icon, 0);
                        textRatingCount.setText(ratingCount);
                        setTextViewDrawable(textRatingCount, R.drawable.ic_srp_ratings, 0);
                        // The rating string is parsed back to a double to pick the tint.
                        // String.valueOf and Double.valueOf round-trip the same value.
                        textAvgRating.setBackgroundTintList(ContextCompat.getColorStateList(textAvgRating.getContext(), Utils.getColorForRating(Double.valueOf(ratings))));
                    } else {
                        textAvgRating.setVisibility(View.GONE);
                        textRatingCount.setVisibility(View.GONE);
                    }

                    if (MemCache.getFeatureConfig().isShowSeatLegend()) {
                        // The legend appears only when multi-seat support is off. With the legend
                        // visible, the info button is hidden.
                        if (!MemCache.getFeatureConfig().isMultiSeatSupportEnabled()) {
                            screenDetailsLayout.setVisibility(View.VISIBLE);
                            infoWindow.setVisibility(View.GONE);
                            legendView.setVisibility(View.VISIBLE);
                            Utils.makeCornerRounded(this, legendView.findViewById(R.id.viewAvailable),
                                    getResources().getDimension(R.dimen.dimen_5dp),
                                    R.color.white, 1.0f, R.color.color_6A994E, null);
                            Utils.makeCornerRounded(this, legendView.findViewById(R.id.viewBooked),
                                    getResources().getDimension(R.dimen.dimen_5dp),
                                    R.color.progress_default, 1.0f, R.color.color_6A994E, null);

                            Utils.makeCornerRounded(this, legendView.findViewById(R.id.viewSelected),
                                    getResources().getDimension(R.dimen.dimen_5dp),
                                    R.color.color_6A994E, 0.0f, -1, null);
                        } else {
                            legendView.setVisibility(View.GONE);
                        }
                    } else {
                        screenDetailsLayout.setVisibility(View.GONE);
                    }

                } else {
                    // FLAG_ACTIVITY_CLEAR_TOP brings an existing home activity to the front and
                    // clears the activities above it. finish() before startActivity still allows
                    // the start, because finishing takes effect later.
                    Intent intent = MemCache.getFeatureConfig().isHomeV2Enabled() ? new Intent(this, HomeV2Activity.class) : new Intent(this, HomeScreen.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    finish();
                    startActivity(intent);
                }
            }
        }

        if (seatSelectionPresenter != null && seatSelectionPresenter.isBusImagesAvailable()) {
            appBarLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.brand_color));
        } else {
            // nextInt(4) yields an index from 0 to 3.
            int random = (new SecureRandom()).nextInt(4);
            applyThemeColors(random);
        }
        appBarLayout.addOnOffsetChangedListener(this);

        if (!isOpenTicketBooking()) {
            textBookOpenTicket.setVisibility(View.GONE);
            findViewById(R.id.collapsing_toolbar).setVisibility(View.VISIBLE);
            // The open ticket toolbar is removed from the app bar, so later lookups of it in this
            // activity find nothing. The open ticket branch below removes the collapsing toolbar
            // instead.
            appBarLayout.removeView(findViewById(R.id.openTktSeatSelectionToolbar));

            int random = (new SecureRandom()).nextInt(4);
            applyThemeColors(random);
            appBarLayout.addOnOffsetChangedListener(this);
        } else {

            // These padding values are raw pixels, not dp.
            findViewById(R.id.relative_parent_wrapper).setPadding(0, 32, 0, 32);
            findViewById(R.id.openTktSeatSelectionToolbar).setVisibility(View.VISIBLE);
            findViewById(R.id.dummyview).setVisibility(View.GONE);
            textBookOpenTicket.setVisibility(View.VISIBLE);
            textBookOpenTicket.setAlpha(0.5f);
            // The counter starts as "0/N", meaning no seats chosen out of the open ticket
            // passenger count.
            openTktSeatsCount.setText("0" + "/" + getOpenTicketPaxCount());
            appBarLayout.removeView(findViewById(R.id.collapsing_toolbar));
            ViewGroup.LayoutParams params = findViewById(R.id.appbar_container).getLayoutParams();
            // With the collapsing toolbar removed, the app bar wraps its remaining content.
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            findViewById(R.id.appbar_container).setLayoutParams(params);
            findViewById(R.id.parent_view).setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.card_bg_cancelled));
            findViewById(R.id.seatLayoutScrollView).setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.card_bg_cancelled));
            findViewById(R.id.seatLayoutScrollView).setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        // The payment panel cannot be dragged by the user. The anchor point 0.7 is the fraction of
        // the panel height at which it rests when anchored.
        mSeatSelectionBottomBarSliding.setSlidingEnabled(false);
        mSeatSelectionBottomBarSliding.setAnchorPoint(0.7f);
        mSeatSelectionBottomBarSliding.setCoveredFadeColor(getResources().getColor(R.color.black));
        bottomSheetBehavior = ViewPagerBottomSheetBehavior.from(mInfoBottomSheet);
        // The info sheet cannot be hidden, so collapsing always leaves it at its peek height. A
        // peek height of 0 is what effectively hides it.
        bottomSheetBehavior.setHideable(false);
        mSeatSelectionBottomBarSliding.setPanelSlideListener(panelSlideListener);
        showGif_ProgessBar();
        mFareBreakupTabText.setBackgroundResource(R.drawable.rb_tab_unselected_pressed_holo);
        bottomSheetBehavior.setBottomSheetCallback(new ViewPagerBottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // With the seat layout bottom sheet disabled, collapsing shrinks the sheet to
                // nothing. This branch is tested first, so the bus details branches only apply
                // when that feature is on or the state is not collapsed.
                if (!MemCache.getFeatureConfig().isSeatLayoutBottomSheetEnabled() && newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    btnMoreAbtBus.setText(R.string.more_abt_bus);
                    busImageCount.setVisibility(View.GONE);
                    bottomSheetBehavior.setPeekHeight(0);
                } else if (MemCache.getFeatureConfig().getIsBusDetailsEnabled()
                        && newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    if (!isBusDetailsExperimentEnabled()) {
                        showMoreView.setVisibility(View.VISIBLE);
                        tvMoreAboutBus.setVisibility(View.VISIBLE);
                    }
                    if (isBusDetailsExperimentEnabled()) {
                        // The peek height matches the "more about bus" row. getHeight() is 0 if
                        // the row has not been laid out yet.
                        bottomSheetBehavior.setPeekHeight(layoutMoreAboutBus.getHeight());
                    } else
                        bottomSheetBehavior.setPeekHeight(getResources().getDimensionPixelSize(R.dimen.seat_layout_bottom_bar_height));
                    RBAnalyticsEventDispatcher rbAnalyticsEventDispatcher = RBAnalyticsEventDispatcher.getInstance();
                    rbAnalyticsEventDispatcher.getBusScreenEvents().sendBusDetailScreenSwipeDownEvent();

                } else if (MemCache.getFeatureConfig().getIsBusDetailsEnabled()
                        && newState == BottomSheetBehavior.STATE_EXPANDED) {
                    if (!isBusDetailsExperimentEnabled()) {
                        showMoreView.setVisibility(View.VISIBLE);
                        tvMoreAboutBus.setVisibility(View.VISIBLE);
                    }
                    if (seatSelectionPresenter.getSeatLayoutData() != null && seatSelectionPresenter.getSeatLayoutData().getP42() != null) {
                        if (seatSelectionPresenter.getSeatLayoutData().getP42().isSocialDistanceSeat()) {
                            // This flag is recorded only for layouts whose P42 marks social
                            // distance seating.
                            SharedPreferenceManager.setBusDetailsExpanded(true);
                        }
                    }
                    if (busSafetyImageRequired) {
                        SharedPreferenceManager.setSafetyBusDetailsExpanded(true);
                        RBAnalyticsEventDispatcher rbAnalyticsEventDispatcher = RBAnalyticsEventDispatcher.getInstance();
                        rbAnalyticsEventDispatcher.getBusSeatLayoutEvents().sendBusDetailsExpandSafetyImageEvent(seatSelectionPresenter.busSafetyImagesTotal);
                    }
                    RBAnalyticsEventDispatcher rbAnalyticsEventDispatcher = RBAnalyticsEventDispatcher.getInstance();
                    rbAnalyticsEventDispatcher.getBusSeatLayoutEvents().sendBusDetailScreenSwipeUpEvent();
                    FenbenorUtils.Companion.logEvent("BUSDETAILS");
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });

        // A GFT rebooking shows the rebook message and skips the toolbar setup.
        if (!getIntent().hasExtra("is_gft_rebooking")) {
            if (isOpenTicketBooking()) {
                ((TextView) findViewById(R.id.sourceCity)).setText(getSourceCity());
                ((TextView) findViewById(R.id.destinationCity)).setText(getDestinationCity());
                ((TextView) findViewById(R.id.textDateTime)).setText(getOpenTktDoj().getDateOfJourney(4));
                findViewById(R.id.imgBackToolbar).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openTktCloseSeatLayoutDialog();
                    }
                });
            } else {
                // The "2." prefix numbers this screen in the step tracker, placed between the
                // select bus and select BP/DP steps.
                String title = String.format("2. %1$s", getString(R.string.screen_choose_seat));
                if (!busData.getIsSeatAvailable() && MemCache.getFeatureConfig().isIdnNoSLEnabled()) {
                    title = String.format("2. %1$s", getString(R.string.screen_select_no_seats));
                }
                initialiseToolBar(appBarLayout, getString(R.string.screen_select_bus), title,
                        getString(R.string.screen_select_bp_dp));
                rebook_msg_container.setVisibility(View.GONE);
            }
        } else {
            rebook_msg_container.setVisibility(View.VISIBLE);
        }

        // For a package trip (id > 0), the info sheet is made INVISIBLE so it keeps its layout
        // space, and the fare breakup is refreshed with 0.
        if (busData != null && busData.getPackageInfo() != null && busData.getPackageInfo().getId() > 0) {
            setInfoBottomSheetVisibility(View.INVISIBLE);
            updateSeatFareBreakup(0);
        }
    }
    public static final int SEAT_SCREEN_REQUEST_CODE;

}
