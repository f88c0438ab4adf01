/*
 * Drives the bus search results screen: the results list, day-by-day date stepping, the filter
 * bars, the deal cards and their detail panel, and the bottom sheets tied to search. The fragment
 * is also the listener for its adapters, filter bars and sheets, so most public methods are
 * callbacks from the presenter or those views rather than calls it makes itself. onCreate takes
 * the bottom filter presenter from the host activity, onCreateView binds the views, and
 * onViewCreated starts the first search, or first fetches the pass order in pass redemption. Each
 * user action writes shared filter state (the static filterSearchReq, the BusFilters selections,
 * AppMemCache bus filters and the BookingDataStore singletons), then calls resetSearchState and a
 * reload. That state must be written before the reload, because the reload builds its request from
 * it.
 */
package in.redbus.android.busBooking.searchv3.view.fragment;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.transition.Fade;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caverock.androidsvg.SVG;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.alrovex.flywheel.Action;
import com.lorralin.analytics.AnalyticsEngine;
import com.lorralin.analytics.EventSource;
import com.lorralin.analytics.EventSources;
import com.lorralin.core.entities.common.CityData;
import com.lorralin.core.entities.common.RTOSearchData;
import com.lorralin.core.entities.common.postbooking.CancellationReschedulableData;
import com.lorralin.core.entities.common.postbooking.RescheduleFareBreakUp;
import com.lorralin.core.entities.orderdetails.OrderDetails;
import com.lorralin.core.entities.srp.LMBFilter;
import com.lorralin.core.entities.srp.routes.ShortRouteShuttleMeta;
import com.lorralin.core.entities.srp.searchV3.FilterResponse;
import com.lorralin.core.entities.srp.searchV3.RecommendFilter;
import com.lorralin.core.entities.srp.searchV3.SearchInterstitialAndOverlayResponse;
import com.lorralin.core.entities.srp.searchV3.SearchRequest;
import com.lorralin.core.entities.srp.searchV3.SearchResponse;
import com.lorralin.core.entities.srp.searchV3.view.Item;
import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.DateOfJourneyData;
import com.lorralin.core.utils.data.MemCache;
import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils;
import com.squareup.picasso.Picasso;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.airporttransfers.views.AirportTransferSrpBottomSheet;
import in.redbus.android.analytics.GA4.EventsAnalyticsUtils;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.auth.AuthModuleHelper;
import in.redbus.android.busBooking.velrenia.ui.VelreNiaViewProvider;
import in.redbus.android.busBooking.filters.BottomFilterPresenter;
import in.redbus.android.busBooking.filters.BottomFilterViewInterface;
import in.redbus.android.busBooking.search.PilgrimageBannerDialog;
import in.redbus.android.busBooking.search.SearchBuses;
import in.redbus.android.busBooking.search.VerticalSpaceItemDecoration;
import in.redbus.android.busBooking.searchv3.model.SearchScreenAction;
import in.redbus.android.busBooking.searchv3.view.CheaperThanCounterHeaderComponentKt;
import in.redbus.android.busBooking.searchv3.view.FilterDataBottomSheet;
import in.redbus.android.busBooking.searchv3.view.OperatorLoyaltyListener;
import in.redbus.android.busBooking.searchv3.view.SearchResultUiItem;
import in.redbus.android.busBooking.searchv3.view.TransformToBusData;
import in.redbus.android.busBooking.searchv3.view.WebViewBottomSheet;
import in.redbus.android.busBooking.searchv3.view.adapter.BottomFilterSRPAdapter;
import in.redbus.android.busBooking.searchv3.view.adapter.FilterItemCLickListener;
import in.redbus.android.busBooking.searchv3.view.adapter.OperatorLoyaltyAdapter;
import in.redbus.android.busBooking.searchv3.view.adapter.SrpAdapter;
import in.redbus.android.busBooking.searchv3.view.adapter.TopContextualFilterAdapter;
import in.redbus.android.busBooking.searchv3.view.adapter.TopOperatorListAdapter;
import in.redbus.android.busBooking.searchv3.view.bottomsheet.BestBusesFiltersBottomSheet;
import in.redbus.android.busBooking.searchv3.view.bottomsheet.CurrencySwitchBottomSheet;
import in.redbus.android.busBooking.searchv3.view.bottomsheet.PerzFilterBottomSheet;
import in.redbus.android.busBooking.searchv3.view.bottomsheet.SearchFiltersBottomSheet;
import in.redbus.android.busBooking.searchv3.view.bottomsheet.SearchOverlayBottomSheet;
import in.redbus.android.busBooking.searchv3.view.custom_view.CurrencySelectionListener;
import in.redbus.android.busBooking.searchv3.view.transition.SrpTransition;
import in.redbus.android.busBooking.searchv3.view.viewholder.SrpGroupViewHolder;
import in.redbus.android.buspass.communicator.BusPassHelper;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.ErrorObject;
import in.redbus.android.data.objects.Filterable;
import com.lorralin.core.entities.personalization.WalletModel;
import in.redbus.android.data.objects.search.BusData;
import in.redbus.android.data.objects.search.OppsQuestionAnswerDataObject;
import in.redbus.android.data.objects.searchv3model.BottomFilter;
import in.redbus.android.data.objects.searchv3model.BusFilters;
import in.redbus.android.data.objects.searchv3model.PackageDetail;
import in.redbus.android.events.BusEvents;
import in.redbus.android.kotlinExtensionFunctions.CommonExtensionsKt;
import in.redbus.android.payment.bus.buspaymentfailuregft.GFTErrorHandlingBottomSheet;
import in.redbus.android.payment.bus.wft.views.WFTErrorHandlingBottomSheet;
import in.redbus.android.persistance.AppMemCache;
import in.redbus.android.pokus.Pokus;
import in.redbus.android.root.Model;
import in.redbus.android.temporary.notifyme.ui.activity.NotifyMeActivity;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.DateUtils;
import in.redbus.android.util.PicassoUtils;
import in.redbus.android.util.PriceFormatter;
import in.redbus.android.util.RecyclerViewItemDecoration;
import in.redbus.android.util.SharedPreferenceManager;
import in.redbus.android.util.SvgLoader;
import in.redbus.android.util.Utils;
import in.redbus.android.util.animations.RBAnimationUtils;
import in.redbus.android.utilities.Popup;
import in.redbus.android.utilities.PopupUtils;
import in.redbus.android.view.OppsFeedbackBottomSheet;
import in.redbus.android.view.RBQuoteLoader;
import in.redbus.android.view.RbSnackbar;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

/**
 * The class plugs into many listener interfaces, so a new callback usually means another override
 * here rather than a new wiring call.
 */
