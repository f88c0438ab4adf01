/*
 * Runs the bus home screen: a search form for source, destination and journey date, plus optional
 * cards (recommended OTB cards, resume payment, offers, banner, referral, loyalty, ferry, bus
 * pass, urgency, web content), each shown by a feature flag. initViews wires the views,
 * restoreSearchState refills the form, and a BusHomeFragmentPresenter fetches data and answers
 * through the BusHomeView callbacks such as showBanner, showOffersOnHome and showUrgencyInfo.
 * Search state is held both in the fields sourceCity, destCity, dateOfJourney and calendar and in
 * the shared BookingDataStore singleton, and most paths write both before SearchBuses starts.
 * City, calendar, login and OTB summary screens return through onActivityResult, keyed by request
 * code. The OTB card pager is expanded by a delayed task queued from onViewCreated and onResume,
 * and it collapses on scroll or on any click other than the banner.
 */
package in.redbus.android.busBooking.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGImageView;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.gson.Gson;
import com.lorralin.analytics.AnalyticsEngine;
import com.squareup.picasso.Picasso;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.appConfig.evdezo.EvdezoConfig;
import in.redbus.android.auth.AuthModuleHelper;
import in.redbus.android.busBooking.BusBookingFlow;
import in.redbus.android.busBooking.BusBookingFlowInterface;
import in.redbus.android.busBooking.HomeScrollListener;
import in.redbus.android.busBooking.SwipeLinearLayout;
import in.redbus.android.busBooking.cityBpDpSearch.CitySelectScreen;
import in.redbus.android.busBooking.custInfo.CustInfoView;
import in.redbus.android.busBooking.home.busPersonalization.adapter.GenericWebContentAdapter;
import in.redbus.android.busBooking.home.busPersonalization.model.RTOSearchData;
import in.redbus.android.busBooking.otbBooking.summary.OTBRequestParams;
import in.redbus.android.busBooking.otbBooking.summary.OTBSummaryActivity;
import in.redbus.android.busBooking.otbBooking.view.OTBCardView;
import in.redbus.android.busBooking.resume.BusResumeSessionController;
import in.redbus.android.busBooking.search.SearchBuses;
import in.redbus.android.busBooking.searchv3.view.custom_view.DetailedResumeBooking;
import in.redbus.android.busBooking.searchv3.view.custom_view.VoucherTicketReminder;
import in.redbus.android.busBooking.searchv3.view.fragment.BaseSearchFragment;
import in.redbus.android.busBooking.seatlayout.SeatSelectionScreen;
import in.redbus.android.buspass.communicator.BusPassHelper;
import in.redbus.android.buspass.views.BusPassAbstractView;
import in.redbus.android.common.screens.web.WebViewV2Activity;
import in.redbus.android.data.objects.Banner;
import in.redbus.android.data.objects.BookingDataStore;
import com.lorralin.core.utils.data.DateOfJourneyData;
import in.redbus.android.data.objects.ErrorObject;
import in.redbus.android.data.objects.Events;
import in.redbus.android.data.objects.GenericPromotion;
import in.redbus.android.data.objects.Offer;
import com.lorralin.feature.locationpicker.repository.data.RecentJourney;
import com.lorralin.core.entities.common.CityData;
import in.redbus.android.data.objects.home.UrgencyData;
import in.redbus.android.data.objects.mytrips.ticketDetails.BusBooking;
import in.redbus.android.data.objects.mytrips.ticketDetails.MyBooking;
import in.redbus.android.data.objects.personalisation.GenericWebContent;
import in.redbus.android.data.objects.personalisation.PersonalizedBusPreference;
import in.redbus.android.data.objects.rbFb.cardService.Card;
import in.redbus.android.data.objects.rbnow.UserCityData;
import in.redbus.android.data.objects.resume.RbSessionModel;
import com.lorralin.core.entities.common.BoardingPointData;
import in.redbus.android.data.objects.search.BusData;
import in.redbus.android.data.objects.searchv3model.SearchRequest;
import in.redbus.android.data.objects.searchv3model.SearchResponse;
import com.lorralin.core.entities.seat.SeatData;
import com.lorralin.core.entities.seat.SeatLayoutData;
import in.redbus.android.di.providers.RepositoryProvider;
import in.redbus.android.events.BusEvents;
import in.redbus.android.feedback.BusOperatorRatingActivity;
import in.redbus.android.ferry.FerryHelper;
import in.redbus.android.myBookings.model.BookingModel;
import in.redbus.android.myBookings.model.UnRatedBookingsModel;
import in.redbus.android.navigate.Navigator;
import in.redbus.android.offers.OffersSliderFragment;
import in.redbus.android.payment.bus.OfflinePaymentVoucherActivity;
import in.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest;
import com.lorralin.core.entities.common.PackageInfo;
import in.redbus.android.payment.bus.cod.CODLiveTrackingView;
import in.redbus.android.payment.bus.dbt.DBTActivity;
import in.redbus.android.payment.bus.otb.OfferCodeListInterface;
import in.redbus.android.payment.bus.voucher.OfflineVoucherActivity;
import in.redbus.android.payment.common.PaymentBaseActivity;
import in.redbus.android.payment.paymentv3.common.FenbenorUtils;
import in.redbus.android.payment.paymentv3.ui.activity.WebPaymentActivity;
import com.lorralin.core.utils.data.MemCache;
import in.redbus.android.persistance.SnappyDbHelper;
import in.redbus.android.rbfirebase.RBFirebaseController;
import in.redbus.android.referral.ReferNEarnActivity;
import in.redbus.android.referral.ReferralConversionActivity;
import in.redbus.android.referral.ReferralEarnedHomeCard;
import in.redbus.android.referral.latam.RbReferrerDetails;
import in.redbus.android.root.RecentSearchView;
import in.redbus.android.root.RedbusFragment;
import in.redbus.android.seatAssuranceView.SeatAssuranceDialogView;
import in.redbus.android.seatAssuranceView.SeatAssuranceView;
import in.redbus.android.session.RbSessionNetworkManager;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.DateUtils;
import in.redbus.android.util.ET;
import in.redbus.android.util.L;
import com.lorralin.core.utils.location.MPermission;
import in.redbus.android.util.PaymentUtils;
import in.redbus.android.util.SharedPreferenceManager;
import in.redbus.android.util.SvgLoader;
import in.redbus.android.util.UserLocUpdates;
import in.redbus.android.util.Utils;
import in.redbus.android.util.animations.ExpandCollapseAnimation;
import in.redbus.android.util.splitInstallManager.OnDemandModuleDownload;
import in.redbus.android.util.splitInstallManager.SplitManagerUtils;
import in.redbus.android.view.CustomNestedScrollView;
import in.redbus.android.view.MorphView;
import in.redbus.android.view.MultiMsgProgress;
import in.redbus.android.view.RbSnackbar;
import in.redbus.android.view.ScratchCardTileLayout;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * Implements many listener and view interfaces so that adapters, custom views and the presenter
 * can all call back into this one fragment; several of those callbacks have empty bodies near the
 * end of the class.
 */