@Deprecated
public class SrpListFragment extends BaseSearchFragment implements SrpAdapter.RecyclerItemClickListener, SrpAdapter.LastSectionAndGroupID,
        View.OnClickListener, SearchBuses.OnGroupFragmentInteracted, BottomFilterViewInterface, FilterItemCLickListener,
        BaseSearchFragment.OverlayBottomSheetActionClickListener, AirportTransferSrpBottomSheet.AirportTransferSrpBottomSheetClickListener, OperatorLoyaltyListener, CurrencySelectionListener, TopOperatorListAdapter.OperatorClickListener, TopContextualFilterAdapter.OnTopContextualFilterClickListener, FilterDataBottomSheet.ResultListener, PerzFilterBottomSheet.PerzFilterApplyListener {

    /**
     * Back stack name used when the group list fragment replaces this fragment, so popping that
     * entry returns to this list.
     */
    public static final String FRAGMENT_NAME = "SrpListFragment";

    /**
     * Set in onAttach only when the host is SearchBuses; setPackageFilter does nothing while it is
     * null.
     */
    public SearchBuses searchBuses;
    public ImageView rescheduleCloseIcon;
    /**
     * Lets decideOnRescheduleDetailVisibility show the reschedule banner once per search.
     * changeDate and updateDate(Date) clear it so the banner can show again for the new date,
     * while the short-route updateDate sets it to true so a slot change does not bring the banner
     * back.
     */
    public boolean rescheduleDetailShown = false;
    public FrameLayout rescheduleDetailView;
    public Toolbar collapsedToolbar;
    public LinearLayout headerMarginView;
    public ConstraintLayout searchContentLayout;
    public ConstraintLayout oopsNotifyLayout;
    public TextView notifyOnWhatsAppMsg;
    public TextView notifyOopsSubtitle;
    public TextView notifyOopsTitle;
    public LinearLayout notifyContainer;
    public Button registerButton;
    public RelativeLayout notifyOnWhatsAppLayout;
    public Button modifyFilterButton;
    public View clearFilterButton;
    public RelativeLayout bottomFilterLayout;
    public RecyclerView bottomFilterRecyclerView;
    /**
     * Becomes true once setUpBottomFilterList has built the filter data. After that, a call with
     * filters already in AppMemCache only shows the bar again, and the clear_filter branch of
     * onClick refreshes the bar only when this is set.
     */
    public boolean bottomFilterLoaded;
    public FrameLayout filterAppliedIndicator;
    public ConstraintLayout busCountLayout;
    public ConstraintLayout noticeNudgeLayout;
    public View operatorDealsLayout;
    public RecyclerView operatorDealsRecycler;
    public View dealDetailsLayout;
    public View bpdpContainer;
    public boolean isBpDpDockShown;
    /**
     * Set just before the group list fragment is committed; while true, sendPrimoExpEvent and
     * sendPersuasionEvent send nothing.
     */
    public boolean groupFragmentOpened;
    /**
     * Copied from the base's showBottomSheet in onCreate and checked first by
     * showAirportTransferCardAndDialog.
     */
    public boolean airportTransferEligible;
    public boolean seatAssuranceVisible;
    /**
     * The pending flags gate the WFT and GFT bottom sheets and the GFT banner. addGFTBannerView
     * clears gftPending after adding the banner, so showBusesBottomSheetAfterGFT shows its sheet
     * only if it runs before the banner.
     */
    public boolean gftPending;
    public boolean wftPending;
    public String gftFlowSession;
    /**
     * Reveal origin and list position of the last deal card tapped. They are kept so
     * onUserLoggedIn can replay the same detail reveal after a sign-in started from the card.
     */
    public int scrollOffsetX;
    public int scrollOffsetY;
    public int sortTypeSelected;
    /**
     * One-shot guard: the airport transfer sheet and card are added for the first eligible result
     * only.
     */
    public boolean airportTransferShown = false;
    /**
     * One-shot guard for showFeedbackBottomSheet. It is set before the city and date check, so
     * missing data also uses up the single chance.
     */
    public boolean feedbackShown = false;

    public FrameLayout safetyReviewContainer;

    /**
     * -1 means the normal list with no package filter. setPackageFilter stores any other id, and
     * isResetToNormalSrpFromPackagesDone puts it back to -1.
     */
    public int packageFilterId = -1;
    public String packageName;
    /**
     * True from onSaveInstanceState until the next onStart or onResume. showOverlayBottomSheet
     * skips while it is set, because showing a dialog fragment through a commit after state is
     * saved throws IllegalStateException.
     */
    public boolean isInstanceStateSaved;
    /**
     * Limits the pilgrimage banner dialog to one showing per fragment instance.
     */
    public boolean packageBannerShown;

    /**
     * Tapped list position kept while the SRP filters bottom sheet is open.
     * navigateToSeatSelectionOnFiltersDismiss passes it to handleBusClick once the sheet closes.
     */
    public int selectedBusIndex = 0;

    /**
     * Card id compared in operatorLoyaltyClicked to send the extra Primo tap event.
     */
    public static final int PRIMO_RED_DEALS_CARD_ID = 555;

    /**
     * Set to 5 by a next-day change and 4 by a previous-day change, starting at 0. Every later
     * reloadSearch(dateChangeDirection) call, such as a clear-filter or LMB change, repeats the
     * last value.
     */
    public int dateChangeDirection = 0;

    public LinearLayout filterTagContainer;
    public TextView filterTagNameText;
    public TextView busCountView;
    /**
     * The three SRP bottom sheet values are filled by setSrpFiltersBottomSheetData. A show limit
     * of -1 lets the sheet show on every tap (see onRecyclerItemClick).
     */
    public SearchInterstitialAndOverlayResponse.SrpBottomSheetPopUp srpBottomSheetPopUp;
    public String srpBottomSheetBaseUrl;
    public int srpBottomSheetShowLimit;

    /**
     * Posted 5000 ms after the reschedule banner appears and removed in onDestroy, so it cannot
     * run after the fragment is destroyed.
     */
    public final DelayedActionRunnable hideRescheduleDetailRunnable = new DelayedActionRunnable(this, 3);
    /**
     * Main-thread handler that runs the delayed banner hide.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public LinearLayout seatAssuranceDetailLayout;
    public TextView seatAssuranceDetail1Text;
    public TextView seatAssuranceDetail2Text;
    public ImageView seatAssuranceIcon;
    public TextView seatAssuranceTitle;
    public ImageView seatAssuranceDropDown;

    /**
     * Rebuilt by each showBottomFilters call. setUpBottomFilterList, performBottomFilterClick and
     * refreshBottomFilterUI dereference it, so showBottomFilters must have run first.
     */
    public BottomFilterSRPAdapter bottomFilterAdapter;
    /**
     * Taken from the host activity in onCreate and null when the host is not SearchBuses.
     */
    public BottomFilterPresenter bottomFilterPresenter;
    /**
     * Records which card kind started a pending sign-in: true for the v4 Cd card held in filter,
     * false for the FilterResponse.Filter held in filters. onUserLoggedIn uses it to pick which
     * detail to reopen.
     */
    private boolean pendingLoginV4Card;

    /**
     * Sends the Primo route event only while attached, with no deal filter applied and the group
     * list not opened.
     */
    @Override
    public void sendPrimoExpEvent() {
        if (isAdded() && !isDealClickedFlag && !groupFragmentOpened) {
            searchPresenter.getEventManager().sendPrimoExpRouteEvent();
        }
    }

    /**
     * With a deal filter applied, the filter-cards variant is sent instead. Nothing is sent once
     * the group list has been opened.
     */
    @Override
    public void sendPersuasionEvent() {
        if (isAdded() && !isDealClickedFlag && !groupFragmentOpened) {
            searchPresenter.getEventManager().sendPersuasionEvent();
        }else if (isAdded() && isDealClickedFlag && !groupFragmentOpened) {
            searchPresenter.getEventManager().sendPersuasionFilterCardsEvent();
        }
    }

    /**
     * The dock labels are bound only when the BP/DP dock feature is on, and onViewCreated fills
     * them only under that same flag.
     */
    public TextView dpCountText;
    public TextView bpCountText;
    public TextView dpNameText;
    public TextView bpNameText;

    /**
     * Shown only when a recommend filter exists. Nothing here hides it again.
     */
    public TextView recommendedFilterTitle;

    public ConstraintLayout gftBannerLayout;
    public TextView gftBannerText;

    public AppBarLayout appBarLayout;
    public RelativeLayout bottomFilterContainer;

    /**
     * Both popups are created once on first use and reused, so every later dismiss and show acts
     * on the same instance.
     */
    public Popup filterPopup;
    public Popup bestPricePopup;

    /**
     * Binds this class's views and the base class's shared fields to the inflated layout, wires
     * the click targets to onClick, and sets the starting state of the headers and filter bars.
     * The search itself only starts in onViewCreated.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.v3_frag_srp_list, container, false);
        resultsRecyclerView = (RecyclerView) view.findViewById(R.id.srp_list);
        coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.top_container);
        quoteLoader = (RBQuoteLoader) view.findViewById(R.id.travel_quotes_loader);
        headerMarginView = (LinearLayout) view.findViewById(R.id.header_margin_view);
        collapsedToolbar = (Toolbar) view.findViewById(R.id.collasped_toolbar);
        searchContentLayout = (ConstraintLayout) view.findViewById(R.id.oopsLayout);
        appBarLayout = (AppBarLayout) view.findViewById(R.id.appBar);
        bottomFilterContainer = (RelativeLayout) view.findViewById(R.id.srp_btm_filter);
        oopsNotifyLayout = (ConstraintLayout) view.findViewById(R.id.oopsNotifyLayout);
        oopsTitleText = (TextView) view.findViewById(R.id.txtTitle);
        oopsSubTitleText = (TextView) view.findViewById(R.id.txtSubTitle);
        whatsAppButtonText = (TextView) view.findViewById(R.id.notify_btn_text);
        loadingProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        whatsAppIcon = (ImageView) view.findViewById(R.id.img_whatsappIcon);
        notifyOnWhatsAppMsg = (TextView) view.findViewById(R.id.notify_on_whatsapp_msg);
        notifyOopsSubtitle = (TextView) view.findViewById(R.id.notify_oops_error_subtite);
        notifyOopsTitle = (TextView) view.findViewById(R.id.notify_oops_error_title);
        notifyContainer = (LinearLayout) view.findViewById(R.id.container);
        oopsLayout = (FrameLayout) view.findViewById(R.id.oopsParentContainer);
        registerButton = (Button) oopsLayout.findViewById(R.id.btnRegister);
        // The base's notify-me branch shows, labels and tags this button under its own name.
        oopsActionButton = registerButton;
        notifyOnWhatsAppLayout = (RelativeLayout) oopsLayout.findViewById(R.id.btn_notifyOnWhatsApp);
        // The modify-filter button and error text live inside the view with id oopsLayout, which
        // this class keeps as searchContentLayout.
        modifyFilterButton = (Button) searchContentLayout.findViewById(R.id.btnModifyFilter);
        errorMessageText = (TextView) searchContentLayout.findViewById(R.id.errorText);
        bottomFilterLayout = (RelativeLayout) view.findViewById(R.id.bottomFilterSRP);
        bottomFilterRecyclerView = (RecyclerView) bottomFilterLayout.findViewById(R.id.filterRV);
        Button moreFilterButton = (Button) bottomFilterLayout.findViewById(R.id.moreFilterButton);
        recommendedFilterTitle = (TextView) bottomFilterLayout.findViewById(R.id.title_recommended_filter);
        seatAssuranceView = (RelativeLayout) view.findViewById(R.id.seatAssuranceView);
        seatAssuranceDetailLayout = (LinearLayout) view.findViewById(R.id.seatAssuranceDetail);
        seatAssuranceDetail1Text = (TextView) view.findViewById(R.id.seatAssuranceDetail1);
        seatAssuranceDetail2Text = (TextView) view.findViewById(R.id.seatAssuranceDetail2);
        seatAssuranceIcon = (ImageView) view.findViewById(R.id.imageView);
        seatAssuranceTitle = (TextView) view.findViewById(R.id.text__title);
        seatAssuranceDropDown = (ImageView) view.findViewById(R.id.dropDownImageView);
        // The same FrameLayout fills both the base's filterAppliedCountLayout and this class's
        // filterAppliedIndicator.
        filterAppliedCountLayout = filterAppliedIndicator = (FrameLayout) view.findViewById(R.id.filterAppliedIndicator);
        rescheduleDetailView = (FrameLayout) view.findViewById(R.id.rescheduleDetailView);
        rescheduleCloseIcon = (ImageView) view.findViewById(R.id.close_reschedule);

        busCountLayout = (ConstraintLayout) view.findViewById(R.id.bus_count_layout);
        filterTagContainer = (LinearLayout) busCountLayout.findViewById(R.id.filterTagContainer);
        // Holds the operator tag that addBusCount shows for an operator search.
        filterTagNameText = filterTagContainer.findViewById(R.id.filterTagName);
        busCountView = (TextView) busCountLayout.findViewById(R.id.busCount);
        noticeNudgeLayout = (ConstraintLayout) view.findViewById(R.id.notice_nudge);
        gftBannerLayout = view.findViewById(R.id.gft_rebook_banner);
        gftBannerText = view.findViewById(R.id.gft_banner);

        currencySelectionView = view.findViewById(R.id.currencySelectionView); // for currency selection on srp

        //app oi xp view initialization
        operatorDealsLayout = view.findViewById(R.id.operator_deals_layout);
        operatorDealsRecycler = view.findViewById(R.id.rv_operator_deals);
        dealDetailsLayout = view.findViewById(R.id.deal_details);
        dealDetailImage = view.findViewById(R.id.detailloyaltyimage);
        safetyReviewContainer = view.findViewById(R.id.frameLayout_safety_review);

        exitDealDetails = view.findViewById(R.id.exitdetails);
        closeDealDetails = view.findViewById(R.id.cancelIcon);
        defaultDetailsLayout = view.findViewById(R.id.default_layout);
        reddealsDetailsLayout = view.findViewById(R.id.red_deal_promo_layout);
        reddealsDetailsConstraintLayout = view.findViewById(R.id.red_deal_promo_constraint_layout);
        dealTitleLayout = view.findViewById(R.id.dealTitleLayout);
        // The deal header and the oops header use the same child ids. Each lookup is scoped to its
        // own parent so the two headers get separate view instances.
        srcDstTitleText = dealTitleLayout.findViewById(R.id.sourceDestText);
        prevDayButton = dealTitleLayout.findViewById(R.id.prevDayButton);
        dateText = dealTitleLayout.findViewById(R.id.dateText);
        nextDayButton = dealTitleLayout.findViewById(R.id.nextDayButton);
        oopsTitleLayout = view.findViewById(R.id.oopsDealTitleLayout);
        oopsSrcDstTitleText = oopsTitleLayout.findViewById(R.id.sourceDestText);
        oopsNextDayButton = oopsTitleLayout.findViewById(R.id.nextDayButton);
        oopsPrevDayButton = oopsTitleLayout.findViewById(R.id.prevDayButton);
        oopsSrcDstTitleText = oopsTitleLayout.findViewById(R.id.sourceDestText);
        oopsDateText = oopsTitleLayout.findViewById(R.id.dateText);
        busCountText = dealTitleLayout.findViewById(R.id.busCountText);
        operatorTitleText = view.findViewById(R.id.operator_title);
        reddealSubtitleText = view.findViewById(R.id.red_deal_subtitle);
        operatorLogo = view.findViewById(R.id.operator_logo);
        cheaperThanCounterView = view.findViewById(R.id.promo_header);
        // Tints the exit icon to the secondary text color.
        exitDealDetails.setColorFilter(ContextCompat.getColor(requireContext(), R.color.track_sub_text));
        detailTitle = view.findViewById(R.id.detailtitle);
        detailSubTitle = view.findViewById(R.id.detailsubtitle);
        operatorFilter = view.findViewById(R.id.operatorFilter);
        layoutClearFilter = view.findViewById(R.id.layoutClearFilter);
        oopsDateComposeView = view.findViewById(R.id.oops_compose_view);
        layoutTopContextualFilter = view.findViewById(R.id.layoutTopContextualFilter);

        // addBusCount later replaces this listener with its own lambda whenever an operator tag is
        // shown.
        filterTagContainer.setOnClickListener(this);
        exitDealDetails.setOnClickListener(this);
        closeDealDetails.setOnClickListener(this);
        // The dock views are looked up only when the feature is on. Otherwise bpdpContainer stays
        // null, and setVisibility never toggles the bottom filter bar.
        if (MemCache.getFeatureConfig().isSearchBpDpDockEnabled()) {
            View rlBpLatLayout = view.findViewById(R.id.bpContainer);
            View rlDpLatLayout = view.findViewById(R.id.dpContainer);

            bpdpContainer = view.findViewById(R.id.bpdpContainer);
            bpNameText = view.findViewById(R.id.bpName);
            bpCountText = view.findViewById(R.id.bpCount);
            dpNameText = view.findViewById(R.id.dpName);
            dpCountText = view.findViewById(R.id.dpCount);


            rlBpLatLayout.setOnClickListener(this);
            rlDpLatLayout.setOnClickListener(this);

            isBpDpDockShown = true;
        }

        // The clear-filter button exists only under the inline-filters experiment (the first value
        // of the returned pair); otherwise clearFilterButton stays null.
        if (Pokus.isInlineFiltersEnabled().getFirst()) {
            if (searchContentLayout != null) {
                clearFilterButton = searchContentLayout.findViewById(R.id.btnClearFilter);
                clearFilterButton.setOnClickListener(this);
            }
        }

        modifyFilterButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        notifyOnWhatsAppLayout.setOnClickListener(this);
        seatAssuranceView.setOnClickListener(this);
        rescheduleCloseIcon.setOnClickListener(this);
        moreFilterButton.setOnClickListener(this);
        // Returning true consumes every touch on the reschedule banner, so taps on it do not reach
        // the list behind it.
        rescheduleDetailView.setOnTouchListener((v, event) -> true);

        if (MemCache.isSRPV3TupleEnabled()) {
            // set app theme color to views
            coordinatorLayout.setBackgroundColor(ContextCompat.getColor(
                    App.getContext(), R.color.white));
        }
        // Sets the starting header and filter-bar state before any result arrives.
        // showBottomFilters returns at once when no presenter was found in onCreate.
        togglePrevDay();
        updateToolbar(false);
        showBottomFilters();
        setAppliedFilterIndicator();
        return view;
    }

    /**
     * Setup that does not need views: the retained instance and the bottom filter presenter.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps its fields (one-shot flags, adapters, popups) across
        // configuration changes. The views are still inflated again through onCreateView.
        setRetainInstance(true);
        // Nothing else set this flag: the airport offer shows where bottom sheets may (not in the airport screen's own list).
        airportTransferEligible = showBottomSheet;
        // A host other than SearchBuses leaves bottomFilterPresenter null, and showBottomFilters
        // and setUpBottomFilterList then return early.
        if (getActivity() instanceof SearchBuses) {
            bottomFilterPresenter = ((SearchBuses) getActivity()).getBottomFilterComponent().getBottomFilterPresenter();
            bottomFilterPresenter.setListener(this);
        }
    }

    /**
     * Builds a new horizontal adapter from the presenter's current filter map and shows the bar.
     * The recommended title is set from the current search result only when a recommend filter
     * exists and the map is not empty.
     */
    public final void showBottomFilters() {
        if (bottomFilterPresenter == null) return;

        bottomFilterAdapter = new BottomFilterSRPAdapter(this);
        bottomFilterAdapter.setData(new ArrayList<>(bottomFilterPresenter.getBottomFilter().values()));
        LinearLayoutManager bottomFilterManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        bottomFilterRecyclerView.setLayoutManager(bottomFilterManager);
        bottomFilterRecyclerView.setAdapter(bottomFilterAdapter);
        bottomFilterLayout.setVisibility(View.VISIBLE);
        if (isRecommendedFilterAvailable() && !bottomFilterPresenter.getBottomFilter().isEmpty()) {
            String recommendedFilterTitle = searchPresenter.getSearchResult().getMeta().getOip().getPdata().getRecommendFilter().getTitle();
            this.recommendedFilterTitle.setVisibility(View.VISIBLE);
            this.recommendedFilterTitle.setText(recommendedFilterTitle);
        }
    }

    /**
     * Lazily creates the toolbar filter popup with its highlight click listener. The arguments are
     * passed to PopupUtils as they stand.
     */
    public final void createFilterPopup() {
        if (filterPopup == null) {
            filterPopup = PopupUtils.createPopup(
                    requireContext(),
                    R.layout.popup_type_0,
                    R.color.light_green40,
                    new PopupHighlightClickListener(this, 0),
                    4f,
                    0,
                    5000L,
                    "onlyShow23",
                    2
            );
        }
    }
    /**
     * Any RESULT_OK carrying a package id above 0 replaces the whole filter request with one whose
     * onlyShow list holds just that id, then resets and reloads from direction 0. For example,
     * package id 7 gives onlyShow [7]. A missing or zero id changes nothing.
     * onFilterScreenDismissed feeds its results in with code 101, which reaches super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 11 is the request code the pilgrimage banner dialog is shown with
        if (requestCode != 11) {
            super.onActivityResult(requestCode, resultCode, data);
        }
        if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra(PilgrimageBannerDialog.getPACKAGE_ID_KEY()))
        {
            int packageFilter = data.getIntExtra(PilgrimageBannerDialog.getPACKAGE_ID_KEY(), 0);

            if (packageFilter > 0) {
                ArrayList<Integer> onlyShow = new ArrayList<>();
                onlyShow.add(packageFilter);
                filterSearchReq = new SearchRequest();
                SearchRequest.Filters filters = new SearchRequest.Filters();
                filters.setOnlyShow(onlyShow);
                filterSearchReq.setFilters(filters);
                resetSearchState();
                reloadSearchResults(0,null,false);
            }
        }
    }

    /**
     * Clears the static selection lists shared by every BusFilters user. Callers run it after
     * writing AppMemCache filters and before building a request from them, so stale selections do
     * not mix in.
     */
    public static void clearSelectedFilters() {
        BusFilters.selectedBP.clear();
        BusFilters.selectedDP.clear();
        BusFilters.selectedTravels.clear();
        BusFilters.selectedAmenities.clear();
        BusFilters.selectedOpBusType.clear();
        BusFilters.selectedBcfType.clear();
        BusFilters.selectedPriceRange.clear();
    }

    /**
     * Returns true after leaving the package view, which happens only when a package filter is set
     * and no bottom filter is applied. It cancels requests, sets the id back to -1, starts a blank
     * request, restores the normal toolbar and reloads. On false the caller handles the event
     * itself.
     */
    @Override
    public boolean isResetToNormalSrpFromPackagesDone() {
        if (packageFilterId != -1 && !isBottomFilterApplied) {
            searchPresenter.cancelAllOnGoingRequests();
            packageFilterId = -1;
            filterSearchReq = new SearchRequest();
            setPackageFilter(packageFilterId, null);
            reloadFilteredSearch(0,null, false);
            return true;
        }
        return false;
    }

    /**
     * Moves the journey one day forward or back, stores the new date in the booking stores and the
     * activity intent, then reloads. In pass redemption, a date beyond the pass validity shows the
     * empty view with the pass message instead.
     */
    public final void changeDate(boolean isNext) {
        // a date change starts a new search, so any applied LMB filter is dropped
        if(searchPresenter.isLMBBookingFlow()){
            if(BaseSearchFragment.filterSearchReq != null && BaseSearchFragment.filterSearchReq.getFilters() != null){
                SearchRequest.Filters filters = BaseSearchFragment.filterSearchReq.getFilters();
                if(filters.getBpLMB().size() > 0){
                    filters.setBpLMB(new ArrayList<>());
                    BaseSearchFragment.filterSearchReq.setFilters(filters);
                    BookingDataStore.getInstance().setSelectedLMBFilter(null);
                }
            }
        }

        // The list scrolls to the top and requests still running for the old date are cancelled
        // before the date moves.
        layoutManager.scrollToPosition(0);
        searchPresenter.cancelAllOnGoingRequests();
        if (isNext) {
            dateChangeDirection = 5;
            // During return selection only the return date moves. Otherwise the onward date moves
            // and the return date is pushed along when it is no longer after it. For example,
            // onward 10 and return 11: next day gives onward 11, return not after it, so return
            // becomes 12.
            if (roundTripBookingDataStore.getIsRoundTripSelection())
                rDateOfJourney.getCalendar().add(Calendar.DAY_OF_MONTH, 1);
            else {
                dateOfJourney.getCalendar().add(Calendar.DAY_OF_MONTH, 1);
                if (rDateOfJourney != null && !rDateOfJourney.getCalendar().after(dateOfJourney.getCalendar()))
                    rDateOfJourney.getCalendar().add(Calendar.DAY_OF_MONTH, 1);
            }
            if (prevDayButton != null)
                prevDayButton.setVisibility(View.VISIBLE);
            if (oopsPrevDayButton != null)
                oopsPrevDayButton.setVisibility(View.VISIBLE);
            mSearchBusInteractor.showPrevDay();
        } else {
            dateChangeDirection = 4;
            if (roundTripBookingDataStore.getIsRoundTripSelection()) {
                rDateOfJourney.getCalendar().add(Calendar.DAY_OF_MONTH, -1);
            } else
                dateOfJourney.getCalendar().add(Calendar.DAY_OF_MONTH, -1);
            togglePrevDay();
        }
        // The in-place calendar changes are applied again through modifyDate before the stores
        // receive the date objects.
        dateOfJourney.modifyDate(dateOfJourney.getCalendar());
        if (rDateOfJourney != null)
            rDateOfJourney.modifyDate(rDateOfJourney.getCalendar());
        bookingDataStore.setDateOfJourneyData(dateOfJourney);
        roundTripBookingDataStore.setDateOfJourneyData(rDateOfJourney);
        if (isPromoOfferView() && oopsDateText != null)
            oopsDateText.setText(getToolbarDateText());
        if (isPromoOfferView() && dateText != null)
            dateText.setText(getToolbarDateText());
        mSearchBusInteractor.updateToolbarDate(getToolbarDateText());
        // The dates are also saved on the activity intent, so later readers of that intent see the
        // new day.
        getActivity().getIntent().putExtra("BOARDING_DATE",dateOfJourney);
        if (roundTripBookingDataStore.getIsRoundTripSelection())
            getActivity().getIntent().putExtra("RETURN_BOARDING_DATE",rDateOfJourney);

        hideView(null);
        hideView(null);
        rescheduleDetailShown = false;
        // Interstitial and overlay content is requested again for the new date before the list
        // reloads.
        searchPresenter.getInterstitialAndOverlay(Utils.isNewRedDealsSRPV4Enabled(),isRescheduleFlow());
        resetSearchState();
        hideView(noticeNudgeLayout);
        // Outside pass redemption the check stays true. Inside it, the pass expiry is reformatted
        // to day-month-year and, with the buffer days plus one, given to DateUtils.getDate, and
        // the result is compared with the new journey date by isNotFutureDate.
        boolean isNotEndOfValidity = true;
        if (bookingDataStore.isPassRedemption()) {
            String expiryDate = bookingDataStore.getPassOrderDetails().getPassDetails().getExpiryDate();
            SimpleDateFormat expiryDateFormat = DateUtils.SDF_MM_DD_YYYY_HH_MM_SS_A;
            SimpleDateFormat validityDateFormat = DateUtils.SDF_DD_MM_YYYY;
            isNotEndOfValidity = DateUtils.isNotFutureDate(
                    DateUtils.getDate(DateUtils.formatDate(expiryDate, expiryDateFormat, validityDateFormat),
                            MemCache.getFeatureConfig().busPassRedemptionBufferDays() + 1, validityDateFormat),
                    dateOfJourney.getDate());
        }

        if (isNotEndOfValidity)
            reloadSearch(dateChangeDirection);
        else {
            // When the date is past the pass validity, the empty-result steps of noDataFound run
            // without its error event, and then the pass date message is written to the error
            // views.
            Model.getInstance().setOriginalBusList(null);
            decideOnShowingList();
            hideView(busCountLayout);
            hideView(busCountView);
            hideView(operatorDealsLayout);
            showView(oopsLayout);
            setDateHeaderVisible(false);
            showPackageErrorView(null);
            setHasOptionsMenu(false);
            showPackageErrorView(getString(R.string.bus_pass_valid_date_selection));
            setErrorMessage(getString(R.string.bus_pass_valid_date_selection));
        }
    }

    /**
     * Every unfiltered reload resets the view type to DEFAULT first, so a reload after a special
     * view returns to the normal list.
     */
    public final void reloadSearch(int direction) {
        searchViewType = BaseSearchFragment.SearchViewType.DEFAULT;
        reloadSearchResults(direction,null,false);
    }

    /**
     * Shows the dialog at most once, and only when the dialog's own check accepts the destination.
     * Request code 11 sends the result to onActivityResult, where a chosen package id becomes an
     * onlyShow filter.
     */
    @Override
    public void showPilgrimagesDialog(PackageDetail redDealsOfferData) {

        if (!packageBannerShown && PilgrimageBannerDialog.shouldShowBannerDialog(redDealsOfferData.getDestName()))
        {
            packageBannerShown = true;

            PilgrimageBannerDialog pilgrimageBannerDialog = new PilgrimageBannerDialog();
            pilgrimageBannerDialog.setTargetFragment(this, 11);
            Bundle args = new Bundle();
            args.putString(PilgrimageBannerDialog.getPACKAGE_IMAGE_KEY(),redDealsOfferData.getPackageDetail().getImage());
            args.putString(PilgrimageBannerDialog.getPACKAGE_NAME_KEY(),redDealsOfferData.getPackageDetail().getName());
            args.putString(PilgrimageBannerDialog.getDEST_NAME_KEY(),redDealsOfferData.getDestName());
            args.putString(PilgrimageBannerDialog.getSOURCE_NAME_KEY(),redDealsOfferData.getSourceName());
            args.putInt(PilgrimageBannerDialog.getSTART_PRICE_KEY(),redDealsOfferData.getPackageDetail().getStartPrice());
            args.putInt(PilgrimageBannerDialog.getPACKAGE_ID_KEY(),redDealsOfferData.getPackageDetail().getFilterId());
            args.putParcelableArrayList(PilgrimageBannerDialog.getBENFITS_KEY(),redDealsOfferData.getPackageDetail().getBenefits());
            pilgrimageBannerDialog.setArguments(args);
            pilgrimageBannerDialog.show(getFragmentManager(),"Pilgrimage_Banner");
        }
    }

    /**
     * Null-safe: returns false for null details, a null trip list or an empty one.
     */
    public final boolean hasTrips(OrderDetails orderDetails) {
        return orderDetails != null && orderDetails.getTrips() != null && orderDetails.getTrips().size() >= 1;
    }

    /**
     * Replaces the filter request with one limited to the old booking's operator. The BP and DP
     * are added only when above 0; for example, (12, 0, 34) gives travels [12] and dp [34].
     */
    public final void applyRescheduleFilters(int operatorid, int busPointId, int droppingId) {
        filterSearchReq = new SearchRequest();
        SearchRequest.Filters filters = new SearchRequest.Filters();
        filters.travelsList.add(operatorid);
        if(busPointId > 0)
            filters.bpList.add(busPointId);
        if (droppingId > 0)
            filters.dpList.add(droppingId);
        filterSearchReq.setFilters(filters);
        searchPresenter.getEventManager().sendRescheduleFromSRPEvent();
    }

    /**
     * The operator id arrives as a string. A non-numeric value is logged and the filter request is
     * left unchanged.
     */
    public final void applyRescheduleExtras() {
        CancellationReschedulableData cancellationReschedulableData = getActivity().getIntent().getParcelableExtra("RESCHEDULEDATA");
        if (cancellationReschedulableData != null) {
            try {
                applyRescheduleFilters(Integer.parseInt
                        (cancellationReschedulableData.getOperatorId()), cancellationReschedulableData.getBpId(), cancellationReschedulableData.getDpId());
            } catch (NumberFormatException e) {
                L.e(e);
            }
        }
    }

    @Override
    public void onDateClicked(boolean isClicked) {

    }

    /**
     * Inside a reschedule window, the next day is allowed only while rescheduleTo is later than
     * the current journey calendar; otherwise the window instruction is shown as a snackbar when
     * it is not empty.
     */
    @Override
    public void onNextDay(boolean isClicked) {
        if (isRescheduleInTimePeriod()) {
            Calendar rescheduleToCalendar = DateUtils.getCalendar(getRescheduleData().getRescheduleTo(), "yyyy-MM-dd");
            if (rescheduleToCalendar.after(dateOfJourney.getCalendar()))
                onNextDayClicked();
            else {
                String message = getRescheduleInstruction(getRescheduleData());
                if (message != null && !message.isEmpty())
                    RbSnackbar.displayShortSnackBarHtmlFormatting(coordinatorLayout, message);
            }
        } else
            onNextDayClicked();
    }

    /**
     * Hides the bars that belong to the current day's results before changeDate, since the reload
     * builds them again for the new date.
     */
    public final void onNextDayClicked() {
        searchPresenter.getEventManager().sendNextDOJEvent();
        hideView(bottomFilterLayout);
        setDateHeaderVisible(false);
        hideView(operatorDealsLayout);
        hideView(seatAssuranceView);
        hideView(operatorFilter);
        hideClearFilterLayout();
        hideView(layoutTopContextualFilter);
        changeDate(true);
    }

    /**
     * The rescheduleFrom day is copied into a Calendar that keeps the current time of day, so the
     * comparison is by date at today's time. For return selection, going back is allowed only
     * while the return date stays after onward. For one-way, it is allowed only while the journey
     * is after the base calendar.
     */
    @Override
    public void onPrevDay(boolean isClicked) {
        if (isRescheduleInTimePeriod()) {
            Calendar calendarToCompareDay = DateUtils.getCalendar(getRescheduleData().getRescheduleFrom(), "yyyy-MM-dd");
            Calendar rescheduleFromCalendar = Calendar.getInstance();
            rescheduleFromCalendar.set(Calendar.YEAR, calendarToCompareDay.get(Calendar.YEAR));
            rescheduleFromCalendar.set(Calendar.MONTH, calendarToCompareDay.get(Calendar.MONTH));
            rescheduleFromCalendar.set(Calendar.DATE, calendarToCompareDay.get(Calendar.DATE));
            if (dateOfJourney.getCalendar().after(rescheduleFromCalendar))
                onPrevDayClicked();
            else {
                String message = getRescheduleInstruction(getRescheduleData());
                if (message != null && !message.isEmpty())
                    RbSnackbar.displayShortSnackBarHtmlFormatting(coordinatorLayout, message);
            }
        } else if (roundTripBookingDataStore.getIsRoundTripSelection()) {
            if (rDateOfJourney.getCalendar().after(dateOfJourney.getCalendar()))
                onPrevDayClicked();
        } else if (dateOfJourney.getCalendar().after(calendar) && !roundTripBookingDataStore.getIsRoundTripSelection())
            onPrevDayClicked();
    }

    /**
     * Same hiding as onNextDayClicked, then one day back.
     */
    public final void onPrevDayClicked() {
        searchPresenter.getEventManager().sendPreviousDOJEvent();
        hideView(bottomFilterLayout);
        setDateHeaderVisible(false);
        hideView(operatorDealsLayout);
        hideView(seatAssuranceView);
        hideView(operatorFilter);
        hideClearFilterLayout();
        hideView(layoutTopContextualFilter);
        changeDate(false);
    }

    /**
     * The day difference chooses the text: -1 from DateUtils gives an empty string, which callers
     * treat as no snackbar. Above 0 gives the from–to range text, 0 gives the single-day text, and
     * any other negative value gives an empty string.
     */
    public final String getRescheduleInstruction(CancellationReschedulableData rescheduleableData) {
        long dateDifference = DateUtils.getTimeDifferenceInDays(rescheduleableData.getRescheduleFrom(), "yyyy-MM-dd",
                rescheduleableData.getRescheduleTo(), "yyyy-MM-dd");
        if (dateDifference == -1)
            return "";
        else if (dateDifference > 0) {
            String fromDate = DateUtils.formatDate(rescheduleableData.getRescheduleFrom(), DateUtils.SDF_YYYY_MM_DD, DateUtils.SDF_DD_MMM_YYYY_FORMAT);
            String toDate = DateUtils.formatDate(rescheduleableData.getRescheduleTo(), DateUtils.SDF_YYYY_MM_DD, DateUtils.SDF_DD_MMM_YYYY_FORMAT);
            return getString(R.string.reschedule_instruction_from_to, fromDate, toDate);
        } else if (dateDifference == 0) {
            String fromDate = DateUtils.formatDate(rescheduleableData.getRescheduleFrom(), DateUtils.SDF_YYYY_MM_DD, DateUtils.SDF_DD_MMM_YYYY_FORMAT);
            return getString(R.string.reschedule_instruction_for, fromDate);
        }
        return "";
    }

    @Override
    public void refreshBusCount(int itemCount) {
    }

    /**
     * Null-tolerant, so callers can pass views bound only under a feature flag.
     */
    @Override
    public void showView(View view) {
        if (view != null)
            view.setVisibility(View.VISIBLE);
    }

    /**
     * Null-tolerant like showView and sets GONE, so hidden views take no space.
     */
    @Override
    public void hideView(View view) {
        if (view != null)
            view.setVisibility(View.GONE);
    }

    /**
     * Dispatches every click target wired to this fragment by view id.
     */
    @Override
    public void onClick(View v) {
        // A missing journey date is replaced with today and saved to the store before any branch
        // reads it. The previous-day branch compares against this calendar.
        if (dateOfJourney == null) {
            calendar = Calendar.getInstance(Locale.getDefault());
            dateOfJourney = new DateOfJourneyData(calendar);
            BookingDataStore.getInstance().setDateOfJourneyData(dateOfJourney);
        }

        switch (v.getId()) {
            // The dock taps open the filter screen with 10 for the boarding-point dock and 11 for
            // the dropping-point dock; modify and more-filters open it with 0.
            case R.id.bpContainer:
                launchSrpFilterScreen(
                        10,
                        false,
                        searchPresenter.getUrlParams().getFilterRequestUrl(false, false)
                );
                break;
            // Clearing inline filters also resets the top operator chips.
            case R.id.btnClearFilter:
                onClearInlineFilterClick();
                refreshTopOperatorFilter();
                RBAnalyticsEventDispatcher.getInstance().getBusSearchScreenEvents().sendOopsClearFilterClickedEvent();
                break;
            case R.id.btnModifyFilter:
            case R.id.moreFilterButton:
                launchSrpFilterScreen(
                        0,
                        false,
                        searchPresenter.getUrlParams().getFilterRequestUrl(false, false)
                );
                break;
            // The tag is the ErrorObject the base put on this button. The notify-me screen gets
            // the parent cities and the journey date in format 3, with its last argument true
            // unless showOOPS is 1. The search activity then finishes.
            case R.id.btnRegister: {
                ErrorObject date = (ErrorObject) v.getTag();
                int showOOPS = date.getShowOOPSAction();
                NotifyMeActivity.openNotifyMeScreen(
                        requireActivity(),
                        date.getParentSourceCityName(),
                        date.getParentSourceCityId(),
                        date.getParentDestinationCityName(),
                        date.getParentDestinationCityId(),
                        BookingDataStore.getInstance().getDateOfJourneyData().getDateOfJourney(3),
                        showOOPS != 1
                );
                requireActivity().finish();
                searchPresenter.getEventManager().sendBusSearchScreenWithSDEvents("androidPreRegTappedOnSRP",bookingDataStore);
                break;
            }
            // Signed-in users get the WhatsApp notification directly; others go through
            // openWhatsApp.
            case R.id.btn_notifyOnWhatsApp:
                sendPre_registerNotifyGAEvent(v);
                if(AuthUtils.isUserSignedIn()){
                    notifyOnWhatsApp(v);
                } else {
                    openWhatsApp(v);
                }
                break;
            // In a promo offer view, closing the detail panel closes the whole activity, because
            // that screen exists only for the deal. Otherwise the normal details exit runs.
            case R.id.cancelIcon:
            case R.id.exitdetails:
                if (isPromoOfferView()) {
                    if (getActivity() != null)
                        getActivity().finish();
                    break;
                }
                exitDetailsScreen(false);
                break;
            // Clears the stored bus filters and cancels requests. It leaves OTB booking type for
            // NORMAL, keeps the operator filter across the request reset, and re-applies
            // reschedule filters before reloading. clearFilterTap is sent only when an OTB filter
            // input was actually dropped.
            case R.id.clear_filter: {
                BusFilters filters = AppMemCache.getBusFilters();
                if (filters != null) filters.reset();
                if (searchPresenter != null) {
                    searchPresenter.cancelAllOnGoingRequests();
                }
                boolean clearedOtbFilter = bookingDataStore.getBookingType() == BookingDataStore.BookingType.OTB && otbFilterInput != null;
                if (bookingDataStore.getBookingType() == BookingDataStore.BookingType.OTB) {
                    bookingDataStore.setBookingType(BookingDataStore.BookingType.NORMAL);
                    otbFilterInput = null;
                }
                resetSearchState();
                if (filterSearchReq != null) {

                    // The operator filter is read only when the request has filters; otherwise
                    // null is set back after reset.
                    FilterResponse.Filter filterResponse = null;
                    if(filterSearchReq.getFilters()!=null){
                        filterResponse = filterSearchReq.getOpFilter();
                    }
                    filterSearchReq.reset();
                    filterSearchReq.setOpFilter(filterResponse);
                }
                if (isRescheduleFlow())
                    applyRescheduleExtras();
                reloadSearch(dateChangeDirection);
                if(bottomFilterLoaded) {
                    refreshBottomFilterUI();
                }
                if (clearedOtbFilter) {
                    searchPresenter.getEventManager().clearFilterTap();
                }
                break;
            }
            case R.id.close_reschedule:
                rescheduleDetailView.setVisibility(View.GONE);
                break;
            case R.id.dpContainer:
                launchSrpFilterScreen(
                        11,
                        false,
                        searchPresenter.getUrlParams().getFilterRequestUrl(false, false)
                );
                break;
            // The next-day ids always move forward. The previous-day ids move only while the
            // journey is after the base calendar.
            case R.id.nextDay :
            case R.id.nextDayButton:
                changeDate(true);
                searchPresenter.getEventManager().sendNextDOJEvent();
                break;
            case R.id.prevDay :
            case R.id.prevDayButton:
                if (dateOfJourney.getCalendar().after(calendar)) {
                    changeDate(false);
                    searchPresenter.getEventManager().sendPreviousDOJEvent();
                }
                break;
            // Toggles the seat assurance details. The arrow turns 180 degrees on open, but the
            // details appear only when the feature flag is on.
            case R.id.seatAssuranceView:
                if (seatAssuranceDetailLayout.getVisibility() == View.VISIBLE) {
                    seatAssuranceDropDown.setRotation(0);
                    seatAssuranceDetailLayout.setVisibility(View.GONE);
                } else {
                    seatAssuranceDropDown.setRotation(180);
                    if (MemCache.getFeatureConfig().isSeatAssuranceEnabled()) {
                        seatAssuranceDetail1Text.setText(R.string.how_it_works_detail1);
                        seatAssuranceDetail2Text.setText(R.string.how_it_works_detail2);
                        seatAssuranceDetailLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shown on the child fragment manager so the sheet belongs to this fragment. Its result comes
     * back through the ResultListener methods this class implements.
     */
    public final void showFilterSheet(int screenId, int source) {
        FilterDataBottomSheet bottomSheet = FilterDataBottomSheet.newInstance(screenId, source);
        bottomSheet.setResultListener(this);
        bottomSheet.show(getChildFragmentManager(), FilterDataBottomSheet.class.getName());
    }

    /**
     * Opens the airport transfer search only when attached, the activity is still running and the
     * host is SearchBuses.
     */
    @Override
    public void onAirportBookTicketsClicked() {
        if (isAdded() && getActivity() != null && !getActivity().isFinishing()) {
            if (getActivity() instanceof SearchBuses) {
                ((SearchBuses) getActivity()).takeToAirportTransferSearchFragment();
            }
        }
    }

    /**
     * Static with an explicit fragment so the anonymous SVG callbacks can call it. The panel takes
     * the full screen width, and its height is that width divided by the SVG aspect ratio; for
     * example, 1080 px at ratio 2.0 gives 540 px. Callers call it only when the ratio is above 0.
     */
    public static void sizeDealDetailImage(SrpListFragment fragment, SVG svg) {
        int widthPixels = fragment.dealDetailImage.getResources().getDisplayMetrics().widthPixels;
        fragment.dealDetailsLayout.setLayoutParams(
                new FrameLayout.LayoutParams(
                        widthPixels,
                        (int) (widthPixels / svg.getDocumentAspectRatio())
                )
        );
        fragment.dealDetailsLayout.invalidate();
    }

    /**
     * Clears the saved-state flag so overlay sheets can be shown again.
     */
    @Override
    public void onResume() {
        super.onResume();
        isInstanceStateSaved = false;

    }

    @Override
    public void setAppliedFilterIndicatorAction() {

    }

    /**
     * From here until onStart or onResume, showOverlayBottomSheet refuses to show a sheet.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        isInstanceStateSaved = true;
    }

    /**
     * isBottomFilterApplied only ever goes from false to true here, so once a bottom filter counts
     * as applied it stays applied.
     */
    @Override
    public void showPackageSrpView(PackageDetail packageResult, boolean isFilterSelected) {

        if (!this.isBottomFilterApplied) {
            this.isBottomFilterApplied = isFilterSelected;
        }
        setPackageFilter(
                packageResult.getPackageDetail().getFilterId(),
                packageResult
        );
    }

    /**
     * Sets filter id 0 with no result, which gives an empty package name and the package toolbar,
     * then shows and reports the error.
     */
    @Override
    public void showPackageError(String errMsg, boolean isFilterSelected) {

        if (!this.isBottomFilterApplied) {
            this.isBottomFilterApplied = isFilterSelected;
        }
        setPackageFilter(0, null);
        showPackageErrorView(errMsg);
        searchPresenter.getEventManager().sendErrorEvent(errMsg);

    }

    /**
     * With id -1 the toolbar returns to normal and packageFilterId is left to the caller. Any
     * other id is stored, and the name becomes the package name when not empty, the destination
     * name otherwise, or "" when there is no result.
     */
    public final void setPackageFilter(int filterId, PackageDetail packageResult) {
        if (searchBuses == null) {
            return;
        }

        if (filterId == -1) {
            searchBuses.changeToolbar(false, packageResult,dateOfJourney);
        } else {
            packageFilterId = filterId;
            if(packageResult == null)
                packageName ="";
            else
            {
                if(packageResult.getPackageDetail() != null && !TextUtils.isEmpty(packageResult.getPackageDetail().getPackageName() ))
                    packageName = packageResult.getPackageDetail().getPackageName();
                else
                    packageName = packageResult.getDestName();
            }
            searchBuses.changeToolbar(true, packageResult,dateOfJourney);
        }
    }

    /**
     * The section id stored by sectionAndGroupID when a group card is tapped.
     */
    @Override
    public long getSectionID() {
        return sectionId;
    }

    @Override
    public void showShortRoutesDialog() {

    }

    @Override
    public void showBoardingPassCard(List<SearchResultUiItem> lstSearchResultUiItem, SearchResponse.BoardingPassMetaData metaData, int noOfResults) {

    }

    /**
     * Runs once per fragment and only when eligible and enabled. It shows the sheet and, if no
     * filter is applied and the configured position is not -1, inserts an action card. The index
     * is the configured position when the tapped position is past it, else position - 1 when above
     * 2, else 0. With config 5: position 8 gives 5, 4 gives 3, 2 gives 0. A failed insert is
     * logged.
     */
    @Override
    public void showAirportTransferCardAndDialog(List<SearchResultUiItem> mList, SearchResponse.MetroDetails airportTransferData, int position) {
        if (airportTransferEligible && MemCache.getFeatureConfig().isAirportTransferEnabled() && airportTransferData != null && !airportTransferShown) {
            showAirportTransferBottomSheet(airportTransferData);

            if (!airportTransferData.isFilterApplied() && MemCache.getFeatureConfig().getAirportTransferActionPosition() != -1) {
                int addAt;

                if (position > MemCache.getFeatureConfig().getAirportTransferActionPosition())
                    addAt = MemCache.getFeatureConfig().getAirportTransferActionPosition();
                else
                    addAt = position > 2 ? position - 1 : 0;

                SearchResultUiItem searchResultUiItem = new SearchResultUiItem();
                searchResultUiItem.setAirportTransferDetails(airportTransferData);
                searchResultUiItem.setItem(Item.ItemType.AIRPORT_TRANSFER_ACTION);
                try {
                    mList.add(addAt, searchResultUiItem);
                }catch (Exception e){
                    L.e(e);
                }
            }
            airportTransferShown = true;
        }
    }

    /**
     * commitAllowingStateLoss lets the sheet be added even after state is saved without throwing.
     * The click listener is set on the instance whether or not it was added.
     */
    @Override
    public void showAirportTransferBottomSheet(SearchResponse.MetroDetails airportTransferData) {
        AirportTransferSrpBottomSheet airportTransferSrpBottomSheet = new AirportTransferSrpBottomSheet();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", airportTransferData);
        airportTransferSrpBottomSheet.setArguments(bundle);
        if (getActivity() != null && !getActivity().isFinishing()) {
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(airportTransferSrpBottomSheet, "AirportTransferSrpBottomSheet");
            fragmentTransaction.commitAllowingStateLoss();
        }
        airportTransferSrpBottomSheet.setOnClickListener(this);
    }

    @Override
    public void stopInteraction(boolean isStop) {

    }

    /**
     * A slot on another day hides the day-specific bars, while a slot on the same day keeps them.
     * rescheduleDetailShown is set to true so the reschedule banner stays hidden after a slot
     * change.
     */
    @Override
    public void updateDate(DateOfJourneyData updatedDate,
                           ShortRouteShuttleMeta.ShortRouteSlotInfoList shortRouteUpdatedData) {
        // save selected short route slot info in intent
        getActivity().getIntent().putExtra("slot", shortRouteUpdatedData);

        if (!DateUtils.isSameDay(BookingDataStore.getInstance().getDateOfJourneyData().getCalendar(), updatedDate.getCalendar())) {
            hideView(bottomFilterLayout);
            hideView(bpdpContainer);
            hideView(seatAssuranceView);
            hideView(layoutTopContextualFilter);
        }



        layoutManager.scrollToPosition(0);
        searchPresenter.cancelAllOnGoingRequests();
        dateOfJourney.modifyDate(updatedDate.getCalendar());

        getActivity().getIntent().putExtra("BOARDING_DATE", updatedDate);
        hideView(null);
        rescheduleDetailShown = true;

        resetSearchState();
        reloadSearch(dateChangeDirection);
    }

    @Override
    public void showToast(String message) {

    }

    /**
     * After the reload, the previous-day button is hidden when the new date is before the onward
     * date during return selection, or before today for one-way searches.
     */
    @Override
    public final void updateDate(Date date) {
        super.updateDate(date);
        hideView(null);
        rescheduleDetailShown = false;

        resetSearchState();
        reloadSearch(dateChangeDirection);

        if (mSearchBusInteractor != null) {
            if (roundTripBookingDataStore.getIsRoundTripSelection()) {
                if (DateUtils.isBeforeDay(date, dateOfJourney.getDate()))
                    mSearchBusInteractor.hidePrevDay();
                else
                    mSearchBusInteractor.showPrevDay();
            } else {
                if (DateUtils.isBeforeDay(date, new Date()))
                    mSearchBusInteractor.hidePrevDay();
                else
                    mSearchBusInteractor.showPrevDay();
            }
        }
    }
    /**
     * Routes a tap by item kind. A group card opens the group list with shared elements. An
     * inventory bus is stored and then goes to seat count, the filters sheet or handleBusClick. A
     * package bus is stored and selected. The LMB, previously-booked, cheaper-than-terminal and
     * RTO events after that run for any kind, unless the filters sheet returned early.
     */
    @Override
    public void onRecyclerItemClick(final int position, final SearchResultUiItem selectedBus, RecyclerView.ViewHolder viewHolder, boolean isPromotedBus, final String busImageBaseUrl, boolean isPrimoRouteSelected) {

        searchPresenter.getEventManager().sendSelectedBusEvent(position, selectedBus, searchPresenter.isDealsClicked());

        // The OTG flag is reset on every tap, so it always reflects the latest bus.
        if (Utils.isOtgBus(selectedBus)) {
            BookingDataStore.getInstance().setOtgAvailable(true);
        } else {
            BookingDataStore.getInstance().setOtgAvailable(false);
        }
        // Check is group bus
        if (BaseSearchFragment.isGroupItem(selectedBus) && viewHolder instanceof SrpGroupViewHolder) {
            final SrpGroupViewHolder srpGroupViewHolder = (SrpGroupViewHolder) viewHolder;
            final Fragment groupFragment = new SrpGroupListFragment();
            sectionAndGroupID(selectedBus.getSection().getSectionId(), selectedBus.getGroup().getoId());

            Bundle bundle = new Bundle();
            // The group fragment enters through a shared-element transition and a 500 ms fade,
            // while this fragment fades out and gets the return transition.
            groupFragment.setSharedElementEnterTransition(new SrpTransition());
            groupFragment.setEnterTransition(new Fade().setDuration(500));
            setExitTransition(new Fade().setDuration(500));
            setSharedElementReturnTransition(new SrpTransition());
            // Shared-element transitions match views by transition name, so the holder's names go
            // into the bundle for the group fragment to give its views the same names.
            String transFareText = srpGroupViewHolder.fareRTC.getTransitionName();
            String transInfoText = srpGroupViewHolder.groupLabel.getTransitionName();
            String transSeatText = srpGroupViewHolder.busCount.getTransitionName();
            String transContainer = srpGroupViewHolder.container.getTransitionName();
            String transImageUrl = srpGroupViewHolder.groupImageView.getTransitionName();
            String transShowText = srpGroupViewHolder.showBusBtn.getTransitionName();

            bundle.putString("fare",transFareText);
            bundle.putString("rtcName",transInfoText);
            bundle.putString("busCount",transSeatText);
            bundle.putString("container",transContainer);
            bundle.putString("transImageUrl",transImageUrl);
            bundle.putString("transShowText",transShowText);

            bundle.putString("fareText", PriceFormatter.getInstance().getFormattedFare(selectedBus.getGroup().getMinFr(), true));
            bundle.putString("rtcNameText", selectedBus.getGroup().getDn());
            bundle.putInt("busCountText", selectedBus.getGroup().getCount());
            bundle.putLong("section", selectedBus.getSection().getSectionId());
            bundle.putLong("group", selectedBus.getGroup().getoId());
            // The current bottom filter state goes to the group list. This line needs
            // bottomFilterPresenter to be set.
            bundle.putParcelableArrayList("bottom_filter", new ArrayList<>(bottomFilterPresenter.getBottomFilter().values()));

            bundle.putString("busGroupImageUrl",selectedBus.getGroup().getIconUrl());

            groupFragment.setArguments(bundle);
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction()
                    .replace(R.id.search_bus_fragment, groupFragment, "SrpGroupListFragment")
                    .addToBackStack(FRAGMENT_NAME);
            // Shared elements are added only on Lollipop and above.
            if (Utils.isLollipopAndAbove()) {
                fragmentTransaction.addSharedElement(srpGroupViewHolder.fareRTC, transFareText)
                        .addSharedElement(srpGroupViewHolder.groupLabel, transInfoText)
                        .addSharedElement(srpGroupViewHolder.busCount, transSeatText)
                        .addSharedElement(srpGroupViewHolder.container, transContainer)
                        .addSharedElement(srpGroupViewHolder.groupImageView, transImageUrl)
                        .addSharedElement(srpGroupViewHolder.showBusBtn, transShowText);
            }
            // The flag is set before the commit, and executePendingTransactions then runs the
            // replace at once.
            groupFragmentOpened = true;
            fragmentTransaction.commit();
            fragmentManager.executePendingTransactions();


            // If selected bus is not group bus
        } else if(BaseSearchFragment.isInventoryItem(selectedBus)) {
            // With BP/DP standardization on, the standard duration is used unless it is -1, in
            // which case the plain duration is kept.
            final TransformToBusData transformer = new TransformToBusData(selectedBus);
            final BusData busData = transformer.getBusData();
            busData.setPromoHeaderText(promoHeaderText);
            busData.setBusImageBaseUrl(busImageBaseUrl);
            if(MemCache.getFeatureConfig().isBPDPStandardizationEnabled()){
                busData.setDuration(selectedBus.getInventory().getStandardDuration()!= -1 ? selectedBus.getInventory().getStandardDuration() : selectedBus.getInventory().getDuration());
            }

            if (selectedBus.getInventory().isBusPassInFunnel()) {
                BookingDataStore.getInstance().setIsBusPassInFunnel(true);
            }

            if (selectedBus.getInventory().getP42() != null) {
                // Via-route flags are true when the via text contains "-" and when the v2 list is
                // not empty. sdType is "src_city_dst" only when the first request parameter has
                // connecting route info.
                boolean isViaRoutes = selectedBus.getInventory().getP42().getViaRouteInfo() != null && selectedBus.getInventory().getP42().getViaRouteInfo().contains("-");
                boolean isViaRoutesV2 = selectedBus.getInventory().getP42().getViaRoutesV2() != null && !selectedBus.getInventory().getP42().getViaRoutesV2().isEmpty();
                //GA for SRP short destination tuple
               String sdType = null;
                if(selectedBus.getInventory().getP42().getBoReqParm().get(0).getConnectingRoutesInfo() != null) {
                    sdType = busData.getSrc() + "_" + busData.getP42().getBoReqParm().get(0).getConnectingRoutesInfo().getCityName() + "_" + busData.getDst();
                }
                //GA for exact match card click event
                if (selectedBus.getInventory().getP42().getLocationSearchParams() != null &&
                        selectedBus.getInventory().getP42().getLocationSearchParams().getIsExactMatch())
                    RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendTupleClickedEvent("exactMatch", isPromotedBus, isViaRoutes, isViaRoutesV2,sdType, isPrimoRouteSelected, selectedBus.getInventory().getBpCount(), selectedBus.getInventory().getDpCount());
                else
                    RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendTupleClickedEvent("broadMatch", isPromotedBus, isViaRoutes, isViaRoutesV2,sdType, isPrimoRouteSelected, selectedBus.getInventory().getBpCount(), selectedBus.getInventory().getDpCount());
            }
            if(selectedBus.getInventory().getP42() != null && selectedBus.getInventory().getP42().isLastBooked()) {
                RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendPreviouslybookedBusClicked();
            }
            // The bus goes to the return-trip store during return selection and to the main store
            // otherwise.
            if (BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripSelection()) {
                BookingDataStore.getRoundTripBookingDataStore().setSelectedBus(busData);
            } else {
                BookingDataStore.getInstance().setSelectedBus(busData);
            }
            // In order: with seat selection on, no seat flag and seats already counted, seat
            // selection opens directly; with no seat flag and the IDN flag off, the seat count
            // dialog opens; otherwise the filters sheet or handleBusClick follows.
            if (MemCache.getFeatureConfig().isSeatSelectionEnabled() && !selectedBus.getInventory().isSeatAvailable() && BookingDataStore.getInstance().getSelectedSeatsCount() > 0) {
                ((SearchBuses) requireActivity()).onSeatCountSelected(BookingDataStore.getInstance().getSelectedSeatsCount(), busData);
            } else if (!selectedBus.getInventory().isSeatAvailable() && !MemCache.getFeatureConfig().isIdnNoSLEnabled()) {
                showSeatCountDialog(busData);
            } else {
                // The sheet skips safety-plus buses. The count is raised before showing, so with
                // limit 2 the sheet shows on counts 0 and 1 and a third tap goes straight to
                // handleBusClick. The early return skips every event below;
                // navigateToSeatSelectionOnFiltersDismiss resumes the click afterwards.
                if (srpBottomSheetPopUp != null && !busData.isSafetyPlusBus()) {
                    int filterBottomSheetOpenCount = SharedPreferenceManager.getSrpFilterBottomSheetShowCount();
                    if (filterBottomSheetOpenCount < srpBottomSheetShowLimit || srpBottomSheetShowLimit == -1) {
                        SharedPreferenceManager.setSrpFilterBottomSheetShowCount();
                        selectedBusIndex = position;
                        Bundle bundle = new Bundle();
                        SearchFiltersBottomSheet searchFiltersBottomSheet = new SearchFiltersBottomSheet();
                        bundle.putParcelable("SrpBottomSheetPopUpData", srpBottomSheetPopUp);
                        bundle.putString("baseUrl", srpBottomSheetBaseUrl);
                        searchFiltersBottomSheet.setEventListener(this);
                        searchFiltersBottomSheet.setArguments(bundle);
                        searchFiltersBottomSheet.show(getParentFragmentManager(), "SearchOverlayBottomSheet");
                        searchPresenter.getEventManager().sendSrpFiltersBottomSheetEvent();
                        return;
                    }else handleBusClick(busData, position);
                }else handleBusClick(busData, position);
            }
            searchPresenter.getEventManager().sendFirebaseServiceDetailsEvent(busData.getTravelsName(), searchPresenter.getDepartureTime(selectedBus.getInventory()));
            searchPresenter.getEventManager().sendRbCampaignPersuasionTagEvents(searchPresenter.getPersuasionTags());

            if (searchPresenter.isUserPartOfSortExp()) {
                searchPresenter.triggerSrpSortGAEvents(BaseSearchFragment.SRP_SORT.SRP_TUPLE_CLICK,selectedBus.getInventory().isRtc(),selectedBus.getInventory().getNoOfSeatsAvailable(),selectedBus.getInventory().getBusRating().getTotRt(),selectedBus.getTuplePos(),0, null);
            }
            // If selectedbus is package bus
        } else if(BaseSearchFragment.isPackageInventoryItem(selectedBus)) {

            final TransformToBusData transformer = new TransformToBusData(selectedBus);
            final BusData busData = transformer.getBusData();
            // A package bus takes the name that setPackageFilter stored.
            busData.getPackageInfo().setName(packageName);
            if (BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripSelection()) {
                BookingDataStore.getRoundTripBookingDataStore().setSelectedBus(busData);
            } else {
                BookingDataStore.getInstance().setSelectedBus(busData);
            }
            selectPackageBus(busData);
            searchPresenter.getEventManager().sendRbCampaignPersuasionTagEvents(searchPresenter.getPersuasionTags());

        }
        // The LMB proceed event goes out for every item kind; en-route is true only for an
        // inventory bus that reports it.
        if (BookingDataStore.getInstance().isLMBFlow()) {
            boolean isEnRoute = (selectedBus.getInventory() != null)? selectedBus.getInventory().isLmbEnRouteBus() : false;
            searchPresenter.sendLMBProceedToSeat(position,
                    BookingDataStore.getInstance().getSourceCity().getParentLocationName(),
                    BookingDataStore.getInstance().getDestCity().getParentLocationName(),
                    isEnRoute);
        }
        // The source is "filteredView" when the bottom filter keyed "onlyShow23" is enabled and
        // "mainSRP" otherwise. With no presenter an empty map is used, so the source stays
        // mainSRP.
        if ((selectedBus.getInventory() != null) &&
                (selectedBus.getInventory().isPreviouslyBookedBus())) {
            Map<String,BottomFilter> bottomFilters = bottomFilterPresenter != null
                    ? bottomFilterPresenter.getBottomFilter() : new HashMap<String, BottomFilter>();
            String bookingSource = "mainSRP";
            if (bottomFilters.containsKey("onlyShow23"))
                bookingSource =
                        (bottomFilters.get("onlyShow23").isEnabled)? "filteredView" : "mainSRP";
            HashMap<String, String> property = new HashMap<>();
            property.put("preViewSource",bookingSource);
            AnalyticsEngine.Companion.getInstance().pushEvent("previously_viewed_bus_selected", property);
        }
        if ((selectedBus.getInventory() != null) && selectedBus.getInventory().isCheaperThanTerminalAvailable()) {
            String cheaperThanTerminalABVariant = Pokus.getCheaperThanTerminalABVariant("CHEAPER_THAN_TERMINAL_PROD_AB");
            RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendCheaperTerminalClickEvent(cheaperThanTerminalABVariant);
        }
        // The RTO unlocked event needs a valid campaign whose first entry has RTO type 2.
        if (selectedBus.getInventory() != null && selectedBus.getInventory().getCmpg() != null) {
            if (selectedBus.getInventory().getCmpg().isValidRTO() && selectedBus.getInventory().getCmpg().getCmpgList().get(0).getRTOType() == 2) {
                RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendRTRUnlockedTupleClickEvent();
            }
        }

    }

    /**
     * Stored for getSectionID and for the group list arguments.
     */
    @Override
    public void sectionAndGroupID(long sectionId, long groupId) {
        this.sectionId = sectionId;
        this.groupId = groupId;
    }

    /**
     * Hides the deals row and the date header, shows the detail panel, hides the app bar, scrolls
     * to the top and plays a circular reveal from the tapped card's point. Once the reveal
     * finishes, setPromoInfo applies the deal as a filter.
     */
    public final void showRedDealDetails(int x, int y, SearchInterstitialAndOverlayResponse.Cd filters, int sortType, boolean isAlreadyShown) {

        hideView(operatorDealsRecycler);
        setDateHeaderVisible(false);
        showView(dealDetailsLayout);
        if (!isAlreadyShown) {
            showView(dealDetailsLayout);
        }
        showOrHideAppBar(true);
        coordinatorLayout.scrollTo(0, 0);
        operatorDealsLayout.setVisibility(View.VISIBLE);
        dealDetailsLayout.setVisibility(View.VISIBLE);
        RBAnimationUtils.circleRevealAnimationFromCenter(dealDetailsLayout, x, y,   (v,sox,soy,ctxt) -> {
                setPromoInfo(ctxt,sox,soy,filters);
                return null;
        });
    }

    /**
     * Same panel steps as showRedDealDetails for a FilterResponse.Filter card. When the reveal
     * ends, setOpDealsDetails fills the titles and applies the filter.
     */
    public final void showOperatorDealDetails(int x, int y, FilterResponse.Filter filters, int sortType, boolean isAlreadyShown) {

        hideView(operatorDealsRecycler);
        setDateHeaderVisible(false);
        if (!isAlreadyShown) {
            showView(dealDetailsLayout);
        }
        showOrHideAppBar(true);
        dealDetailsLayout.setVisibility(View.VISIBLE);
        RBAnimationUtils.circleRevealAnimationFromCenter(dealDetailsLayout, x, y,   (v,sox,soy,ctxt) -> {
                setOpDealsDetails(ctxt,sox,soy,filters);
                return null;
        });

    }

    /**
     * Runs once the red-deal details are revealed: the deal card is applied as the operator deals
     * filter (its list position is the stored sortTypeSelected).
     */
    public final void setPromoInfo(Context context, int scrollOffsetX, int scrollOffsetY, SearchInterstitialAndOverlayResponse.Cd filters) {
        applyOrRemoveOperatorFilters(true, filters, sortTypeSelected, false);
    }

    /**
     * Runs once the deal details are revealed: fills the title lines as the deal rows do (msg,
     * then msg2) and applies the deal as the campaign or tuple filter.
     */
    public final void setOpDealsDetails(Context context, int scrollOffsetX, int scrollOffsetY, FilterResponse.Filter filters) {
        detailTitle.setText(filters.getMsg());
        detailSubTitle.setText(filters.getDetailmessage());
        applyOrRemoveFilters(true, filters, sortTypeSelected);
    }

    /**
     * The operator tag of an operator (RTO) search: clears that operator's travels filter, the one
     * SearchPresenter.enableRTOFilters set, and returns it as a bottom filter; null when it is not set.
     */
    public final BottomFilter performOperatorFilter() {
        // A missing RTO search, or operator id -1, means no tag, so null is returned.
        RTOSearchData rtoSearchData = searchPresenter.rtoSearchData;
        if (rtoSearchData == null || rtoSearchData.getOperatorId() == -1) return null;
        String operatorId = Integer.toString(rtoSearchData.getOperatorId());
        // The first enabled travels entry matching the operator is switched off.
        // travelsFilterState then records whether any travels entry is still enabled; for example,
        // with A on and B off, removing A leaves it false. The RTO data is then cleared.
        for (Filterable filterable : BusFilters.travels) {
            if (filterable.getKey().equals(operatorId) && filterable.isEnabled) {
                filterable.isEnabled = false;
                boolean anyTravels = false;
                for (Filterable travels : BusFilters.travels) anyTravels |= travels.isEnabled;
                if (AppMemCache.getBusFilters() != null) AppMemCache.getBusFilters().travelsFilterState = anyTravels;
                searchPresenter.setRTOsearchData(null);
                return new BottomFilter("travelsList", operatorId, rtoSearchData.getOperatorName(), false, null, false, null, null);
            }
        }
        return null;
    }


    /**
     * Card id 4 needs sign-in. The card, its reveal point and position are saved,
     * pendingLoginV4Card is set, and the login is started from the activity with request code 2;
     * onUserLoggedIn replays the card. Other cards open their detail directly with isAlreadyShown
     * false.
     */
    @Override
    public void operatorLoyaltyV4CardClicked(int scrollOffsetX, int scrollOffsetY, @NotNull SearchInterstitialAndOverlayResponse.Cd filters, int sortTypeSelected, boolean isRedDeals, @NotNull String toolbarText) {

        if (filters.getId().intValue() == 4 && !AuthUtils.isUserSignedIn()) {
            this.scrollOffsetX = scrollOffsetX;
            this.scrollOffsetY = scrollOffsetY;
            this.filter = filters;
            this.sortTypeSelected = sortTypeSelected;
            pendingLoginV4Card = true;
            Intent intent = AuthModuleHelper.Companion.getAuthCommunicatorInstance().getLoginAsDialogIntent(requireContext());
            if (MemCache.getFeatureConfig().isLoginBottomSheetEnabled())
                intent.putExtra("featureId", 11);
            intent.putExtra("IS_FROM_RED_DEALS", isRedDeals);
            getActivity().startActivityForResult(intent, 2);
            return;
        }
        setOperatorLoyaltyDetailInfoOI(scrollOffsetX, scrollOffsetY, filters, sortTypeSelected, false);
    }

    /**
     * Same sign-in gate for id 4, with pendingLoginV4Card false. After the detail opens, the Primo
     * tap event needs id 555 with the details view, the V3 tap event needs the details view, the
     * BUSPASS events need that type, and the top card event is always sent.
     */
    @Override
    public void operatorLoyaltyClicked(int scrollOffsetX, int scrollOffsetY, @NotNull FilterResponse.Filter filters, int sortTypeSelected, boolean showDetailsView) {

        if (filters.getId() == 4 && !AuthUtils.isUserSignedIn()) {
            this.scrollOffsetX = scrollOffsetX;
            this.scrollOffsetY = scrollOffsetY;
            this.filters = filters;
            this.sortTypeSelected = sortTypeSelected;
            pendingLoginV4Card = false;
            Intent intent = AuthModuleHelper.Companion.getAuthCommunicatorInstance().getLoginAsDialogIntent(requireContext());
            intent.putExtra("IS_FROM_RED_DEALS", true);
            getActivity().startActivityForResult(intent, 2);
            return;
        }
        setOperatorLoyaltyDetailInfo(scrollOffsetX, scrollOffsetY, filters, sortTypeSelected, showDetailsView);
        if (filters.getId() == PRIMO_RED_DEALS_CARD_ID && showDetailsView) {
            searchPresenter.getEventManager().sendPrimoFilterCardTapEvent();
        }
        if (showDetailsView) {
            searchPresenter.getEventManager().sendDealsV3FilterTapEcomEvents(filters, sortTypeSelected);
        }
        if (filters.getType().equalsIgnoreCase("BUSPASS")) {
            RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendBusPassInFunnelFilterCardClickEvent(ActivityDetailsUtils.getSourceCityName(), BookingDataStore.getInstance().getDestCity().getName());
            RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendPassInFunnelFilterCardClickEvent();
        }
        RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().topCardClickEvent(filters.getType(),filters.opName);
    }

    /**
     * Reopens the card saved before sign-in, but only when the deals adapter exists. A v4 card is
     * used when flagged and present; otherwise the FilterResponse card is used.
     */
    @Override
    public void onUserLoggedIn() {
        if (operatorLoyaltyAdapter != null) {
            if (pendingLoginV4Card && filter != null)
                setOperatorLoyaltyDetailInfoOI(scrollOffsetX, scrollOffsetY, filter, sortTypeSelected, true);
            else
                setOperatorLoyaltyDetailInfo(scrollOffsetX, scrollOffsetY, filters, sortTypeSelected, true);
        }
    }

    /**
     * Scrolls the list up and opens the card at the given position without the details view. A bad
     * position throws inside the try and is only logged.
     */
    @Override
    public void launchOperatorLoyaltyDetailView(int position) {
        if (operatorLoyaltyAdapter != null && campaignFilters != null && !campaignFilters.isEmpty()) {

            if (resultsRecyclerView != null) {
                resultsRecyclerView.scrollToPosition(0);
            }
            try {
                if (getCampaignFilters() != null) {
                    operatorLoyaltyClicked(0, 0, getCampaignFilters().get(position), position, false);
                }
            } catch (Exception e) {
                L.e(e);
            }
        }
    }

    /**
     * Loads the card image and then reveals the detail panel. The red-deal layout is used for
     * BO_REDDEAL cards and the default layout for others. In a promo offer view, this screen's own
     * route and date header is shown as well.
     */
    @Override
    public void setOperatorLoyaltyDetailInfo(int scrollOffsetX, int scrollOffsetY, FilterResponse.Filter filters, int sortTypeSelected, boolean isAlreadyShown) {
        this.scrollOffsetX = scrollOffsetX;
        this.scrollOffsetY = scrollOffsetY;
        this.filters = filters;
        this.sortTypeSelected = sortTypeSelected;
        // The detail image falls back to the plain image only when it is an empty string; a null
        // detail image is passed on as is.
        String url = filters.getDetailImage();
        if (url != null && url.isEmpty()) {
            url = filters.getImage();
        }


        // Any URL containing "svg" in any case goes through the SVG loader. On success the panel
        // is sized by the aspect ratio; on failure a placeholder is used. The reveal runs in both
        // cases, and for other URLs it runs right after Picasso starts loading.
        if (url != null && url.toLowerCase().contains("SVG".toLowerCase())) {
            SvgLoader.Companion.parseSvgUrl(url, new SvgLoader.Companion.SvgCallback() {
                @Override
                public void success(@NotNull SVG svg) {
                    dealDetailImage.setSVG(svg);
                    if (svg.getDocumentAspectRatio() > 0)
                        sizeDealDetailImage(SrpListFragment.this, svg);
                    showOperatorDealDetails(scrollOffsetX, scrollOffsetY, filters, sortTypeSelected, isAlreadyShown);
                }

                @Override
                public void failure() {
                    Picasso.with(dealDetailImage.getContext())
                            .load(R.drawable.bus_place_holder)
                            .into(dealDetailImage);
                    dealDetailImage.setBackgroundResource(R.drawable.bus_place_holder);
                    showOperatorDealDetails(scrollOffsetX, scrollOffsetY, filters, sortTypeSelected, isAlreadyShown);
                }
            });
        } else {
            Picasso.with(dealDetailImage.getContext())
                    .load(url)
                    .into(dealDetailImage);
            showOperatorDealDetails(scrollOffsetX, scrollOffsetY, filters, sortTypeSelected, isAlreadyShown);
        }

        if (filters.getType().equals("BO_REDDEAL")) {

            // In a promo offer view, the close button moves to the start as a 40 dp back arrow and
            // the operator logo moves to the end.
            if (isPromoOfferView()) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) closeDealDetails.getLayoutParams();
                layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET;
                layoutParams.startToStart = R.id.red_deal_promo_constraint_layout;
                closeDealDetails.setLayoutParams(layoutParams);
                closeDealDetails.getLayoutParams().height = Utils.dp2px(40);
                closeDealDetails.getLayoutParams().width = Utils.dp2px(40);
                closeDealDetails.setBackgroundTintList(null);
                closeDealDetails.setBackgroundResource(R.drawable.ic_filled_back_arrow);

                ConstraintLayout.LayoutParams layoutParamsLogo = (ConstraintLayout.LayoutParams) operatorLogo.getLayoutParams();
                layoutParamsLogo.startToStart = ConstraintLayout.LayoutParams.UNSET;
                layoutParamsLogo.endToEnd = R.id.red_deal_promo_constraint_layout;
                operatorLogo.setLayoutParams(layoutParamsLogo);
            }

            String discountValue = "";
            // Discount type 2 gives a percentage, so a unit of 10 reads "10%". Other types put the
            // currency symbol, a space and the formatted amount before it.
            if (filters.discountType == 2) { // percentage discount
                discountValue = PriceFormatter.getInstance().getFormattedFare(filters.discountUnit) + "%";
            } else {
                discountValue = App.getAppCurrencyUnicode() + " " + PriceFormatter.getInstance().getFormattedFare(filters.discountUnit);
            }
            Spanned text = Html.fromHtml(App.getContext().getString(
                    R.string.reddeal_filter_card_subtitle, discountValue), Html.FROM_HTML_MODE_LEGACY);

            reddealSubtitleText.setText(text);
            try {
                // The logo URL is the bus logo path, the country ISO code in lower case, "/logo/",
                // the card id and ".png". Any exception, such as a missing result meta, hides the
                // logo.
                String url1 = searchPresenter.getSearchResult().getMeta().getBusLogoPath() + AppUtils.INSTANCE.getAppCountryISO().toLowerCase() + "/logo/" + filters.getId() + ".png";
                Picasso.with(operatorLogo.getContext())
                        .load(url1)
                        .into(operatorLogo);
            } catch (Exception e) {
                e.printStackTrace();
                hideView(operatorLogo);
            }
            String counterMessage = searchPresenter.getSearchResult().getMeta().getPromoHeaderText();
            if (counterMessage == null) {
                counterMessage = "";
            }

            closeDealDetails.setVisibility(View.VISIBLE);
            exitDealDetails.setVisibility(View.GONE);
            defaultDetailsLayout.setVisibility(View.GONE);
            reddealsDetailsLayout.setVisibility(View.VISIBLE);
            operatorTitleText.setText(filters.opName);
            CheaperThanCounterHeaderComponentKt.setContent(cheaperThanCounterView, counterMessage);
        } else {
            // For non-red-deal cards in a promo offer view, the exit button becomes a 40 dp back
            // arrow padded 16 dp from the top and start.
            closeDealDetails.setVisibility(View.GONE);
            if (isPromoOfferView()) {
                exitDealDetails.setPadding(Utils.dp2px(16), Utils.dp2px(16), 0, 0);
                exitDealDetails.getLayoutParams().height = Utils.dp2px(40);
                exitDealDetails.getLayoutParams().width = Utils.dp2px(40);
                exitDealDetails.setBackgroundTintList(null);
                exitDealDetails.setBackgroundResource(R.drawable.ic_filled_back_arrow);
            }
            exitDealDetails.setVisibility(View.VISIBLE);
            defaultDetailsLayout.setVisibility(View.VISIBLE);
            reddealsDetailsLayout.setVisibility(View.GONE);
        }

        // In a promo offer view, the route and date header and the oops header are shown, and
        // their day buttons are wired to onClick through the prevDayButton and nextDayButton ids.
        // The date uses format 21.
        if(isPromoOfferView()) {
            collapsedToolbar.setVisibility(View.VISIBLE);
            dealTitleLayout.setVisibility(View.VISIBLE);
            oopsTitleLayout.setVisibility(View.VISIBLE);
            togglePrevDay();
            busCountView.setVisibility(View.GONE);
            srcDstTitleText.setText(getString(R.string.start_to_end_text, BookingDataStore.getInstance().getSourceCity().getName(),
                    BookingDataStore.getInstance().getDestCity().getName()));
            oopsSrcDstTitleText.setText(getString(R.string.start_to_end_text, BookingDataStore.getInstance().getSourceCity().getName(),
                    BookingDataStore.getInstance().getDestCity().getName()));
            oopsPrevDayButton.setOnClickListener(this);
            oopsNextDayButton.setOnClickListener(this);
            prevDayButton.setOnClickListener(this);
            String dateText = BookingDataStore.getInstance().getDateOfJourneyData().getDateOfJourney(21);
            nextDayButton.setOnClickListener(this);
            oopsDateText.setText(dateText);
            this.dateText.setText(dateText);
        } else {
            collapsedToolbar.setVisibility(View.GONE);
            dealTitleLayout.setVisibility(View.GONE);
            oopsTitleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The v4 Cd counterpart of setOperatorLoyaltyDetailInfo. It saves the card for replay, loads
     * the image and reveals the red-deal panel with the default layout and close button.
     */
    public void setOperatorLoyaltyDetailInfoOI(int scrollOffsetX, int scrollOffsetY, SearchInterstitialAndOverlayResponse.Cd filters, int sortTypeSelected, boolean isAlreadyShown) {
        this.scrollOffsetX = scrollOffsetX;
        this.scrollOffsetY = scrollOffsetY;
        this.filter = filters;
        this.sortTypeSelected = sortTypeSelected;
        // The built URL ends in ".svg", so it goes through the SVG loader and the reveal runs from
        // its callback.
        String url = MemCache.getURLConfig().getRedDealsImageBaseUrl() + filters.getImg2() + ".svg";

        if (url.toLowerCase().contains("SVG".toLowerCase())) {
            SvgLoader.Companion.parseSvgUrl(url, new SvgLoader.Companion.SvgCallback() {
                @Override
                public void success(@NotNull SVG svg) {
                    dealDetailImage.setSVG(svg);
                    if (svg.getDocumentAspectRatio() > 0)
                        sizeDealDetailImage(SrpListFragment.this, svg);
                    showRedDealDetails(scrollOffsetX, scrollOffsetY, filters, sortTypeSelected, isAlreadyShown);
                }

                @Override
                public void failure() {
                    Picasso.with(dealDetailImage.getContext())
                            .load(R.drawable.bus_place_holder)
                            .into(dealDetailImage);
                    dealDetailImage.setBackgroundResource(R.drawable.bus_place_holder);
                    showRedDealDetails(scrollOffsetX, scrollOffsetY, filters, sortTypeSelected, isAlreadyShown);
                }
            });
        } else {
            Picasso.with(dealDetailImage.getContext())
                    .load(url)
                    .into(dealDetailImage);
            showRedDealDetails(scrollOffsetX, scrollOffsetY, filters, sortTypeSelected, isAlreadyShown);
        }

        closeDealDetails.setVisibility(View.VISIBLE);
        exitDealDetails.setVisibility(View.GONE);
        defaultDetailsLayout.setVisibility(View.VISIBLE);
        reddealsDetailsLayout.setVisibility(View.GONE);

    }

    /**
     * Fills the bus count bar, the operator tag, the safety badge and the currency selector once
     * results are counted. When detached it does nothing, and under the inline-filters experiment
     * it hides the bar and stops.
     */
    @Override
    public void addBusCount(int count, RTOSearchData operatorFilterData) {

        if (!isAdded()) return;

        if (Pokus.isInlineFiltersEnabled().getFirst()) {
            hideView(busCountLayout);
            return;
        }

        // getting safety rating
        String safetyRating = MemCache.getSafetyRating();

        // With a reschedule operator name, the count, that name and the upper-cased buses-found
        // text go into the three-part format. Otherwise, a count of 12 is joined to that text by
        // the two-part format.
        if (getActivity() != null && (getActivity()).getIntent().getStringExtra("RESCHEDULING_OPT_NAME") != null
                && !(getActivity()).getIntent().getStringExtra("RESCHEDULING_OPT_NAME").isEmpty())
            busCountView.setText(String.format(getString(R.string.text_with_three_mid_space), String.valueOf(count), (getActivity()).getIntent()
                    .getStringExtra("RESCHEDULING_OPT_NAME"), getString(R.string.buses_found_text).toUpperCase()));
        else {
            busCountView.setText(String.format(getString(R.string.text_with_mid_space), String.valueOf(count),
                    getString(R.string.buses_found_text).toUpperCase()));
        }

        busCountView.setVisibility(View.VISIBLE);
        // In a promo offer view the count moves into the deal header and the normal count text is
        // hidden.
        if(isPromoOfferView()){
            busCountView.setVisibility(View.GONE);
            if (busCountText != null) busCountText.setText(String.format(getString(R.string.text_with_mid_space),
                    String.valueOf(count), getString(R.string.buses_found_text).toUpperCase()));
        }
        busCountLayout.setVisibility(View.VISIBLE);

        // Tapping the operator tag removes that operator through performOperatorFilter. If
        // something was removed, it is handled as an applied filter screen, which reloads through
        // onActivityResult. The currency selector is hidden while the tag shows.
        if (operatorFilterData != null && operatorFilterData.getOperatorName() != null) {
            filterTagContainer.setVisibility(View.VISIBLE);
            filterTagNameText.setText(operatorFilterData.getOperatorName());
            filterTagContainer.setOnClickListener(op -> {
                BottomFilter filterData = performOperatorFilter();
                if (filterData == null) return;
                onFilterScreenDismissed(true, 0, 0);
                hideView(seatAssuranceView);
            });
            if (currencySelectionView != null) currencySelectionView.setVisibility(View.GONE);
        } else {
            filterTagContainer.setVisibility(View.GONE);
        }

        // The badge sizes are dp values times the system density; at density 2.0 that is 32, 16,
        // 32, 18 and 16 px, with a 48 by 48 px icon. An exception is recorded to Crashlytics and
        // leaves the container unchanged.
        if (safetyRating != null && !safetyRating.isEmpty()) {
            WeakReference<FrameLayout> weakReference = new WeakReference<>(safetyReviewContainer);
            ConstraintLayout layout = null;
            try {
                layout = (ConstraintLayout) VelreNiaViewProvider.INSTANCE.getIconWithTextViewGroup(weakReference.get().getContext(),
                        (int) (16 * Resources.getSystem().getDisplayMetrics().density),
                        (int) (8 * Resources.getSystem().getDisplayMetrics().density),
                        (int) (16 * Resources.getSystem().getDisplayMetrics().density),
                        (int) (9 * Resources.getSystem().getDisplayMetrics().density),
                        (int) (8 * Resources.getSystem().getDisplayMetrics().density),
                        safetyRating,
                        null,
                        null,
                        new Pair<>((int) (24 * Resources.getSystem().getDisplayMetrics().density),
                                (int) (24 * Resources.getSystem().getDisplayMetrics().density)),
                        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT),
                        new ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT),
                        R.color.charcoal_grey,
                        R.style.TextAppearance_AppCompat_Caption,
                        R.font.montserrat_bold,
                        R.drawable.ic_safety_star_shield_white,
                        R.color.dusky_blue,
                        null,
                        null
                );
            } catch (Exception exception) {
                FirebaseCrashlytics.getInstance().recordException(exception);
            }
            if (layout != null) {
                safetyReviewContainer.removeAllViews();
                safetyReviewContainer.addView(layout);
            }
        }
        // The currency selector is offered only for one-way searches with no operator tag, and
        // only while the app session count is below 3.
        if (MemCache.getFeatureConfig().isCurrencySelectionOptionOnSRPEnabled()
                && !BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripSelection()
                && operatorFilterData == null && SharedPreferenceManager.getAppSessionCount() < 3) {
            currencySelectionView.initCurrencySelectionView(AppUtils.INSTANCE.getAppCurrencyName(), MemCache.getCommonConfig().getSupportedCurrency(), this);
        }
    }

    /**
     * Rebuilds the presenter's list, gives the adapter the new values and tells the host the
     * current view type. The presenter and adapter must both exist.
     */
    @Override
    public void refreshBottomFilterUI() {
        bottomFilterPresenter.refreshBottomFilters(isRecommendedFilterAvailable());
        bottomFilterAdapter.setData(new ArrayList<>(bottomFilterPresenter.getBottomFilter().values()));
        bottomFilterAdapter.notifyDataSetChanged();
        if(getActivity()!= null && getActivity() instanceof SearchBuses)
            ((SearchBuses)getActivity()).onSrpListBottomFilterUIRefreshed(searchViewType);
    }

    @Override
    public void resetBottomFilter() {
    }


    /**
     * Clicks a bottom filter from code: each entry with the matching identifier is applied as
     * checked, marked enabled in a copied list and handed to the adapter. Any exception is printed
     * and ignored.
     */
    @Override
    public void performBottomFilterClick(@NotNull String bfIdentifier) {
        try {
            ArrayList<String> operatorIds = new ArrayList<>();
            ArrayList<BottomFilter> filters = new ArrayList<>(bottomFilterPresenter.getBottomFilter().values());
            for (int i = 0; i < filters.size(); i++) {
                if (filters.get(i).getBfIdentifier().equals(bfIdentifier)) {
                    onBottomFilterClicked(operatorIds,bfIdentifier,false,true);
                    filters.get(i).setIsEnabled(true);
                    bottomFilterAdapter.setData(filters);
                    bottomFilterAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBottomFilterClicked(@NonNull ArrayList<String> operatorIds, @NotNull String filterkey, boolean hasFilterToUse, boolean isChecked) {
        // saving any filter action
        if(!hasFilterToUse) {
            // Without a filter to use, only the checked state is saved. Otherwise the filter
            // itself is set and recommend data is marked for the booking.
            bottomFilterPresenter.setFilterState(filterkey, isChecked);
        } else {
            bottomFilterPresenter.setFilter(filterkey, isChecked);
            BookingDataStore.getInstance().setRecommendData(true);
        }

        // Reloads with flag 1 only when the key exists in the map, its own key is not "0", and it
        // is not the best-bus type. The event name from sendApplyFilerEvent goes with the reload.
        Map<String,BottomFilter>  bottomFilters = bottomFilterPresenter.getBottomFilter();
        if(bottomFilters.containsKey(filterkey) && !bottomFilters.get(filterkey).getKey().equals("0") && !filterkey.equals(BottomFilter.Companion.getBEST_BUS_TYPE())) {
            reloadFilteredSearch(1, EventsAnalyticsUtils.INSTANCE.sendApplyFilerEvent(operatorIds), false);
        }

        //saving current state of filters to memcache
        AppMemCache.setBusFilters(bottomFilterPresenter.getBusFilter());
        // The indicator is updated after the filters are saved to AppMemCache, since it reads the
        // saved state.
        setAppliedFilterIndicator();
        try {
            if(isRecommendedFilterAvailable()) {
                RecommendFilter recommendFilter = searchPresenter.getSearchResult().getMeta().getOip().getPdata().getRecommendFilter();
                if (bottomFilters.containsKey(filterkey)) {
                    BottomFilter bottomFilter = bottomFilters.get(filterkey);
                    searchPresenter.getEventManager().sendBusContextualFilterApply(recommendFilter, bottomFilter);
                }
            }
        } catch(Exception e) {
            L.e(e);
        }
        // These category events are sent after the apply, whether or not a reload happened.
        if (filterkey.equals(BottomFilter.Companion.getDIRECT_BUS_OPERATOR_FILTER())) {
            RBAnalyticsEventDispatcher.getInstance().getBusSearchScreenEvents().contextualFilterEvents("BOClicked", "NA");
        } else if (filterkey.equals(BottomFilter.Companion.getBPDP())) {
            RBAnalyticsEventDispatcher.getInstance().getBusSearchScreenEvents().contextualFilterEvents("BPDPClicked", "NA");
        }
        if (filterkey.equals(BottomFilter.Companion.getBEST_BUS_TYPE())) {
            RBAnalyticsEventDispatcher.getInstance().getBusSearchScreenEvents().bestBusesContextualFilterClickEvent();
        }
    }

    /**
     * An empty or null selection only shows the no-selection toast. Otherwise the stored filters
     * are created if missing, the selection is applied, the request is rebuilt from the current
     * one and the list reloads.
     */
    @Override
    public void onInlineFilterActionCardClick(Set<SearchResultUiItem.InlineFilter> inlineFilterSet) {
        if (inlineFilterSet == null || inlineFilterSet.size() == 0) {
            Utils.showToast(App.getContext(), App.getContext().getResources().getString(R.string.inline_filter_no_selection_msg));
            return;
        }
        if (AppMemCache.getBusFilters() == null) {
            AppMemCache.setBusFilters(new BusFilters());
        }

        BusFilters busFilters = AppMemCache.getBusFilters();
        busFilters.applySelectedInlineFilters(inlineFilterSet);
        filterSearchReq = searchPresenter.getInlineFilterSearchRequest(filterSearchReq);
        reloadFilteredSearch(0,null, false);
        refreshBottomFilterUI();
        setAppliedFilterIndicator();
    }

    @Override
    public void onRtcInlineFilterClicked(String categoryKey, List<Integer> selectedFilterKeyList, boolean isSelected) {
    }

    @Override
    public void onRtcInlineFilterClick(@NotNull String categoryKey, @NotNull List<Integer> selectedFilterKeyList, boolean isSelected) {
    }

    /**
     * The category picks the BusFilters slot: 1 for boarding, 2 for dropping, 4 for operator bus
     * type. Other categories apply nothing but still reload. Static selections are then cleared,
     * and the request is rebuilt and reloaded with the category value.
     */
    @Override
    public void onSubInLineFilterClicked(SearchResultUiItem searchResultUiItem) {
        if (AppMemCache.getBusFilters() == null) {
            AppMemCache.setBusFilters(new BusFilters());
        }

        BusFilters busFilters = AppMemCache.getBusFilters();

        switch (searchResultUiItem.getSubInlineFilter().getCategory()) {
            case BOARDING_POINT:
                busFilters.applyFilterByFiltersStates(1,
                        searchResultUiItem.getSubInlineFilter().getSubFilters());
                break;
            case DROPPING_POINT:
                busFilters.applyFilterByFiltersStates(2,
                        searchResultUiItem.getSubInlineFilter().getSubFilters());
                break;
            case OP_BUS_TYPE:
                busFilters.applyFilterByFiltersStates(4,
                        searchResultUiItem.getSubInlineFilter().getSubFilters());
                break;
            default:
                break;
        }

        clearSelectedFilters();
        filterSearchReq = searchPresenter.getFilterRequest();
        reloadFilteredSearch(0,searchResultUiItem.getSubInlineFilter().getCategory().getValue(), false);
        RBAnalyticsEventDispatcher.getInstance().getBusSearchScreenEvents().sendInlineFilterApplied(searchResultUiItem.getSubInlineFilter().getCategory().getValue());
    }

    /**
     * Needs both the adapter and saved filters; otherwise nothing changes.
     */
    @Override
    public void refreshTopContextualFilter() {
        BusFilters busFilters = AppMemCache.getBusFilters();
        if (topContextualFilterAdapter != null && busFilters != null) {
            topContextualFilterAdapter.refresh(busFilters, getFiltersAppliedCount());
        }
    }

    /**
     * Hidden in pass redemption. The adapter is created once, from the configured filter order, on
     * the first call with filters; later calls only refresh it. A first call with null filters
     * shows nothing.
     */
    @Override
    public void showTopContextualFilter(BusFilters busFilters) {
        if (bookingDataStore.isPassRedemption()) {
            hideView(layoutTopContextualFilter);
            return;
        }
        if (topContextualFilterAdapter != null) {
            refreshTopContextualFilter();
        } else {
            if (busFilters != null) {
                topContextualFilterAdapter = new TopContextualFilterAdapter(MemCache.getCommonConfig().getFilterOrder(), busFilters, this);
                ((RecyclerView) layoutTopContextualFilter.findViewById(R.id.rvTopContextualFilters)).setAdapter(topContextualFilterAdapter);
                ((RecyclerView) layoutTopContextualFilter.findViewById(R.id.rvTopContextualFilters)).addItemDecoration(new HorizontalItemDecorator());
                showView(layoutTopContextualFilter);
                RBAnalyticsEventDispatcher.getInstance().getBusSearchScreenEvents().sendQuickFilterDisplayed();
            }
        }
    }

    /**
     * Hidden in pass redemption. The first call puts an all-operators card first (id 0, total
     * count, selected) in the given list and builds the adapter. Later calls swap that card back
     * in when the saved filters are inactive, then refresh.
     */
    @Override
    public void displayTopOperatorFilter(
            String operatorFilterTitle,
            ArrayList<SearchInterstitialAndOverlayResponse.TopBoCards.BoCard> boCards, int totalCount) {
        if (bookingDataStore.isPassRedemption()) {
            hideView(operatorFilter);
            return;
        }
        if(topOperatorListAdapter != null) {
            if(AppMemCache.getBusFilters() != null && !AppMemCache.getBusFilters().isActive())
                topOperatorListAdapter.replaceFirstItem(new SearchInterstitialAndOverlayResponse.TopBoCards.BoCard(0, getString(R.string.all_bus_operators), totalCount, "", true));
            refreshTopOperatorFilter();
            return;
        }
        boCards.add(0, new SearchInterstitialAndOverlayResponse.TopBoCards.BoCard(0, getString(R.string.all_bus_operators), totalCount, "", true));
        topOperatorListAdapter = new TopOperatorListAdapter(operatorFilterTitle, boCards,this);
        ((RecyclerView) operatorFilter.findViewById(R.id.rvOperatorTopFilter)).setAdapter(topOperatorListAdapter);
        ((RecyclerView) operatorFilter.findViewById(R.id.rvOperatorTopFilter)).addItemDecoration(new HorizontalItemDecorator());
        showView(operatorFilter);
        RBAnalyticsEventDispatcher.getInstance().getBusSearchScreenEvents().sendOperatorFilterDisplayed();
    }

    @Override
    public void removeOperatorLoyaltyFilter() {
        operatorDealsRecycler.setVisibility(View.GONE);
    }

    /**
     * With saved filters the chips follow them. With none, the chip UI resets only while the top
     * contextual list is visible.
     */
    @Override
    public void refreshTopOperatorFilter() {
        BusFilters busFilters = AppMemCache.getBusFilters();
        if (topOperatorListAdapter != null && busFilters != null) {
            topOperatorListAdapter.refresh(busFilters);
        } else if (topOperatorListAdapter != null && ((RecyclerView) layoutTopContextualFilter.findViewById(R.id.rvTopContextualFilters)).getVisibility() == View.VISIBLE) {
            topOperatorListAdapter.resetFilterUi();
        }
    }

    /**
     * Filter types 0, 1, 4 and 7 open the full filter screen. Types 2, 3, 5 and 6 open the quick
     * sheet with screen and source pairs (10,1), (11,2), (15,4) and (13,3). The applied event is
     * sent for every type, including unknown ones.
     */
    @Override
    public void onItemClicked(@NotNull TopContextualFilterAdapter.Item item, int position) {
        switch (item.getFilterType()) {
            case 0:
            case 1:
            case 4:
            case 7:
                launchSrpFilterScreen(
                        0,
                        false,
                        searchPresenter.getUrlParams().getFilterRequestUrl(false, false)
                );
                break;
            case 2: {
                showFilterSheet(10, 1);
                break;
            }
            case 3: {
                showFilterSheet(11, 2);
                break;
            }
            case 5: {
                showFilterSheet(15, 4);
                break;
            }
            case 6: {
                showFilterSheet(13, 3);
                break;
            }
            default:
                break;
        }
        RBAnalyticsEventDispatcher.getInstance().getBusSearchScreenEvents().sendQuickFilterApplied(position, item.getText());
    }

    @Override
    public void openDirectFilterScreen(int source) {
        launchSrpFilterScreen(source,
                false,
                searchPresenter.getUrlParams().getFilterRequestUrl(false, false));
    }

    /**
     * An apply builds the result the filter screen would return and feeds it to onActivityResult
     * with code 101, which goes on to super. The request comes from Utils.getSearchRequestObject
     * and is marked as not from group buses and not clear-all. A dismiss without applying only
     * refreshes the top chips.
     */
    @Override
    public void onFilterScreenDismissed(boolean isApplied, int screenId, int filterType){
        if (isApplied) {
            Intent data = new Intent();
            SearchRequest filterRequest = Utils.getSearchRequestObject();
            data.putExtra("extra_filter_request_model", filterRequest);
            data.putExtra("FILTERS_APPLIED", filterRequest.getFiltersApplied());
            data.putExtra("fromGroupBuses", false);
            data.putExtra("isClearAllFilterTapped", false);
            onActivityResult(101, Activity.RESULT_OK, data);
        } else {
            refreshTopContextualFilter();
        }
    }

    /**
     * Needs the feature flag and source, destination and date. The date is passed in format 11,
     * with an empty answer list.
     */
    @Override
    public void showFeedbackBottomSheet() {
        if (feedbackShown || !MemCache.getFeatureConfig().isShowOopsFeedbackDialog()) return;
        // To show feedback bottomsheet
        feedbackShown = true;
        CityData sourceCity = BookingDataStore.getInstance().getSourceCity();
        CityData destCity = BookingDataStore.getInstance().getDestCity();
        DateOfJourneyData dateOfJourneyData = BookingDataStore.getInstance().getDateOfJourneyData();
        boolean hasEnoughData = sourceCity != null && destCity != null && dateOfJourneyData != null;
        if (!hasEnoughData) return;
        String sourceCityId = String.valueOf(sourceCity.getCityId());
        String sourceCityName = sourceCity.getName();
        String destCityId = String.valueOf(destCity.getCityId());
        String destCityName = destCity.getName();
        String date = dateOfJourneyData.getDateOfJourney(11);
        OppsQuestionAnswerDataObject inputData = new OppsQuestionAnswerDataObject(sourceCityId, sourceCityName, destCityId,
                destCityName, date, new ArrayList<>());
        OppsFeedbackBottomSheet.Companion.newInstance(inputData)
                .show(getActivity().getSupportFragmentManager(), "OppsFeedbackBottomSheet");
    }

    /**
     * Hides the count, deals row and list, then starts the quote loader as the loading view.
     */
    @Override
    public void showProgressBar() {
        hideView(busCountLayout);
        hideView(operatorDealsRecycler);
        hideView(resultsRecyclerView);
        quoteLoader.startQuotes(getActivity());
    }

    /**
     * The quotes are stopped only when the loader is visible.
     */
    @Override
    public void hideProgressBar() {
        hideView(loadingProgressBar);
        resultsRecyclerView.setVisibility(View.VISIBLE);
        if (quoteLoader.getVisibility() == View.VISIBLE)
            quoteLoader.stopQuotes();
    }

    /**
     * Hiding removes both the activity app bar and the date header; showing brings both back.
     * Works only while attached to SearchBuses.
     */
    @Override
    public void showOrHideAppBar(boolean isHide) {
        if (getActivity() instanceof SearchBuses && isAdded()) {
            if (isHide) {
                ((SearchBuses) getActivity()).showOrHideAppBarLayout(false);
                setDateHeaderVisible(false);
            } else {
                ((SearchBuses) getActivity()).showOrHideAppBarLayout(true);
                setDateHeaderVisible(true);
            }
        }
    }

    @Override
    public void showCurrencySwitchBottomSheet() {
        CurrencySwitchBottomSheet currencySwitchBottomSheet = new CurrencySwitchBottomSheet(this);
        currencySwitchBottomSheet.show(getActivity().getSupportFragmentManager(), "CurrencySwitchBottomSheet");
    }

    @Override
    public void showRecommendedBusesBottomSheet() {
        if (wftPending && getActivity() != null && !getActivity().isFinishing() && getActivity().getSupportFragmentManager() != null) {
            WFTErrorHandlingBottomSheet.newInstance(getString(R.string.select_bus_again), getString(R.string.recommended_buses)).show(getActivity().getSupportFragmentManager(), "WFTErrorHandlingBottomSheet");
        }
    }

    /**
     * Runs only while gftPending is set, which addGFTBannerView clears, so this sheet must come
     * before the banner.
     */
    @Override
    public void showBusesBottomSheetAfterGFT() {
        if (gftPending && getActivity() != null && !getActivity().isFinishing() && getActivity().getSupportFragmentManager() != null) {
            GFTErrorHandlingBottomSheet.newInstance(gftFlowSession).show(getActivity().getSupportFragmentManager(), "GFTErrorHandlingBottomSheet");
        }
    }

    /**
     * Adds the banner once: the session goes into the booking store, and clearing gftPending stops
     * a second banner.
     */
    @Override
    public void addGFTBannerView() {
        if (gftPending && isAdded()) {
            gftBannerLayout.setVisibility(View.VISIBLE);
            bookingDataStore.setIsGftFlowSession(gftFlowSession);
            gftBannerText.setText(Utils.getDecodedString(getString(R.string.gftFunnelMsg, gftFlowSession)));
            gftPending = false;
        }
    }

    /**
     * Toggles the bottom filter bar only for non-package searches, and only when the BP/DP dock
     * exists and is hidden.
     */
    @Override
    public final void setVisibility(int visibility) {
        if (!searchPresenter.isPackage() && bpdpContainer != null && bpdpContainer.getVisibility() == View.GONE) {
            if (visibility == View.VISIBLE) {
                showView(bottomFilterLayout);
            } else {
                hideView(bottomFilterLayout);
            }
        }
    }

    @Override
    public void hideClearFilterLayout() {
        if (layoutClearFilter != null) {
            layoutClearFilter.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing without the layout, and in pass redemption it returns without showing the bar.
     * Otherwise it shows the filtered count, wires the clear-all text and sends the display event.
     */
    @Override
    public void displayClearFilterLayout(int filteredBusCount) {
        if (layoutClearFilter == null) {
            return;
        }

        // pass redemption flow: do not show this view
        if (bookingDataStore.isPassRedemption()) {
            hideView(operatorFilter);
            return;
        }

        TextView tvBusCount = layoutClearFilter.findViewById(R.id.textShowingBusResult);

        tvBusCount.setText(getString(R.string.text_showing_bus_results, filteredBusCount));

        layoutClearFilter.setVisibility(View.VISIBLE);
        layoutClearFilter.findViewById(R.id.textClearAllFilter).setOnClickListener(new ViewClickHandler(this, 3));
        RBAnalyticsEventDispatcher.getInstance().getBusSearchScreenEvents().sendClearAllFilterDisplayEvent();

    }

    @Override
    public void hideSnackMessage() {
    }

    @Override
    public void showSnackMessage(int msgId) {
        if(isAdded() && coordinatorLayout != null)
            RbSnackbar.displaySnackBarLong(coordinatorLayout, getString(msgId));

    }

    @Override
    public void showSnackMessage(String msg) {
        if(isAdded()) {
            RbSnackbar.displaySnackBarLong(coordinatorLayout, msg);
        }
    }
    /**
     * True when the screen was opened for a campaign or tuple deal, meaning either id is above -1.
     */
    @Override
    public boolean isPromoOfferView() {
        return campaignFilterId > -1 || tupleFilterId > -1;
    }

    /**
     * Becomes true once onFiltersDownloadComplete finds and opens the redirect card.
     */
    @Override
    public boolean isOperatorFilterLoaded() {
        return isPromoRedirectFlag;
    }

    @Override
    public boolean isPackageBannerShown() {
        return packageBannerShown;
    }

    /**
     * Reloads the filtered search from direction 0.
     */
    @Override
    public void onCurrencySelected(@NotNull String currencyCode) {
        reloadFilteredSearch(0, null, false);
    }

    /**
     * Needs both the feature flag and seatAssuranceVisible; otherwise the view is hidden.
     */
    @Override
    public void decideOnSeatAssuranceView() {
        if (MemCache.getFeatureConfig().isSeatAssuranceEnabled() && seatAssuranceVisible) {
            seatAssuranceIcon.setImageResource(R.drawable.ic_seat_assurance);
            seatAssuranceTitle.setText(R.string.seat_assurance_text);
            seatAssuranceView.setVisibility(View.VISIBLE);
        } else {
            seatAssuranceView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs once per search outside pass redemption. The banner shows when buses were found, the
     * flag is on and this is not a reschedule, and it hides itself after 5000 ms. The shown flag
     * is set either way.
     */
    @Override
    public void decideOnRescheduleDetailVisibility(int noOfBusCity) {
        if (!rescheduleDetailShown && !bookingDataStore.isPassRedemption()) {
            CancellationReschedulableData reschedulableData = getActivity().getIntent().getParcelableExtra("RESCHEDULEDATA");
            if (noOfBusCity > 0 && MemCache.getFeatureConfig().isRescheduleDetailMessageShown() && reschedulableData == null) {
                rescheduleDetailView.setVisibility(View.VISIBLE);
                mainHandler.postDelayed(hideRescheduleDetailRunnable, 5000);
            } else
                rescheduleDetailView.setVisibility(View.GONE);
            rescheduleDetailShown = true;
        }
    }

    /**
     * A reschedule hides all three filter bars. Any exception, such as a missing activity, is
     * printed.
     */
    @Override
    public void decideOnBottomFiltersView() {
        try {
            if (getActivity().getIntent().getParcelableExtra("RESCHEDULEDATA") != null) {
                bottomFilterLayout.setVisibility(View.GONE);
                hideView(layoutTopContextualFilter);
                hideView(operatorFilter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The message goes to the adapter when one exists, and the event is sent only for non-empty
     * text.
     */
    @Override
    public void setOTInvMessage(String otInvMessage) {
        if (adapter != null) adapter.setOTInvMessage(otInvMessage);
        if (otInvMessage != null && !otInvMessage.isEmpty()) {
            searchPresenter.getEventManager().sendOpenTicketEnabledEvent();
        }
    }

    /**
     * The title is always set and the image only when a path exists. The background then animates
     * from light to white over 2000 ms; a repeat count of 3 gives four runs in all. ArgbEvaluator
     * blends the colors by channel rather than as plain integers.
     */
    @Override
    public void addNudgeView() {
        super.addNudgeView();
        SearchResponse.Nudge nudge = searchPresenter.getNudgeView();
        if (nudge != null) {
            showView(noticeNudgeLayout);
            TextView noticeNudgeTextView = noticeNudgeLayout.findViewById(R.id.noticeText);
            noticeNudgeTextView.setText(nudge.getTitle());
            ImageView noticeNudgeImageView = noticeNudgeLayout.findViewById(R.id.noticeImage);
            if (nudge.getImgUrl() == null || nudge.getImgUrl().isEmpty()) {
                noticeNudgeImageView.setVisibility(View.GONE);
            } else {
                noticeNudgeImageView.setVisibility(View.VISIBLE);
                String imgUrl = "https://images.example/Images/srp/nudge/" + nudge.getImgUrl();
                PicassoUtils.loadUrl(noticeNudgeImageView, imgUrl);
            }
            View nudgeLayout = noticeNudgeLayout.findViewById(R.id.body);
            ObjectAnimator anim = ObjectAnimator.ofInt(nudgeLayout, "backgroundColor",
                    ContextCompat.getColor(App.getContext(), R.color.color_DDE1FF),
                    ContextCompat.getColor(App.getContext(), R.color.white));
            anim.setDuration(2000);
            anim.setEvaluator(new ArgbEvaluator());
            anim.setRepeatCount(3);
            anim.start();
            RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().nudgeDisplayEvent(); //GA event for every new nudge loaded.
        } else {
            hideView(noticeNudgeLayout);
        }
    }

    @Override
    public void sendNudgeEvent(String nudgeTapEvent) {
    }

    /**
     * The snackbar is shown only once the list view exists.
     */
    @Override
    public void showBroadMatchMessage(String message) {
        if (resultsRecyclerView != null) {
            RbSnackbar.showSnackbarWithActionAndCustomColor(coordinatorLayout, message, R.color.track_sub_text,
                    R.color.voucher_light_blue, true, bottomFilterLayout);
        }
    }

    /**
     * Clears the stored bus list, hides counts and deals, shows the empty view and sends the
     * search error event.
     */
    @Override
    public void noDataFound() {
        Model.getInstance().setOriginalBusList(null);
        decideOnShowingList();
        hideView(busCountLayout);
        hideView(busCountView);
        hideView(operatorDealsLayout);
        showView(oopsLayout);
        setDateHeaderVisible(false);
        showPackageErrorView(null);
        searchPresenter.getEventManager().sendSearchErrorEvent();
        setHasOptionsMenu(false);
    }

    /**
     * Adds 6 dp spacing when V3 tuples are off and 8 dp top and bottom spacing under inline
     * filters. For a reschedule, the last fare entry whose type contains "Reschedule" gives the
     * price, which is set only when above 0; for example, entries fare 500 and reschedule fee 100
     * give 100.
     */
    @Override
    public void createAdapter() {
        adapter = new SrpAdapter(this, this, isRescheduleFlow(), searchPresenter.isPersuasionTagAvail(), searchPresenter.getPersuasionTags(), dateOfJourney, MemCache.getFeatureConfig(), searchPresenter.showProgramList(), false, searchPresenter.searchIndiaVhCount);
        if (!MemCache.isSRPV3TupleEnabled())
            resultsRecyclerView.addItemDecoration(new VerticalSpaceItemDecoration(Utils.dp2px(6)));
        if(Pokus.isInlineFiltersEnabled().getFirst()) {
            resultsRecyclerView.addItemDecoration(new RecyclerViewItemDecoration(0,Utils.dp2px(8),0,Utils.dp2px(8)));
        }
        resultsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        resultsRecyclerView.setAdapter(adapter);
        CancellationReschedulableData reschedulableData = (CancellationReschedulableData) getActivity().getIntent().getParcelableExtra("RESCHEDULEDATA");
        if (reschedulableData != null && reschedulableData.getRescheduleFareBreakUp() != null && !reschedulableData.getRescheduleFareBreakUp().isEmpty()) {
            double reschedulePrice = 0;
            for (RescheduleFareBreakUp b : reschedulableData.getRescheduleFareBreakUp()) {
                if (b.getType().contains("Reschedule"))
                    reschedulePrice = b.getValue().getAmount();
            }
            if (reschedulePrice > 0)
                adapter.setReschedulePrice(reschedulePrice);
        }
        searchPresenter.getEventManager().sendSeatIndicatorShownEvent();
    }

    /**
     * Uses the first trip's operator id as the only operator. A non-numeric id throws
     * NumberFormatException to the caller.
     */
    public final void setOperatorIdsFromOrder(OrderDetails orderDetails) {
        if (hasTrips(orderDetails)) {
            int id = Integer.parseInt(orderDetails.getTrips().get(0).getOperatorid());
            ArrayList<Integer> operatorIds = new ArrayList<>();
            operatorIds.add(id);
            bookingDataStore.setOperatorIds(operatorIds);
        }
    }

    /**
     * Does nothing without a presenter and hides the bar in pass redemption. When filters were
     * already built and saved, it only shows the bar. Otherwise it builds the data from the
     * response, using the search meta when a recommend filter exists. A null response leaves
     * bottomFilterLoaded false, so a later call can still build.
     */
    @Override
    public void setUpBottomFilterList(FilterResponse filterResponse) {
        if (bottomFilterPresenter == null) return;
        if (bookingDataStore.isPassRedemption()) {
            hideView(bottomFilterLayout);
            return;
        }
        if (bottomFilterLoaded && AppMemCache.getBusFilters() != null) {
            showView(bottomFilterLayout);
            return;
        }
        if (filterResponse != null && bottomFilterPresenter != null) {
            bottomFilterPresenter.createBusFilterData(filterResponse);
            if (isRecommendedFilterAvailable()) {
                RecommendFilter recommendFilter = searchPresenter.getSearchResult().getMeta().getOip().getPdata().getRecommendFilter();
                String title = recommendFilter.getTitle();
                recommendedFilterTitle.setVisibility(View.VISIBLE);
                recommendedFilterTitle.setText(title);
                bottomFilterPresenter.createBottomFilterData(searchPresenter.getSearchResult().getMeta().getOip().getPdata(),filterResponse);
                searchPresenter.getEventManager().sendBusContextualFilterDisplay(recommendFilter);
            } else {
                bottomFilterPresenter.createBottomFilterData();
            }
            bottomFilterLoaded = true;
            bottomFilterPresenter.refreshBottomFilters(isRecommendedFilterAvailable());
            bottomFilterAdapter.setData(new ArrayList<>(bottomFilterPresenter.getBottomFilter().values()));
            bottomFilterAdapter.notifyDataSetChanged();
            setAppliedFilterIndicator();
            // showBottomFilters runs only when the bar is not already visible, and it replaces the
            // adapter.
            if(bottomFilterLayout.getVisibility() != View.VISIBLE) {
                showBottomFilters();
            }
        }
    }

    @Override
    public void resetPrivateBusCounter() {
        if (adapter != null)
            adapter.resetPrivateBusCounter();
    }

    @Override
    public void setSrpFiltersBottomSheetData(SearchInterstitialAndOverlayResponse.SrpBottomSheetPopUp srpBottomSheetPopUp, String baseUrl, int srpBottomSheetShowLimit) {
        this.srpBottomSheetPopUp = srpBottomSheetPopUp;
        this.srpBottomSheetBaseUrl = baseUrl;
        this.srpBottomSheetShowLimit = srpBottomSheetShowLimit;
    }

    /**
     * Continues the tap paused by the filters sheet: the bus already in the booking store goes to
     * handleBusClick at the saved position.
     */
    @Override
    public void navigateToSeatSelectionOnFiltersDismiss(String source, String appliedFilters) {
        handleBusClick(BookingDataStore.getInstance().getSelectedBus(), selectedBusIndex);
        searchPresenter.getEventManager().sendSrpFiltersBottomSheetEvent(source);
        searchPresenter.getEventManager().sendRbCampaignPersuasionTagEvents(searchPresenter.getPersuasionTags());
    }

    /**
     * Skipped after state is saved or while detached. A Primo tag sends the display event.
     */
    @Override
    public void showOverlayBottomSheet(SearchInterstitialAndOverlayResponse.Overlay overlay, String baseUrl) {
        if (isInstanceStateSaved || getActivity() == null || !isAdded())
            return;
        Bundle bundle = new Bundle();
        SearchOverlayBottomSheet searchOverlayBottomSheet = new SearchOverlayBottomSheet();
        bundle.putParcelable("overlay", overlay);
        bundle.putString("baseUrl", baseUrl);
        searchOverlayBottomSheet.setEventListener(this);
        searchOverlayBottomSheet.setArguments(bundle);
        searchOverlayBottomSheet.show(getParentFragmentManager(), "SearchOverlayBottomSheet");
        if (overlay != null && overlay.getTag().contains("Primo")) {
            searchPresenter.getEventManager().sendPrimoDisplayEvent(overlay.getTag());
        }
    }

    @Override
    public void showOperatorDealsCard(SearchInterstitialAndOverlayResponse showOperatorDeals, int totalCount) {
        renderOperatorDealsView(showOperatorDeals, totalCount);
    }

    /**
     * Closing the overlay only logs. Type "1" maps the filter and reloads when the mapping
     * succeeds, "2" opens a web view, "3" opens the filter screen at the parsed screen id, and "4"
     * starts the presenter's intent. Filter-sheet events go one way, and all others log the click.
     */
    @Override
    public void onSearchOverlayClick(SearchInterstitialAndOverlayResponse.InterstitialCard.Action actionBtn, String tag, String unstructuredEvent) {
        if (unstructuredEvent.equals("search_overlay_closed")) {
            searchPresenter.getEventManager().sendOverlayOrInterstitialCardClicked(tag, actionBtn.getType(), unstructuredEvent);
            return;
        }
        switch (actionBtn.getType()) {
            case "1":
                resetSearchState();
                // The search state is reset even when the mapping fails and no reload follows.
                if (searchPresenter.mapWithMasterFilter(actionBtn.getFilterBy())) {
                    filterSearchReq = searchPresenter.getFilterRequest();
                    layoutManager.scrollToPosition(0);
                    reloadSearch(dateChangeDirection);
                    setAppliedFilterIndicator();
                }
                break;
            case "2":
                openBottomSheetWebView(actionBtn.getLink());
                HashMap<String, String> gaEventParameters = new HashMap<>();
                gaEventParameters.put("tag", tag);
                gaEventParameters.put("uxEventType", "OnClick");
                gaEventParameters.put("page", "Search");
                AnalyticsEngine.Companion.getInstance().pushEvent(EventSources.CLM_GA, "srpInterstitialBottomSheet", gaEventParameters);
                break;
            case "3":
                launchSrpFilterScreen(Integer.parseInt(actionBtn.getScreenId()), false,
                        searchPresenter.getUrlParams().getFilterRequestUrl(false, false));
                break;
            case "4":
                Intent value = searchPresenter.prepareIntent(requireContext(), actionBtn);
                if (value != null) {
                    requireContext().startActivity(value);
                }
                break;
            default:
                break;
        }
        if (unstructuredEvent.contains("srp_bottomsheet_filter_event")) {
            searchPresenter.getEventManager().sendSrpFiltersBottomSheetEvent(tag);
        } else {
            searchPresenter.getEventManager().sendOverlayOrInterstitialCardClicked(tag, actionBtn.getType(), unstructuredEvent);
            if (tag.contains("Primo"))
                searchPresenter.getEventManager().sendPrimoClickedEvent();

            AnalyticsEngine.Companion.getInstance().pushEvent(EventSource.CLM, "srpInterstitialFiltered", tag);
        }
    }

    @Override
    public void onInterstitialCardClicked(SearchInterstitialAndOverlayResponse.InterstitialCard.Action action, String tag) {
        onSearchOverlayClick(action, tag, "InterstitialClicked");
    }

    /**
     * Records the search version, refreshes the toolbar and clears the saved-state flag.
     */
    @Override
    public void onStart() {
        super.onStart();
        BusEvents.gaSearchVersionTrack(this.getClass().getSimpleName() + MemCache.getFeatureConfig().getBusSearchVersion());
        searchPresenter.getEventManager().sendSourceDestinationEvent();
        updateToolbar(false);
        isInstanceStateSaved = false;
    }

    /**
     * Keeps a typed reference to the host only when it is SearchBuses.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SearchBuses) {
            this.searchBuses = (SearchBuses) context;
        }
    }

    /**
     * Reschedule filters are applied before the first search so they are part of its request.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyRescheduleExtras();
        // In pass redemption, an order with trips limits the search to its operator. An order with
        // no trips finishes the screen with a toast. With no stored order it is fetched first, and
        // with no bus pass communicator nothing loads.
        if (bookingDataStore.isPassRedemption()) {
            if (bookingDataStore.getPassOrderDetails() != null) {
                if (hasTrips(bookingDataStore.getPassOrderDetails())) {
                    setOperatorIdsFromOrder(bookingDataStore.getPassOrderDetails());
                    reloadSearch(dateChangeDirection);
                } else {
                    hideProgressBar();
                    getActivity().finish();
                    Toast.makeText(getContext(), R.string.oops_something_went_wrong, Toast.LENGTH_SHORT).show();
                }
            } else if (BusPassHelper.Companion.getBusPassCommunicatorInstance() != null) {
                showProgressBar();
                BusPassHelper.Companion.getBusPassCommunicatorInstance().getPassOrderDetails
                        (this, passCouponId, bookingDataStore.getBusPassData(), new
                                ApiCallbackWithError<OrderDetails, Error>() {
                                    // On success the fetched order is stored, then the same trips
                                    // check as above runs.
                                    @Override
                                    public void onSuccess(OrderDetails
                                                                  orderDetails) {
                                        SrpListFragment.this.hideView(oopsLayout);
                                        BookingDataStore.getInstance().setPassOrderDetails(orderDetails);
                                        if (hasTrips(orderDetails)) {
                                            setOperatorIdsFromOrder(orderDetails);
                                            reloadSearch(dateChangeDirection);
                                        } else {
                                            hideProgressBar();
                                            getActivity().finish();
                                            Toast.makeText(getContext(), R.string.oops_something_went_wrong, Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    // Any failure to fetch the order finishes the screen with a
                                    // toast.
                                    @Override
                                    public void onFailure(Error error) {
                                        getActivity().finish();
                                        Toast.makeText(getContext(), R.string.oops_something_went_wrong, Toast.LENGTH_SHORT).show();
                                    }
                                });
            }
        } else
            reloadSearch(dateChangeDirection);

        if (getArguments() != null && getArguments().getParcelable("genericPromotion") != null) {
            genericPromotion = getArguments().getParcelable("genericPromotion");
            searchPresenter.setGenericPromotion(genericPromotion);
        }
        searchPresenter.setGclid(getArguments().getString("gclid"),true);

        // Fills the dock labels from the static BP and DP selections.
        if (MemCache.getFeatureConfig().isSearchBpDpDockEnabled()) {
            setSelectedBpData(BusFilters.selectedBP);
            setSelectedDpData(BusFilters.selectedDP);
        }
        // Builds the bottom filters from a response the presenter may already hold.
        setUpBottomFilterList(searchPresenter.getFiltersResponse());

        // A Behavior whose drag callback refuses every drag means touching the app bar cannot drag
        // it; only list scrolling moves it.
        if (appBarLayout != null) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
            AppBarLayout.Behavior behavior = new AppBarLayout.Behavior();
            if (appBarLayout.getLayoutParams() != null) {
                behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                        return false;
                    }
                });
            }
            layoutParams.setBehavior(behavior);
        }
        searchPresenter.getEventManager().sendSRPTupleEvent();
        searchPresenter.getEventManager().sendSRPLaunchEvent("bus_search_oldreddealsrp_launch");

        if(getArguments() != null && getArguments().containsKey("trustMarkersDetail"))
            searchPresenter.setTrustMarkerDetail(getArguments().getParcelable("trustMarkersDetail"));

        // Under inline filters, the collapsing toolbar enters on any scroll up and snaps, and the
        // list margins are zeroed.
        if(Pokus.isInlineFiltersEnabled().getFirst()) {
            CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) getView().findViewById(R.id.collapsingToolbarLayout);
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsingToolbarLayout.getLayoutParams();
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
            collapsingToolbarLayout.setLayoutParams(params);
            FrameLayout.LayoutParams recyclerViewParams = (FrameLayout.LayoutParams) resultsRecyclerView.getLayoutParams();
            recyclerViewParams.setMargins(0,0,0,0);
            resultsRecyclerView.setLayoutParams(recyclerViewParams);
        }
    }

    @Override
    public void showPackageErrorView(String s) {
    }

    /**
     * The toolbar button shows only for a filter keyed "23" while attached to SearchBuses.
     * Otherwise it is hidden, its listener removed and the popup dismissed. When shown, the icon
     * is tinted white, the popup sits 12 below it, and a tap opens the filtered list.
     */
    @Override
    public void setToolbarFilterButton(@Nullable BottomFilter filterable) {
        this.filterable = filterable;
        if (filterable == null || !filterable.getKey().equals("23") || getActivity() == null || !(getActivity() instanceof SearchBuses)) {
            if (getActivity() != null && getActivity() instanceof SearchBuses) {
                ((SearchBuses) getActivity()).toolbarFilterButton.setVisibility(View.GONE);
                ((SearchBuses) getActivity()).toolbarFilterButton.setOnClickListener(null);
                if (filterPopup != null) {
                    filterPopup.dismiss();
                }
            }
            return;
        }

        ((SearchBuses) getActivity()).toolbarFilterButton.setVisibility(View.VISIBLE);
        ((SearchBuses) getActivity()).toolbarFilterButton.setColorFilter(ContextCompat.getColor(App.getContext(), R.color.white),
                PorterDuff.Mode.SRC_IN);
        createFilterPopup();
        filterPopup.showAlignBottom(
                ((SearchBuses) getActivity()).toolbarFilterButton,
                0,
                12
        );
        ((SearchBuses) getActivity()).toolbarFilterButton.setOnClickListener((View.OnClickListener) v -> {
            dispatchFromBottomFilter(SearchScreenAction.PopupHighlightClickedAction.INSTANCE);
        });
        AnalyticsEngine.Companion.getInstance().pushEvent("previously_viewed_icon_displayed");

    }

    /**
     * A popup action stores the filter and shows the popup above the anchor. A highlight click
     * opens the stored filter, or nothing when none is stored. The best-price action stores the
     * filter and shows the best-price popup, created once.
     */
    @Override
    public void dispatchFromBottomFilter(@NotNull Action action) {
        if (action instanceof SearchScreenAction.ShowPopupForBottomFilterAction) {
            SearchScreenAction.ShowPopupForBottomFilterAction showPopupForBottomFilterAction = (SearchScreenAction.ShowPopupForBottomFilterAction) action;
            filterable = showPopupForBottomFilterAction.getBottomFilter();
            WeakReference<View> anchorView = new WeakReference<>(showPopupForBottomFilterAction.getAnchorView());
            createFilterPopup();
            filterPopup.showAlignTop(showPopupForBottomFilterAction.getAnchorView(), 0, 0);
        } else if (action instanceof SearchScreenAction.PopupHighlightClickedAction) {
            if (filterable == null) return;
            openFilteredFragment(filterable);

        } else if (action instanceof SearchScreenAction.ShowBestPrice) {
            SearchScreenAction.ShowBestPrice showBestPriceAction = (SearchScreenAction.ShowBestPrice) action;
            filterable = showBestPriceAction.getBottomFilter();
            WeakReference<View> anchorView = new WeakReference<>(showBestPriceAction.getAnchorView());

            if (bestPricePopup == null)
                bestPricePopup = PopupUtils.createPopup(
                        requireContext(),
                        R.layout.best_price_pop_up,
                        R.color.light_green40,
                        new PopupHighlightClickListener(this, 1),
                        4f,
                        4,
                        5000L,
                        null,
                        null
                );
            bestPricePopup.showAlignTop(showBestPriceAction.getAnchorView(), 0, 0);
        }
    }

    /**
     * Dismisses the popup and replaces the activity's whole content view with the filtered list,
     * on the back stack.
     */
    public final void openFilteredFragment(BottomFilter filterable) {
        if (filterable != null) {
            if (filterPopup != null) filterPopup.dismiss();
            SrpFilteredFragment fragment = new SrpFilteredFragment();
            fragment.bottomFilter = filterable;
            requireActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(android.R.id.content, fragment, "SrpFilteredFragment")
                    .addToBackStack("SrpFilteredFragment")
                    .commit();
            AnalyticsEngine.Companion.getInstance().pushEvent("previously_viewed_icon_tapped");
        }
    }

    @Override
    public void onWalletViewDetailsClicked(WalletModel walletModel) {
        DialogFragment walletDetailsBottomSheet = WalletDetailsBottomSheet.Companion.getInstance(walletModel);
        if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
            RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().SRPWalletCardEvents("wallet_details_tapped");
            walletDetailsBottomSheet.show(getActivity().getSupportFragmentManager(), "WalletDetailsBottomSheet");
        }
    }

    /**
     * Passes the bottom filter bar height to the sheet.
     */
    @Override
    public void openBestBusesBottomSheet() {
        BestBusesFiltersBottomSheet bestBusesFiltersBottomSheet = new BestBusesFiltersBottomSheet(this, searchPresenter.getFilterResponse(), bottomFilterContainer.getHeight());
        bestBusesFiltersBottomSheet.show(getActivity().getSupportFragmentManager(), "bestBusesFiltersBottomSheet");
    }

    @Override
    public void openBottomSheetWebView(String url) {
        if (getActivity() != null) {
            WebViewBottomSheet webViewBottomSheet =
                    WebViewBottomSheet.newInstance(url);
            webViewBottomSheet.show(getActivity().getSupportFragmentManager(), WebViewBottomSheet.class.getName());
        }
    }

    @Override
    public void onBORatingToolTipClick() {
        BORatingToolTipBottomSheet boRatingToolTipBottomSheet = new BORatingToolTipBottomSheet();
        if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
            boRatingToolTipBottomSheet.show(getActivity().getSupportFragmentManager(), "BORatingToolTipBottomSheet");
        }
    }

    /**
     * Moves only the onward date, resets and reloads from direction 0, and returns the changed
     * date. Going back hides the given button when the new date falls before the base calendar.
     */
    @Override
    public DateOfJourneyData updatePackageDate(boolean isForwardDateChange, View oopsPrevDayButton) {
        layoutManager.scrollToPosition(0);
        searchPresenter.cancelAllOnGoingRequests();
        oopsPrevDayButton.setVisibility(View.VISIBLE);
        if (isForwardDateChange) {
            dateOfJourney.getCalendar().add(Calendar.DAY_OF_MONTH, 1);
        } else {
            dateOfJourney.getCalendar().add(Calendar.DAY_OF_MONTH, -1);
            togglePrevDay();
            if (dateOfJourney.getCalendar().before(calendar)) {
                oopsPrevDayButton.setVisibility(View.GONE);
            }
        }
        dateOfJourney.modifyDate(dateOfJourney.getCalendar());
        getActivity().getIntent().putExtra("BOARDING_DATE", dateOfJourney);
        hideView(oopsLayout);
        hideView(null);
        resetSearchState();
        reloadSearchResults(0,null, false);
        return dateOfJourney;
    }

    @Override
    public void showPerzFilterBottomSheet(HashMap<String, ArrayList<Filterable>> appliedFilters) {
        PerzFilterBottomSheet bottomSheet = PerzFilterBottomSheet.Companion.newInstance(appliedFilters);
        bottomSheet.show(getChildFragmentManager(), bottomSheet.getClass().getSimpleName());
    }

    /**
     * An empty map changes nothing. Each key picks a BusFilters slot: bpList 1, dpList 2, dt 8,
     * busType 4, operators 0; unknown keys are skipped. Then static selections are cleared and the
     * request is rebuilt and reloaded.
     */
    @Override
    public void onPerzFilterApplyClicked(
            @NonNull HashMap<String, ArrayList<Filterable>> appliedFilters
    ) {
        if (!appliedFilters.isEmpty()) {
            if (AppMemCache.getBusFilters() == null) {
                AppMemCache.setBusFilters(new BusFilters());
            }
            BusFilters busFilters = AppMemCache.getBusFilters();
            for (String key : appliedFilters.keySet()) {
                switch (key) {
                    case "bpList":
                        busFilters.applyPerzFilters(1, appliedFilters.get(key));
                        break;
                    case "dpList":
                        busFilters.applyPerzFilters(2, appliedFilters.get(key));
                        break;
                    case "dt":
                        busFilters.applyPerzFilters(8, appliedFilters.get(key));
                        break;
                    case "busType":
                        busFilters.applyPerzFilters(4, appliedFilters.get(key));
                        break;
                    case "operators":
                        busFilters.applyPerzFilters(0, appliedFilters.get(key));
                        break;
                    default:
                        break;
                }
            }
            clearSelectedFilters();
            filterSearchReq = searchPresenter.getFilterRequest();
            reloadFilteredSearch(0,null,false);
        }
    }

    /**
     * Hides the collapsed toolbar. With best price on, each card entry goes to DealsCardConsumer,
     * and a null card map throws NullPointerException.
     */
    public void renderOperatorDealsView(SearchInterstitialAndOverlayResponse showOperatorDeals,  int totalCount) {
        hideView(srpCollapsToolBar);
        if (MemCache.getFeatureConfig().isBestPrice()) {
            HashMap cards = showOperatorDeals.getCards();
            Objects.requireNonNull(cards);
            cards.forEach(new DealsCardConsumer(this));
        }

    }

    /**
     * Resets the first-filter-load flag and recommend data for the next search, and removes any
     * pending banner hide.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        MemCache.setIsFirstFilterLoad(true);
        BookingDataStore.getInstance().setRecommendData(false);
        if (mainHandler != null) {
            mainHandler.removeCallbacks(hideRescheduleDetailRunnable);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Opens a redirected deal once filters arrive. The first card with a type and an id equal to
     * the campaign or tuple id is opened as already shown, and the promo flag is set. For example,
     * campaign id 7 with cards [3, 7] opens position 1. No match shows an error and finishes the
     * screen.
     */
    @Override
    public void onFiltersDownloadComplete(FilterResponse filterResponse) {
        super.onFiltersDownloadComplete(filterResponse);
        if (!isAdded()) return;
        showView(operatorDealsLayout);
        if (campaignFilterId > -1 && filterResponse.getCampaignFilters() != null) {
            int position = -1;
            for (int i = 0; i < filterResponse.getCampaignFilters().size(); i++) {
                FilterResponse.Filter campaignFilter = (FilterResponse.Filter) filterResponse.getCampaignFilters().get(i);
                if (campaignFilter.getType() != null && campaignFilter.getId() == campaignFilterId) {
                    position = i;
                    break;
                }
            }
            if (position > -1) {
                showView(operatorDealsLayout);
                isPromoRedirectFlag = true;
                setOperatorLoyaltyDetailInfo(0, 0, (FilterResponse.Filter) filterResponse.getCampaignFilters().get(position), position, true);
            } else if (getActivity() != null) {
                Toast.makeText(getContext(), getString(R.string.error_unknown_ex), Toast.LENGTH_LONG).show();
                getActivity().finish();
            }
        }
        if (tupleFilterId > -1 && filterResponse.getTuppleFilters() != null) {
            int position = -1;
            for (int i = 0; i < filterResponse.getTuppleFilters().size(); i++) {
                FilterResponse.Filter tupleFilter = (FilterResponse.Filter) filterResponse.getTuppleFilters().get(i);
                if (tupleFilter.getType() != null && tupleFilter.getId() == tupleFilterId) {
                    position = i;
                    break;
                }
            }
            if (position > -1) {
                showView(operatorDealsLayout);
                isPromoRedirectFlag = true;
                setOperatorLoyaltyDetailInfo(0, 0, (FilterResponse.Filter) filterResponse.getTuppleFilters().get(position), position, true);
                return;
            }
            if (getActivity() != null) {
                Toast.makeText(getContext(), getString(R.string.error_unknown_ex), Toast.LENGTH_LONG).show();
                getActivity().finish();
            }
        }
    }

    /**
     * Only one LMB boarding point is kept. Selecting replaces the list with that id and logs
     * removal of the previous one, creating the request or filters if missing. Deselecting empties
     * the list only when filters exist. Either way the list reloads.
     */
    @Override
    public void onLMBFilterClick(int position, LMBFilter.LMBFilterData lmbFilterData, boolean isSelected) {
        ArrayList<Integer> bpLmbIds = new ArrayList<>();
        BookingDataStore dataStore = BookingDataStore.getInstance();
        if (isSelected) {
            bpLmbIds.add(lmbFilterData.getId());
            if (dataStore.getSelectedLMBFilter() != null) {
                searchPresenter.getEventManager().sendLMBRemovedBpName(dataStore.getSelectedLMBFilter().getName());
            }
            dataStore.setSelectedLMBFilter(lmbFilterData);
            SearchRequest.Filters lmbFilters;
            if (filterSearchReq == null) {
                filterSearchReq = new SearchRequest();
                lmbFilters = new SearchRequest.Filters();
            } else if (filterSearchReq.getFilters() != null) {
                lmbFilters = filterSearchReq.getFilters();
            } else {
                lmbFilters = new SearchRequest.Filters();
            }
            lmbFilters.setBpLMB(bpLmbIds);
            filterSearchReq.setFilters(lmbFilters);
            searchPresenter.sendLMBAppliedBpName(lmbFilterData.getName(), position,
                    dataStore.getSourceCity().getParentLocationName(),
                    dataStore.getDestCity().getParentLocationName());
        } else {
            if (filterSearchReq != null && filterSearchReq.getFilters() != null) {
                SearchRequest.Filters lmbFilters = filterSearchReq.getFilters();
                lmbFilters.setBpLMB(bpLmbIds);
                filterSearchReq.setFilters(lmbFilters);
                dataStore.setSelectedLMBFilter(null);
                searchPresenter.getEventManager().sendLMBRemovedBpName(lmbFilterData.getName());
            }
        }
        resetSearchState();
        reloadSearch(dateChangeDirection);
    }

    /**
     * On first use the saved filters are created from the presenter's response. The chosen
     * operator is set to the opposite of the card's selected state, the request is rebuilt and
     * reloaded with the operator name, and the chips scroll back to the start.
     */
    @Override
    public void onOperatorItemClicked(int position, @NotNull SearchInterstitialAndOverlayResponse.TopBoCards.BoCard boCard) {
        if (AppMemCache.getBusFilters() == null) {
            AppMemCache.setBusFilters(new BusFilters());
            BusFilters.createBusFiltersFromResponse(searchPresenter.getFilterResponse());
        }
        AppMemCache.getBusFilters().applySelectedOperatorFilter(
                new Filterable(String.valueOf(boCard.getOpId()), boCard.getOpName(), !boCard.isSelected(), null));
        filterSearchReq = Utils.getSearchRequestObject();
        reloadFilteredSearch(0, boCard.getOpName(), false);
        ((RecyclerView) operatorFilter.findViewById(R.id.rvOperatorTopFilter)).smoothScrollToPosition(0);
        refreshBottomFilterUI();
        setAppliedFilterIndicator();
        RBAnalyticsEventDispatcher.getInstance().getBusSearchScreenEvents()
                .sendOperatorFilterApplied(boCard.isSelected(), position, boCard.getOpName());
    }

    /**
     * Drops every filter: the saved filters become null, the request is reset, bottom filters are
     * reset, and the list reloads.
     */
    @Override
    public void onClearInlineFilterClick() {
        AppMemCache.setBusFilters(null);
        if (filterSearchReq != null) {
            filterSearchReq.reset();
        }
        if (bottomFilterPresenter != null) {
            bottomFilterPresenter.resetAllBottomFilters();
        }
        if (bottomFilterAdapter != null) {
            bottomFilterAdapter.notifyDataSetChanged();
        }
        setAppliedFilterIndicator();
        reloadFilteredSearch(0, null, false);
    }

    @Override
    public void onSwitchSingleLady(boolean isSwitched) {
    }

    /**
     * Shows the first boarding point plus a "+N" count for the rest; for example, [A, B, C] gives
     * "A" and "+2". Null or empty shows the select text with no count.
     */
    @Override
    public void setSelectedBpData(List<Filterable> selectedBpList) {
        super.setSelectedBpData(selectedBpList);
        if (selectedBpList != null && selectedBpList.size() > 0) {
            int size = selectedBpList.size();
            bpNameText.setText(selectedBpList.get(0).getValue());
            if (size > 1) {
                bpCountText.setText("+" + (size - 1));
                showView(bpCountText);
            } else {
                hideView(bpCountText);
            }
        } else {
            bpNameText.setText(getString(R.string.select));
            hideView(bpCountText);
        }
    }

    /**
     * Dropping-point counterpart of setSelectedBpData: [A, B] gives "A" and "+1".
     */
    @Override
    public void setSelectedDpData(List<Filterable> selectedDpList) {
        super.setSelectedDpData(selectedDpList);
        if (selectedDpList != null && selectedDpList.size() > 0) {
            int size = selectedDpList.size();
            dpNameText.setText(selectedDpList.get(0).getValue());
            if (size > 1) {
                dpCountText.setText("+" + (size - 1));
                showView(dpCountText);
            } else {
                hideView(dpCountText);
            }
        } else {
            dpNameText.setText(getString(R.string.select));
            hideView(dpCountText);
        }
    }

    /**
     * A missing promo header text becomes "". The adapter is reused while attached to the deals
     * list; otherwise it is created with a horizontal layout, and only then is the deals view
     * event sent.
     */
    @Override
    public void setUpFilterCardAdapter() {
        String counterMessage = searchPresenter.getSearchResult().getMeta().getPromoHeaderText();
        if (counterMessage == null) {
            counterMessage = "";
        }
        if (operatorLoyaltyAdapter != null && operatorDealsRecycler.getAdapter() != null) {
            operatorLoyaltyAdapter.setCheaperThanCounterMessage(counterMessage);
            operatorLoyaltyAdapter.setBusLogoBaseUrl(searchPresenter.getSearchResult().getMeta().getBusLogoPath());
            operatorLoyaltyAdapter.addNewDealsItem(campaignFilters);
            operatorLoyaltyAdapter.notifyDataSetChanged();
        } else {
            setUpOperatorDealsAdapter();
            operatorDealsRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            operatorLoyaltyAdapter.setCheaperThanCounterMessage(counterMessage);
            operatorLoyaltyAdapter.setBusLogoBaseUrl(searchPresenter.getSearchResult().getMeta().getBusLogoPath());
            operatorLoyaltyAdapter.addNewDealsItem(campaignFilters);
            operatorLoyaltyAdapter.notifyDataSetChanged();
            searchPresenter.getEventManager().sendDealsFilterV3ViewEcomEvents(campaignFilters);
        }
    }

    @Override
    public void setUpOperatorDealsAdapter() {
        operatorLoyaltyAdapter = new OperatorLoyaltyAdapter(this);
        operatorDealsRecycler.setAdapter(operatorLoyaltyAdapter);
    }

    /**
     * Horizontal chip spacing: the first item gets 16 dp on the left, the last gets 12 dp left and
     * 16 dp right, and the rest get 12 dp left. A single item falls into the first case, so it has
     * no right inset.
     */
    public class HorizontalItemDecorator extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                   @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            if (position == 0) {
                outRect.left = CommonExtensionsKt.toPx(16);
            } else if (position == parent.getAdapter().getItemCount() - 1) {
                outRect.left = CommonExtensionsKt.toPx(12);
                outRect.right = CommonExtensionsKt.toPx(16);
            } else {
                outRect.left = CommonExtensionsKt.toPx(12);
            }
        }
    }
}