public class BusHomeFragmentNew extends RedbusFragment implements View.OnClickListener, BusHomeFragmentInterface.BusHomeView, MorphView.BtnListener,
        MorphView.BtnAnimListener, OTBCardView.OTBCardListener, HomeScrollListener,
        RecentSearchView, BookingModel.GetMyBookingsCallback, OfferCodeListInterface.View, OfferListView,
        DetailedResumeBooking.DetailResumeRestoreCallback, SeatAssuranceView.SeatAssuranceViewClickListener,
        VoucherTicketReminder.VoucherReminderRestoreCallback, ReferralEarnedHomeCard.ReferralReceivedCardClickListener {

    /**
     * A single dialog instance is reused across clicks; onDialogOpenClicked checks isAdded on it
     * so the same dialog fragment is not shown twice.
     */
    SeatAssuranceDialogView seatAssuranceDialog = new SeatAssuranceDialogView();
    /**
     * Request codes are sent to CalendarActivity and come back through onActivityResult; the three
     * date codes 367, 368 and 369 all reach the same date handlers, while
     * REQUEST_CODE_OTB_CHOOSE_DATE goes to handleOtbDateResult.
     */
    public static final int REQUEST_CODE_CHOOSE_DATE = 367;
    public static final int REQUEST_CODE_CHOOSE_DATE_FOR_RECENT_JOURNEY = 368;
    public static final int REQUEST_CODE_CHOOSE_DATE_FOR_RETURN_TRIP = 369;
    /**
     * The OTB summary and login screens are started with the fragment's own
     * startActivityForResult, unlike the city and calendar screens, which are started through the
     * host activity.
     */
    public static final int REQUEST_CODE_OTB_SUMMARY = 370;
    public static final int REQUEST_CODE_LOGIN = 371;
    public static final int REQUEST_CODE_OTB_CHOOSE_DATE = 666;
    /**
     * Stays 0 in the shown code; it is forwarded to CalendarActivity as the BusinessUnit extra
     * each time a calendar opens.
     */
    private int businessUnit = 0;
    private View rootView;
    private TextView fromCityText;
    private TextView toCityText;
    private TextView dateDayText;
    private TextView dayOfWeekText;
    private TextView todayText;
    private TextView monthText;
    RelativeLayout fbCardContainer;
    View searchView;
    private MorphView searchButton;
    private Button searchButtonAb;
    private TextView recentSearchLabel;
    TextView searchTagText;
    private ViewPager viewPager;
    /**
     * Set to true when the card expansion lays out and again in onStop; no shown code sets it back
     * to false, so once it is true the delayed card setup and onScrollDown both return early.
     */
    boolean isOtbExpanded;
    private RecyclerView recentSearchList;
    private RecommendedCardAdapter recommendedCardAdapter;
    private BusHomeFragmentInterface.Presenter presenter;
    private RecyclerView offersList;
    /**
     * The current search selection; most setters mirror it into BookingDataStore, and
     * restoreSearchState pulls values back from there when these fields are null.
     */
    private CityData sourceCity;
    private CityData destCity;
    private DateOfJourneyData dateOfJourney;
    /**
     * Extra keys; KEY_DATE also carries the selected date into CalendarActivity and the formatted
     * journey date into the rating screen.
     */
    private static final String KEY_SOURCE_CITY = "SOURCE_CITY";
    private static final String KEY_DESTINATION_CITY = "DESTINATION_CITY";
    private static final String KEY_DATE = "BOARDING_DATE";

    /**
     * Prefix for the loyalty SVG URLs; setupLoyaltyCard appends the lower-case country ISO code, a
     * dash, the language code and a file name.
     */
    private static final java.lang.CharSequence FILEPREFX = "http://static.example/apps/images/offer-images/";
    private TextView recommendedLabel;
    CustomNestedScrollView scrollView;
    private LinearLayout offersContainer;
    private LinearLayout webContentContainer;
    private RecyclerView webContentList;
    private CardView resumePaymentCard;
    private TextView resumePaymentTimerText;
    private TextView resumePaymentInfoText;
    private TextView resumePaymentDateText;
    private TextView resumePaymentMonthText;
    private Dialog restoreSessionDialog;
    private BusBookingFlowInterface bookingFlow;
    private UserCityData userCityData;
    private SeatAssuranceView seatAssuranceView;
    private ConstraintLayout busNowCard;
    private TextView bookNowButton;
    private TextView knowMoreText;
    /**
     * Counts down the remaining payment time for the resume card; it is cancelled in onPause, in
     * hideResumeCard and before a new timer starts.
     */
    private CountDownTimer paymentCountDownTimer;
    /**
     * Backing calendar for the date picker; initViews creates it, and ensureDefaultDate and
     * handleBusSearchDateResult call methods on it without a null check.
     */
    private Calendar calendar;
    /**
     * Date parts written by setDateFromCalendar and by the calendar-result handlers; month is
     * 0-based as in Calendar and is used as the index into the DateFormatSymbols month names in
     * updateDateViews.
     */
    private int year;
    private int dayOfMonth;
    private int month;
    private BusPassAbstractView busPassView;
    /**
     * Set in onCreate and read only to log the elapsed time in onActivityCreated.
     */
    private long loadStartTime;
    private CardView loyaltyCard;
    private CardView referAndEarnCard;
    private ReferralEarnedHomeCard referralEarnedCard;

    @Inject
    RbSessionNetworkManager sessionNetworkManager;

    private MultiMsgProgress progressView;
    private DetailedResumeBookingHandler detailedResumeHandler;
    private VoucherTicketReminderHandler voucherReminderHandler;
    /**
     * Once true, onResume no longer forces the booking type back to NORMAL; the RTO date result
     * and the OTB date result set it, and no shown code clears it.
     */
    private boolean isRtoSearch;
    /**
     * One-shot flag: city and date results set it so that the next onResume skips resetSearch, and
     * onResume clears it again.
     */
    private boolean skipSearchReset;

    @Inject
    BusResumeSessionController resumeSessionController;
    /**
     * Offer code of the last banner shown; when it is null or empty, banner taps show the
     * no-internet snackbar instead of the offer slider.
     */
    private String bannerOfferCode;
    /**
     * A web content item waiting for login; it is opened and cleared when REQUEST_CODE_LOGIN
     * returns OK with a signed-in user.
     */
    private GenericWebContent pendingWebContent;

    /**
     * Looks up the home views, wires the click listeners, and shows or hides each optional card
     * from feature config, network state and sign-in state. It has to run before
     * restoreSearchState and onResume, which write into these views, and it creates calendar,
     * which later date handling depends on.
     */
    private void initViews(View v) {
        fromCityText = v.findViewById(R.id.text_from);
        toCityText = v.findViewById(R.id.text_to);
        viewPager = v.findViewById(R.id.recommended_pager);
        searchView = v.findViewById(R.id.include_homeSearchView);
        fbCardContainer = v.findViewById(R.id.fb_card_container);
        searchTagText = v.findViewById(R.id.search_tag);
        recommendedLabel = v.findViewById(R.id.recommended_label);
        scrollView = v.findViewById(R.id.scroll);
        webContentContainer = v.findViewById(R.id.web_content_container);
        webContentList = v.findViewById(R.id.web_content_list);
        ImageButton otbDismisser = v.findViewById(R.id.fb_card_dismiss);
        otbDismisser.setOnClickListener(this);
        scrollView.setEnableScrolling(true);
        recentSearchLabel = v.findViewById(R.id.recent_search_label);
        // Places the search form below the banner; collapseOtbCards and expandOtbCards later
        // anchor it below the card container instead.
        RelativeLayout.LayoutParams params = createLayoutParamsBelow(R.id.banner_layout);
        searchView.setLayoutParams(params);
        // The fragment becomes the swipe listener only when the user is signed in and the
        // presenter already has active cards; scheduleCardsSetup calls this again once cards
        // exist.
        setupSwipeScroll(v);
        loyaltyCard = v.findViewById(R.id.image_only_cardView);
        scratchCardView = v.findViewById(R.id.scratch_card_view);
        referAndEarnCard = v.findViewById(R.id.refer_earn_promo_card);
        urgencyCard = v.findViewById(R.id.cardView_urgency_home);
        // The loyalty and refer-and-earn cards download SVG images, so each one is hidden when the
        // device is offline as well as when its flag is off.
        if (MemCache.getFeatureConfig().isLoyaltyProgramEnabled() && Utils.isNetworkAvailable(getActivity()))
            setupLoyaltyCard();
        else
            loyaltyCard.setVisibility(View.GONE);
        if (MemCache.getFeatureConfig().isReferAndEarnPromoEnabled() && Utils.isNetworkAvailable(getActivity()))
            setupReferAndEarnCard();
        else
            referAndEarnCard.setVisibility(View.GONE);
        resumePaymentCard = v.findViewById(R.id.resume_payment);
        resumePaymentCard.setOnClickListener(this);
        resumePaymentTimerText = v.findViewById(R.id.resume_payment_timer);
        resumePaymentInfoText = v.findViewById(R.id.info);
        resumePaymentDateText = v.findViewById(R.id.resume_payment_date);
        resumePaymentMonthText = v.findViewById(R.id.resume_payment_month);
        // These two handlers receive the fragment's start, resume, pause and stop calls from the
        // lifecycle methods further down.
        detailedResumeHandler = v.findViewById(R.id.resume_booking);
        voucherReminderHandler = v.findViewById(R.id.voucher_reminder);
        CardView referralCard = v.findViewById(R.id.card_home_referral);
        TextView referralTitle = v.findViewById(R.id.text_referral_title);
        TextView referralContent = v.findViewById(R.id.text_referral_content);
        if (MemCache.getFeatureConfig().isReferralHomeEnabled()) {
            referralCard.setVisibility(View.VISIBLE);
            referralTitle.setText(MemCache.getFeatureConfig().getHomeReferralTitle());
            referralContent.setText(MemCache.getFeatureConfig().getHomeReferralBody());
            referralCard.setOnClickListener(this);
        }else {
            referralCard.setVisibility(View.GONE);
        }
        referralEarnedCard = v.findViewById(R.id.referral_card_home);
        // The earned-referral card needs a signed-in user; loadReferralData fetches its content,
        // and its clicks reach onReferralReceivedCardClicked.
        if (MemCache.getFeatureConfig().isHomePageReferralSuccessCardEnabled() && AuthUtils.isUserSignedIn()) {
            referralEarnedCard.setVisibility(View.VISIBLE);
            referralEarnedCard.setCallBacks(this);
            referralEarnedCard.loadReferralData();
        } else {
            referralEarnedCard.setVisibility(View.GONE);
        }

        seatAssuranceView = v.findViewById(R.id.seat_assurance_view);
        // setListener routes the view's request to open a dialog to onDialogOpenClicked.
        if (MemCache.getFeatureConfig().isSeatAssuranceEnabled()) {
            seatAssuranceView.setVisibility(View.VISIBLE);
            seatAssuranceView.setVisibilityOfCallToAction(true);
            seatAssuranceView.setListener(this);
        } else
            seatAssuranceView.setVisibility(View.GONE);
        busNowCard = v.findViewById(R.id.bus_now_card);
        // bookNowButton and knowMoreText are looked up only inside this branch, so they stay null
        // when short routes are off.
        if (Utils.isShortRoutesEnabled()) {
            busNowCard.setVisibility(View.VISIBLE);
            bookNowButton = v.findViewById(R.id.txt_book_now);
            knowMoreText = v.findViewById(R.id.txt_know_more);
            // Adds the underline flag to the existing paint flags instead of replacing them.
            knowMoreText.setPaintFlags(knowMoreText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            bookNowButton.setOnClickListener(this);
            knowMoreText.setOnClickListener(this);
        } else {
            busNowCard.setVisibility(View.GONE);
        }
        offersList = v.findViewById(R.id.offers_view);
        offersContainer = v.findViewById(R.id.offers_container);
        dateDayText = v.findViewById(R.id.text_date_day);
        dayOfWeekText = v.findViewById(R.id.text_day_of_week);
        todayText = v.findViewById(R.id.text_today);
        monthText = v.findViewById(R.id.text_month);
        LinearLayout dateHolder = v.findViewById(R.id.layout_date_holder);
        dateHolder.setOnClickListener(this);
        // Both instances hold the current moment; the comparison keeps calendar from starting
        // earlier than the current time.
        calendar = Calendar.getInstance();
        Calendar currentDate = Calendar.getInstance(Locale.getDefault());
        if (calendar.before(currentDate)) {
            calendar = currentDate;
        }

        LinearLayout fromCityHolder = v.findViewById(R.id.layout_from_city_holder);
        fromCityHolder.setOnClickListener(this);
        LinearLayout toCityHolder = v.findViewById(R.id.layout_to_city_holder);
        toCityHolder.setOnClickListener(this);
        v.findViewById(R.id.imgBtn_toggle).setOnClickListener(this);
        searchButton = v.findViewById(R.id.btn_search_morph);
        searchButtonAb = v.findViewById(R.id.searchButtonAb);
        setupSearchButton();
        searchButton.setOnClickListener(this);
        searchButton.setBtnListener(this);
        searchButton.setBtnAnimListener(this);
        View bannerLayout = v.findViewById(R.id.banner_layout);
        bannerLayout.setOnClickListener(this);
        recentSearchList = v.findViewById(R.id.recent_search);
        // Recent searches scroll sideways inside the outer scroll view, so nested scrolling is
        // turned off and vertical gestures stay with the parent.
        recentSearchList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        recentSearchList.setHasFixedSize(true);
        recentSearchList.setNestedScrollingEnabled(false);
        // Any downward scroll while the card pager is visible collapses the cards and switches off
        // scrolling on the custom scroll view.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > 0 && viewPager.getVisibility() == View.VISIBLE) {
                    scrollView.setEnableScrolling(false);
                    collapseOtbCards(null);
                }
            }
        });
        // The promo intro starts hidden; showGenericPromotion reveals it when the presenter
        // returns a home message.
        v.findViewById(R.id.layoutPromoIntro).setVisibility(View.GONE);
        v.findViewById(R.id.textPromoInfo).setOnClickListener(this);

        // The shared container starts hidden; it is shown by the ferry branch or by the bus pass
        // branch below, whichever flag is on.
        v.findViewById(R.id.ferry_booking).setVisibility(View.GONE);
        if (MemCache.getFeatureConfig().isFerryEnabled()) {
            TextView t = v.findViewById(R.id.ferry_text);
            if (MemCache.getFeatureConfig().getHomeFerryTitle() != null)
                t.setText(MemCache.getFeatureConfig().getHomeFerryTitle());
            else
                t.setText(getString(R.string.ferry_home_title));
            v.findViewById(R.id.ferry_booking).setVisibility(View.VISIBLE);
            v.findViewById(R.id.ferry).setVisibility(View.VISIBLE);
            v.findViewById(R.id.ferry).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the on-demand ferry module is installed, FerryHelper supplies the ferry
                    // home intent; otherwise OnDemandModuleDownload starts with the destination
                    // class name and the module name so that the module is fetched first.
                    if (SplitManagerUtils.isModuleAvailable("ferry", requireContext())) {
                            Intent ferryIntent = FerryHelper.Companion.getBusPassCommunicatorInstance().getFerryHomeIntent(requireActivity());
                            startActivity(ferryIntent);
                    } else {
                        Intent installModuleIntent = new Intent(getActivity(), OnDemandModuleDownload.class);
                        Bundle extrasBundle = new Bundle();
                        extrasBundle.putString("destination", "in.redbus.android.ferry.FerryHome.FerryHomeActivity");
                        extrasBundle.putString("moduleName", "ferry");
                        installModuleIntent.putExtras(extrasBundle);
                        startActivity(installModuleIntent);
                    }
                }
            });

        } else
            v.findViewById(R.id.ferry).setVisibility(View.GONE);


        // Bus pass entries appear only when the flag is on; if the communicator instance is null,
        // the my-pass section is hidden and the purchase button does nothing.
        if (MemCache.getFeatureConfig().isBusPassEnabled()) {

            v.findViewById(R.id.direct_pass_purchase).setVisibility(View.VISIBLE);
            v.findViewById(R.id.buss_pass_view).setVisibility(View.VISIBLE);
            v.findViewById(R.id.bus_pass_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (BusPassHelper.Companion.getBusPassCommunicatorInstance() != null) {
                        Intent busPassIntent = BusPassHelper.Companion.getBusPassCommunicatorInstance().getBusPassInfoActivityIntent(getActivity());
                        startActivity(busPassIntent);
                    }
                }
            });

            busPassView = v.findViewById(R.id.buss_pass_view);
            if (BusPassHelper.Companion.getBusPassCommunicatorInstance() != null)
                BusPassHelper.Companion.getBusPassCommunicatorInstance().setupMyPassSection(busPassView, getActivity());
            else
                v.findViewById(R.id.buss_pass_view).setVisibility(View.GONE);

        } else {

            v.findViewById(R.id.direct_pass_purchase).setVisibility(View.GONE);
            v.findViewById(R.id.buss_pass_view).setVisibility(View.GONE);
        }

        // A second, vertical entry point to the same bus pass info screen, controlled by the same
        // flag.
        if (MemCache.getFeatureConfig().isBusPassEnabled()) {
            v.findViewById(R.id.ferry_booking).setVisibility(View.VISIBLE);
            v.findViewById(R.id.busPassVertical).setVisibility(View.VISIBLE);
            v.findViewById(R.id.busPassVertical).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (BusPassHelper.Companion.getBusPassCommunicatorInstance() != null) {
                        Intent busPassIntent = BusPassHelper.Companion.getBusPassCommunicatorInstance().getBusPassInfoActivityIntent(getActivity());
                        startActivity(busPassIntent);
                    }
                }
            });
        } else
            v.findViewById(R.id.busPassVertical).setVisibility(View.GONE);
    }

    /**
     * Sets a white-coloured error on the target field, focuses the field, and logs the message to
     * analytics. Example: a missing source city puts the error on fromCityText.
     */
    private void showInputError(String errorText, TextView targetView) {
        ForegroundColorSpan fgcspan = new ForegroundColorSpan(Color.WHITE);
        StringBuilder errorBuilder = new StringBuilder();
        errorBuilder.append(errorText);
        SpannableStringBuilder spannedError = new SpannableStringBuilder(errorBuilder);
        // The span covers the whole message, from index 0 to its length.
        spannedError.setSpan(fgcspan, 0, errorBuilder.length(), 0);
        targetView.requestFocus();
        targetView.setError(spannedError);
        RBAnalyticsEventDispatcher.getInstance().getBusHomeScreenEvents().sendBusHomeErrorEvent(errorBuilder.toString());
    }

    /**
     * Offers the restore dialog only when a saved session exists, its state is not -1 and is below
     * 5, its country matches the app country, and its journey date is not in the past. Any
     * exception while the session is read is swallowed, so a malformed session shows no dialog.
     */
    private void checkSavedSession() {
        try {
            if (SharedPreferenceManager.getSession() == null)
                return;
            if (SharedPreferenceManager.getSession().getSessState() != -1 &&
                    SharedPreferenceManager.getSession().getSessState() < 5) {
                if (SharedPreferenceManager.getSession().getCountry() != null &&
                        SharedPreferenceManager.getSession().getCountry().equalsIgnoreCase(App.getAppCountryISO())) {
                    if (DateUtils.isNotPastDate(DateOfJourneyData.parse(SharedPreferenceManager.getSession().getDOJ()).getCalendar())) {
                        // Clears the shared booking data before the dialog appears; a restore then
                        // refills it through resumeSessionController.
                        BookingDataStore.getInstance().clearAllData();
                        showRestoreSessionDialog();
                    }
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Shows a tap-target tutorial on the quick-book button of the first card in the pager, and
     * returns when the fragment is detached or the pager has no children yet. The shown flag is
     * keyed by the view id and a bus_home tag, so the tutorial does not appear again once it is
     * recorded.
     */
    private void showOtbTutorial() {
        if (!isAdded() || viewPager.getChildCount() <= 0)
            return;
        View v = viewPager.getChildAt(0);
        if (v instanceof OTBCardView) {
            v = v.findViewById(R.id.fb_quick_book);
            if (!SharedPreferenceManager.isTutorialShown(R.id.fb_quick_book, "bus_home")) {
                TapTargetView.showFor(getActivity(), TapTarget.forView(v, getString(R.string.otb_intro), getString(R.string.otb_intro_desc))
                        .outerCircleColor(R.color.turotial_outer_color)
                        .outerCircleAlpha(0.96f));
                SharedPreferenceManager.setTutorialShown(R.id.fb_quick_book, "bus_home");
            }
        }
    }

    /**
     * Logs the tap, then opens the offer slider for bannerOfferCode; when the device is offline,
     * or when the banner has no offer code, the no-internet snackbar appears instead.
     */
    private void handleBannerClick() {
        RBAnalyticsEventDispatcher.getInstance().getBusHomeScreenEvents().sendBusHomeBannerTapEvent(bannerOfferCode);
        if (!Utils.isNetworkAvailable(getContext()) || bannerOfferCode == null || bannerOfferCode.isEmpty()) {
            RbSnackbar.displaySnackBarLong(fromCityText, getString(R.string.no_internet));
            return;
        }
        showOfferSlider();
    }

    /**
     * Requests a scratch card only for signed-in users with the feature enabled; the presenter
     * replies through showScratchCardPromotion.
     */
    private void fetchScratchCardIfEligible() {
        if (MemCache.getFeatureConfig().isScratchCardEnabled() && AuthUtils.isUserSignedIn()) {
            presenter.fetchScratchCard();
        }
    }

    /**
     * Opens OffersSliderFragment as a dialog, with the banner's offer code under OFFER_CODE;
     * getActivity() is used without a null check, so the fragment must be attached.
     */
    private void showOfferSlider() {
        ET.trackOfferBannerClicked();
        OffersSliderFragment f = new OffersSliderFragment();
        Bundle b = new Bundle();
        b.putString("OFFER_CODE", bannerOfferCode);
        f.setArguments(b);
        f.show(getActivity().getSupportFragmentManager(), "Dialog Fragment");
    }

    /**
     * Hides the card pager and its label, and records the current time through
     * saveOTBDisableOnLoad, which scheduleCardsSetup reads through isOTBDisabledOnLoad before it
     * expands cards. After the next layout pass the container is measured and hidden, and the
     * search form is anchored below it. The view argument is not read.
     */
    private void collapseOtbCards(View v) {
        if (viewPager.getVisibility() == View.VISIBLE) {
            SharedPreferenceManager.saveOTBDisableOnLoad(System.currentTimeMillis());
            viewPager.setVisibility(View.GONE);
            recommendedLabel.setVisibility(View.GONE);
            final RelativeLayout.LayoutParams layoutParams = createLayoutParamsBelow(R.id.fb_card_container);
            fbCardContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first so that it runs for one layout pass only.
                    fbCardContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int initialHeight = fbCardContainer.getMeasuredHeight();
                    fbCardContainer.measure(ViewGroup.LayoutParams.MATCH_PARENT, initialHeight);
                    fbCardContainer.setVisibility(View.GONE);
                    searchView.setLayoutParams(layoutParams);
                    // When no active cards remain there is nothing to swipe back to, so the swipe
                    // listener on the root layout is removed.
                    if (presenter.getActiveFireBaseCardCount() == 0) {
                        ((SwipeLinearLayout) rootView.findViewById(R.id.layout_root)).setScrollListener(null);
                    }
                }
            });
        }
    }

    /**
     * Builds a borderless dialog, 85% of the screen width, that asks whether to resume the saved
     * session; it returns early if such a dialog is already showing.
     */
    private void showRestoreSessionDialog() {
        if (restoreSessionDialog != null && restoreSessionDialog.isShowing())
            return;
        restoreSessionDialog = new Dialog(getActivity(), R.style.Dialog_No_Border);
        restoreSessionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        restoreSessionDialog.setCancelable(true);
        restoreSessionDialog.setCanceledOnTouchOutside(true);
        restoreSessionDialog.setContentView(R.layout.custom_dialog);
        Utils.setSize(restoreSessionDialog, getActivity(), 0.85, 0.0);
        restoreSessionDialog.show();

        // button_cancel is bound to the view with id dialog_ok, and button_ok to the view with id
        // dialog_cancel; the Yes and No labels and the handlers follow the variable names, so the
        // Yes text restores.
        final TextView button_cancel = restoreSessionDialog.findViewById(R.id.dialog_ok);
        final TextView button_ok = restoreSessionDialog.findViewById(R.id.dialog_cancel);
        final TextView dialogText = restoreSessionDialog.findViewById(R.id.dialog_text);
        final TextView heading = restoreSessionDialog.findViewById(R.id.dialog_heading);
        button_ok.setText(R.string.yes);
        button_cancel.setText(R.string.no);
        final RbSessionModel session = SharedPreferenceManager.getSession();
        RBAnalyticsEventDispatcher.getInstance().getRestoreSessionEvents().sendRestoreShown(session.getDName());
        // Sessions with a state below 4 render the message as HTML; state 4 uses the plain string.
        if (session.getSessState() < 4)
            dialogText.setText(Html.fromHtml(getString(R.string.restore_info, session.getSName(), session.getDName())));
        else
            dialogText.setText(getString(R.string.restore_info, session.getSName(), session.getDName()));
        heading.setText(R.string.restore_title);
        // Yes: dismisses the dialog, logs, runs restoreSessionFlow and only then clears the saved
        // session, so the restore still reads the session before it is removed.
        button_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (restoreSessionDialog != null)
                    restoreSessionDialog.dismiss();
                RBAnalyticsEventDispatcher.getInstance().getRestoreSessionEvents().sendRestoreYes(session.getDName());
                restoreSessionFlow();
                SharedPreferenceManager.saveSession(null);

            }
        });
        // No: dismisses the dialog, logs, and clears both the saved session and the controller's
        // session state.
        button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (restoreSessionDialog != null)
                    restoreSessionDialog.dismiss();
                RBAnalyticsEventDispatcher.getInstance().getRestoreSessionEvents().sendRestoreDismiss(session.getDName());
                SharedPreferenceManager.saveSession(null);
                resumeSessionController.clearSessionState();
            }
        });

    }

    /**
     * After 2000 ms, builds and expands the OTB card pager, unless the cards are already expanded,
     * OTB is off for the country, or no active cards exist; exceptions in that task are swallowed.
     * A second task at 2100 ms shows the tutorial, 100 ms after the first, unless the user has
     * collapsed the cards. Both onViewCreated and onResume call this method, and the isOtbExpanded
     * check stops a later round once an expansion has laid out.
     */
    private void scheduleCardsSetup() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isOtbExpanded || !App.getCountryFeatures().isOTBEnabled() || presenter.getActiveFireBaseCards(userCityData).size() <= 0)
                        return;
                    showRecommendedBus();
                    setupSwipeScroll(getView());

                    // Expands on its own only when the user has not collapsed the cards; scrolling
                    // is turned off while the cards open.
                    if (!SharedPreferenceManager.isOTBDisabledOnLoad()) {
                        fbCardContainer.setVisibility(View.VISIBLE);
                        scrollView.setEnableScrolling(false);
                        expandOtbCards();
                        RBAnalyticsEventDispatcher.getInstance()
                                .getOTBEvents()
                                .sendBusHomeScreenOtbShownEvent(presenter.getActiveFireBaseCardCount());
                    }

                } catch (Exception e) {
                }
            }
        }, 2000);
        try {
            // Run the tutorial after the card is expanded.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!SharedPreferenceManager.isOTBDisabledOnLoad()) {
                        showOtbTutorial();
                    }
                }
            }, 2100);
        } catch (Exception e) {
        }
    }

    /**
     * Copies the day, 0-based month, year and weekday from the given calendar into the fields and
     * builds a new dateOfJourney; it does not write to BookingDataStore, so callers do that
     * themselves.
     */
    private void setDateFromCalendar(Calendar date) {
        dayOfMonth = date.get(Calendar.DAY_OF_MONTH);
        month = date.get(Calendar.MONTH);
        year = date.get(Calendar.YEAR);
        int dayOfWeek = date.get(Calendar.DAY_OF_WEEK);
        dateOfJourney = new DateOfJourneyData(dayOfMonth, month, year, dayOfWeek);
    }

    /**
     * Chooses between the morphing search button and the plain A/B-variant button from remote
     * config; both reach onCenterClicked through onClick.
     */
    private void setupSearchButton() {
        if (EvdezoConfig.getHomePageSearchButtonABVariant()) {
            this.searchButton.setVisibility(View.GONE);
            this.searchButtonAb.setVisibility(View.VISIBLE);
            this.searchButtonAb.setOnClickListener(this);
        } else {
            this.searchButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts CitySelectScreen through the host activity, with cityType 0 for the source or 1 for
     * the destination; onClick passes request codes 134 and 245, which onActivityResult routes to
     * the matching handlers.
     */
    private void openCitySelect(int citySelectLayer, int requestcode) {
        Utils.hideKeyboard(getActivity());
        Intent cityselectIntent = new Intent(getActivity(), CitySelectScreen.class);
        cityselectIntent.putExtra("cityType", citySelectLayer);
        getActivity().startActivityForResult(cityselectIntent, requestcode);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Shows the resume-payment card only when the feature is on, a pending payment exists, the
     * store has both cities, a create-order response and passengers, and the card has not yet been
     * shown on home. Every other case goes through hideResumeCard, which also drops the
     * create-order response.
     */
    private void checkResumeBookingCard() {
        final BookingDataStore data = BookingDataStore.getInstance();
        if (!MemCache.getFeatureConfig().isResumeBookingEnabled() || !SharedPreferenceManager.shouldShowResumePayment() ||
                data.getSourceCity() == null || data.getDestCity() == null || data.getBusCreateOrderResponse() == null ||
                data.getPassengerDatas() == null) {
            hideResumeCard();
        } else {
            if (!SharedPreferenceManager.isResumeBookingInHomeShown()) {
                RBAnalyticsEventDispatcher.getInstance().getBusHomeScreenEvents().sendResumeBooking(false, true);
                resumePaymentCard.setVisibility(View.VISIBLE);
                fillResumeCard();
                startResumeTimer();
            } else
                hideResumeCard();
        }
    }

    /**
     * Counts down from the remaining payment time in one-second ticks; it hides the card once the
     * remaining time falls below getResumeTimerOffset and otherwise shows it as m:ss. On finish,
     * the stored payment time is reset to -1.
     */
    private void startResumeTimer() {
        if (paymentCountDownTimer != null)
            paymentCountDownTimer.cancel();
        paymentCountDownTimer = new CountDownTimer(SharedPreferenceManager.getRemainingPaymentTime(), 1000) {
            public void onTick(long millisUntilFinished) {
                if (millisUntilFinished < getResumeTimerOffset())
                    hideResumeCard();
                else
                    resumePaymentTimerText.setText(getTimeInMinutesAndSecond(millisUntilFinished));
            }

            public void onFinish() {
                SharedPreferenceManager.setPaymentFutureTime(-1);
                hideResumeCard();
            }
        }.start();
    }

    /**
     * Collapses the morph search button back to its normal state; onResume calls it, and so do the
     * city results.
     */
    final void resetSearch() {
        showNormalSearch();
    }

    /**
     * Takes the destination first and the source second. If the saved date is today or later it
     * becomes the journey date and a search starts at once; otherwise the calendar opens with the
     * recent-journey request code so the user picks a new date. Urgency info is refreshed in both
     * cases for the cities just applied.
     */
    private void applyRecentJourney(CityData toCitydata, CityData fromCitydata,
                                    Date selectedDate) {
        sourceCity = fromCitydata;
        destCity = toCitydata;
        Calendar today = Calendar.getInstance();
        today.setTime(selectedDate);
        if (DateUtils.isNotPastDate(today)) {
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            calendar.setTimeInMillis(selectedDate.getTime());
            dateOfJourney = new DateOfJourneyData(calendar.get(Calendar.DAY_OF_MONTH),
                    calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.DAY_OF_WEEK));
            BookingDataStore.getInstance().setDateOfJourneyData(dateOfJourney);
            // The local calendar, set from the journey date, replaces the field so that later date
            // redraws start from it.
            this.calendar = calendar;

            validateAndSearch();
        } else {
            openCalendar(REQUEST_CODE_CHOOSE_DATE_FOR_RECENT_JOURNEY);
        }
        // Get Urgency Offers from cache
        presenter.getUrgencyInfo(
                MemCache.getCommonConfig().getUrgencyDataList(),
                sourceCity,
                destCity,
                dateOfJourney);
    }

    /**
     * Returns when the pager has no adapter yet. Otherwise it clears the collapse marker by
     * storing 0, shows the label, container and pager, and on the next layout pass animates the
     * container open to the pager's measured height, revealing the search tag when the animation
     * ends. isOtbExpanded is set as soon as the animation is started.
     */
    private void expandOtbCards() {
        if (viewPager != null && viewPager.getAdapter() == null) {
            return;
        }

        SharedPreferenceManager.saveOTBDisableOnLoad(0);
        recommendedLabel.setVisibility(View.VISIBLE);
        fbCardContainer.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        ViewTreeObserver vto = fbCardContainer.getViewTreeObserver();
        final RelativeLayout.LayoutParams layoutParams = createLayoutParamsBelow(R.id.fb_card_container);
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                fbCardContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int initialHeight = viewPager.getMeasuredHeight();
                fbCardContainer.measure(ViewGroup.LayoutParams.MATCH_PARENT, initialHeight);
                searchView.setLayoutParams(layoutParams);
                new ExpandCollapseAnimation(fbCardContainer, getContext()).expandView(initialHeight, new ExpandCollapseAnimation.AnimListener() {
                    @Override
                    public void onAnimationEnd() {
                        searchTagText.setVisibility(View.VISIBLE);
                    }
                });
                isOtbExpanded = true;
            }
        });
    }

    /**
     * Formats with a fixed English locale so that the digits do not depend on the device language;
     * month index 0 and day 7 give a string ending in -01-07.
     */
    private String formatIsoDate(Calendar calendar) {
        SimpleDateFormat sdf;
        sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        return sdf.format(calendar.getTime());
    }

    /**
     * Formats the milliseconds through Utils, then replaces two localized fragments, each followed
     * by a space, with their replacement strings; a null result from the formatter is returned
     * unchanged.
     */
    private String formatJourneyDate(Context context, long time) {
        String date = Utils.getFormattedDateFromMillis(time);
        if (date != null && date.contains(context.getString(R.string.text_th_camel) + " ")) {
            date = date.replace(context.getString(R.string.text_th_camel) + " ",
                    context.getString(R.string.text_t));
        }
        if (date != null && date.contains(context.getString(R.string.text_thg) + " ")) {
            date = date.replace(context.getString(R.string.text_thg) + " ",
                    context.getString(R.string.text_th_caps));
        }

        return date;
    }

    /**
     * Restores the source, destination and date from the last stored search only when both ids are
     * usable (departure id 0 or more, destination id above 0) and the date is not in the past;
     * otherwise the fields are left untouched. Location types are upper-cased for Enum.valueOf,
     * which throws on an unknown name.
     */
    private void loadLastSearch() {
        SnappyDbHelper dbHelper = SnappyDbHelper.getSnappyDbHelper();
        RecentJourney recentJourney = dbHelper.getLastSearch(getContext());

        if (recentJourney == null) {
            return;
        }
        Date date = new Date(recentJourney.getDate());
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        if (recentJourney.getDestinationId() != null && recentJourney.getDepartureIdLong() >= 0
                && recentJourney.getDestinationIdLong() > 0
                && DateUtils.isNotPastDate(instance)) {
            sourceCity = new CityData(recentJourney.getDepartureIdLong(), recentJourney.getDepartureName(),
                    CityData.LocationType.valueOf(recentJourney.getDepLocationType().toUpperCase(Locale.ENGLISH)), recentJourney.getDepParentName());
            destCity = new CityData(recentJourney.getDestinationIdLong(), recentJourney.getDestinationName(),
                    CityData.LocationType.valueOf(recentJourney.getDestLocationType().toUpperCase(Locale.ENGLISH)), recentJourney.getDestParentName());
            dateOfJourney = new DateOfJourneyData(instance.get(Calendar.DAY_OF_MONTH),
                    instance.get(Calendar.MONTH), instance.get(Calendar.YEAR),
                    instance.get(Calendar.DAY_OF_WEEK));
            BookingDataStore.getInstance().setDateOfJourneyData(dateOfJourney);

        }
    }

    /**
     * Layout params that fill the parent and sit below the view with the given id; used to move
     * the search form below the banner or the card container.
     */
    @NonNull
    private RelativeLayout.LayoutParams createLayoutParamsBelow(int id) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.BELOW, id);
        return layoutParams;
    }

    /**
     * Returns how long before payment expiry the resume card disappears: the payment timer minutes
     * minus the resume timer minutes, in milliseconds. Example: 15 and 10 give 900000 - 600000 =
     * 300000, so the card hides during the last five minutes.
     */
    private long getResumeTimerOffset() {
        long resumetimer = MemCache.getFeatureConfig().getResumeBookingTimerDuration() * 60 * 1000;
        long bookingTimer = MemCache.getFeatureConfig().getPaymentTimerDuration() * 60L * 1000L;
        return bookingTimer - resumetimer;
    }

    /**
     * Stores the three search values in BookingDataStore and returns a SearchBuses intent with no
     * extras; callers add extras such as rtoSearchData.
     */
    private Intent createSearchIntent(CityData srcCity, CityData destCity, DateOfJourneyData dateOfJourney) {
        Intent searchIntent = new Intent(getActivity(), SearchBuses.class);
        // Store in booking data store
        BookingDataStore bookingDataStore = BookingDataStore.getInstance();
        bookingDataStore.setSourceCity(srcCity);
        bookingDataStore.setDestCity(destCity);
        bookingDataStore.setDateOfJourneyData(dateOfJourney);
        return searchIntent;
    }

    /**
     * Logs the calendar events, makes sure a date exists, and starts CalendarActivity through the
     * host activity with the current date, the request code and the business unit. When the host
     * activity was launched with RTO search data, that data is forwarded as well, so the result
     * can return it.
     */
    private void openCalendar(int requestCode) {
        RBAnalyticsEventDispatcher
                .getInstance()
                .getBusHomeScreenEvents()
                .sendBusHomeCalendarEvent();
        ET.trackCalendarLaunchEvent();
        if (dateOfJourney == null) {
            ensureDefaultDate();
        }
        Intent calIntent = new Intent(getActivity(), CalendarActivity.class);
        Bundle extras = new Bundle();
        extras.putParcelable(KEY_DATE, dateOfJourney);
        calIntent.putExtra("req_code", requestCode);
        calIntent.putExtra("BusinessUnit", businessUnit);
        if (getActivity().getIntent().hasExtra("rtoSearchData") &&
                getActivity().getIntent().getParcelableExtra("rtoSearchData") != null) {
            extras.putParcelable("rtoSearchData", getActivity().getIntent().getParcelableExtra("rtoSearchData"));
        }
        calIntent.putExtras(extras);
        getActivity().startActivityForResult(calIntent, requestCode);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Checks in order that the source is set, the destination is set, and the two names differ
     * ignoring case; the first failure shows an inline error and stops. Example: "A" to "a" fails
     * the third check. A missing or past date is replaced by the current date before the search
     * screen opens.
     */
    private void validateAndSearch() {
        if (sourceCity == null) {
            showInputError("Please enter your 'From' city name.", fromCityText);
            return;
        }
        if (destCity == null) {
            showInputError("Please enter your 'To' city name.", toCityText);
            return;
        }
        if (sourceCity != null && destCity != null
                && sourceCity.getName().equalsIgnoreCase(destCity.getName())) {
            showInputError("Please enter different city names for 'From' and 'To'.", fromCityText);
            return;
        }
        if (dateOfJourney == null || !DateUtils.isNotPastDate(dateOfJourney.getCalendar())) {
            ensureDefaultDate();
            BookingDataStore.getInstance().setDateOfJourneyData(dateOfJourney);
        }

        // Drops any pending create-order response before the new search begins.
        clearBusCreateOrderIfResume();
        launchSearchScreen(sourceCity, destCity, dateOfJourney);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Does nothing unless both cities are set. It rotates the toggle and fades out both labels;
     * the swap itself happens when the fade-out ends, writing through BookingDataStore and reading
     * back, after which the labels fade in and urgency info is refreshed for the new pair.
     */
    private void swapCities() {
        if (sourceCity == null || destCity == null)
            return;
        final Animation buttonRotation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate);
        ImageButton button = getActivity().findViewById(R.id.imgBtn_toggle);
        button.startAnimation(buttonRotation);

        Animation fadeOut = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
        fromCityText.startAnimation(fadeOut);
        toCityText.startAnimation(fadeOut);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            // Loaded once with the listener and started on both labels after the swap.
            public final Animation fadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                String textFrom = sourceCity.getName();
                String textTo = destCity.getName();
                L.d("City 1 text :" + textFrom);
                L.d("City 2 text :" + textTo);

                // The old source is kept first, because sourceCity is overwritten before the store
                // receives that value as the destination.
                CityData savedSrc = sourceCity;
                sourceCity = destCity;
                BookingDataStore.getInstance().setSourceCity(destCity);
                BookingDataStore.getInstance().setDestCity(savedSrc);
                destCity = BookingDataStore.getInstance().getDestCity();
                sourceCity = BookingDataStore.getInstance().getSourceCity();

                fromCityText.setText(sourceCity.getName());
                toCityText.setText(destCity.getName());

                fromCityText.startAnimation(fadeIn);
                toCityText.startAnimation(fadeIn);
                presenter.getUrgencyInfo(
                        MemCache.getCommonConfig().getUrgencyDataList(),
                        sourceCity,
                        destCity,
                        dateOfJourney
                );
                RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendBusCityToggleEvent();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Hides the card, clears the stored create-order response and stops the countdown; every
     * caller that hides the card also drops the order.
     */
    private void hideResumeCard() {
        resumePaymentCard.setVisibility(View.GONE);
        BookingDataStore.getInstance().clearBusCreateOrder();
        if (paymentCountDownTimer != null) {
            paymentCountDownTimer.cancel();
        }
    }

    /**
     * Fetches active offers for the home strip when the flag is on; the presenter answers through
     * showOffersOnHome.
     */
    private void refreshOffers() {
        if (MemCache.getFeatureConfig().isShowOfferOnHomePage())
            presenter.fetchAllActiveOffers(null);
        else
            offersContainer.setVisibility(View.GONE);
    }

    /**
     * Hides the section for an empty list. Otherwise it binds a horizontal list; a tap logs the
     * item's 1-based position and then either asks for login first, keeping the item in
     * pendingWebContent, or opens it directly. A tap does nothing while the fragment is detached.
     */
    private void addWebContentCard(List<GenericWebContent> data) {
        if (data.isEmpty()) {
            webContentContainer.setVisibility(View.GONE);
            return;
        }
        webContentContainer.setVisibility(View.VISIBLE);
        GenericWebContentAdapter adapter = new GenericWebContentAdapter(data, (position, item) -> {
            pendingWebContent = item;
            RBAnalyticsEventDispatcher.getInstance().getBusHomeScreenEvents().sendQuizCardTapped(position + 1);
            if (getActivity() != null && isAdded()) {
                if (item.getLoginRequired() && !AuthUtils.isUserSignedIn()) {
                    Intent authActivityIntent = AuthModuleHelper.Companion.getAuthCommunicatorInstance().getLoginAsDialogIntent(requireContext());
                    startActivityForResult(authActivityIntent, REQUEST_CODE_LOGIN);
                } else {
                    openWebContent(item);
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        webContentList.setLayoutManager(linearLayoutManager);
        webContentList.setAdapter(adapter);
    }

    private void refreshGenericPromotion() {
        if (MemCache.getFeatureConfig().isGenericFeaturePromotionEnable() &&
                AuthUtils.isUserSignedIn())
            presenter.fetchGenericPromotion();
    }

    /**
     * Reads recent journeys from the local store and shows them sideways, with this fragment as
     * the binder and click handler; a null or empty result hides both the label and the list.
     */
    private void showRecentSearches() {
        SnappyDbHelper snappyDbHelper = SnappyDbHelper.getSnappyDbHelper();
        final ArrayList<RecentJourney> recentSearches = snappyDbHelper.getRecentSearches(getContext());
        if (recentSearches == null || recentSearches.isEmpty()) {
            recentSearchLabel.setVisibility(View.GONE);
            recentSearchList.setVisibility(View.GONE);
        } else {
            recentSearchLabel.setVisibility(View.VISIBLE);
            recentSearchList.setVisibility(View.VISIBLE);
            recentSearchList.setAdapter(new RecentSearchAdapter(new ArrayList<Object>(recentSearches), this));
            if (recentSearches != null)
                RBAnalyticsEventDispatcher.getInstance().getBusHomeScreenEvents().sendRecentAppearEvent(recentSearches.size());
        }
    }

    /**
     * Logs the referral banner tap and opens the refer-and-earn screen.
     */
    private void openReferral() {
        AnalyticsEngine.Companion.getInstance().pushEvent("referralHomePageBannerTap");
        Intent referIntent = new Intent(getActivity(), ReferNEarnActivity.class);
        getActivity().startActivity(referIntent);
    }

    /**
     * Opens the payment screen, passing the remaining payment time and the stored passengers in
     * the extras.
     */
    private void openPaymentResume() {
        Intent intent = PaymentBaseActivity.getPaymentIntent(getActivity());
        Bundle b = new Bundle();
        b.putLong("remaining_time", SharedPreferenceManager.getRemainingPaymentTime());
        b.putParcelableArrayList(BusCreteOrderRequest.Passenger.class.getName(), BookingDataStore.getInstance().getPassengerDatas());
        intent.putExtras(b);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Uses a Custom Tab when the config does not force the in-app web view and the device supports
     * tabs; the tab gets the brand toolbar colour, slide animations, the request headers under the
     * browser headers extra, and NO_HISTORY. Otherwise WebViewV2Activity opens the URL with the
     * item's title.
     */
    private void openWebContent(GenericWebContent item) {
        if (!MemCache.getFeatureConfig().shouldShowNativeWebView() &&
                Utils.isChromeCustomTabsSupported(getActivity())) {
            BusEvents.gaOpenScreen("WebViewV2Activity");
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(ContextCompat.getColor(getActivity(), R.color.brand_color));
            builder.setStartAnimations(getActivity(), R.anim.slide_in_right, R.anim.slide_out_left);
            builder.setExitAnimations(getActivity(), R.anim.slide_in_left, R.anim.slide_out_right);
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.intent.putExtra("com.android.browser.headers", Utils.getHeaderAsBundle());
            customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            customTabsIntent.launchUrl(getActivity(), Uri.parse(item.getContentUrl()));
        } else {
            Intent intent = new Intent(getActivity(), WebViewV2Activity.class);
            intent.putExtra("contentUrl", item.getContentUrl());
            intent.putExtra("title", item.getTitle());
            getActivity().startActivity(intent);
        }
    }

    /**
     * Fills the source from the located city only when no source is set yet, looking the city up
     * by name in MemCache and setting the device latitude and longitude on it. An unknown city
     * name leaves the source null and the label unchanged.
     */
    private void applyUserCity(UserCityData userCityData) {
        if (userCityData != null && userCityData.getCityData() != null && sourceCity == null) {
            String cityName = userCityData.getCityData().getName();
            if (cityName != null) {
                sourceCity = MemCache.getCityByCityName(cityName);
                if (sourceCity != null) {
                    sourceCity.setLatitude(String.valueOf(userCityData.getLat()));
                    sourceCity.setLongitude(String.valueOf(userCityData.getLng()));
                    fromCityText.setText(sourceCity.getName());
                }
            }
        }
    }

    /**
     * Splits milliseconds into m:ss with a zero-padded seconds part. Example: 125000 gives sec =
     * 125 % 60 = 5 and min = 124995 / 1000 / 60 = 2, so "2:05".
     */
    private String getTimeInMinutesAndSecond(long time) {
        int sec = (int) ((time / 1000) % 60);
        long min = ((time - sec) / 1000) / 60;
        String finalTime;

        finalTime = sec < 10 ? min + ":" + "0" + sec : min + ":" + sec;

        return finalTime;
    }

    /**
     * Used while the view does not yet exist. On OK it applies the chosen day, month and year to
     * calendar, rebuilds dateOfJourney and stores it, then searches when both cities are set or
     * resets the search button when one is missing.
     */
    private void handleDateResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            dayOfMonth = data.getIntExtra("dayOfMonth", 0);
            month = data.getIntExtra("month", 0);
            year = data.getIntExtra("year", 0);
            if (calendar == null)
                calendar = Calendar.getInstance();
            calendar.set(year, month, dayOfMonth);
            setDateFromCalendar(calendar);
            BookingDataStore.getInstance().setDateOfJourneyData(dateOfJourney);
            if (sourceCity != null && destCity != null) {
                BookingDataStore.getInstance().setBookingType(BookingDataStore.BookingType.NORMAL);
                validateAndSearch();
            }
            if (sourceCity == null || destCity == null)
                resetSearch();
        }
    }

    /**
     * Used once the view exists. It updates the date labels and the store, then starts an RTO
     * search when the result extras carry rtoSearchData, or otherwise a normal search as in
     * handleDateResult. It reads getExtras() directly, so an OK result must have extras, and it
     * sets skipSearchReset so that the next onResume leaves the search button alone.
     */
    private void handleBusSearchDateResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            skipSearchReset = true;
            dayOfMonth = data.getIntExtra("dayOfMonth", 0);
            month = data.getIntExtra("month", 0);
            year = data.getIntExtra("year", 0);
            // calendar is not null-checked here; initViews has created it by the time rootView
            // exists.
            calendar.set(year, month, dayOfMonth);
            updateDateViews(calendar);
            BookingDataStore.getInstance().setDateOfJourneyData(dateOfJourney);
            /*RTO Searches*/
            if (data.getExtras().getParcelable("rtoSearchData") != null) {
                isRtoSearch = true;
                RTOSearchData rtoSearchData = data.getExtras().getParcelable("rtoSearchData");
                BookingDataStore.getInstance().setBookingType(BookingDataStore.BookingType.RTO);
                Intent rtoSearchIntent = createSearchIntent(sourceCity, destCity, dateOfJourney);
                rtoSearchIntent.putExtra("rtoSearchData", rtoSearchData);
                startActivity(rtoSearchIntent);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            } else {
                /*Normal Searches*/
                if (sourceCity != null && destCity != null) {
                    BookingDataStore.getInstance().setBookingType(BookingDataStore.BookingType.NORMAL);
                    validateAndSearch();
                }
                if (sourceCity == null || destCity == null)
                    resetSearch();
            }
        }
    }

    /**
     * Stores the chosen destination without touching any views, for results that arrive before
     * onCreateView.
     */
    private void handleDestCityResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            destCity = data.getParcelableExtra("city");
            BookingDataStore.getInstance().setDestCity(destCity);
        }
    }

    /**
     * Sets the destination label and the store, marks the next resume to skip the reset, and
     * collapses the search button right away.
     */
    private void handleDestCityResultAlt(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            skipSearchReset = true;
            destCity = data.getParcelableExtra("city");
            getContext().getResources().getColor(R.color.bolder_text_color);
            toCityText.setText(destCity.getName());
            BookingDataStore.getInstance().setDestCity(destCity);
            resetSearch();
        }
    }

    /**
     * Handles every result except CANCELED. It stamps the chosen date, as yyyy-MM-dd, on the card
     * returned in the extras and hands the card to the presenter as an OTB booking; when the card
     * is missing, only isRtoSearch is set.
     */
    private void handleOtbDateResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        isRtoSearch = true;
        String cardName = data.getStringExtra("CARD_NAME");
        Card card = data.getExtras().getParcelable("CARD_SELECTED");
        int day = data.getIntExtra("dayOfMonth", 0);
        int month = data.getIntExtra("month", 0);
        int year = data.getIntExtra("year", 0);
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        String date;
        date = formatIsoDate(calendar);
        if (card != null) {
            card.setDoj(date);
            presenter.onFireBaseCardSelected(cardName, card);
            BookingDataStore.getInstance().setBookingType(BookingDataStore.BookingType.OTB);
        }
    }

    /**
     * A result from the OTB summary that is not cancelled carries an error and a card name; the
     * presenter is told about the failure, and the detailed message is shown if there is one. An
     * empty message is ignored by showSnackMessage.
     */
    private void handleSeatFailureResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        } else {
            ErrorObject errorObject = (ErrorObject) data.getSerializableExtra("ERROR");
            String cardName = data.getStringExtra("CARD_NAME");
            presenter.onSeatSelectionFailure(cardName, errorObject);
            showSnackMessage(errorObject != null ? errorObject.getDetailedMessage() : "");
        }
    }

    private void handleSourceCityResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            sourceCity = data.getParcelableExtra("city");
            BookingDataStore.getInstance().setSourceCity(sourceCity);
        }
    }

    /**
     * Creates the fragment with no arguments; all setup happens in the lifecycle methods.
     */
    public static BusHomeFragmentNew newInstance() {
        return new BusHomeFragmentNew();
    }

    /**
     * The view-aware counterpart of handleSourceCityResult: it also sets the label, marks the next
     * resume to skip the reset, and collapses the search button.
     */
    private void handleSourceCityResultAlt(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            skipSearchReset = true;
            sourceCity = data.getParcelableExtra("city");
            fromCityText.setText(sourceCity.getName());
            BookingDataStore.getInstance().setSourceCity(sourceCity);
            resetSearch();
        }
    }

    /**
     * Loads past unrated bookings from cache; the answer arrives in onMyBookingsRetrieved.
     */
    private void checkUnratedBookings() {
        if (getActivity() != null) {
            UnRatedBookingsModel ratedBookingsModel = new UnRatedBookingsModel(getActivity());
            ratedBookingsModel.getPastUnratedBusBookingsFromCache(this);
        }
    }

    private void setupSwipeScroll(View v) {
        if (AuthUtils.isUserSignedIn() &&
                presenter.getActiveFireBaseCardCount() > 0) {
            SwipeLinearLayout rootView = v.findViewById(R.id.layout_root);
            rootView.setScrollListener(this);
        }
    }

    /**
     * Moves calendar to the current time when it lies in the past, then refreshes the labels and
     * dateOfJourney from it; a present or future date is kept.
     */
    private void ensureDefaultDate() {
        Calendar currentDate = Calendar.getInstance(Locale.getDefault());
        if (calendar.before(currentDate)) {
            calendar = currentDate;
        }
        updateDateViews(calendar);
    }

    /**
     * When resume booking is on, clears the pending create-order response and, if the resume card
     * is visible, marks it as shown so checkResumeBookingCard does not show it again.
     */
    private void clearBusCreateOrderIfResume() {
        if (MemCache.getFeatureConfig().isResumeBookingEnabled()) {
            BookingDataStore.getInstance().clearBusCreateOrder();
            if (resumePaymentCard.getVisibility() == View.VISIBLE)
                SharedPreferenceManager.setResumeBookingHomeShown(true);
        }
    }

    /**
     * Fills empty cities first from the last stored search and then from BookingDataStore. A
     * stored date is drawn, copied into calendar, and moved to the current time if it is past.
     * Urgency info is then requested for the resulting pair, which may contain nulls.
     */
    private void restoreSearchState() {
        if (sourceCity == null && destCity == null) {
            loadLastSearch();
        }
        if (sourceCity == null) {
            sourceCity = BookingDataStore.getInstance().getSourceCity();
        }
        if (destCity == null) {
            destCity = BookingDataStore.getInstance().getDestCity();
        }
        // The date is taken from the store on every call, even when the store holds null.
        dateOfJourney = BookingDataStore.getInstance().getDateOfJourneyData();
        if (sourceCity != null) {
            fromCityText.setText(sourceCity.getName());
        }
        if (destCity != null) {
            toCityText.setText(destCity.getName());
        }
        if (dateOfJourney != null) {
            updateDateViews(dateOfJourney.getCalendar());
            calendar = dateOfJourney.getCalendar();
            ensureDefaultDate();
        }

        // Get Urgency Offers from cache
        presenter.getUrgencyInfo(
                MemCache.getCommonConfig().getUrgencyDataList(),
                sourceCity,
                destCity,
                dateOfJourney);
    }

    /**
     * Replays the saved session up to its recorded state: 0 starts the search again, 1 calls
     * onBusSelected, 2 calls onSeatSelected with seats from setPropertiesForBpDp, 3 calls
     * onBpDpSelected after restoring the points, and 4 opens payment for the saved order id; other
     * values do nothing. Any exception shows a generic error toast and clears the saved session.
     */
    private void restoreSessionFlow() {
        try {
            BookingDataStore data = BookingDataStore.getInstance();
            RbSessionModel session = SharedPreferenceManager.getSession();
            switch (session.getSessState()) {
                case 0:
                    resumeSessionController.setPropertiesForSearch(session);
                    launchSearchScreen(data.getSourceCity(), data.getDestCity(), data.getDateOfJourneyData());
                    break;
                case 1:
                    resumeSessionController.setPropertiesForSearch(session);
                    resumeSessionController.setPropertiesForSeat(session, data.getSourceCity(), data.getDestCity());
                    bookingFlow.onBusSelected(getActivity(), data.getSelectedBus(), null, 0);
                    break;
                case 2:
                    resumeSessionController.setPropertiesForSearch(session);
                    resumeSessionController.setPropertiesForSeat(session, data.getSourceCity(), data.getDestCity());
                    final ArrayList<SeatData> selectedSeats = resumeSessionController.setPropertiesForBpDp(session, data.getSourceCity());
                    bookingFlow.onSeatSelected(getActivity(), data.getSeatLayoutData(), selectedSeats, data.getSelectedBus(), false);
                    break;
                case 3:
                    resumeSessionController.setPropertiesForSearch(session);
                    resumeSessionController.setPropertiesForSeat(session, data.getSourceCity(), data.getDestCity());
                    data.setSelectedSeats(resumeSessionController.setPropertiesForBpDp(session, data.getSourceCity()));
                    BoardingPointData point = resumeSessionController.getSelectedBoardingPoint(session);
                    data.setBoardingPoint(point);
                    // Without a boarding point that can be restored, the flow stops with a toast
                    // instead of continuing.
                    if (point == null) {
                        Toast.makeText(App.getContext(), getString(R.string.could_not_restore), Toast.LENGTH_LONG).show();
                    } else {
                        data.setDroppingPoint(resumeSessionController.getSelectedDroppingPoint(session));
                        bookingFlow.onBpDpSelected(getActivity(), null, null, 0, false, true, false, false);
                    }
                    break;
                case 4:
                    Intent i = PaymentBaseActivity.getPaymentIntent(getActivity());
                    i.putExtra("orderId", session.getOrderId());
                    startActivity(i);
                    break;
            }
        } catch (Exception e) {
            Toast.makeText(App.getContext(), getString(R.string.oops_something_went_wrong), Toast.LENGTH_SHORT).show();
            SharedPreferenceManager.saveSession(null);
        }
    }

    /**
     * Sends the date, city and search analytics, with a days-ahead value computed from the journey
     * date; failures are logged and do not stop the search that follows.
     */
    private void sendSearchEvents(CityData source, CityData destination, DateOfJourneyData date) {
        try {
            long numberOfDay = DateUtils.getDaysDifferenceFromNow(DateUtils.SDF_YYYY_MM_DD_HH_MM_SS.format(date.getDate()));
            RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents()
                    .sendBusDateSelection(source.getName(), destination.getName(), date.getDateOfJourney(1),
                            date, numberOfDay);
            RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendBusHomeSearchCityEvent(source.getName(), destination.getName());
            BusEvents.sendSearchBusClickEvents(source.getName(), destination.getName(), date);


            // The extra boarding and dropping event is sent only when the stored source city's
            // location type has ordinal 1.
            if (BookingDataStore.getInstance().getSourceCity() != null && BookingDataStore.getInstance().getSourceCity().getLocationType() != null
                    && BookingDataStore.getInstance().getSourceCity().getLocationType().ordinal() == 1) {
                RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendBpDpEvent(source.getName(), destination.getName(),
                        date.getDateOfJourney(1));
            }
        } catch (Exception e) {
            L.e("Bus events error", "" + e.getLocalizedMessage());
        }
    }

    /**
     * Pads single-digit days with a leading zero, so 7 becomes 07, and puts the source and
     * destination on separate lines; the stored journey date must not be null here.
     */
    private void fillResumeCard() {
        BookingDataStore data = BookingDataStore.getInstance();
        if (data.getSourceCity() != null && data.getDestCity() != null) {
            String s = String.valueOf(data.getDateOfJourneyData().getDayOfMonth());
            resumePaymentDateText.setText(s.length() == 1 ? "0" + s : s);
            resumePaymentMonthText.setText(data.getDateOfJourneyData().getMonthString());
            resumePaymentInfoText.setText(data.getSourceCity().getName() + "\nTo \n" + data.getDestCity().getName());
        }
    }

    /**
     * Rebuilds dateOfJourney from the calendar, then draws the day number, the upper-cased
     * weekday, the upper-cased month name and a today or tomorrow tag; any other date clears the
     * tag. Month names come from the device's DateFormatSymbols.
     */
    private void updateDateViews(Calendar calendar) {
        setDateFromCalendar(calendar);

        dateDayText.setText(Html.fromHtml("" + dateOfJourney.getDayOfMonth()));
        String day = dateOfJourney.getLocaleDayOfWeekString().toUpperCase();
        // Replaces a localized fragment followed by a space with a replacement string, as
        // formatJourneyDate does.
        if (day != null && day.contains(getString(R.string.text_th_caps) + " ")) {
            day = day.replace(getString(R.string.text_th_caps) + " ", getString(R.string.text_t));
        }
        dayOfWeekText.setText(day);

        DateFormatSymbols dfs = new DateFormatSymbols();
        String months[] = dfs.getMonths();

        // Indexed by the field this.month, not the local variable; index 0 gives the first month
        // name.
        String month = months[this.month].toUpperCase();
        if (month != null && month.contains(getString(R.string.text_month) + " ")) {
            month = month.replace(getString(R.string.text_month) + " ", getString(R.string.text_th_caps));
        }
        monthText.setText(month);

        if (Utils.isCurrentDay(dateOfJourney)) {
            todayText.setText(getResources().getString(R.string.today_text));
        } else if (Utils.isTommorrowDay(dateOfJourney)) {
            todayText.setText(getResources().getString(R.string.tomorrow));
        } else {
            todayText.setText("");
        }
    }

    /**
     * Shows the card with a placeholder and downloads the loyalty SVG for the current country and
     * language. On success the image is sized to the screen width minus 20 dp, with its height
     * from the SVG aspect ratio, and swapped in on the main thread. Failure hides the card; a tap
     * opens the loyalty dialog with the dialog SVG URL and the terms URL.
     */
    private void setupLoyaltyCard() {
        loyaltyCard.setVisibility(View.VISIBLE);
        final SVGImageView loyaltyCardImage = loyaltyCard.findViewById(R.id.bannner_image_view);
        final TextView placeholder = loyaltyCard.findViewById(R.id.placeholder_tv);
        final String loyaltyProgramCardURL = FILEPREFX + App.getAppCountryISO().toLowerCase()
                + "-" + Utils.getCAPILanguageCode(App.getAppLanguage()) + "/loyalty_home.svg";
        SvgLoader.Companion.parseSvgUrl(loyaltyProgramCardURL, new SvgLoader.Companion.SvgCallback() {

            @Override
            public void success(@NotNull SVG svg) {
                // The callback can arrive after the fragment has been detached, and then no
                // resources or views are touched.
                if (!isAdded()) return;
                try {
                    if (svg.getDocumentAspectRatio() > 0) {
                        int imageWidth = loyaltyCardImage.getResources().getDisplayMetrics().widthPixels;
                        int padding = Utils.dp2px(20);
                        imageWidth = imageWidth - padding;
                        // Example: a 1080 px screen minus 60 px of padding gives 1020 px; with an
                        // aspect ratio of 3.0 the height is 340 px.
                        int imageHeight = (int) (imageWidth / svg.getDocumentAspectRatio());
                        FrameLayout.LayoutParams imageLayoutParams = new FrameLayout.LayoutParams(imageWidth, imageHeight);
                        loyaltyCard.setMinimumHeight(imageLayoutParams.height);
                        loyaltyCard.setMinimumWidth(imageLayoutParams.width);
                        svg.setDocumentHeight(imageLayoutParams.height);
                        svg.setDocumentWidth(imageLayoutParams.width);
                    }
                    // View changes are posted to the main looper, so they run on the UI thread
                    // whichever thread delivered the callback.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            placeholder.setVisibility(View.GONE);
                            loyaltyCardImage.setVisibility(View.VISIBLE);
                            loyaltyCardImage.setSVG(svg);
                        }
                    });
                } catch (IllegalArgumentException e) {
                    L.e(e.getMessage());
                }
            }

            @Override
            public void failure() {
                loyaltyCard.setVisibility(View.GONE);
            }
        });

        loyaltyCardImage.setOnClickListener(view -> {
            if (getActivity() != null) {
                LoyaltyProgramDialogView loyaltyProgramDialogView = new LoyaltyProgramDialogView();
                String loyaltyProgramCardURLDialog = FILEPREFX + App.getAppCountryISO().toLowerCase()
                        + "-" + Utils.getCAPILanguageCode(App.getAppLanguage()) + "/loyalty_dialog.svg";
                Bundle args = new Bundle();
                args.putString("constrain_url", App.getAppCountryURLs(6));
                args.putString("detail_url", loyaltyProgramCardURLDialog);
                args.putString("title", App.getContext().getString(R.string.terms_and_conds));
                loyaltyProgramDialogView.setArguments(args);
                loyaltyProgramDialogView.show(getActivity().getSupportFragmentManager(), "LoyaltyProgramDialogView");
            }
        });
    }

    /**
     * Works like setupLoyaltyCard but takes the URL from the URL config; a tap opens
     * refer-and-earn and logs the click.
     */
    private void setupReferAndEarnCard() {
        referAndEarnCard.setVisibility(View.VISIBLE);
        final SVGImageView referAndEarnCardImage = referAndEarnCard.findViewById(R.id.bannner_image_view);
        final TextView placeholder = referAndEarnCard.findViewById(R.id.placeholder_tv);
        final String referAndEarnHomePageCardURL = MemCache.getURLConfig().getReferAndEarnHomePageCardURL();
        SvgLoader.Companion.parseSvgUrl(referAndEarnHomePageCardURL, new SvgLoader.Companion.SvgCallback() {

            @Override
            public void success(@NotNull SVG svg) {
                if (!isAdded())
                    return;
                try {
                    if (svg.getDocumentAspectRatio() > 0) {
                        final int imageWidth = referAndEarnCardImage.getResources().getDisplayMetrics().widthPixels - Utils.dp2px(20);
                        final int imageHeight = (int) (imageWidth / svg.getDocumentAspectRatio());
                        final FrameLayout.LayoutParams imageLayoutParams = new FrameLayout.LayoutParams(imageWidth, imageHeight);
                        referAndEarnCard.setMinimumHeight(imageLayoutParams.height);
                        referAndEarnCard.setMinimumWidth(imageLayoutParams.width);
                        svg.setDocumentHeight(imageLayoutParams.height);
                        svg.setDocumentWidth(imageLayoutParams.width);
                    }
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            placeholder.setVisibility(View.GONE);
                            referAndEarnCardImage.setVisibility(View.VISIBLE);
                            referAndEarnCardImage.setSVG(svg);
                        }
                    });
                } catch (IllegalArgumentException e) {
                    L.e(e.getMessage());
                }
            }

            @Override
            public void failure() {
                referAndEarnCard.setVisibility(View.GONE);
            }
        });

        referAndEarnCardImage.setOnClickListener(view -> {
            if (getActivity() != null) {
                Navigator.navigateToReferAndEarn(getActivity());
                RBAnalyticsEventDispatcher.getInstance().getReferNEarnScreenEvents().sendReferAndEarnHomePageCardClickEvent();
            }
        });
    }

    /**
     * Fills a recent-search row with the formatted journey date and "source - destination"; items
     * of other types are ignored.
     */
    @Override
    public void bindData(Object o, RecentSearchAdapter.RecentSearchHolder holder) {
        if (o instanceof RecentJourney) {
            final RecentJourney j = (RecentJourney) o;
            holder.dateTimeTextView.setText(formatJourneyDate(getContext(), j.getDate()));
            String srcCity = j.getDepartureName();
            String destCity = j.getDestinationName();
            String fromTo = srcCity + " - " + destCity;
            holder.sourceDestinationTextView.setText(fromTo);
        }
    }

    /**
     * Dismisses the last progress dialog created by showProgressBar, if any.
     */
    @Override
    public void hideProgressBar() {
        if (progressView != null)
            progressView.dismissProgress();
    }

    /**
     * Registers the search with the resume controller and uses the stored date when none is given.
     * It logs events, clears the nearby metadata, stores the three values and syncs calendar to
     * the journey date, then starts SearchBuses. The generic promotion is attached only when its
     * feature is on and the presenter holds one.
     */
    @Override
    public void launchSearchScreen(CityData src, CityData dest, DateOfJourneyData doj) {
        resumeSessionController.onSearchInitiated(src, dest, doj);
        if (doj == null)
            doj = BookingDataStore.getInstance().getDateOfJourneyData();
        sendSearchEvents(src, dest, doj);
        BookingDataStore.getInstance().setNearByMeta(null);
        Intent searchIntent = new Intent(getActivity(), SearchBuses.class);
        BusEvents.sendSearchLeanplumEvent(src, dest, doj);
        // Store in booking data store
        BookingDataStore bookingDataStore = BookingDataStore.getInstance();
        bookingDataStore.setSourceCity(src);
        bookingDataStore.setDestCity(dest);
        bookingDataStore.setDateOfJourneyData(doj);
        // calendar follows the searched date, so onResume draws that date when the user comes
        // back.
        calendar = doj.getCalendar();
        if (MemCache.getFeatureConfig().isGenericFeaturePromotionEnable() && presenter.getGenericPromotion() != null)
            searchIntent.putExtra("genericPromotion", presenter.getGenericPromotion());
        startActivity(searchIntent);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        L.d("LOAD TIME:" + (System.currentTimeMillis() - loadStartTime));
    }

    /**
     * Routes results by request code. For the city and date codes, rootView chooses the handler:
     * before onCreateView the plain handlers only store data, and afterwards the Alt and
     * bus-search handlers also update views and set skipSearchReset. Unknown codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 134:
                if (rootView != null) {
                    // Clears any inline error left by showInputError before the new city is
                    // applied.
                    fromCityText.setError(null);
                    handleSourceCityResultAlt(resultCode, data);
                } else {
                    handleSourceCityResult(resultCode, data);
                }
                break;
            case 245:
                if (rootView != null) {
                    toCityText.setError(null);
                    handleDestCityResultAlt(resultCode, data);
                } else {
                    handleDestCityResult(resultCode, data);
                }
                break;
            case REQUEST_CODE_CHOOSE_DATE:
                if (rootView != null) {
                    handleBusSearchDateResult(requestCode, resultCode, data);
                } else {
                    handleDateResult(requestCode, resultCode, data);
                }
                break;
            case REQUEST_CODE_CHOOSE_DATE_FOR_RECENT_JOURNEY:
                if (rootView != null) {
                    handleBusSearchDateResult(requestCode, resultCode, data);
                } else {
                    handleDateResult(requestCode, resultCode, data);
                }
                break;
            case REQUEST_CODE_CHOOSE_DATE_FOR_RETURN_TRIP:
                if (rootView != null) {
                    handleBusSearchDateResult(requestCode, resultCode, data);
                } else {
                    handleDateResult(requestCode, resultCode, data);
                }
                break;
            case REQUEST_CODE_OTB_CHOOSE_DATE:
                handleOtbDateResult(resultCode, data);
                break;
            case REQUEST_CODE_OTB_SUMMARY:
                handleSeatFailureResult(resultCode, data);
                break;
            // Continues the web content tap that needed login, but only if sign-in succeeded; the
            // pending item is cleared after that one use.
            case REQUEST_CODE_LOGIN:
                if (resultCode == Activity.RESULT_OK && AuthUtils.isUserSignedIn() && pendingWebContent != null) {
                    openWebContent(pendingWebContent);
                    pendingWebContent = null;
                }
                break;
            default:
                break;
        }
    }

    /**
     * The morph button animation has ended: re-enables the touches that onAnimationStart blocked.
     */
    @Override
    public void onAnimationEnd() {
        if (getActivity() != null)
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * Blocks touches on the whole window while the morph animation runs; onAnimationEnd clears the
     * flag, and so does onResume.
     */
    @Override
    public void onAnimationStart() {
        if (getActivity() != null)
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Logs the dismissal with the card name and asks the presenter to remove the card.
     */
    @Override
    public void onCardDismiss(Card card) {
        RBAnalyticsEventDispatcher.getInstance()
                .getOTBEvents()
                .sendBusHomeScreenOtbCardDismissEvent(card.getCardName());
        presenter.removeFireBaseCard(card);
    }

    /**
     * Logs the tap with the card's route details. With OTB date selection on, it opens
     * CalendarActivity with the card and its name, so handleOtbDateResult can stamp the chosen
     * date; otherwise the card is booked at once with booking type OTB.
     */
    @Override
    public void onCardSelected(String cardName, Card card, int position) {
        RBAnalyticsEventDispatcher.getInstance()
                .getOTBEvents()
                .sendOTBCardTappedEvent(card.getSrcName(),
                        card.getDestName(),
                        card.getBusType(),
                        card.getBpId(),
                        card.getDpId(),
                        card.getDepTime(),
                        card.getDoj(),
                        position,
                        card.getRouteId(),
                        card.getNetFare(),
                        card.getTotalRatingForRoute(),
                        card.getUserRatingForRoute(),
                        card.getInventoryScore(),
                        MemCache.getFeatureConfig().isOTBDateSelectionEnabled());
        if (MemCache.getFeatureConfig().isOTBDateSelectionEnabled()) {
            if (dateOfJourney == null) {
                ensureDefaultDate();
            }
            Intent calIntent = new Intent(getActivity(), CalendarActivity.class);
            Bundle extras = new Bundle();
            extras.putParcelable(KEY_DATE, dateOfJourney);
            calIntent.putExtras(extras);
            calIntent.putExtra("req_code", REQUEST_CODE_OTB_CHOOSE_DATE);
            calIntent.putExtra("BusinessUnit", businessUnit);
            calIntent.putExtra(
                    "CARD_NAME",
                    cardName);
            calIntent.putExtra(
                    "CARD_SELECTED",
                    card);
            getActivity().startActivityForResult(calIntent, REQUEST_CODE_OTB_CHOOSE_DATE);
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else {
            presenter.onFireBaseCardSelected(cardName, card);
            BookingDataStore.getInstance().setBookingType(BookingDataStore.BookingType.OTB);
        }
    }

    /**
     * Entry point for the search button: marks the booking as normal and validates the form.
     */
    @Override
    public void onCenterClicked() {
        BookingDataStore.getInstance().setBookingType(BookingDataStore.BookingType.NORMAL);
        validateAndSearch();
    }

    /**
     * While the card pager is visible, any click except the banner only collapses the cards, and
     * the click is otherwise dropped, so the user has to tap again.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() != R.id.banner_layout && viewPager.getVisibility() == View.VISIBLE) {
            collapseOtbCards(view);
            return;
        }
        switch (view.getId()) {
            case R.id.banner_layout:
                BusEvents.gaBannerTap();
                handleBannerClick();
                break;
            case R.id.btn_search_morph:
            case R.id.searchButtonAb:
                onCenterClicked();
                break;
            case R.id.imgBtn_toggle:
                swapCities();
                break;
            case R.id.layout_date_holder:
                openCalendar(REQUEST_CODE_CHOOSE_DATE);
                break;
            case R.id.fb_card_dismiss:
                onScrollUp();
                break;
            case R.id.layout_from_city_holder:
                openCitySelect(0, 134);
                break;
            case R.id.layout_to_city_holder:
                openCitySelect(1, 245);
                break;
            case R.id.resume_payment:
                openPaymentResume();
                RBAnalyticsEventDispatcher.getInstance().getBusHomeScreenEvents().sendResumeBooking(false, false);
                break;
            case R.id.card_home_referral:
                openReferral();
                break;
            default:
                break;
        }
    }

    /**
     * Injects dependencies, prepares the booking flow only when a saved session exists
     * (restoreSessionFlow needs it in states 1 to 3), offers a restore, and creates the presenter.
     * A book_return intent fills in both cities; signed-in users get an unrated-booking check
     * after 2 s. Recent-search and language analytics are sent, and any error there is printed and
     * ignored.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getAppComponent().inject(this);
        if (SharedPreferenceManager.getSession() != null)
            bookingFlow = BusBookingFlow.getInstance();

        checkSavedSession();
        loadStartTime = System.currentTimeMillis();
        presenter = new BusHomeFragmentPresenter(this, RepositoryProvider.INSTANCE.provideBusHomeRepository(App.getAppComponent().provideBusRetrofit()));
        // Return trips take the source and destination from the launching intent; onCreateView
        // then opens the calendar for the return date.
        if (getActivity().getIntent().getBooleanExtra("book_return", false)) {
            sourceCity = getActivity().getIntent().getParcelableExtra("SOURCE_CITY");
            destCity = getActivity().getIntent().getParcelableExtra("DESTINATION_CITY");
            calendar = Calendar.getInstance();
            BookingDataStore.getInstance().setSourceCity(sourceCity);
            BookingDataStore.getInstance().setDestCity(destCity);
        }
        if (AuthUtils.isUserSignedIn()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkUnratedBookings();
                }
            }, 2000);
        }
        BusEvents.sendLanguageEvent("languageHomeScreen", Utils.getLanguageName(App.getAppLanguage()));

        try {
            SnappyDbHelper dbHelper = SnappyDbHelper.getSnappyDbHelper();
            ArrayList<RecentJourney> recentSearches = dbHelper.getRecentSearches(getContext());
            if (recentSearches != null)
                RBAnalyticsEventDispatcher.getInstance().getBusHomeScreenEvents().sendRecentAppearEvent(recentSearches.size());
            RBAnalyticsEventDispatcher.getInstance().getBusHomeScreenEvents().sendAppLaunchLanguageSelected(App.getAppLanguage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates and wires the views, restores the search, fills the source from the location when
     * permission is already granted, opens the return-trip calendar if one was requested, and
     * starts the banner fetch.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_bus_home, container, false);
        initViews(rootView);
        restoreSearchState();
        MPermission m = new MPermission(getActivity());
        UserLocUpdates userLocUpdates = UserLocUpdates.getInstance((Activity) getContext());
        // Only checks the location permission; it does not request it.
        if (m.onlyCheckPermission(MPermission.Permission.LOCATION)) {
            userCityData = userLocUpdates.getUserCityData();
            applyUserCity(userCityData);
        }
        if (getActivity().getIntent().getBooleanExtra("book_return", false)) {
            // Show the calendar
            openCalendar(REQUEST_CODE_CHOOSE_DATE_FOR_RETURN_TRIP);
        }
        presenter.fetchAllBanners();
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Shows the seat assurance dialog when the feature is on and the dialog is not already added.
     */
    @Override
    public void onDialogOpenClicked() {
        if (MemCache.getFeatureConfig().isSeatAssuranceEnabled() && !seatAssuranceDialog.isAdded())
            seatAssuranceDialog.show(getActivity().getFragmentManager(), "seatAssuranceDialog");
    }

    /**
     * Not an override: forwards back presses to the activity and returns false in every case.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            getActivity().onBackPressed();
        }
        return false;
    }

    /**
     * For a chosen date other than today this acts like onRightBtnClicked; otherwise it logs the
     * now-click when both cities are set and validates, without setting the booking type.
     */
    @Override
    public void onLeftBtnClicked() {
        if (dateOfJourney != null && !Utils.isCurrentDay(dateOfJourney)){
            onRightBtnClicked();
            return;
        }
        if (sourceCity != null && destCity != null)
            BusEvents.gaRBNowClicked();
        validateAndSearch();
    }

    /**
     * EventBus subscriber on the main thread; fills an empty source from the updated location.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Events.UserLocationUpdated event) {
        applyUserCity(event.getUserCityData());
    }

    /**
     * Picks the first past booking that is a bus booking, not skipped, within 15 days of its
     * journey date and in the app's country, provided feedback is on and the new trip feedback is
     * off, and opens the rating screen for it. When the feature check fails, the loop keeps
     * scanning, so no booking is chosen.
     */
    @Override
    public void onMyBookingsRetrieved(List _pastBookings, BookingModel.TICKET_COUNT ticket_count) {
        List<MyBooking> pastBookings = _pastBookings;
        if (pastBookings != null) {
            String pastBookingFound = pastBookings.size() + "";
        }
        MyBooking unratedBooking = null;
        if (pastBookings != null && pastBookings.size() > 0) {
            for (int i = 0; i < pastBookings.size(); i++) {
                final MyBooking myBooking = pastBookings.get(i);

                Date dateOfJourney = new Date();
                dateOfJourney.setTime(myBooking.getDateOfJourney());
                // Whole days between now and the journey, in either direction: a journey 3.5 days
                // ago gives 3, which passes the under-15 check.
                long diffDays = Math.abs(new Date().getTime() - dateOfJourney.getTime()) / (24 * 60 * 60 * 1000);

                if (myBooking.isRatingSkipped() || !myBooking.getBookingType().equals(MyBooking.BOOKING_TYPE.BUS) || diffDays >= 15) {
                    continue;
                } else if (myBooking.getCountry() == null || !myBooking.getCountry().equals(App.getAppCountryISO()))
                    continue;
                else if (App.getCountryFeatures().isFeedbackEnabled() && !MemCache.getFeatureConfig().isNewTripFeedbackEnabled()) {
                    unratedBooking = pastBookings.get(i);
                    break;
                }
            }
        }

        if (unratedBooking != null) {
            // found an unrated bus booking, open the rating screen
            final MyBooking booking = unratedBooking;
            final String booking_id = booking.getId();
            Intent RateBooking = new Intent(getActivity(), BusOperatorRatingActivity.class);
            RateBooking.putExtra("launchfrom", "rating");
            RateBooking.putExtra("isRated", false);
            RateBooking.putExtra("ticket_id", booking_id);
            // The chosen booking is cast to BusBooking to read the travels name, source and
            // destination.
            RateBooking.putExtra("travels_name", ((BusBooking) booking).getTravelsName());

            RateBooking.putExtra(KEY_SOURCE_CITY, ((BusBooking) booking).getSource());
            RateBooking.putExtra(KEY_DESTINATION_CITY, ((BusBooking) booking).getDestination());

            RateBooking.putExtra(KEY_DATE, DateUtils.getCustomDateStringForRating(booking.getDateOfJourney()));
            startActivity(RateBooking);
        }

    }

    /**
     * Stops the resume countdown and passes the pause on to both handlers; onResume starts the
     * timer again through checkResumeBookingCard.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (paymentCountDownTimer != null)
            paymentCountDownTimer.cancel();
        detailedResumeHandler.onFragmentPause();
        voucherReminderHandler.onFragmentPause();
    }

    /**
     * Rebuilds both cities from the recent journey, copies the coordinates from the cached city
     * with the same id when one is found, and applies the journey; city ids are narrowed to int
     * for the lookup.
     */
    @Override
    public void onRecentSearchItemClick(Object item) {
        if (item instanceof RecentJourney) {
            RecentJourney recentJourney = (RecentJourney) item;
            CityData srcCity = new CityData(recentJourney.getDepartureIdLong(), recentJourney.getDepartureName(),
                    CityData.LocationType.valueOf(recentJourney.getDepLocationType().toUpperCase(Locale.ENGLISH)), recentJourney.getDepParentName());
            CityData srcCityLatLong = MemCache.getCityByCityId((int) srcCity.getCityId());
            if (srcCityLatLong != null) {
                srcCity.setLatitude(srcCityLatLong.getLatitude());
                srcCity.setLongitude(srcCityLatLong.getLongitude());
            }
            CityData destCity = new CityData(recentJourney.getDestinationIdLong(), recentJourney.getDestinationName(),
                    CityData.LocationType.valueOf(recentJourney.getDestLocationType().toUpperCase(Locale.ENGLISH)), recentJourney.getDestParentName());
            CityData destCityLatLong = MemCache.getCityByCityId((int) destCity.getCityId());
            if (destCityLatLong != null) {
                destCity.setLatitude(destCityLatLong.getLatitude());
                destCity.setLongitude(destCityLatLong.getLongitude());
            }
            applyRecentJourney(destCity, srcCity, new Date(recentJourney.getDate()));
        }
    }

    /**
     * Turns the referrer details into JSON with Gson and opens the conversion screen, marked as
     * coming from home.
     */
    @Override
    public void onReferralReceivedCardClicked(@NotNull RbReferrerDetails data) {
        Intent intent = new Intent (getActivity(), ReferralConversionActivity.class);
        Gson gson = new Gson();
        String json = gson.toJson(data);
        intent.putExtra("referralResponse", json);
        intent.putExtra("fromHomePage",true);
        getActivity().startActivity(intent);
    }

    /**
     * Sets the booking type back to NORMAL unless isRtoSearch is set, and re-enables touches. It
     * then schedules the cards, redraws the date, resets the search button unless a result asked
     * to skip that, and refreshes the labels, recent searches, offers, urgency info, resume card,
     * handlers, promotion and scratch card.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isRtoSearch) {
            BookingDataStore.getInstance().setBookingType(BookingDataStore.BookingType.NORMAL);
        }
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // When the activity intent has OTB_ERROR set, the stored card is updated by name and the
        // booking data is cleared before the cards refresh.
        if (getActivity().getIntent().getBooleanExtra("OTB_ERROR", false)) {
            RBFirebaseController.updateCard(BookingDataStore.getInstance().getCardName());
            BookingDataStore.getInstance().clearAllData();
            updateFireBaseCards();
        }
        scheduleCardsSetup();
        // calendar is non-null here because initViews ran in onCreateView.
        updateDateViews(calendar);
        if(!skipSearchReset)
            resetSearch();
        else
            skipSearchReset = false;
        if (sourceCity != null && sourceCity.getName() != null)
            fromCityText.setText(sourceCity.getName());

        if (destCity != null && (destCity.getName()) != null)
            toCityText.setText(destCity.getName());
        showRecentSearches();
        refreshOffers();
        // Get Urgency Offers from cache
        presenter.getUrgencyInfo(
                MemCache.getCommonConfig().getUrgencyDataList(),
                sourceCity,
                destCity,
                dateOfJourney);
        checkResumeBookingCard();
        detailedResumeHandler.onFragmentResume();
        voucherReminderHandler.onFragmentResume();
        refreshGenericPromotion();
        fetchScratchCardIfEligible();
    }

    @Override
    public void onRightBtnClicked() {
        BookingDataStore.getInstance().setBookingType(BookingDataStore.BookingType.NORMAL);
        validateAndSearch();
    }

    /**
     * Saves the booking data only when the source city can be found by id in MemCache.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (sourceCity != null && MemCache.getCityByCityId(sourceCity.getCityId()) != null) {
            BookingDataStore.getInstance().handleOnSaveInstanceState(outState);
        }
    }

    /**
     * A swipe down expands the cards again unless they are already expanded.
     */
    @Override
    public void onScrollDown() {
        if (isOtbExpanded)
            return;
        RBAnalyticsEventDispatcher.getInstance().getOTBEvents().sendBusHomeScreenOtbShowEvent();
        expandOtbCards();
    }

    /**
     * A swipe up or the dismiss button collapses the cards, which also records the collapse time.
     */
    @Override
    public void onScrollUp() {
        RBAnalyticsEventDispatcher.getInstance().getOTBEvents().sendBusHomeScreenOtbHideEvent();
        collapseOtbCards(null);
    }

    @Override
    public void onStart() {
        super.onStart();
        BusEvents.gaOpenScreen(BusHomeFragmentNew.class.getSimpleName());
        detailedResumeHandler.onFragmentStart(this);
        voucherReminderHandler.onFragmentStart(this);
        FenbenorUtils.Companion.logEvent("HOME");
    }

    /**
     * Marks the cards as expanded so that pending delayed setups do not reopen them, clears any
     * pending create-order response, and stops both handlers.
     */
    @Override
    public void onStop() {
        super.onStop();
        isOtbExpanded = true;
        clearBusCreateOrderIfResume();
        detailedResumeHandler.onFragmentStop();
        voucherReminderHandler.onFragmentStop();
    }

    /**
     * Schedules the card setup, resets the filters on the shared static search request to an empty
     * set, and adds the web content cards from the CSV config when it has them.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scheduleCardsSetup();
        SearchRequest filterSearchReq = BaseSearchFragment.filterSearchReq;
        if (filterSearchReq != null)
            filterSearchReq.setFilters(new SearchRequest.Filters());
        BusEvents.sendLeanPlumEventsFromBusHome("");
        if (MemCache.getCSVConfig() != null && MemCache.getCSVConfig().getWebContentCard() != null)
            addWebContentCard(MemCache.getCSVConfig().getWebContentCard());
    }

    /**
     * Resumes at seat selection with the stored bus and, when known, its boarding and dropping
     * points; package bookings (package id above 0) send an extra event.
     */
    @Override
    public void restoreBusSelection() {
        RBAnalyticsEventDispatcher.getInstance().getBusHomeScreenEvents().sendDetailedResumeBookingEvent("seatLayout");
        BookingDataStore data = BookingDataStore.getInstance();
        if (data.getSelectedBus() != null && data.getSelectedBus().getPackageInfo() != null && data.getSelectedBus().getPackageInfo().getId() > 0) {
            RBAnalyticsEventDispatcher.getInstance().getPackageEvents().packageResumeBookingEvent("seatLayout");
        }
        data.setBookingType(BookingDataStore.BookingType.NORMAL);
        Intent seatSelect = new Intent(getActivity(), SeatSelectionScreen.class);
        seatSelect.putExtra("SELECTED_BUS", data.getSelectedBus());
        if (data.getBoardingPoint() != null) {
            seatSelect.putExtra("SELECTED_BOARDING_POINT", data.getBoardingPoint());
            seatSelect.putExtra("SELECTED_DROPPING_POINT", data.getDroppingPoint());
        }
        getActivity().startActivity(seatSelect);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Resumes at passenger info with all stored selections and a flag telling CustInfoView that it
     * came from the resume card.
     */
    @Override
    public void restoreSeatSelection() {
        RBAnalyticsEventDispatcher.getInstance().getBusHomeScreenEvents().sendDetailedResumeBookingEvent("custInfo");
        BookingDataStore data = BookingDataStore.getInstance();
        if (data.getSelectedBus() != null && data.getSelectedBus().getPackageInfo() != null && data.getSelectedBus().getPackageInfo().getId() > 0) {
            RBAnalyticsEventDispatcher.getInstance().getPackageEvents().packageResumeBookingEvent("custInfo");
        }
        Intent seatPickerIntent = new Intent(getActivity(), CustInfoView.class);
        Bundle b = new Bundle();
        b.putParcelableArrayList("PASSENGERS", data.getPassengerDatas());
        b.putParcelable("SELECTED_BUS", data.getSelectedBus());
        b.putParcelableArrayList("SELECTED_SEATS", data.getSelectedSeats());
        b.putParcelable("SOURCE_CITY", data.getSourceCity());
        b.putParcelable("DESTINATION_CITY", data.getDestCity());
        b.putParcelable("BOARDING_DATE", data.getDateOfJourneyData());
        b.putBoolean("IS_FROM_DETAIL_RESUME_CARD", true);
        seatPickerIntent.putExtras(b);
        getActivity().startActivity(seatPickerIntent);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Resumes a tentative booking at payment with the given order id, passengers and package info.
     */
    @Override
    public void restoreTentetiveBookingSelection(ArrayList<BusCreteOrderRequest.Passenger> passengers, String orderId, PackageInfo data) {
        RBAnalyticsEventDispatcher.getInstance().getBusHomeScreenEvents().sendDetailedResumeBookingEvent("payment");
        BookingDataStore BData = BookingDataStore.getInstance();
        if (BData.getSelectedBus() != null && BData.getSelectedBus().getPackageInfo() != null && BData.getSelectedBus().getPackageInfo().getId() > 0) {
            RBAnalyticsEventDispatcher.getInstance().getPackageEvents().packageResumeBookingEvent("payment");
        }
        Intent paymentIntent = PaymentBaseActivity.getPaymentIntent(getActivity());
        Bundle b = new Bundle();
        b.putString("orderId", orderId);
        b.putParcelableArrayList(BusCreteOrderRequest.Passenger.class.getName(), passengers);
        paymentIntent.putExtras(b);
        paymentIntent.putExtra("package_info", data);
        getActivity().startActivity(paymentIntent);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Chooses the voucher screen by the first match: a URL containing http opens the web payment
     * page; a valid offline voucher instrument opens OfflineVoucherActivity; a fixed
     * payment-method name or the DBT bank code opens DBTActivity; a fixed method id opens COD
     * tracking; anything else opens OfflinePaymentVoucherActivity. pgTypeId goes out as the order
     * id in every branch.
     */
    @Override
    public void restoreVoucherPayment(String event, String voucherURL, String method_id, String pgTypeId, String paymentMethod, String AmountPay, String BancoEstado, String isFix, String voucher_amt, String voucher_code_originator, String offlinePaymentVchNo) {
        if (!TextUtils.isEmpty(voucherURL) && voucherURL.contains("http")) {
            RBAnalyticsEventDispatcher.getInstance().getBusHomeScreenEvents().sendVoucherReminderEvent("voucherUrl", event, paymentMethod);
            Intent pgIntent = new Intent(getActivity(), WebPaymentActivity.class);
            pgIntent.putExtra("url", voucherURL);
            pgIntent.putExtra("title", getString(R.string.voucher_text));
            startActivity(pgIntent);
        } else if (PaymentUtils.INSTANCE.isValidOfflineVoucherInstrument(paymentMethod)) {
            Intent voucherIntent = new Intent(getActivity(), OfflineVoucherActivity.class);
            voucherIntent.putExtra("OrderId", pgTypeId);
            voucherIntent.putExtra("PaymentMethod", paymentMethod);
            voucherIntent.putExtra("VoucherId", method_id);
            voucherIntent.putExtra("BankCode", BancoEstado);
            startActivity(voucherIntent);
        } else if (paymentMethod.toUpperCase().contentEquals("PAGOEFECTIVO") || BancoEstado.toUpperCase().contentEquals("DBT")) {
            Intent dbtIntent = new Intent(getActivity(), DBTActivity.class);
            dbtIntent.putExtra("order_id", pgTypeId);
            dbtIntent.putExtra("PaymentMethod", paymentMethod);
            dbtIntent.putExtra("VoucherId", method_id);
            dbtIntent.putExtra("BankCode", BancoEstado);
            // isFix is sent as pgtype_id, voucher_amt as payment_token and voucher_code_originator
            // as dbtId, under keys that differ from the parameter names.
            dbtIntent.putExtra("pgtype_id", isFix);
            dbtIntent.putExtra("payment_token", voucher_amt);
            dbtIntent.putExtra("dbtId", voucher_code_originator);
            startActivity(dbtIntent);
        } else if (method_id.equals("59")) {
            Intent codIntent = new Intent(getActivity(), CODLiveTrackingView.class);
            codIntent.putExtra("order_id", pgTypeId);
            startActivity(codIntent);
        } else {
            RBAnalyticsEventDispatcher.getInstance().getBusHomeScreenEvents().sendVoucherReminderEvent("paymentMethod", event, paymentMethod);
            Intent i = new Intent(getActivity(), OfflinePaymentVoucherActivity.class);
            i.putExtra("offline_voucher_code", method_id);
            i.putExtra("offline_payment_method", paymentMethod);
            i.putExtra("offline_order_number", pgTypeId);
            i.putExtra("isFromMyTrips", false);
            startActivity(i);
        }
    }

    /**
     * Stores the offer code and sets the text, hides the image when there is no code, and shows it
     * again when a thumbnail URL exists, loading it with Picasso and a fallback drawable. On the
     * next layout pass the banner is measured, hidden and animated open to that height.
     */
    @Override
    public void showBanner(Banner data) {
        bannerOfferCode = data.getRelatedOfferCode();
        ImageView bannerimage = rootView.findViewById(R.id.banner_image);
        TextView bannertext = rootView.findViewById(R.id.banner_text);
        bannertext.setText(data.getBannerText());
        if (bannerOfferCode == null || bannerOfferCode.isEmpty()) {
            bannerimage.setVisibility(View.GONE);
        }
        if (data.getThumbnailUrl() != null && data.getThumbnailUrl()
                .trim() != null && !data.getThumbnailUrl().trim().isEmpty()) {
            bannerimage.setVisibility(View.VISIBLE);
            Picasso.with(App.getContext()).load(data.getThumbnailUrl().trim())
                    .placeholder(R.drawable.offer_amazon_icon_min)
                    .error(R.drawable.offer_amazon_icon_min).into(bannerimage);
        }
        final LinearLayout bannerLayout = rootView.findViewById(R.id.banner_layout);
        final RelativeLayout.LayoutParams layoutParams = createLayoutParamsBelow(R.id.banner_layout);
        bannerLayout.setVisibility(View.VISIBLE);
        bannerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                bannerLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int initialHeight = bannerLayout.getMeasuredHeight();
                bannerLayout.measure(ViewGroup.LayoutParams.MATCH_PARENT, initialHeight);
                bannerLayout.setVisibility(View.GONE);
                // While there are active cards, the search form stays anchored to the card
                // container.
                if (presenter.getActiveFireBaseCardCount() == 0)
                    searchView.setLayoutParams(layoutParams);
                new ExpandCollapseAnimation(bannerLayout, getContext()).expandView(initialHeight, null);
            }
        });
    }

    /**
     * Shows the promo strip only for a visible home message that is not empty; any other promotion
     * hides it.
     */
    @Override
    public void showGenericPromotion(GenericPromotion promotion) {
        if (isAdded() && promotion.getHome() != null && promotion.getHome().getShow() &&
                promotion.getHome().getMessage() != null && !promotion.getHome().getMessage().isEmpty()) {
            Drawable d = AppCompatResources.getDrawable(getContext(), R.drawable.ic_bus_icon);
            if (d != null) {
                ImageView imgIcon = getView().findViewById(R.id.imgBusIcon);
                imgIcon.setImageDrawable(d);
            }
            rootView.findViewById(R.id.layoutPromoIntro).setVisibility(View.VISIBLE);
            ((TextView) rootView.findViewById(R.id.textPromoInfo)).
                    setText(Utils.getFormattedGenericPromotionMessage(promotion.getHome().getMessage()));
        } else
            rootView.findViewById(R.id.layoutPromoIntro).setVisibility(View.GONE);
    }

    @Override
    public void showNormalSearch() {
        if (searchButton != null)
            searchButton.collapseBtn();
    }

    /**
     * Started with the fragment's own startActivityForResult, so the result reaches
     * onActivityResult as REQUEST_CODE_OTB_SUMMARY.
     */
    @Override
    public void showOTBSummaryScreen(Card selectedCard, OTBRequestParams params) {
        Intent summaryActivityIntent = new Intent(getActivity(), OTBSummaryActivity.class);
        summaryActivityIntent.putExtra("CARD_SELECTED", selectedCard);
        summaryActivityIntent.putExtra("REQUEST_PARAM", params);
        startActivityForResult(
                summaryActivityIntent,
                REQUEST_CODE_OTB_SUMMARY);
    }

    /**
     * An empty list hides the offers section; otherwise a horizontal adapter is bound with this
     * fragment as its listener.
     */
    @Override
    public void showOffersOnHome(List<Offer> list) {
        if (list.size() == 0) {
            offersContainer.setVisibility(View.GONE);
            return;
        }
        OfferListAdapter adapter = new OfferListAdapter(getContext(), list, this, 1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        offersList.setLayoutManager(linearLayoutManager);
        offersList.setAdapter(adapter);
        offersList.setHasFixedSize(true);
        offersContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Each call creates a new non-cancelable multi-message progress dialog for OTB seat selection;
     * hideProgressBar dismisses the latest one.
     */
    @Override
    public void showProgressBar() {
        progressView = new MultiMsgProgress(getActivity());
        progressView.setUpMessages(getResources().getStringArray(R.array.otb_seat_select));
        progressView.setCancelable(false);
        progressView.startProgress();
    }

    /**
     * Builds the card pager from the presenter's active cards for the user's city, and returns
     * when there are none. Each card's shown event carries its index, and the A/B event is used
     * when OTB date selection is on.
     */
    @Override
    public void showRecommendedBus() {
        ArrayList<Card> cards = presenter.getActiveFireBaseCards(userCityData);
        if (cards.size() == 0)
            return;
        recommendedCardAdapter = new RecommendedCardAdapter(getActivity(), cards, this);
        viewPager.setPageMargin(Utils.dp2px(5));
        viewPager.setClipToPadding(false);
        // Padding of 15 dp on the left and 25 dp on the right, with clipping off, lets the
        // neighbouring cards show at the edges.
        viewPager.setPadding(Utils.dp2px(15), 0, Utils.dp2px(25), 0);
        viewPager.setAdapter(recommendedCardAdapter);
        scrollView.setIsOTBEnabledForUser(true);
        int i =0;
        for(Card c:cards) {
            if (MemCache.getFeatureConfig().isOTBDateSelectionEnabled())
                RBAnalyticsEventDispatcher.getInstance()
                        .getOTBEvents()
                        .sendOTBCardsShownABEvent(c.getSrcName(),
                                c.getDestName(),
                                c.getBusType(),
                                c.getBpId(),
                                c.getDpId(),
                                c.getDepTime(),
                                c.getDoj(),
                                i,
                                c.getRouteId(),
                                c.getNetFare(),
                                c.getTotalRatingForRoute(),
                                c.getUserRatingForRoute(),
                                c.getInventoryScore());
            else
            RBAnalyticsEventDispatcher.getInstance()
                    .getOTBEvents()
                    .sendOTBCardsShownEvent(c.getSrcName(),
                            c.getDestName(),
                            c.getBusType(),
                            c.getBpId(),
                            c.getDpId(),
                            c.getDepTime(),
                            c.getDoj(),
                            i,
                            c.getRouteId(),
                            c.getNetFare(),
                            c.getTotalRatingForRoute(),
                            c.getUserRatingForRoute(),
                            c.getInventoryScore());
            i++;
        }
    }

    /**
     * Shows the scratch card tile only when the fragment is attached and the home promotion is
     * visible with a first message.
     */
    @Override
    public void showScratchCardPromotion(GenericPromotion promotion) {
        if (isAdded() && getContext() != null) {
            if (promotion.getHome() != null && promotion.getHome().getShow() &&
                    promotion.getHome().getMessageOne() != null) {
                ScratchCardTileLayout scratchCardLayout = getView().findViewById(R.id.scratch_card_root_layout);
                scratchCardLayout.setVisibility(View.VISIBLE);
                scratchCardLayout.setTitle(promotion.getHome().getMessageOne());
                scratchCardLayout.setInstruction(promotion.getHome().getMessageTwo());
                scratchCardLayout.loadScratchCardTypeImage(promotion.getHome().getImageOne());
            }
        }
    }

    /**
     * Ignores null or empty messages; the snackbar is anchored to the source city label.
     */
    @Override
    public void showSnackMessage(@NonNull String errorMsg) {
        if (TextUtils.isEmpty(errorMsg))
            return;

        RbSnackbar.displaySnackBarLong(fromCityText, errorMsg);
    }

    /**
     * The presenter and offer callbacks from here on that the home screen does not act on have
     * empty bodies.
     */
    @Override
    public void showServiceTimeSlots(int time, ArrayList<SearchResponse.ShortRouteSlotInfoList> myArrayList, String origin, String destination) {

    }

    @Override
    public void hideServiceTimeSlots() {

    }

    @Override
    public void hideSnackMessage() {

    }

    @Override
    public void sendRestoreSessionClickEvent(int position) {
    }

    @Override
    public void stopInteraction(boolean stopInteraction) {

    }

    @Override
    public void offerSelected(Offer offer) {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onError(int responseCode, String message) {

    }

    @Override
    public void onNetworkNotAvailable(List promoList) {

    }

    @Override
    public void onNoValidOffer() {

    }

    @Override
    public void onOfferLoadError() {

    }

    @Override
    public void onOfferLoaded(List<Offer> promoList) {

    }

    @Override
    public void onUserNotAuthenticated(List promoList) {

    }

    @Override
    public void onRestoreSessionBpDpSelected() {

    }

    @Override
    public void onRestoreSessionBusSelected(BusData busData) {

    }

    @Override
    public void onRestoreSessionLaunchPaymentScreen(String orderId) {

    }

    @Override
    public void onRestoreSessionSeatSelected(SeatLayoutData seatLayoutData, ArrayList<SeatData> selectedSeats, BusData busData) {

    }

    @Override
    public void showEmergencyCardTiles(List<Offer> list, String country) {

    }

    /**
     * Declared here but assigned in initViews.
     */
    private CardView urgencyCard;
    CardView scratchCardView;

    // Apply urgency json to home card
    @Override
    public void showUrgencyInfo(@Nullable UrgencyData urgencyData) {
        // A null result hides the whole card.
        if (urgencyData != null) {
            L.d(urgencyData);
            urgencyCard.setVisibility(View.VISIBLE);
            TextView offerTitle = urgencyCard.findViewById(R.id.text_offer_title);
            TextView offerBody = urgencyCard.findViewById(R.id.text_offer_body);
            View urgencyDivider = urgencyCard.findViewById(R.id.divider_urgency);
            AppCompatButton urgencyButton = urgencyCard.findViewById(R.id.button_urgency_book_now);
            offerTitle.setText(urgencyData.getHeader());
            // With a sub-text the title is aligned to the start, otherwise it is centered and the body hidden
            if (urgencyData.getSubText() != null) {
                offerBody.setVisibility(View.VISIBLE);
                offerBody.setText(urgencyData.getSubText());
                offerTitle.setGravity(Gravity.START);
            } else {
                offerBody.setVisibility(View.GONE);
                offerTitle.setGravity(Gravity.CENTER);
            }

            // Without a source and destination ID the book now button is not shown
            if (urgencyData.getSourceId() != null && urgencyData.getDestinationId() != null) {
                urgencyDivider.setVisibility(View.VISIBLE);
                urgencyButton.setVisibility(View.VISIBLE);
                // Book now on click listener
                urgencyButton.setOnClickListener(v -> {
                    // If operators are provided, set them
                    if (urgencyData.getOperator() != null && urgencyData.getOperator().size() > 0) {
                        // Operator ids from the urgency data are stored in BookingDataStore before
                        // the normal search runs.
                        ArrayList<Integer> operatorIds = new ArrayList<>();
                        for (UrgencyData.Operator operator : urgencyData.getOperator()) {
                            operatorIds.add(operator.getId());
                        }
                        BookingDataStore.getInstance().setOperatorIds(operatorIds);
                    }
                    // Searches with the form's current cities and date, not with the urgency
                    // data's ids.
                    onCenterClicked();
                });
            } else {
                // Hide the button; the divider keeps its space
                urgencyDivider.setVisibility(View.INVISIBLE);
                urgencyButton.setVisibility(View.GONE);
            }
        } else {
            urgencyCard.setVisibility(View.GONE);
        }
    }

    @Override
    public void inflatePersonalizedViews(List<PersonalizedBusPreference> data, boolean isFirstTime) {

    }

    /**
     * Tells shared code that this screen is not a package screen.
     */
    @Override
    public boolean isPackageScreen() {
        return false;
    }

    /**
     * The resource-id variant shows an info snackbar instead of the long one.
     */
    @Override
    public void showSnackMessage(int msg) {
        RbSnackbar.displaySnackbarInfo(
                fromCityText, getString(msg), 0);

    }

    /**
     * Does nothing until the pager has had an adapter. With no active cards left, it clears the
     * pager, removes the swipe listener and collapses the cards when the container is visible;
     * otherwise it notifies the adapter and attaches it again so that the pager redraws its pages.
     */
    @Override
    public void updateFireBaseCards() {
        if (recommendedCardAdapter == null)
            return;
        if (presenter.getActiveFireBaseCards(userCityData).size() == 0) {
            if (fbCardContainer.getVisibility() == View.VISIBLE) {
                viewPager.setAdapter(null);
                SwipeLinearLayout rootView = this.rootView.findViewById(R.id.layout_root);
                rootView.setScrollListener(null);
                collapseOtbCards(null);
            }
            return;
        }
        recommendedCardAdapter.notifyDataSetChanged();
        viewPager.setAdapter(recommendedCardAdapter);
    }

}
