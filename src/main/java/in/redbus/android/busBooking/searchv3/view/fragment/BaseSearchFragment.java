package in.redbus.android.busBooking.searchv3.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.MenuItem;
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
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.caverock.androidsvg.SVGImageView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorralin.core.entities.common.RTOSearchData;
import com.lorralin.core.entities.common.RouteBpDpResponse;
import com.lorralin.core.entities.common.postbooking.CancellationReschedulableData;
import com.lorralin.core.entities.shortRoute.OpServiceLst;
import com.lorralin.core.entities.srp.routes.NotifyMeRegisterRequestBody;
import com.lorralin.core.entities.srp.routes.ShortRouteShuttleMeta;
import com.lorralin.core.entities.srp.searchV3.FilterResponse;
import com.lorralin.core.entities.srp.searchV3.SearchInterstitialAndOverlayResponse;
import com.lorralin.core.entities.srp.searchV3.SearchRequest;
import com.lorralin.core.entities.srp.searchV3.SearchResponse;
import com.lorralin.core.entities.srp.searchV3.view.Item;
import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.BusinessUnit;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.DateOfJourneyData;
import com.lorralin.core.utils.data.MemCache;
import com.lorralin.core.utils.data.SearchRequestUrlParams;
import com.lorralin.core.utils.data.SearchRequestUrlParamsBuilder;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.analytics.clm.CLMFunnelEvent;
import in.redbus.android.busBooking.BusBookingFlow;
import in.redbus.android.busBooking.otbBooking.summary.OTBFilterInput;
import in.redbus.android.busBooking.search.SearchBuses;
import in.redbus.android.busBooking.searchv3.BusSrpFiltersActivity;
import in.redbus.android.busBooking.searchv3.ConnectingRoutesHelper;
import in.redbus.android.busBooking.searchv3.LoadSearchResult;
import in.redbus.android.busBooking.searchv3.OopsDateSuggestionDataCallbackKt;
import in.redbus.android.busBooking.searchv3.SearchBusesInteractor;
import in.redbus.android.busBooking.searchv3.di.SrpModule;
import in.redbus.android.busBooking.searchv3.di.SrpSubComponent;
import in.redbus.android.busBooking.searchv3.model.SrpHeaderItemState;
import in.redbus.android.busBooking.searchv3.presenter.SearchPresenter;
import in.redbus.android.busBooking.searchv3.view.RTOClickListener;
import in.redbus.android.busBooking.searchv3.view.RbProgramInitailzeListner;
import in.redbus.android.busBooking.searchv3.view.SearchResultUiItem;
import in.redbus.android.busBooking.searchv3.view.SearchResultsView;
import in.redbus.android.busBooking.searchv3.view.SrpOopsDateSelectorViewProvider;
import in.redbus.android.busBooking.searchv3.view.adapter.OperatorLoyaltyAdapter;
import in.redbus.android.busBooking.searchv3.view.adapter.SrpAdapter;
import in.redbus.android.busBooking.searchv3.view.adapter.SrpHeaderAdapter;
import in.redbus.android.busBooking.searchv3.view.adapter.TopContextualFilterAdapter;
import in.redbus.android.busBooking.searchv3.view.adapter.TopOperatorListAdapter;
import in.redbus.android.busBooking.searchv3.view.custom_view.CurrencySelectionView;
import in.redbus.android.busBooking.seatlayout.SeatCountDialog;
import in.redbus.android.common.ErrorReporter;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.ErrorObject;
import in.redbus.android.data.objects.Filterable;
import in.redbus.android.data.objects.GenericPromotion;
import in.redbus.android.data.objects.PromotionItems;
import com.lorralin.feature.locationpicker.repository.data.RecentJourney;
import in.redbus.android.data.objects.mytrips.ticketDetails.MyBookingsResponse;
import in.redbus.android.data.objects.personalisation.PersonalizedBusPreference;
import in.redbus.android.data.objects.search.BusData;
import in.redbus.android.data.objects.searchv3model.BottomFilter;
import in.redbus.android.data.objects.searchv3model.BusFilters;
import in.redbus.android.data.repository.location.LocationDataStore;
import in.redbus.android.error.NetworkError;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.events.BusEvents;
import in.redbus.android.events.PackageEventHelper;
import in.redbus.android.hotel.fragment.ProgressDialogFragment;
import in.redbus.android.persistance.AppMemCache;
import in.redbus.android.pokus.Pokus;
import in.redbus.android.rails.DordeNiaCommunicator;
import in.redbus.android.rails.DordeNiaHelper;
import in.redbus.android.root.TransactionalActivity;
import in.redbus.android.util.AccessibilityHelper;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.Constants;
import in.redbus.android.util.DateUtils;
import in.redbus.android.util.ET;
import in.redbus.android.util.SharedPreferenceManager;
import in.redbus.android.util.Utils;
import in.redbus.android.util.animations.RBAnimationUtils;
import in.redbus.android.view.RBQuoteLoader;
import in.redbus.android.view.recycler.Paginate;
import in.redbus.networkmodule.srp.data.OopsDateSuggestionPoko;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

 /**
  * Subclasses must supply the adapter, the bottom filter bar, the deal detail views and the header
  * cards through the abstract methods. showView, hideView and several listener callbacks have
  * empty bodies in this class, so calls to them change nothing unless a subclass overrides them.
  */
 public abstract class BaseSearchFragment extends Fragment implements Paginate.Callbacks, SearchResultsView,
        ProgressDialogFragment.ProgressDialogCancelListener, RTOClickListener,
        RbProgramInitailzeListner, LoadSearchResult, ConnectingRoutesHelper.ConnectingRoutesSRPCallBacks {

    /**
     * Row adapter for resultsRecyclerView, built by the subclass in createAdapter, which
     * onViewCreated calls first. The methods that fill or clear the list call it without a null
     * check, so they expect the view to have been created.
     */
    protected SrpAdapter adapter;
    /**
     * Same value as the loading trigger threshold given to Paginate in onViewCreated, where it is
     * written as the literal 3.
     */
    public static final int THRESHOLD = 3;
    @Nullable
    public BottomFilter filterable;
    /**
     * Each of these row checks reads the pilgrimage package flag from MemCache on every call and
     * passes it to getItemType.
     */
    public static boolean isGroupItem(SearchResultUiItem item) {
        return item.getItemType(MemCache.getFeatureConfig().isPilgrimagePackageEnabled()) == Item.ItemType.GROUP;
    }

    public static boolean isInventoryItem(SearchResultUiItem item) {
        return item.getItemType(MemCache.getFeatureConfig().isPilgrimagePackageEnabled()) == Item.ItemType.INVENTORY;
    }

    /**
     * Returns false without asking the row whenever the pilgrimage package flag is off; a row can
     * count as a package inventory only while that flag is on.
     */
    public static boolean isPackageInventoryItem(SearchResultUiItem item) {
        return (MemCache.getFeatureConfig().isPilgrimagePackageEnabled())
                && item.getItemType(MemCache.getFeatureConfig().isPilgrimagePackageEnabled()) == Item.ItemType.PACKAGE_INVENTORY;
    }

    @Override
    public void FilterDownloadedLaunchLmt() {

    }

    /**
     * Starts a fresh NEW search from section 0 and group 0 and picks its type by precedence: an
     * OTB booking wins even while a deal is open, then an open deal (LOYALTY_OFFER), then an RTO
     * booking, and only the normal case passes isExpand and city on; the other three drop them.
     * val becomes the filter type label through setFilterTypeData, so 2 reports Sort_And_Filter
     * and 0 clears the label.
     */
    public final void reloadFilteredSearch(int val, String city, boolean isExpand) {
        if (bookingDataStore.getBookingType() == BookingDataStore.BookingType.OTB) {
            startSearch(SEARCHBUS.NEW, 0, 0, SearchPresenter.SearchType.OTB, false, false, val, null);
        } else if (isDealClickedFlag) {
            startSearch(SEARCHBUS.NEW, 0, 0, SearchPresenter.SearchType.LOYALTY_OFFER, false, false, val, null);
        } else if (bookingDataStore.getBookingType() == BookingDataStore.BookingType.RTO) {
            startSearch(SEARCHBUS.NEW, 0, 0, SearchPresenter.SearchType.RTO, false, false, val, null);
        } else {
            startSearch(SEARCHBUS.NEW, 0, 0, SearchPresenter.SearchType.NORMAL, isExpand, false, val, city);
        }
    }

    public abstract void decideOnBottomFiltersView();

    /**
     * Redisplays the cached searchResultList without a network call when it holds rows, and
     * otherwise starts a NEW normal search for the current sectionId and groupId. Callers that
     * null searchResultList first, such as resetSearchState or resetOnCampaignFilterClicked,
     * therefore always force a fetch.
     */
    public final void reloadSearchResults(int val, String city, boolean isExpand) {
        // While a deal is open in group view, the detail header is refreshed for
        // selectedCampaignPosition before group view is switched off below; the campaign list must
        // still hold an entry at that position for get to succeed.
        if (isDealClicked() && groupViewEnabled && getCampaignFilters() != null) {
            setOperatorLoyaltyDetailInfo(0, 0, getCampaignFilters().get(selectedCampaignPosition), selectedCampaignPosition, false);
        }
        if (groupViewEnabled) {
            groupViewEnabled = false;
        }
        // The cached rows go through the same steps as a fresh result: interstitial rows are
        // stripped on pass redemption, the adapter is refilled, campaign headers and bus counts
        // are recomputed and the header cards rebuilt. The date bar is turned back on only when
        // the bottom filter bar is GONE and no deal is open.
        if (searchResultList != null && searchResultList.size() > 0) {
            filterInterstitialItems(searchResultList);
            adapter.addList(searchResultList);
            adapter.notifyDataSetChanged();
            searchPresenter.decideOnCampaignHeaders();
            searchPresenter.addBusCountDetails();
            showHeaderDetailsView(searchResultList.size());
            if (bottomFilterView != null && bottomFilterView.getVisibility() == View.GONE && !isDealClicked()) {
                setDateHeaderVisible(true);
            }
        } else {
            startSearch(SEARCHBUS.NEW, sectionId, groupId, SearchPresenter.SearchType.NORMAL, isExpand, false, val, city);
        }
    }

    /**
     * Opens the filter activity with request code 101, but only when the quote loader is not
     * visible; while it shows, the tap is ignored. The two hide flags are copied from this
     * activity's own intent, and the third argument travels under the checkInvStatusApi key;
     * onOptionsItemSelected and onFiltersDownloadComplete pass the presenter's filter request URL
     * there.
     */
    public void launchSrpFilterScreen(int val, boolean isExpand, String city) {
        if (quoteLoader.getVisibility() != View.VISIBLE) {
            Intent intent = new Intent(getActivity(), BusSrpFiltersActivity.class);
            intent.putExtra("isLMBFlow", searchPresenter.isLMBBookingFlow());
            intent.putExtra("isLiveTracking", false);
            intent.putExtra("hideArrivalTimeFrame", getActivity().getIntent().getBooleanExtra("hideArrivalTimeFrame", false));
            intent.putExtra("hideDepartureTimeFrame", getActivity().getIntent().getBooleanExtra("hideDepartureTimeFrame", false));
            intent.putExtra("direct_filter", val);
            intent.putExtra("fromGroupBuses", isExpand);
            intent.putExtra("checkInvStatusApi", city);
            startActivityForResult(intent, 101);
        }
    }

    @Override
    public void loadPackagesByFilter(String filterId) {
        // filterId must be a decimal integer: parseInt throws NumberFormatException for anything
        // else, and zero or negative ids leave the screen unchanged.
        int operatorId = Integer.parseInt(filterId);
        if (operatorId > 0) {
            ArrayList<Integer> travels = new ArrayList<>();
            travels.add(operatorId);
            // The static filterSearchReq is replaced wholesale by a request whose onlyShow list
            // holds just this id, so every other filter and sort setting is discarded for all
            // instances.
            filterSearchReq = new SearchRequest();
            SearchRequest.Filters filters = new SearchRequest.Filters();
            filters.setOnlyShow(travels);
            filterSearchReq.setFilters(filters);

            // resetSearchState nulls searchResultList, so the reloadSearchResults call that
            // follows always goes to the network with section 0 and group 0 instead of reusing
            // cached rows.
            resetSearchState();
            reloadSearchResults(0, null, false);
        }
    }

    @Override
    public void addAndShowSearchResult(List<SearchResultUiItem> searchResultList) {
        // The holder is stored before the isAdded check, so the rows are kept while the fragment
        // is detached, but then nothing is drawn and isLoadingResults keeps its value.
        searchResultListHolder = searchResultList;
        if (!isAdded())
            return;
        hideProgressBar();
            showSearchResults(searchResultList);
            isLoadingResults = false;
    }

    @Override
    public void addAndShowHeadersIfRequired(List<SearchResultUiItem> searchResultList) {
        // Header cards are rebuilt here only when isHeadersShown is false (it starts as true) and
        // a result list is cached; the incoming list is not used, only the cached list's size.
        if (!isHeadersShown) {
            if (this.searchResultList != null) {
                showHeaderDetailsView(this.searchResultList.size());
            }
        }
    }

    /**
     * Rebuilds the header cards from scratch on each call: headerItemStates is cleared, the hooks
     * below may add entries, and the whole map is pushed to srpHeaderAdapter. In group view only
     * the clear and the push run, so the headers end up empty; while a deal is open, the operator
     * deals card, seat assurance view and GFT banner are also skipped.
     */
    public void showHeaderDetailsView(int size) {
        if (!isDealClicked() && !groupViewEnabled) {
                showOperatorDealsCard(searchPresenter.getOIResponse(), size);
        }
        headerItemStates.clear();
        if (!groupViewEnabled) {
                // A nudge from the presenter takes the place of the safety ratings card. On a
                // promo offer redirect the nudge is left out as well, so in that case neither card
                // is added.
                if (searchPresenter.getNudgeView() != null) {
                    if (!isPromoOfferRedirect())
                        addNudgeView();
                }else {
                    addSafetyRatingsDetails();
                }
        }
        if (!isDealClicked() && !groupViewEnabled) {
                decideOnSeatAssuranceView();
                addGFTBannerView();
        }
        if (srpHeaderAdapter != null) {
            srpHeaderAdapter.setHeaderStateItems(headerItemStates);
        }
    }

    public ProgressDialogFragment progressDialog;
    public BusData selectedBus;
    protected GenericPromotion genericPromotion;
    public SearchViewType searchViewType;
    /**
     * Rows of the last fresh search. reloadSearchResults reuses them when non-empty;
     * resetSearchState and resetOnCampaignFilterClicked null the field to force the next reload to
     * fetch.
     */
    public List<SearchResultUiItem> searchResultList;
    /**
     * Set only at the end of clearAndShowSearchResult, when an OTB or RTO result is held back to
     * wait for its filters; the filter and search error handlers show these rows unfiltered
     * instead of an error.
     */
    public List<SearchResultUiItem> copySearchResultList;
    /**
     * Most recent list handed in by the presenter, stored even while the fragment is not added.
     */
    public List<SearchResultUiItem> searchResultListHolder;
    /**
     * Read by Paginate through hasLoadedAllItems. onEndOfPagination sets it, and onStart,
     * resetSearchState and resetOnCampaignFilterClicked clear it together with isLoadingResults.
     */
    public boolean hasLoadedAll = false;
    public boolean isGroupViewFlag = false;
    public boolean groupViewEnabled;
    public OTBFilterInput otbFilterInput;
    public RBQuoteLoader quoteLoader;
    /**
     * Read by Paginate through isLoading. onLoadMore sets it before asking for a page; the result
     * handlers, onStart and the reset methods clear it.
     */
    public boolean isLoadingResults = false;
    public boolean isPrimoCFVisible = false;
    public boolean isSrpError = false;
    public boolean srpErrorShown = false;
    /**
     * Counts page requests made from onLoadMore and is reported to analytics with each one;
     * nothing in this class resets it.
     */
    public int pageCount = 0;
    public boolean bottomFilterChanged;
    public boolean isBottomFilterApplied;
    /**
     * True while an operator deal or campaign detail is open. applyOrRemoveFilters and
     * applyOrRemoveOperatorFilters set it from their isApplied argument, exitDetailsScreen clears
     * it, and while it is true reloadFilteredSearch uses the LOYALTY_OFFER search type and several
     * header and date bar steps are skipped.
     */
    public boolean isDealClickedFlag;
    public boolean showCountToast;
    public boolean showBottomSheet;
    public boolean showSeatGuarantee;
    public boolean isNearbySearch;
    public String nearbyRoute;
    public String directRoute;

    protected long startTime;
    public boolean isPromoRedirectFlag = false;
    public int layoutOrientation;

    /**
     * The OTB filter request last applied in onFiltersDownloadComplete; isOTBFilterModified
     * compares it with filterSearchReq to tell whether the user changed the OTB filters since
     * then.
     */
    public SearchRequest previousSearchRequest;

    /**
     * Lets the stored personalized sort be copied into BusFilters only on the first filter
     * download that finds a usable preference; it is cleared right after that copy.
     */
    public boolean shouldApplySortPreference = true;

    public long srpLoadTime;
    protected RTOSearchData mRTOSearchData;
    /**
     * Injected, then overwritten in onCreate by BookingDataStore.getInstance(), and likewise
     * roundTripBookingDataStore by the round-trip singleton, so the injected instances are not
     * used after onCreate.
     */
    @Inject
    BookingDataStore bookingDataStore;
    @Inject
    BookingDataStore roundTripBookingDataStore;
    /**
     * Read from BusBookingFlow once, when the fragment object is constructed, and never refreshed;
     * journey date reads for the count toast, the BP/DP URL and the recent journey go through it.
     */
    public final BookingDataStore flowBookingDataStore = BusBookingFlow.getInstance().getBookingDataStore();

    protected Boolean isForPassRedemption;
    protected int x = 0;
    protected int y = 0;
    /**
     * Both are static and so shared by every instance of every subclass, surviving fragment
     * recreation: filterSearchReq is the filter request sent with each search, and
     * filterAppliedCount holds the last result of getFiltersAppliedCount.
     */
    public static int filterAppliedCount;
    public static SearchRequest filterSearchReq;
    public boolean isFromWft;
    protected String passCouponId;
    protected MyBookingsResponse passData;
    public boolean isFromGft;

    /**
     * Index into getCampaignFilters used by reloadSearchResults to refresh the open deal header.
     */
    public int selectedCampaignPosition = 0;
    /**
     * Filled from the stored personalized preference by applyPersonalizedSort and copied into
     * BusFilters on the first filter download; both stay 0 until a usable preference is found.
     */
    public int sortType = 0;
    public int sortOrder = 0;
    @Inject
    SearchPresenter searchPresenter;
    protected SearchBusesInteractor mSearchBusInteractor;
    protected SrpHeaderAdapter srpHeaderAdapter = null;
    /**
     * Insertion ordered, so the header cards keep the order in which the hooks add them.
     */
    protected LinkedHashMap<Integer, SrpHeaderItemState> headerItemStates = new LinkedHashMap<>();

    public abstract void showFeedbackBottomSheet();

    public static final String OTB_FILTERS = "OTB_FILTERS";
    public static final String IS_FROM_RED_DEALS = "IS_FROM_RED_DEALS";
    protected String promoHeaderText = null;
    /**
     * Section and group of the results shown now. onLoadMore and reloadSearchResults search within
     * them; the reset methods set both back to 0.
     */
    public long sectionId;
    public long groupId;
    public String gftPrice;

    protected RecyclerView.LayoutManager layoutManager = null;
    /**
     * Master switch for the date bar: with it false, setDateHeaderVisible always hides the bar and
     * setListTopMargin returns at once.
     */
    public boolean isDateHeaderEnabled;
    /**
     * Onward and return journey dates. They are the store's own objects, read in onCreate and
     * re-read by getToolbarDateText, so when updateDate changes their calendars in place the
     * booking stores see the new date too.
     */
    protected DateOfJourneyData dateOfJourney;
    protected DateOfJourneyData rDateOfJourney;
    /**
     * Instant captured in onCreate; togglePrevDay treats journey dates before it as past.
     */
    protected Calendar calendar;

    /**
     * Empty in this class; showHeaderDetailsView calls it when the presenter has no nudge.
     */
    public void addSafetyRatingsDetails(){

    }

    public void addNudgeView() {

    }

    public FragmentManager fragmentManager;
    /**
     * An operator id string waiting to be applied. applyOptFilter sets it before reloading,
     * getSearchRequestFilters parses it into travelsList, and applyOptFilterIndicator clears it
     * once BusFilters.travels holds the entries to mark.
     */
    public String optFilterValue = null;

    public SrpSubComponent srpSubComponent;
    public RecyclerView resultsRecyclerView;
    public Paginate paginate;

    protected ConcatAdapter concatAdapter;

    public  abstract void onUserLoggedIn();

    protected TextView dateText;
    protected TextView busCountText;
    protected TextView operatorTitleText;
    protected ImageView operatorLogo;
    protected ImageView closeDealDetails;
    protected ImageView exitDealDetails;
    protected LinearLayout defaultDetailsLayout;
    protected SVGImageView dealDetailImage;
    public FrameLayout detailsContainer;
    protected FrameLayout reddealsDetailsLayout;
    protected TextView srcDstTitleText;
    protected ConstraintLayout reddealsDetailsConstraintLayout;
    protected TextView reddealSubtitleText;
    protected ImageView prevDayButton;
    protected ImageView nextDayButton;
    // OOPS Layout views
    public FrameLayout oopsLayout;

    public FrameLayout searchProgressLayout;

    public FrameLayout fragmentFrame;
    protected ComposeView cheaperThanCounterView;
    protected ConstraintLayout oopsTitleLayout;
    protected TextView oopsSrcDstTitleText;
    protected TextView oopsDateText;
    protected ImageView oopsPrevDayButton;
    protected ImageView oopsNextDayButton;
    public ConstraintLayout oopsContentLayout;
    public ConstraintLayout oopsButtonLayout;
    public Button oopsClearButton;
    public Button oopsRetryButton;
    public Button oopsActionButton;
    public TextView oopsTitleText;
    public TextView oopsSubTitleText;
    public LinearLayout oopsBulletContainer;
    public TextView errorMessageText;
    public ProgressBar loadingProgressBar;
    public ComposeView oopsDateComposeView;
    /**
     * Created the first time a search error carries suggested dates and reused for later errors.
     */
    public SrpOopsDateSelectorViewProvider oopsDateSelectorViewProvider;
    /**
     * Kept by displayOopsSuggestionData; the RAILS branch of refreshSRPForOopsCase reads its
     * source and destination.
     */
    public OopsDateSuggestionPoko oopsDateSuggestion;

    public RecyclerView campaignRecyclerView;
    public FilterResponse.Filter campaignFilter;
    public FrameLayout campaignContainer;

    @Override
    public boolean isPrimoCFViewVisible() {
        return isPrimoCFVisible;
    }

    /**
     * Raw list of FilterResponse.Filter entries assigned in displayOperatorLoyalty;
     * getCampaignFilters returns it unchecked.
     */
    public List campaignFilters;
    public OperatorLoyaltyAdapter operatorLoyaltyAdapter;

    @Override
    public boolean isOperatorFilterLoaded() {
        return false;
    }
    public CoordinatorLayout coordinatorLayout;
    protected TextView detailTitle;
    protected TextView detailSubTitle;
    public PackageEventHelper packageEventHelper;
    protected ConstraintLayout dealTitleLayout;
    protected FilterResponse.Filter filters;
    public RecyclerView operatorLoyaltyRecyclerView;
    public ConnectingRoutesBSDialog connectingRoutesDialog;
    public Toolbar toolbar;
    public Handler handler;
    public CurrencySelectionView currencySelectionView;
    public int busCount = -1;

    public abstract void createAdapter();

    @Override
    public void noDataFound() {

    }

    @Override
    public void notifyItemInserted(int position, List<SearchResultUiItem> list) {
        // The position is ignored: the whole list replaces the adapter contents and every row is
        // refreshed.
        adapter.addList(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public SrpAdapter getAdapter() {
        return adapter;
    }

    /**
     * The presenter passes the rows of a fresh section search and the position the new rows start
     * at. GUESS: the whole list replaces the adapter's rows as in addAndShowSearchResult, whose full
     * refresh also covers the rows from index on.
     */
    @Override
    public void addAndShowSearchResultFromIndex(List<SearchResultUiItem> searchResults, int index) {
        addAndShowSearchResult(searchResults);
    }

    /**
     * GUESS: called after every fresh section search (true when it found nothing); this version's
     * adapter has no filler row type, so no rows are added.
     */
    @Override
    public void addDummyViews(boolean isNoResult) {
    }

    @Override
    public void setShouldScrollTop(boolean shouldScrollTop) {
        // Jumps to the first row without animation, and does nothing before the layout manager
        // exists.
        if (shouldScrollTop && layoutManager != null) {
            layoutManager.scrollToPosition(0);
        }
    }

    /**
     * GUESS: called when a section search leaves exactly three rows; this version's list keeps
     * its own row spacing, so nothing changes.
     */
    @Override
    public void setSpacingForItemsAboveThird() {
    }

    /**
     * A section search with filters that found nothing offers to clear the filters.
     */
    @Override
    public void onFiltersNoResult(boolean isGroupSearch, SearchRequest.Filters filters) {
        // Group searches, and searches with no filter set, get the clear-filter offer hidden
        // instead.
        if (!isGroupSearch && SearchPresenter.hasAnyFilter(searchPresenter, filters)) {
            displayClearFilterLayout(0);
        } else {
            hideClearFilterLayout();
        }
    }

    @Override
    public void showNonPrimoNoResultsMessage() {
        showSnackMessage(R.string.error_no_results_found);
    }

    @Override
    public void updateCampaignFilterUI(boolean isShown) {
        if (isShown) {
            showCampaignFilters();
        } else {
            removeOperatorLoyaltyFilter();
        }
    }

    @Override
    public void showOverLay(boolean showRedBusLoad) {
        mSearchBusInteractor.showOverLay(showRedBusLoad);
    }

    @Override
    public void showContexualFilterOverlay(SearchInterstitialAndOverlayResponse.Overlay overlay) {
    }

    @Override
    public void showContexualFilterOverlayBottomSheet(SearchInterstitialAndOverlayResponse.Overlay overlay) {
    }

    @Override
    public void showNearByRoutesPrompt(SearchResponse.Meta meta, SearchResponse.Section section) {
        // Ignored once detached. The list is emptied before the nearby screen takes over, so
        // returning shows no stale rows.
        if (!isAdded())
            return;
        resetSrpList();
        String source;
        String destination;
        // The section's own source and destination names are used only when both are present;
        // otherwise both come from the booking store cities.
        if (section != null && section.getSrc() != null && section.getDst() != null) {
            source = section.getSrc();
            destination = section.getDst();
        } else {
            source = BookingDataStore.getInstance().getSourceCity().getName();
            destination = BookingDataStore.getInstance().getDestCity().getName();
        }

        String message = getString(R.string.no_diret_routes, source, destination);

        // Nothing is shown when the activity or the fragment manager is missing.
        if (getActivity() != null && getFragmentManager() != null) {
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            Fragment nearByFragment = getFragmentManager().findFragmentByTag("NearbySearchFragment");
            Bundle args = new Bundle();
            args.putParcelable("meta", meta);
            args.putString("hint", message);
            Fragment fragment = new NearbySearchFragment();
            fragment.setArguments(args);
            // When a nearby fragment is already on screen it is replaced without a new back stack
            // entry, so repeated prompts do not pile up; only the first one is added to the back
            // stack under the same tag.
            if (nearByFragment != null) {
                fragmentTransaction.replace(R.id.search_bus_fragment, fragment, "NearbySearchFragment");
                fragmentTransaction.commit();
            } else {
                fragmentTransaction.replace(R.id.search_bus_fragment, fragment, "NearbySearchFragment")
                        .addToBackStack("NearbySearchFragment");
                fragmentTransaction.commit();
            }
        }
    }

    @Override
    public void openGroupBusDirectly() {

    }

    @Override
    public abstract void removeOperatorLoyaltyFilter();

    public abstract void refreshTopContextualFilter();

    public abstract void refreshTopOperatorFilter();

    @Override
    public void applyOptFilter(String optFilter) {
        // The id must be in place before the reload, because the reload's getSearchRequestFilters
        // adds it to travelsList. When the travel filter entries are already known, the value is
        // cleared straight after; otherwise it waits for onFiltersDownloadComplete or
        // onFiltersDownLoadError to mark the matching entry.
        this.optFilterValue = optFilter;
        reloadFilteredSearch(2, null, false);
        if(!BusFilters.travels.isEmpty()){
            optFilterValue=null;
        }
    }

    @Override
    public void applyOptFilterIndicator(String optFilter) {
        // Every BusFilters.travels entry whose key equals the id is enabled and added to
        // selectedTravels after the presenter's OTB filter call; the filter badge is then
        // refreshed and the pending id cleared. With an empty travels list only the presenter call
        // and the badge refresh happen.
        this.optFilterValue = optFilter;
        List<Filterable> travels=BusFilters.travels;
        searchPresenter.enableOTBFilter(optFilter, travels,6,1);
        if(!travels.isEmpty()){
            for (Filterable travel : travels){
                if(Objects.equals(travel.getKey(), optFilterValue)){
                    travel.isEnabled=true;
                    BusFilters.selectedTravels.add(travel);
                }
            }
        }
        setAppliedFilterIndicator();
        optFilterValue=null;

    }

    public void decideOnSeatAssuranceView(){

    }

    @Override
    public boolean isPromoOfferView() {
        return false;
    }

    /**
     * Shows the journey date in the toolbar in light or normal style and, for nearby searches, the
     * direct and nearby route titles; it needs a SearchBuses host. If anything throws, today's
     * date in a two-digit day, month and four-digit year pattern is shown instead and the
     * exception is reported.
     */
    public final void updateToolbar(boolean isLightShowing) {
        try {
            if(mSearchBusInteractor!=null){
            if(isLightShowing)
                mSearchBusInteractor.setToolbarLight(getToolbarDateText());
                else
                    mSearchBusInteractor.setToolbarDate(getToolbarDateText());

                if(isNearbySearch){
                    mSearchBusInteractor.updateToolbarTitle(directRoute,nearbyRoute,isLightShowing);
                }

            }
        } catch (Exception ex) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
            String toolbarText = fixOrdinalSuffixText(dateFormat.format(new Date()));
            if (mSearchBusInteractor != null)
                mSearchBusInteractor.setToolbarDate(toolbarText);
            ErrorReporter.INSTANCE.logException(ex, null, false);
        }
    }

    /**
     * The reschedule details ride in the activity intent under RESCHEDULEDATA; isRescheduleFlow
     * tests only whether that extra is present.
     */
    public CancellationReschedulableData getRescheduleData() {

        if (getActivity() != null) {
            return (CancellationReschedulableData) getActivity().getIntent().getParcelableExtra("RESCHEDULEDATA");
        }
        return null;
    }

    public void getRtcOffer(long offerId) {
        searchPresenter.getRtcOffer(offerId);
    }

    public boolean isRescheduleFlow() {
        return getActivity()!=null && getActivity().getIntent().getParcelableExtra("RESCHEDULEDATA") != null;
    }

    /**
     * True only when the from and the to values are both present and non-empty; togglePrevDay
     * keeps the previous-day buttons visible in that case.
     */
    public boolean isRescheduleInTimePeriod() {
        CancellationReschedulableData reschedulableData = getRescheduleData();
        return reschedulableData != null && reschedulableData.getRescheduleFrom() != null && reschedulableData.getRescheduleTo() != null && !reschedulableData.getRescheduleFrom().isEmpty() && !reschedulableData.getRescheduleTo().isEmpty();
    }

    /**
     * Null or empty text leaves the view's text and visibility as they were; otherwise the text is
     * set and the view passed to showView.
     */
    public final void setTextIfNotEmpty(TextView textView, String text) {
        if (text != null && !text.isEmpty() && textView != null) {
            textView.setText(text);
            BaseSearchFragment.this.showView(textView);
        }
    }

    @Override
    public synchronized boolean isLoading() {
        return isLoadingResults;
    }

    @Override
    public synchronized boolean hasLoadedAllItems() {
        return hasLoadedAll;
    }

    @Override
    public void onEndOfPagination() {
        hasLoadedAll = true;
    }

    /**
     * Asks for the next page of the current section and group as an EXISTING search, which goes
     * through the presenter's addAndGetSearchData instead of clearing. Only OTB bookings change
     * the type, so deal and RTO screens page as NORMAL. isLoadingResults is set first and cleared
     * when rows arrive.
     */
    @Override
    public void onLoadMore() {
        pageCount++;
        searchPresenter.getEventManager().sendSearchPageCountEvent(pageCount);
        L.d("Paginate", "onLoadMore");
        isLoadingResults = true;
        SearchPresenter.SearchType searchType = SearchPresenter.SearchType.NORMAL;
        if (bookingDataStore.getBookingType() == BookingDataStore.BookingType.OTB) {
            searchType = SearchPresenter.SearchType.OTB;
        }
        startSearch(SEARCHBUS.EXISTING, sectionId, groupId, searchType, false, false, 0, null);
    }

    @Override
    public boolean isFromShortRoutesFlow() {
        // Reads the short route flag from the host intent, and is false while the fragment is not
        // added.
        if (isAdded())
            return getActivity().getIntent().getBooleanExtra("fromIntShortRouteFlow", false);
        return false;
    }

    @Override
    public boolean isDealClicked() {
        return isDealClickedFlag;
    }

    @Override
    public boolean isGroupView() {
        return groupViewEnabled;
    }

    @Override
    public void showProgressDialog(String message) {
        // The dialog is shown on its own back stack entry with this fragment, which implements its
        // cancel listener, set as target. It uses the fragment manager captured in onCreate.
        progressDialog = ProgressDialogFragment.newInstance(message);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.addToBackStack(null);
        progressDialog.setTargetFragment(BaseSearchFragment.this, 0);
        progressDialog.show(ft, ProgressDialogFragment.class.getName());
    }

    @Override
    public void hideProgressDialog() {
        // Only a visible dialog is dismissed; any exception from dismissing is logged and
        // swallowed.
        try {
            if (progressDialog != null && progressDialog.isVisible()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            L.e(e);
        }

    }

    @Override
    public void sendPromoHeaderText(String promoHeaderText) {
        // Stored even when the adapter does not exist yet; later adapters do not receive it from
        // this class.
        this.promoHeaderText = promoHeaderText;
        if(adapter!=null)
            adapter.setPromoHeaderText(promoHeaderText);
    }

    public boolean isPromoOfferRedirect() {
       // True when the screen was opened for one campaign or tuple filter: both ids default to -1
       // and come from the CAMPAIGN_FILTER_ID and TUPLE_FILTER_ID arguments in onCreate.
       return campaignFilterId > -1 || tupleFilterId > -1;
    }

    /**
     * Makes list the adapter's full contents. The list is edited in place, by the GROUP append and
     * by filterInterstitialItems, so the caller's list changes too. Any exception inside,
     * including a missing adapter, is logged and the adapter is left as it was at that point.
     */
    public final void showSearchResults(List list) {
        try {
            adapter.getItemCount();
            if (searchViewType == SearchViewType.GROUP) {
                // In GROUP view a blank SearchResultUiItem is appended unless the last row is
                // already a PROGRESS or SECTION_PROGRESS row. An empty list makes this lookup
                // throw, which the catch logs, and nothing is shown.
                if (((SearchResultUiItem) list.get(list.size() - 1)).getItemType(MemCache.getFeatureConfig().isPilgrimagePackageEnabled()) != Item.ItemType.PROGRESS && ((SearchResultUiItem) list.get(list.size() - 1)).getItemType(MemCache.getFeatureConfig().isPilgrimagePackageEnabled()) != Item.ItemType.SECTION_PROGRESS) {
                    list.add(list.size(), new SearchResultUiItem());
                }
            }
            decideOnBottomFiltersView();
            filterInterstitialItems(list);
            if (searchPresenter.getSearchResult() != null && searchPresenter.getSearchResult().getMeta() != null
                    && searchPresenter.getSearchResult().getMeta().getBusImageBaseUrl() != null &&
                    !searchPresenter.getSearchResult().getMeta().getBusImageBaseUrl().isEmpty()) {
                adapter.setBusImageBaseUrl(searchPresenter.getSearchResult().getMeta().getBusImageUrl());
            }
            adapter.addList(list);
            adapter.notifyDataSetChanged();
                // Header cards are rebuilt outside a promo redirect, and during one only once
                // isPromoRedirectFlag is set.
                if(!isPromoOfferRedirect() || isPromoRedirectFlag)
                    showHeaderDetailsView(list.size());
        } catch (Exception e) {
            L.e(e);
        }
    }

    public abstract void openBottomSheetWebView(String url);

    public abstract void addGFTBannerView();

    public void exitDetailsScreen(boolean fromFilters) {
        // The flag is cleared first, so any reload started from the exit uses the non-deal search
        // types. The back handling in onBackPressed runs only when the circular exit animation
        // ends, after the container has been passed to hideView and the app bar restored.
        isDealClickedFlag = false;
        hideView(oopsLayout);
        showView(operatorLoyaltyRecyclerView);
        RBAnimationUtils.circleRevealExitAnimation(detailsContainer, new RBAnimationUtils.CircularExitRevealAnimationListener() {
            @Override
            public void onExitAnimationStart() {
            }

            @Override
            public void onExitAnimationEnd() {
                onBackPressed(fromFilters);
            }
        });
        hideView(detailsContainer);
        showOrHideAppBar(false);
    }

    public abstract void showOrHideAppBar(boolean isOperatorSpecialDetailsShown);

    public ConstraintLayout bottomFilterView;
    public LinearLayout bottomFilterContainer;
    public FrameLayout filterAppliedCountLayout;
    public RelativeLayout seatAssuranceView;
    public RelativeLayout whatsAppButtonLayout;
    public TextView whatsAppTitleText;
    public TextView whatsAppSubTitleText;
    public TextView whatsAppDetailText;
    public ImageView whatsAppIcon;
    public TextView whatsAppButtonText;
    public ConstraintLayout loyaltyLayout;
    public ConstraintLayout srpRootLayout;
    protected ConstraintLayout layoutClearFilter;
    protected ConstraintLayout layoutTopContextualFilter;
    protected ConstraintLayout operatorFilter;
    protected TopContextualFilterAdapter topContextualFilterAdapter;
    protected TopOperatorListAdapter topOperatorListAdapter;

    /**
     * The date bar is shown only when the feature is enabled, showing was asked for, and neither a
     * deal nor group view is open; every other case hides it. The list margin is changed together
     * with the bar.
     */
    public final void setDateHeaderVisible(boolean isVisible) {
        if (isDateHeaderEnabled && isVisible && !isDealClicked() && !isGroupView()) {
            setListTopMargin(true);
            showView(bottomFilterView);
        } else {
            hideView(bottomFilterView);
            setListTopMargin(false);
        }
    }

    /**
     * Pushes bottomFilterContainer down by the natural height of bottomFilterView. Measuring with
     * UNSPECIFIED specs gives the bar's wrapped size even while it is hidden: if it measures 120
     * px, the container gets a top margin of 120 and side and bottom margins of 0. Nothing changes
     * when the date bar is disabled, a deal or group view is open, or either view is missing, so
     * an earlier margin stays in place.
     */
    public final void setListTopMargin(boolean isShouldAdd) {
        if(!isDateHeaderEnabled || isDealClicked() ||  isGroupView()){
            return;
        }
        if(bottomFilterView!=null && bottomFilterContainer!=null) {
            if (isShouldAdd) {
                bottomFilterView.setDrawingCacheEnabled(true);
                int measuring = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                bottomFilterView.measure(measuring, measuring);
                bottomFilterView.layout(0, 0, bottomFilterView.getMeasuredWidth(), bottomFilterView.getMeasuredHeight());
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bottomFilterContainer.getLayoutParams();
                layoutParams.setMargins(0, bottomFilterView.getMeasuredHeight(), 0, 0);
                bottomFilterContainer.setLayoutParams(layoutParams);
            } else {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bottomFilterContainer.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
                bottomFilterContainer.setLayoutParams(layoutParams);
            }
        }
    }

    protected SearchInterstitialAndOverlayResponse.Cd filter;
    public SearchInterstitialAndOverlayResponse.Cd operatorDealsFilter;

    @Override
    public List<FilterResponse.Filter> getCampaignFilters(){
        return this.campaignFilters;
    }

    /**
     * Empty in this class; every visibility change routed through showView or hideView takes
     * effect only where a subclass overrides these methods.
     */
    public void showView(View view) {
    }

    @Override
    public void displayNotifyOnWhatsAppMessage(String message, boolean isSuccess) {
        // After a pre-registration attempt: success greys out and disables the button, replaces
        // the subtitle and icon and shows a long toast, and failure only shows the error toast,
        // leaving the button enabled for another try.
        hideView(loadingProgressBar);
        if (isSuccess) {
            whatsAppButtonLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_notify_button_grey_disabled));
            whatsAppButtonText.setTextColor(getResources().getColor(R.color.colorSteel));
            whatsAppSubTitleText.setText(getResources().getString(R.string.notify_on_whatsapp_description));
            whatsAppButtonLayout.setEnabled(false);
            whatsAppIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_whatsapp_grey_icon));
            Toast.makeText(getContext(), getResources().getString(R.string.notify_on_whatsapp_success_message), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getContext(), getResources().getString(R.string.oops_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFiltersDownLoadError(NetworkError networkError) {
        if (getView() != null) {
            // The snackbar needs the fragment's view; without it only the fallbacks below run.
            Snackbar.make(getView(), networkError.getErrorMessageOrDeafult(getActivity()), Snackbar.LENGTH_LONG).show();
        }
        // An OTB screen holding back rows whose OTB filters the user has not changed drops its OTB
        // input, clears all filters and shows those held rows unfiltered, then returns before the
        // pending operator id is handled.
        if (bookingDataStore.getBookingType() == BookingDataStore.BookingType.OTB && !searchPresenter.isOTBFilterModified(previousSearchRequest, filterSearchReq)
                && copySearchResultList != null) {
            otbFilterInput = null;
            clearAllFilters();
            showSearchResults(copySearchResultList);
            return;
        }
        // The RTO fallback does the same with the RTO data but does not return, so a pending
        // operator id is still marked below.
        if (bookingDataStore.getBookingType() == BookingDataStore.BookingType.RTO && copySearchResultList != null) {
            mRTOSearchData = null;
            clearAllFilters();
            showSearchResults(copySearchResultList);
        }
        if (optFilterValue != null) {
            applyOptFilterIndicator(optFilterValue);
        }
        optFilterValue = null;
    }

    public void hideView(View view){

    }

    public abstract void performBottomFilterClick(@NotNull String bottomFilterKey);

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the adapter must exist before the list is set up. A new layout manager is
        // built because setRetainInstance keeps fields across view recreation while the views are
        // new, and resultsRecyclerView must already be assigned when this runs.
        createAdapter();
        setUpLayoutManager();
        resultsRecyclerView.setLayoutManager(layoutManager);
        // No item animations run, so the frequent full notifyDataSetChanged refreshes redraw rows
        // directly.
        resultsRecyclerView.setItemAnimator(null);
        // An older Paginate from a previous view is unbound first, so only the current list drives
        // page loading.
        if (paginate != null) {
            paginate.unbind();
        }
        paginate = Paginate.with(resultsRecyclerView, this).setLoadingTriggerThreshold(3).addLoadingListItem(true)
                .setLoadingListItemCreator(null).addScrollListener(new RecyclerView.OnScrollListener() {
                }).build();
        setUpOperatorDealsAdapter();
    }

    public  interface BundleData {
        String RTC_OFFER_AVAILABLE = "RTC_OFFER_AVAILABLE";
        String BOTTOMFILTER = "bottom_filter";
        String SECTION_EXTRA = "section";
        String GROUP_EXTRA = "group";
    }

    public  interface Transition {
        String TRANS_IMAGE_URL_ID = "transImageUrl";
        String GROUP_IMAGE_URL_STRING = "busGroupImageUrl";
        String TRANS_FARE_ID = "fare";
        String TRANS_FARE_TEXT = "fareText";
        String TRANS_SHOW_TEXT = "transShowText";
        String TRANS_BUS_COUNT_ID = "busCount";
        String TRANS_BUS_COUNT_TEXT = "busCountText";
        String TRANS_CONTAINER = "container";
        String TRANS_RTC_NAME_ID = "rtcName";
        String TRANS_RTC_NAME_TEXT = "rtcNameText";
    }

    public abstract void setUpFilterCardAdapter();

    /**
     * GROUP makes showSearchResults append a blank trailing row and onActivityResult pop the back
     * stack after reloading; DEFAULT makes onCreate start a new filter request.
     */
    public enum SearchViewType {
        DEFAULT, GROUP, LMT, OTB
    }

    public  enum Orientation {
        VERTICAL, HORIZONTAL
    }


    public  enum LayoutManagerEnum {
        LINEAR, GRID, STAGGERED
    }
    public  enum SRP_SORT {
        SRP_LOAD, SRP_TUPLE_CLICK, SRP_RTC_EXPAND
    }

    /**
     * Selects the branch in performSearch: NEW and OPERATOR_LOYALTY go through
     * clearAndGetSearchData, while EXISTING and GROUP go through addAndGetSearchData, with GROUP
     * also dropping the campaign cards and OPERATOR_LOYALTY emptying the adapter first.
     */
    public enum SEARCHBUS {
        NEW, EXISTING, GROUP, OPERATOR_LOYALTY
    }

    /**
     * Both are final and fixed here, so setUpLayoutManager builds a vertical LinearLayoutManager.
     */
    public final LayoutManagerEnum layoutManagerEnum = LayoutManagerEnum.LINEAR;
    public final Orientation orientation = Orientation.VERTICAL;
    public int campaignFilterId = -1;
    public int tupleFilterId = -1;
    public RelativeLayout srpResultsLayout;
    /**
     * Starts true, which keeps addAndShowHeadersIfRequired from rebuilding the headers until a
     * subclass sets it false.
     */
    protected boolean isHeadersShown = true;

    @Override
    public void refreshSRPForOopsCase(@NonNull String vertical, String date) {

        // For BUS, the booking store's journey date becomes dateOfJourney, is normalised with
        // modifyDate and re-applied through updateDate; the search state is then reset and a
        // normal reload and an interstitial fetch follow. This path takes the date already held in
        // the store, not the date argument. Verticals other than BUS and RAILS do nothing.
        switch (vertical) {
            case "BUS": {
                DateOfJourneyData dateOfJourneyData = bookingDataStore.getDateOfJourneyData();
                this.dateOfJourney = dateOfJourneyData;
                dateOfJourneyData.modifyDate(dateOfJourneyData.getCalendar());
                updateDate(dateOfJourney.getDate());
                resetSearchState();
                reloadFilteredSearch(0, null, false);
                searchPresenter.getInterstitialAndOverlay(Utils.isNewRedDealsSRPV4Enabled(), isRescheduleFlow());
                break;
            }
            case "RAILS": {
                // The RAILS screen opens only when a rails communicator is registered, using the
                // kept suggestion's src and dst, the booking store city names and the given date.
                DordeNiaCommunicator dordeNiaCommunicator = DordeNiaHelper.Companion.getRailsCommunicatorInstance();
                if (dordeNiaCommunicator != null) {
                    String src = oopsDateSuggestion.getRails().getMeta().getSrc();
                    String dst = oopsDateSuggestion.getRails().getMeta().getDst();
                    dordeNiaCommunicator.startRailsSrpActivity(requireActivity(), src, dst, BookingDataStore.getInstance().getSourceCity().getName(), BookingDataStore.getInstance().getDestCity().getName(), date, "");
                }
                break;
            }
        }
    }

    @Override
    public void displayOopsSuggestionData(OopsDateSuggestionPoko oopsDateSuggestion) {
        // The suggestion is kept even when oopsLayout is missing and nothing can be shown.
        this.oopsDateSuggestion = oopsDateSuggestion;
        hideView(srpResultsLayout);
        hideView(srpCollapsToolBar);
        if (oopsLayout != null) {
            showView(oopsLayout);

            // The date selector scroll view is hidden so that only the compose view shows the
            // suggestions.
            oopsLayout.findViewById(R.id.nestedScrollView_search_oops_date_selector).setVisibility(View.GONE);

            oopsDateComposeView.setVisibility(View.VISIBLE);

            OopsDateSuggestionDataCallbackKt.inflateComposeView(oopsDateComposeView, oopsDateSuggestion, this, BusinessUnit.BUS, false);
        }
    }

    @Override
    public void displayOperatorLoyalty(List<FilterResponse.Filter> campaignFilters, SearchResponse.Meta meta, boolean isUpdated) {
        // Ignored while detached. The list is stored even when null, so a null call also clears
        // earlier campaign cards.
        if (isAdded()) {
            this.campaignFilters = campaignFilters;
            if (campaignFilters != null) {
                showView(campaignContainer);
                showView(operatorLoyaltyRecyclerView);
                hideView(detailsContainer);
                setUpFilterCardAdapter();
                try {
                    // One impression event lists every card with its index:
                    // FilterResponse.CampaignFilters entries as Campaign and all others as Tuple,
                    // so three filters give positions 0, 1 and 2.
                    ArrayList<PromotionItems> promotionItemsList = new ArrayList<>();
                    Iterator<FilterResponse.Filter> iterator = campaignFilters.iterator();
                    int position = 0;
                    while (iterator.hasNext()) {
                        FilterResponse.Filter campaign = iterator.next();
                        String cardType = campaign instanceof FilterResponse.CampaignFilters ? "Campaign" : "Tuple";
                        promotionItemsList.add(new PromotionItems(campaign.getId(), campaign.getType(), cardType, position));
                        position++;
                    }
                    searchPresenter.getEventManager().sendPromotionImpressionEnhancedEcomEvents(promotionItemsList);
                } catch (Exception e) {
                    Log.e("PromotionImpressions error", "" + e.getMessage());
                }
                // In the LMB flow the presenter adds its card to the adapter's current rows, which
                // then redraws; nothing is added before the adapter has rows.
                if (searchPresenter.isLMBBookingFlow()) {
                    if (adapter != null && adapter.getItems() != null) {
                        searchPresenter.sendLMBRenderEvent();
                        searchPresenter.addLMBCard(adapter.getItems());
                        adapter.notifyDataSetChanged();
                    }
                }
            } else {
                hideView(campaignContainer);
                hideView(detailsContainer);
            }
        }
    }

    public abstract void decideOnRescheduleDetailVisibility(int count);

    public boolean isRecommendedFilterAvailable() {
        // True only when the feature flag is on and every level from the search result down to the
        // recommend filter is present, so a partial response gives false instead of throwing.
        return MemCache.getFeatureConfig().isRecFiltersEnalbed() && searchPresenter.getSearchResult() != null &&
                searchPresenter.getSearchResult().getMeta() != null && searchPresenter.getSearchResult().getMeta().getOip() != null &&
                searchPresenter.getSearchResult().getMeta().getOip().getPdata() != null &&
                searchPresenter.getSearchResult().getMeta().getOip().getPdata().getRecommendFilter() != null;
    }

    @Override
    public void launchCampaignDealsDetailView(String expDate, String eTime, boolean isGeneric, SearchInterstitialAndOverlayResponse.Cd cd) {
    }

    @Override
    public void refreshBusSrpScreen(SearchRequest filterRequest) {
        // Reuses the filter screen result path: a synthetic OK result with request code 101
        // carries the given request, the host's fromGroupBuses flag and clear-all false, so
        // onActivityResult replaces filterSearchReq and reloads as if the filter screen had
        // returned.
        Intent intent = new Intent();
        intent.putExtra("extra_filter_request_model", filterRequest);
        intent.putExtra("fromGroupBuses",getActivity().getIntent().getBooleanExtra("fromGroupBuses",false));
        intent.putExtra("isClearAllFilterTapped", false);
        onActivityResult(101, Activity.RESULT_OK, intent);
    }

    @Override
    public void rbProgramClicked(int position) {
    }

    @Override
    public void rbProgramInitailsed(){
    }

    @Override
    public void checkForSponsorAds() {
    }

    public void removeCampaigns() {
        // Acts only while cards are held, and hides the campaign list directly rather than through
        // hideView.
        if (campaignFilters != null) {
            campaignFilters = null;
            campaignRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCampaignFilters() {
        // During pass redemption the operator loyalty list stays hidden.
        if (bookingDataStore.isPassRedemption()) {
            hideView(operatorLoyaltyRecyclerView);
        } else {
            showView(operatorLoyaltyRecyclerView);
        }
    }

    public abstract void setOperatorLoyaltyDetailInfo(int directFilter, int totalCount, FilterResponse.Filter filter,
                                                      int position, boolean stopFilterListVisibility);

    /**
     * Like resetSearchState but keeps the list visible and shows no progress bar; nulling
     * searchResultList still makes a later reloadSearchResults fetch.
     */
    public void resetOnCampaignFilterClicked() {
        hasLoadedAll = false;
        isLoadingResults = false;
        sectionId = 0;
        groupId = 0;
        searchResultList = null;
    }

    public void showPackageErrorView(String error) {
    }

    public final void performSearch(SEARCHBUS searchBus, long sectionId, long groupId, SearchPresenter.SearchType searchType, boolean changeFilterIcon, boolean clearLMBState, boolean isFromDealClick, int filterType, String filterTypeOP) {
        // Returns doing nothing when the store in use lacks a source or destination city: the
        // round-trip store during round-trip selection, the main store otherwise.
        if (roundTripBookingDataStore.getIsRoundTripSelection()) {
            if (roundTripBookingDataStore == null || roundTripBookingDataStore.getSourceCity() == null || roundTripBookingDataStore.getDestCity() == null) {
                return;
            }
        } else {
            if (bookingDataStore == null || bookingDataStore.getSourceCity() == null || bookingDataStore.getDestCity() == null) {
                return;
            }
        }
        // The error flag and the oops layout are cleared before each search, so
        // onOptionsItemSelected behaves normally again.
        srpErrorShown = false;
        hideView(oopsLayout);

        // Booking source defaults to 0 when the bos argument is absent.
        int bookingOfSource = 0;
        if (getArguments() != null && getArguments().containsKey("bos")) {
            bookingOfSource = getArguments().getInt("bos");
        }
        SearchRequestUrlParams searchRequestUrlParams;
        // Round-trip searches use the return date and the fixed BT value 3, while onward searches
        // use the onward date and the store's own BT. Sort order and sort come from
        // filterSearchReq and are 0 when it is null; the limit comes from the feature config
        // threshold.
        if (roundTripBookingDataStore.getIsRoundTripSelection()) {
            searchRequestUrlParams = new SearchRequestUrlParamsBuilder()
                    .setSourceId(roundTripBookingDataStore.getSourceCity().getCityId())
                    .setDestinationId(roundTripBookingDataStore.getDestCity().getCityId())
                    .setDojInYYYYMMDD(searchPresenter.getDate(rDateOfJourney))
                    .setSortOrder(filterSearchReq != null ? filterSearchReq.getSortOrder() : 0)
                    .setSortBy(filterSearchReq != null ? filterSearchReq.getSort() : 0)
                    .setSectionId(sectionId)
                    .setGroupId(groupId)
                    .setFromCityData(roundTripBookingDataStore.getSourceCity())
                    .setToCityData(roundTripBookingDataStore.getDestCity())
                    .setSourceName(roundTripBookingDataStore.getSourceCity().getName())
                    .setDestinationName(roundTripBookingDataStore.getDestCity().getName())
                    .setParentSourceName(roundTripBookingDataStore.getSourceCity().getParentLocationName())
                    .setParentDestName(roundTripBookingDataStore.getDestCity().getParentLocationName())
                    .setLimit(MemCache.getFeatureConfig().getSrpThreshold())
                    .setBT("3")
                    .setOid(bookingDataStore.getOid())
                    .setBookingOfSource(bookingOfSource)
                    .createSearchRequestUrlParams();
        } else {
            searchRequestUrlParams = new SearchRequestUrlParamsBuilder()
                    .setSourceId(bookingDataStore.getSourceCity().getCityId())
                    .setDestinationId(bookingDataStore.getDestCity().getCityId())
                    .setDojInYYYYMMDD(searchPresenter.getDate(dateOfJourney))
                    .setSortOrder(filterSearchReq != null ? filterSearchReq.getSortOrder() : 0)
                    .setSortBy(filterSearchReq != null ? filterSearchReq.getSort() : 0)
                    .setSectionId(sectionId)
                    .setGroupId(groupId)
                    .setFromCityData(bookingDataStore.getSourceCity())
                    .setToCityData(bookingDataStore.getDestCity())
                    .setSourceName(bookingDataStore.getSourceCity().getName())
                    .setDestinationName(bookingDataStore.getDestCity().getName())
                    .setParentSourceName(bookingDataStore.getSourceCity().getParentLocationName())
                    .setParentDestName(bookingDataStore.getDestCity().getParentLocationName())
                    .setLimit(MemCache.getFeatureConfig().getSrpThreshold())
                    .setBT(bookingDataStore.getBt())
                    .setOid(bookingDataStore.getOid())
                    .setBookingOfSource(bookingOfSource)
                    .createSearchRequestUrlParams();
        }

        // Local time of day in minutes since midnight: 14:35 gives 14 × 60 + 35 = 875.
        searchRequestUrlParams.setCurrentSystemTimeInMinutes(Calendar.getInstance().get(Calendar.HOUR_OF_DAY) * 60 + Calendar.getInstance().get(Calendar.MINUTE));
        // Crash report breadcrumbs read the main store even for round-trip searches; failures
        // while writing them are only printed.
        try {
            FirebaseCrashlytics.getInstance().log("Searching from " + BookingDataStore.getInstance().getSourceCity().getName());
            FirebaseCrashlytics.getInstance().log("Searching to " + BookingDataStore.getInstance().getDestCity().getName());
            FirebaseCrashlytics.getInstance().log("Searching date " + BookingDataStore.getInstance().getDateOfJourneyData().getDateOfJourney(1));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Group list screens tell the presenter so through the isGroupList argument of
        // addAndGetSearchData.
        boolean isGroupList = this instanceof SrpGroupListFragment;

        switch (searchBus) {
            // NEW always shows the progress bar; EXISTING below shows it only when the adapter is
            // empty, so paging keeps current rows on screen. getSearchRequestFilters is evaluated
            // as each presenter call's argument, so its side effects happen only when a search is
            // dispatched.
            case NEW:
                showProgressBar();
                setFilterTypeData(filterType);
                searchPresenter.clearAndGetSearchData(searchRequestUrlParams, getSearchRequestFilters(),
                        searchType, isRescheduleFlow(), !showBottomSheet, clearLMBState, isFromDealClick, filterTypeOP);
                break;
            case EXISTING:
                setFilterTypeData(filterType);
                if (adapter.getItemCount() == 0)
                    showProgressBar();
                searchPresenter.addAndGetSearchData(searchRequestUrlParams, getSearchRequestFilters(),
                        searchType, changeFilterIcon, isGroupList, isRescheduleFlow(), !showBottomSheet, clearLMBState, isGroupViewFlag);
                break;
            // GROUP removes the campaign cards before fetching and never asks the presenter to
            // clear the LMB state.
            case GROUP:
                showProgressBar();
                removeCampaigns();
                setFilterTypeData(filterType);
                searchPresenter.addAndGetSearchData(searchRequestUrlParams, getSearchRequestFilters(),
                        searchType, changeFilterIcon, isGroupList, isRescheduleFlow(), !showBottomSheet, false, isGroupViewFlag);
                break;
            // OPERATOR_LOYALTY makes the list visible, starts the quote loader and hides the
            // loyalty layout, then empties the adapter so the deal results replace the earlier
            // rows.
            case OPERATOR_LOYALTY:
                setFilterTypeData(filterType);
                resultsRecyclerView.setVisibility(View.VISIBLE);
                quoteLoader.startQuotes(getActivity());
                hideView(loyaltyLayout);
                adapter.removeAllItems();
                searchPresenter.clearAndGetSearchData(searchRequestUrlParams, getSearchRequestFilters(),
                        searchType, isRescheduleFlow(), !showBottomSheet, clearLMBState, isFromDealClick, filterTypeOP);
                break;
            default:
                break;
        }
    }

    public final void startSearch(SEARCHBUS searchBus, long sectionId, long groupId, SearchPresenter.SearchType searchType, boolean changeFilterIcon, boolean clearLMBState, int filterType, String filterTypeOP) {
        // Same as performSearch with isFromDealClick false.
        performSearch(searchBus, sectionId, groupId, searchType, changeFilterIcon, clearLMBState, false, filterType, filterTypeOP);
    }

    @Override
    public void shouldDisplayExpandedGroups(long sectionId, long groupId) {
        // Loads a given section and group as an EXISTING search with changeFilterIcon true.
        performSearch(SEARCHBUS.EXISTING, sectionId, groupId, SearchPresenter.SearchType.NORMAL, true, false, false, 0, null);
    }

    public void decideOnShowingList() {
        // With rows showing and a campaign filter active, the rows are removed; in every other
        // case the list view is hidden instead.
        if (adapter.getItems() != null && !adapter.getItems().isEmpty() && campaignFilter != null) {
            adapter.removeAllItems();
        }else{
            resultsRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the numeric filter type to the label the presenter reports: 0 clears it, and 1 to 5
     * give contextual, Sort_And_Filter, CALENDAR, PREVIOUS_DATE and NEXT_DATE. Any other value
     * leaves the last label in place, so 6 keeps whatever the previous search set.
     */
    public void setFilterTypeData(int filterType) {
        switch (filterType) {
            case 0:
                searchPresenter.setFilterType(null);
                break;
            case 1:
                searchPresenter.setFilterType("contextual");
                break;
            case 2:
                searchPresenter.setFilterType("Sort_And_Filter");
                break;
            case 3:
                searchPresenter.setFilterType("CALENDAR");
                break;
            case 4:
                searchPresenter.setFilterType("PREVIOUS_DATE");
                break;
            case 5:
                searchPresenter.setFilterType("NEXT_DATE");
                break;

            default:
                break;
        }
    }

    public abstract void setUpOperatorDealsAdapter();

    public void sendPre_registerNotifyGAEvent(View button) {
        // The button's tag must be the ErrorObject placed there by onSrpDownLoadError. The event
        // joins the parent source, parent destination and journey date with underscores and also
        // sends today's date in the same format.
        ErrorObject errorObject = (ErrorObject) button.getTag();
        String error = errorObject.getParentSourceCityName() + "_" + errorObject.getParentDestinationCityName() + "_" + BookingDataStore.getInstance().getDateOfJourneyData().getDateOfJourney(3);
        String oopsDateMessage = new DateOfJourneyData(Calendar.getInstance()).getDateOfJourney(3);
        RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendPre_registerNotifyEvent(error, oopsDateMessage, AuthUtils.isUserSignedIn());
    }

    public interface OverlayBottomSheetActionClickListener {
        void onSearchOverlayClick(SearchInterstitialAndOverlayResponse.InterstitialCard.Action action, String typeAndValue, String bu);

        void navigateToSeatSelectionOnFiltersDismiss(String rtcName, String rtcId);
    }

    public abstract boolean isPackageBannerShown();

    public final void showSeatCountDialog(BusData busData) {
        // Uses the deprecated parent fragment manager accessor, which needs the fragment to be
        // attached.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        SeatCountDialog.newInstance(busData).show(ft, "seatCount");
    }

    public final void handleBusClick(BusData busData, int position) {
        // The bus is saved before any request, because onBpDpDownLoadSuccess completes the booking
        // from this field.
        selectedBus = busData;
        // The test reads as BP/DP required or merged. Then boarding and dropping points are
        // fetched for this bus's source, destination and route on the flow store's journey date,
        // and booking continues when the download arrives.
        if (!(!busData.getIsBpDpRequired() && !busData.isMerge())) {
            String mUrl = Constants.BUS_ROUTE_V3 + busData.getSourceId() + "/" + busData.getDestinationId() + "/" + searchPresenter.getDate(flowBookingDataStore.getDateOfJourneyData()) + "/" + busData.getRouteId();
            searchPresenter.getRoutesBpDPResponse(mUrl, position, busData.isMerge());
        }else {
            // Otherwise the first BO request parameter decides: connecting route info opens the
            // connecting routes sheet, and without it the bus is booked at once. The list must
            // hold at least one entry.
            if (busData.getP42().getBoReqParm().get(0).getConnectingRoutesInfo() != null) {
                connectingRoutesDialog = ConnectingRoutesBSDialog.Companion.getInstance(this,
                        ConnectingRoutesHelper.INSTANCE.getConnectingRoutesScreenData(busData, null, null), position,
                        BusBookingFlow.getInstance().getBookingDataStore().getSelectedBus());
                // The sheet is added as a fragment in the search container, committed even after
                // state saving, and executed at once so it is in place before the click returns.
                if (!connectingRoutesDialog.isVisible()) {
                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    ft.add(R.id.search_bus_fragment, connectingRoutesDialog);
                    ft.commitAllowingStateLoss();
                    getActivity().getSupportFragmentManager().executePendingTransactions();
                }
            } else {
                selectBusForBooking(busData, position);
            }
        }


    }

    public final void selectBusForBooking(BusData busData, int position) {
        selectedBus = busData;
        // During round-trip selection the bus goes into the round-trip store, otherwise into the
        // main store.
        if (BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripSelection()) {
            BookingDataStore.getRoundTripBookingDataStore().setSelectedBus(busData);
        } else {
            BookingDataStore.getInstance().setSelectedBus(busData);
        }
        // Nothing past the store update happens when the activity is gone or finishing. A
        // TransactionalActivity host books through its own flow, and any other host through the
        // shared BusBookingFlow.
        if ((getActivity() != null)) {
            if (!getActivity().isFinishing()) {
                if (getActivity() instanceof TransactionalActivity) {
                    ((TransactionalActivity) getActivity()).busBookingFlow.onBusSelected(getActivity(), busData, genericPromotion, position, null, getActivity().getIntent().getStringExtra("referralRewardAmount"), false);
                } else {
                    BusBookingFlow.getInstance().onBusSelected(getActivity(), busData, genericPromotion, position, null, getActivity().getIntent().getStringExtra("referralRewardAmount"), false);
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("operator-id", busData.getOperatorId().toString());
                ET.sendEventBranch("Bus selected", map, null);

                // Nearby searches send an extra event for the selection.
                if (isNearbySearch)
                    searchPresenter.getEventManager().sendBusSelectedInNearBY();
            }
        }
    }

    public final void selectPackageBus(BusData busData) {
        // Unlike selectBusForBooking it always uses the main store, attaches the current package
        // event helper and casts the host to TransactionalActivity, so it expects that host type.
        selectedBus = busData;
        bookingDataStore.setSelectedBus(busData);
        if ((getActivity() != null)) {
            if (!getActivity().isFinishing()) {
                bookingDataStore.setPackageEventHelper(packageEventHelper);
                ((TransactionalActivity) getActivity()).busBookingFlow.onPackageDetailsSelected(getActivity(), busData);
                HashMap<String, Object> map = new HashMap<>();
                map.put("operator-id", busData.getOperatorId().toString());
                ET.sendEventBranch("Bus selected", map, null);
            }
        }
    }

    @Override
    public void onBpDpDownLoadSuccess(RouteBpDpResponse routeBpDpResponse, int position) {
        // Completes handleBusClick: the downloaded points are written onto selectedBus and booking
        // continues with it. A null response ends the flow without feedback, as does
        // onBpDPDownLoadFailed, whose body is empty.
        if (routeBpDpResponse != null) {
            selectedBus.setBoardingPointsList(routeBpDpResponse.getBpLt());
            selectedBus.setDroppingPointsList(routeBpDpResponse.getDpLt());
            selectBusForBooking(selectedBus, position);
        }
    }

    @Override
    public void onBpDPDownLoadFailed(NetworkError networkError) {
    }

    @Override
    public void onConnectingRoutesBusSelected(BusData busData, int position) {
        selectBusForBooking(busData, position);
    }

    @Override
    public void onDialogDismissedByUser(DialogInterface dialog) {
        // Cancelling the progress dialog abandons both kinds of pending work: the filter screen
        // will not open when filters arrive later, and the BP/DP request is cancelled.
        pageCountPending = false;
        searchPresenter.cancelRoutesBpDpCall();
    }

    @Override
    public void clearAndShowSearchResult(List<SearchResultUiItem> searchResultListHolder, int count, boolean showPrimoToast,
                                         SearchPresenter.SearchType searchType, boolean clearLmbFilter) {
        // The holder is saved even while detached; nothing else happens then.
        this.searchResultListHolder = searchResultListHolder;
        if (!isAdded()) {
            return;
        }
        searchResultList = searchResultListHolder;
        // With && binding tighter than ||, the rows are shown unless this is a NORMAL search for
        // an OTB or RTO booking that still has its OTB input or RTO data. Such a result is only
        // kept in copySearchResultList at the end, to be shown after the filters arrive or fail.
        if (bookingDataStore.getBookingType() != BookingDataStore.BookingType.OTB
                && bookingDataStore.getBookingType() != BookingDataStore.BookingType.RTO
                || searchType != SearchPresenter.SearchType.NORMAL || otbFilterInput == null && mRTOSearchData == null) {
            setDateHeaderVisible(true);
            showView(srpResultsLayout);
            // The inline filter strips are shown only for adapters that exist.
            if (Pokus.isInlineFiltersEnabled().getFirst()) {
                if (topContextualFilterAdapter != null) {
                    showView(layoutTopContextualFilter);
                }
                if (topOperatorListAdapter != null) {
                    showView(operatorFilter);
                }
            }
            // Load time runs from the SearchBuses host's srpStartTime to now and is sent to
            // analytics.
            srpLoadTime = System.currentTimeMillis();
            if (getActivity() instanceof SearchBuses) {
                BusEvents.gaBusSRPSpeedEvent(srpLoadTime - ((SearchBuses) getActivity()).srpStartTime);
                L.d("LOAD TIME:" + (srpLoadTime - ((SearchBuses) getActivity()).srpStartTime));
            }
            // At most one toast shows. The primo count toast needs showPrimoToast and no RTC item
            // or view holder; zero primo buses shows nothing, and the count toast is then not
            // tried.
            if (showPrimoToast && searchPresenter.getItem() == null && searchPresenter.getViewHolder() == null) {
                int primoBusCount = searchPresenter.getPrimoBusCount();
                if (primoBusCount != 0) {
                    String primoMessage = getResources().getQuantityString(R.plurals.primo_buses_count, primoBusCount,
                            Integer.valueOf(primoBusCount));
                    if (getActivity() != null) {
                        Utils.showToastWithYMargin(App.getContext(), primoMessage, 2000, false, 350);
                    }
                }
            } else if (showCountToast && searchPresenter.getItem() == null && searchPresenter.getViewHolder() == null
                    && (campaignFilterId == -1 && tupleFilterId == -1 || isPromoRedirectFlag)) {
                // With a screen reader on, a custom toast carries the count and the journey date
                // text. Otherwise deeplinked operator searches get no toast, and a count above 1
                // uses buses_found_text while 1 or 0 uses bus_found.
                if (AccessibilityHelper.INSTANCE.isScreenReaderOn()) {
                    Toast toast = new Toast(requireContext());
                    TextView textView = new TextView(requireContext());
                    textView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                    textView.setText(count + getString(R.string.buses_found_text) + "for "
                            + flowBookingDataStore.getDateOfJourneyData().getDateOfJourney(24));
                    toast.setView(textView);
                    toast.show();
                } else if (getActivity() != null && searchPresenter.opIdFromDeeplink == null) {
                    if (count > 1) {
                        Utils.showToastWithYMargin(App.getContext(),
                                count + " " + getString(R.string.buses_found_text), 2000, false, 350);
                    } else {
                        Utils.showToastWithYMargin(App.getContext(),
                                count + " " + getString(R.string.bus_found), 2000, false, 350);
                    }
                }
            }
            // The route counts as a package destination when the presenter has a package model or
            // a non-empty package error.
            boolean isPackageDestination = searchPresenter.getPackageModel() != null || !TextUtils.isEmpty(searchPresenter.getPackageError());
            // Saves this route as a recent journey for whichever location pickers the feature
            // config enables; a missing journey date falls back to now. Any failure is logged and
            // does not stop the results from showing.
            try {
                RecentJourney journey = new RecentJourney();
                journey.setDestinationName(bookingDataStore.getDestCity().getName());
                journey.setDestinationId(bookingDataStore.getDestCity().getCityIdStr());
                journey.setDestLocationType(bookingDataStore.getDestCity().getLocationType().toString());
                journey.setDestParentName(bookingDataStore.getDestCity().getParentLocationName());
                journey.setDepartureName(bookingDataStore.getSourceCity().getName());
                journey.setDepartureId(bookingDataStore.getSourceCity().getCityIdStr());
                journey.setDepLocationType(bookingDataStore.getSourceCity().getLocationType().toString());
                journey.setDepParentName(bookingDataStore.getSourceCity().getParentLocationName());
                journey.setSrcParentLocationId(bookingDataStore.getSourceCity().getParentLocationId());
                journey.setDstParentLocationId(bookingDataStore.getDestCity().getParentLocationId());
                DateOfJourneyData dateOfJourneyData = flowBookingDataStore.getDateOfJourneyData();
                if (dateOfJourneyData == null) {
                    dateOfJourneyData = new DateOfJourneyData(Calendar.getInstance());
                } else if (dateOfJourneyData.getCalendar() == null) {
                    dateOfJourneyData.setCalendar(Calendar.getInstance());
                }
                journey.setDate(dateOfJourneyData.getCalendar().getTimeInMillis());
                journey.setPackageDestination(isPackageDestination);
                if (MemCache.getFeatureConfig().isLocationPickerEnabled()) {
                    LocationDataStore.updateRecentRouteLegacy(journey, AppUtils.INSTANCE.getAppCountryISO(),
                            getContext().getApplicationContext());
                }
                if (MemCache.getFeatureConfig().isRubiconCitySelectionScreenEnabled()) {
                    try {
                        // The picker module has its own RecentJourney type, so the fields are
                        // copied across from the first object.
                        com.lorralin.feature.locationpicker.repository.data.RecentJourney pickerJourney = new com.lorralin.feature.locationpicker.repository.data.RecentJourney();
                        pickerJourney.setDestinationName(journey.getDestinationName());
                        pickerJourney.setDestinationId(journey.getDestinationId());
                        pickerJourney.setDestLocationType(journey.getDestLocationType());
                        pickerJourney.setDestParentName(journey.getDestParentName());
                        pickerJourney.setDestParentName(journey.getDestParentName());
                        pickerJourney.setDepartureName(journey.getDepartureName());
                        pickerJourney.setDepartureId(journey.getDepartureId());
                        pickerJourney.setDepLocationType(journey.getDepLocationType());
                        pickerJourney.setDepParentName(journey.getDepParentName());
                        pickerJourney.setDstParentLocationId(journey.getDstParentLocationId());
                        pickerJourney.setSrcParentLocationId(journey.getSrcParentLocationId());
                        pickerJourney.setSrcRegion(journey.getSrcRegion());
                        pickerJourney.setDstRegion(journey.getDstRegion());
                        com.lorralin.feature.locationpicker.repository.LocationDataStore.updateRecentRouteLegacy(pickerJourney,
                                AppUtils.INSTANCE.getAppCountryISO(), getContext().getApplicationContext(),
                                BusinessUnit.BUS);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                L.e("error while saving recent journey " + e.getMessage());
            }
            // The strike-through price event is sent at most once, for the first inventory row
            // whose dfrLst is non-empty.
            for (SearchResultUiItem item : searchResultListHolder) {
                if (item.getInventory() == null) {
                    continue;
                }
                SearchResponse.Inventory inventory = item.getInventory();
                if (inventory.getDfrLst() != null && inventory.getDfrLst().size() > 0) {
                    RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents()
                            .sendSRPNewUserStrikeThroughPrice("Yes");
                    break;
                }
            }
            // Rows are drawn first and then the coordinator, the list and the layout manager are
            // all brought back to the top.
            showSearchResults(searchResultListHolder);
            if (coordinatorLayout != null) {
                coordinatorLayout.scrollTo(0, 0);
            }
            resultsRecyclerView.smoothScrollToPosition(0);
            layoutManager.scrollToPosition(0);
            isLoadingResults = false;
            // A new PackageEventHelper describes this result, taking the first row that has an
            // inventory (null when none does), and is published to the booking store for later
            // screens.
            packageEventHelper = new PackageEventHelper();
            SearchResponse.Inventory firstInventory = null;
            for (SearchResultUiItem item : searchResultListHolder) {
                firstInventory = item.getInventory();
                if (firstInventory != null) {
                    break;
                }
            }
            packageEventHelper.setFirstInventory(firstInventory);
            packageEventHelper.setIsPackageBannerShown(isPackageBannerShown());
            packageEventHelper.setPackage(searchPresenter.getPackageModel());
            packageEventHelper.setPackageError(searchPresenter.getPackageError());
            BookingDataStore.getInstance().setPackageEventHelper(packageEventHelper);
            // The reschedulable service count comes from the first row's section, when that row
            // has one.
            if (!searchResultListHolder.isEmpty() && searchResultListHolder.get(0).getSection() != null) {
                decideOnRescheduleDetailVisibility(searchResultListHolder.get(0).getSection()
                        .getReschedulableServiceCount());
            }
            // Package results hide the date bar and the results layout again after they were shown
            // above.
            if (searchPresenter != null && searchPresenter.isPackage()) {
                setDateHeaderVisible(false);
                hideView(srpResultsLayout);
            }
            if (adapter != null) {
                if (searchPresenter != null) {
                    adapter.setShowProgramList(searchPresenter.showProgramList());
                    adapter.setOverrideIconsForRedDeal(searchPresenter.overrideIconsForRedDeal());
                    adapter.setParentSrcId(searchPresenter.getParentSrcId());
                    adapter.setPreviouslyBookedData(searchPresenter.getPreviouslyBookedData());
                    adapter.setEligibleOffer(searchPresenter.getSearchResult().getMeta().getEligibleOffer());
                }
            }
            // Same LMB reset as the clear-all path of onActivityResult; it expects filterSearchReq
            // and its filters to exist.
            if (clearLmbFilter) {
                filterSearchReq.getFilters().clearLMBFilter = true;
                searchPresenter.setIsClearLmbFlagRequired(true);
                filterSearchReq.getFilters().setBpLMB(new ArrayList<>());
                BookingDataStore.getInstance().setSelectedLMBFilter(null);
                resetLmbFilterCompleteData();
            }
            decideOnBottomFiltersView();
            adapter.setRbProgramClickListener(this);
            return;
        }
        // Reached only for a held-back OTB or RTO result.
        copySearchResultList = searchResultList;
    }

    @Override
    public void onSrpDownLoadError(NetworkError networkError) {
        // Ignored while detached; the error event is sent only when attached.
        if (!isAdded()) {
            return;
        }
        searchPresenter.getEventManager().sendBusSearchError();
        // As in onFiltersDownLoadError, an OTB or RTO screen with held rows falls back to them
        // instead of erroring, but here only when the presenter reports the matching filter as
        // valid, and for OTB also unchanged.
        if (bookingDataStore.getBookingType() == BookingDataStore.BookingType.OTB && searchPresenter.isOTBFilterValid() && !searchPresenter.isOTBFilterModified(previousSearchRequest, filterSearchReq) && copySearchResultList != null) {
            otbFilterInput = null;
            clearAllFilters();
            showSearchResults(copySearchResultList);
            return;
        } else if (bookingDataStore.getBookingType() == BookingDataStore.BookingType.RTO && searchPresenter.isRTOFilterValid() && copySearchResultList != null) {
            mRTOSearchData = null;
            clearAllFilters();
            showSearchResults(copySearchResultList);
            return;
        }
        L.d("onNoNetWork", "onNoNetWork");
        // From here the oops layout replaces the results; srpErrorShown makes
        // onOptionsItemSelected ignore menu taps while no bus filters are cached.
        srpErrorShown = true;
        if (networkError == NetworkErrorType.UNAUTHENTICATED) {
            Toast.makeText(getActivity(), "un authenticated is handle in calling api", Toast.LENGTH_LONG).show();
        }
        decideOnShowingList();
        hideView(searchProgressLayout);
        showView(oopsLayout);
        setDateHeaderVisible(false);
        hideView(srpResultsLayout);
        hideView(srpCollapsToolBar);
        if (Pokus.isInlineFiltersEnabled().getFirst()) {
            hideView(operatorFilter);
            hideView(layoutTopContextualFilter);
        }
        if (networkError.getErrorObject() != null && oopsLayout != null) {
            // Suggested dates take priority: the date selector is shown, its provider created once
            // and refreshed with the error and the current journey date, and three events report
            // it, two of them carrying the number of suggested dates.
            if (networkError.getErrorObject() != null && networkError.getErrorObject().avIn != null) {
                oopsLayout.findViewById(R.id.nestedScrollView_search_oops_date_selector).setVisibility(View.VISIBLE);
                if (oopsDateSelectorViewProvider == null) {
                    this.oopsDateSelectorViewProvider = new SrpOopsDateSelectorViewProvider(oopsLayout.getContext(),
                            oopsLayout.findViewById(R.id.constraintLayout_search_oops_date_selector),
                            new SearchCallbackAdapter(this));
                }
                oopsDateSelectorViewProvider.setState(networkError.getErrorObject(), flowBookingDataStore.getDateOfJourneyData().getDate());
                HashMap<String, Object> analytics = new HashMap<>();
                analytics.put("countOfSuggestions", networkError.getErrorObject().avIn.suggestedDates.size());
                analytics.put("uxEventType", "OnApiFailure");
                analytics.put("page", "Search");
                searchPresenter.getEventManager().sendBusSearchScreenEvents("oopsDateSelectorShown", analytics);
                searchPresenter.getEventManager().sendBusSearchScreenWithSDEvents("androidOopsDojSuggestionDisplayed", bookingDataStore);
                searchPresenter.getEventManager().sendBusSearchErrorEvent(networkError.getErrorObject().avIn.suggestedDates.size());

            } else if (!MemCache.getFeatureConfig().isWhatsAppPreRegistration() || networkError.getErrorObject() == null || networkError.getErrorObject().getShowOOPSAction() == 0 || networkError.getErrorObject().getOopsContent() == null) {
                // Here an action card is shown when the action flag is non-zero and content
                // exists, which means pre-registration is off; otherwise a plain white layout is
                // shown.
                if (networkError.getErrorObject() != null && networkError.getErrorObject().getShowOOPSAction() != 0 && networkError.getErrorObject().getOopsContent() != null) {

                    showView(oopsButtonLayout);
                    showView(oopsActionButton);
                    ErrorObject.OOPSContent content = networkError.getErrorObject().getOopsContent();
                    if (content.getBtnText() != null && !content.getBtnText().isEmpty()) {
                        if (oopsActionButton != null) {
                            oopsActionButton.setText(content.getBtnText());
                            showView(oopsActionButton);
                            searchPresenter.getEventManager().sendBusSearchScreenWithSDEvents("androidPreRegDispalyedOnSRP", bookingDataStore);
                        }
                    }
                    setTextIfNotEmpty(oopsTitleText, content.getTitle());
                    setTextIfNotEmpty(oopsSubTitleText, content.getSubTitle());
                    if (oopsBulletContainer != null && content.getContent() != null && content.getContent().size() > 0) {
                        // Earlier bullets are removed first, so repeated errors do not stack them.
                        if (oopsBulletContainer.getChildCount() > 0) {
                            oopsBulletContainer.removeAllViews();
                        }
                        for (String message : content.getContent()) {
                            TextView textView = new TextView(getActivity());
                            textView.setText(message);
                            textView.setPadding(0, 0, 16, 32);
                            textView.setCompoundDrawablePadding(30);
                            textView.setTextSize(12f);
                            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.charcoal_grey));
                            textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                            textView.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_restore_session_tick), null, null, null);
                            oopsBulletContainer.addView(textView);
                        }
                        showView(oopsBulletContainer);
                    }
                    // The error object rides on the button's tag, where
                    // sendPre_registerNotifyGAEvent reads it back.
                    oopsActionButton.setTag(networkError.getErrorObject());
                    oopsLayout.findViewById(R.id.nestedScrollView_search_oops_date_selector).setVisibility(View.GONE);
                    searchPresenter.getEventManager().sendBusSearchScreenWithSDEvents("androidPreRegDispalyedOnSRP", bookingDataStore);
                } else {
                    ViewGroup.MarginLayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The content is pushed 140 dp down, converted to pixels for the margin.
                    lp.setMargins(0, Utils.dp2px(140), 0, 0);
                    oopsContentLayout.setLayoutParams(lp);
                    oopsLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white));
                    oopsLayout.findViewById(R.id.nestedScrollView_search_oops_date_selector).setVisibility(View.GONE);
                }
            } else {
                // The button is set up only when content has button text: a showOOPSAction of 1
                // enables it and stores the error object as its tag for notifyOnWhatsApp and
                // openWhatsApp, and any other non-zero value shows it disabled.
                oopsLayout.findViewById(R.id.oops_notify_on_whatsapp_container).setVisibility(View.VISIBLE);
                showView(oopsLayout);

                ErrorObject errorObject = networkError.getErrorObject();
                ErrorObject.OOPSContent content = errorObject.getOopsContent();
                if (content.getBtnText() != null && !content.getBtnText().isEmpty()) {
                    if (whatsAppButtonLayout != null) {
                        whatsAppButtonText.setText(content.getBtnText());
                        if (errorObject.getShowOOPSAction() == 1) {
                            whatsAppButtonLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_notify_button_blue_lightpink));
                            whatsAppButtonText.setTextColor(getResources().getColor(R.color.dusky_blue));
                            whatsAppButtonLayout.setEnabled(true);
                            whatsAppIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_whatsapp_icon));
                            showView(whatsAppIcon);
                            showView(whatsAppButtonLayout);
                            whatsAppButtonLayout.setTag(errorObject);
                        } else {
                            disableWhatsAppButton();
                        }
                    }
                }
                setTextIfNotEmpty(whatsAppDetailText, errorObject.getDetailedMessage());
                setTextIfNotEmpty(whatsAppTitleText, content.getTitle());
                setTextIfNotEmpty(whatsAppSubTitleText, content.getSubTitle());

                oopsLayout.findViewById(R.id.nestedScrollView_search_oops_date_selector).setVisibility(View.GONE);
                searchPresenter.getEventManager().sendBusSearchScreenWithSDEvents("androidPreRegDispalyedOnSRP", bookingDataStore);
            }
        }

        this.showPackageErrorView(null);
        // A filter-related failure (a deeplinked search not from an RTC home page, active bus
        // filters or an LMB filter, all outside pass redemption) offers retry, plus clear when
        // inline filters are off, except during RTC round-trip selection; a 404 status then shows
        // the filter message.
        if ((BookingDataStore.getInstance().isSrpFromDeeplink && !searchPresenter.isFromRtcHomePage
                || AppMemCache.getBusFilters() != null && AppMemCache.getBusFilters().isActive()
                || BookingDataStore.getInstance().getSelectedLMBFilter() != null) && !bookingDataStore.isPassRedemption()) {
            if (Pokus.isInlineFiltersEnabled().getFirst()) {
                if (!BookingDataStore.getRoundTripBookingDataStore().getIsRTCRoundTripSelection()) {
                    showView(oopsRetryButton);
                }
            } else {
                if (!BookingDataStore.getRoundTripBookingDataStore().getIsRTCRoundTripSelection()) {
                    this.showView(this.oopsClearButton);
                    this.showView(this.oopsRetryButton);
                }
            }
            int error = networkError.getStatusErrorCode();
            String oopsMessageWithFilter = getString(R.string.oops_with_filter);
            if (errorMessageText != null)
                if (error == 404) {
                    errorMessageText.setText(oopsMessageWithFilter);
                } else {
                    errorMessageText.setText(getString(R.string.oops_something_went_wrong));
                }
        } else if (networkError.getAPIErrorcode() != null && networkError.getAPIErrorcode().equals("300.20")) {
            hideView(oopsClearButton);
            hideView(oopsRetryButton);
            String oopsMessageWithoutFilter = getString(R.string.oops_without_filter);
            String error_message = "";
            if (networkError.getErrorMessageOrDeafult(getActivity()) != null && !networkError.getErrorMessageOrDeafult(getActivity()).equals("")) {
                error_message = networkError.getErrorMessageOrDeafult(getActivity());
            } else {
                error_message = oopsMessageWithoutFilter;
            }
            if (errorMessageText != null) {
                errorMessageText.setText(HtmlCompat.fromHtml(error_message, HtmlCompat.FROM_HTML_MODE_LEGACY));
                errorMessageText.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } else {
            // Any other error hides both buttons; when WhatsApp pre-registration is off it also
            // sets the message (404 gives the no-filter text) and opens the feedback sheet.
            hideView(oopsClearButton);
            hideView(oopsRetryButton);
            if (!MemCache.getFeatureConfig().isWhatsAppPreRegistration()) {
                int error = networkError.getStatusErrorCode();
                String oopsMessageWithoutFilter = getString(R.string.oops_without_filter);
                if (errorMessageText != null) {
                    if (error == 404) {
                        errorMessageText.setText(oopsMessageWithoutFilter);
                    } else {
                        errorMessageText.setText(getString(R.string.oops_something_went_wrong));
                    }
                }
                showFeedbackBottomSheet();
            }
        }
        // The seat assurance view and the clear-filter offer are hidden on every error path that
        // reaches here.
        if (seatAssuranceView != null && seatAssuranceView.getVisibility() == View.VISIBLE) {
            seatAssuranceView.setVisibility(View.GONE);
        }
        hideClearFilterLayout();
    }

    @Override
    public void onNoNetWork() {
        // Besides the snackbar, a SearchBuses host also opens its no-internet screen.
        hideView(loadingProgressBar);
        if (getActivity() != null) {
            showSnackMessage(R.string.internet_error);
            if (getActivity() instanceof SearchBuses) {
                ((SearchBuses) getActivity()).startNoInternetActivity();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-argument Handler binds to the looper of the calling thread, the main thread for
        // onCreate. Injection through the SRP subcomponent must happen before anything below uses
        // searchPresenter.
        handler = new Handler();
        (srpSubComponent = App.getAppComponent().plus(new SrpModule(this))).inject(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            otbFilterInput = (OTBFilterInput) arguments.getParcelable(OTB_FILTERS);
            mRTOSearchData = (RTOSearchData) arguments.getParcelable("rtoSearchData");
            isNearbySearch = arguments.getBoolean("nearbySearch", false);
            directRoute = arguments.getString("directRoute");
            nearbyRoute = arguments.getString("nearbyRoute");
            showCountToast = getArguments().getBoolean("show_count_toast", true);
            showBottomSheet = getArguments().getBoolean("show_bottomsheet", true);
            showSeatGuarantee = getArguments().getBoolean("SHOW_SEAT_GUARANTEE", true);
            isFromWft = getArguments().getBoolean("isFromWFT", false);
            isFromGft = getArguments().getBoolean("isFromGFT", false);
            gftPrice = getArguments().getString("GftPrice");
            passData = (MyBookingsResponse) getArguments().getParcelable("passData");
            passCouponId = getArguments().getString("couponId");
            // A missing couponId falls back to the pass data's order id, which expects the pass
            // data to carry extra data.
            if (passCouponId == null) {
                if (passData != null) {
                    passCouponId = passData.getExtraData().getOrderId();
                }
            }
            campaignFilterId = getArguments().getInt("CAMPAIGN_FILTER_ID", -1);
            tupleFilterId = getArguments().getInt("TUPLE_FILTER_ID", -1);
        }
        bookingDataStore = BookingDataStore.getInstance();
        roundTripBookingDataStore = BookingDataStore.getRoundTripBookingDataStore();
        dateOfJourney = bookingDataStore.getDateOfJourneyData();
        rDateOfJourney = roundTripBookingDataStore.getDateOfJourneyData();
        calendar = Calendar.getInstance(Locale.getDefault());
        // The retained instance keeps all fields, including the presenter and the static filter
        // request's users, across configuration changes.
        setRetainInstance(true);
        setUpLayoutManager();
        // The shared filter request is replaced only when it is null or when searchViewType is
        // DEFAULT at this point; a null searchViewType keeps the request left by an earlier
        // screen.
        if (filterSearchReq == null || searchViewType == SearchViewType.DEFAULT) {
            filterSearchReq = new SearchRequest();
        }
        fragmentManager = getFragmentManager();
        // The interstitial and overlay fetch and the stored sort preference are applied at
        // creation, before any view exists.
        searchPresenter.getInterstitialAndOverlay(Utils.isNewRedDealsSRPV4Enabled(), isRescheduleFlow());
        applyPersonalizedSort(SharedPreferenceManager.getBusPreference());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // LMB data in the presenter is reset when the fragment is destroyed.
        srpSubComponent = null;
        if(searchPresenter != null)
        {
            searchPresenter.resetLMBData();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // In-flight presenter requests are cancelled when the fragment detaches.
        if (searchPresenter != null) {
            searchPresenter.cancelAllOnGoingRequests();
        }
    }

    @Override
    public void onStop() {
        try {
            // The progress dialog is dismissed before the fragment stops; errors from dismissing
            // are logged.
            if (progressDialog != null && progressDialog.isVisible()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            L.e(e);
        }
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item opens filters. After a search error with no bus filters cached, the tap
        // only goes to the default handling.
        if (srpErrorShown && AppMemCache.getBusFilters() == null) {
            return super.onOptionsItemSelected(item);
        }
        // With a filter response already downloaded the filter screen opens at once. Otherwise,
        // unless a search is loading, a progress dialog shows, pageCountPending is set and filters
        // are requested, and onFiltersDownloadComplete opens the screen when they arrive.
        if (searchPresenter.getFilterResponse() != null) {
            launchSrpFilterScreen(0, false, searchPresenter.getUrlParams().getFilterRequestUrl(false, false));
        } else if (quoteLoader.getVisibility() != View.VISIBLE) {
            showProgressDialog(getString(R.string.loading_filters));
            pageCountPending = true;
            searchPresenter.getFilters(this instanceof SrpGroupListFragment, false);
        }
        return super.onOptionsItemSelected(item);
    }

    public boolean isResetToNormalSrpFromPackagesDone() {
        return false;
    }

    @Override
    public void disableDateSelection() {
        if (mSearchBusInteractor != null)
            mSearchBusInteractor.hideDateSelection();
    }

    public void setUpBottomFilterList(FilterResponse filterResponse) {

    }

    public void refreshBottomFilterUI() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Pagination flags are reset on every start, so paging resumes after returning to the
        // screen.
        isLoadingResults = false;
        hasLoadedAll = false;
    }

    public void setErrorMessage(String message) {
        // Expects errorMessageText to be bound.
        errorMessageText.setText(message);
    }

    abstract void setVisibility(int visibility);

    @Override
    public Context getViewContext() {
        return getContext();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        setHasOptionsMenu(true);
        // Only a SearchBuses host becomes the interactor; with other hosts it stays null and the
        // methods that check it skip their toolbar work.
        if (context instanceof SearchBuses) {
            mSearchBusInteractor = (SearchBuses) context;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles any OK result that has data, whatever the request code. The filter type starts
        // at 2 (Sort_And_Filter) and city at the FILTERS_APPLIED extra, which may be null.
        if (resultCode == Activity.RESULT_OK && data != null) {
            String city = "";
            int val = 2;
            if (data.hasExtra("extra_filter_request_model")) {
                // The returned request replaces the shared filterSearchReq, and any active
                // campaign filter and operator deals filter are added back onto it.
                filterSearchReq = (SearchRequest) data.getParcelableExtra("extra_filter_request_model");
                city = data.getStringExtra("FILTERS_APPLIED");
                if (campaignFilter != null) {
                    filterSearchReq.setOpFilter(campaignFilter);
                    filterSearchReq.addOperatorFilterIfReq();
                }
                if (operatorDealsFilter != null) {
                    filterSearchReq.setOpDealsFilter(operatorDealsFilter);
                    filterSearchReq.addOperatorDealsFilter();
                }
                // Clear-all also resets the LMB filter state and drops the filter type to 0, which
                // clears the label.
                if (data.hasExtra("isClearAllFilterTapped") && data.getBooleanExtra("isClearAllFilterTapped", false)) {
                    filterSearchReq.getFilters().clearLMBFilter = true;
                    searchPresenter.setIsClearLmbFlagRequired(true);
                    filterSearchReq.getFilters().setBpLMB(new ArrayList<>());
                    BookingDataStore.getInstance().setSelectedLMBFilter(null);
                    resetLmbFilterCompleteData();
                    val = 0;
                }
                if (searchPresenter.isClearLmbFlagRequired()) {
                    filterSearchReq.getFilters().clearLMBFilter = true;
                }
            }
            if (bottomFilterChanged) {
                refreshBottomFilterUI();
            }
            boolean fromGroupBuses = data.hasExtra("fromGroupBuses") && data.getBooleanExtra("fromGroupBuses", false);
            reloadFilteredSearch(val, city, fromGroupBuses);

            // In GROUP view the group screen is popped after reloading when bus filters exist, and
            // the method returns before the badge and BP/DP updates below; without bus filters it
            // simply returns.
            if (searchViewType == SearchViewType.GROUP) {
                if (AppMemCache.getBusFilters() == null || getActivity() == null) {
                    return;
                }
                getActivity().getSupportFragmentManager().popBackStack();
            }
            setAppliedFilterIndicator();
            // With the BP/DP dock enabled, the selected boarding and dropping points are passed to
            // the bottom bar.
            if (bottomFilterView != null && MemCache.getFeatureConfig().isSearchBpDpDockEnabled()) {
                setSelectedBpData(BusFilters.selectedBP);
                setSelectedDpData(BusFilters.selectedDP);
            }
            // An OTB booking whose filters the user changed becomes a normal booking.
            if (bookingDataStore.getBookingType() == BookingDataStore.BookingType.OTB && otbFilterInput != null
                    && searchPresenter.isOTBFilterModified(previousSearchRequest, filterSearchReq)) {
                resetBookingTypeToNormal();
            }
        }
        // With inline filters enabled, the operator strip is refreshed on every result, OK or not.
        if (Pokus.isInlineFiltersEnabled().getFirst()) {
            refreshTopOperatorFilter();
        }
    }

    public void setSelectedBpData(List<Filterable> selectedBp) {
    }

    public void setSelectedDpData(List<Filterable> selectedDp) {
    }

    public void resetBookingTypeToNormal() {
        bookingDataStore.setBookingType(BookingDataStore.BookingType.NORMAL);
    }

    public void onDealsBackPressed(boolean isFilterScreen) {
        if (isPromoOfferRedirect() && getActivity() != null) {
            getActivity().finish();
        } else {
            if (isDealClickedFlag) {
                exitDetailsScreen(isFilterScreen);
            } else if (campaignFilter == null || isBottomFilterApplied) {
                searchPresenter.clearCampaignTuppleFilters();

                filterSearchReq = null;
                getActivity().finish();
            }
        }

    }

    private void onBackPressed(boolean isFilterScreen) {
        if (!isFilterScreen) {
            if (campaignFilter != null && !getActivity().getIntent().getBooleanExtra(IS_FROM_RED_DEALS, false)) {
                isBottomFilterApplied = false;
                filterSearchReq = null;

                if (!isLoadingResults) {
                    clearAllFilters();
                    resetSrpList();
                    reloadSearchResults(2, null, false);
                    setAppliedFilterIndicator();
                }
            } else if (AppMemCache.getBusFilters() == null) {
                getActivity().finish();
            }
        }
    }

    void togglePrevDay() {
        // During round-trip selection the previous-day buttons hide when the return date is on the
        // same day as the onward date. Otherwise they hide when the journey date is before the
        // instant captured in onCreate. In both cases they stay when the reschedule window has
        // both ends set, and nothing re-shows them here.
        if (roundTripBookingDataStore.getIsRoundTripSelection()) {
            if (rDateOfJourney != null && dateOfJourney != null && DateUtils.isSameDay(rDateOfJourney.getCalendar(), dateOfJourney.getCalendar()) && !isRescheduleInTimePeriod()) {
                if (prevDayButton != null) prevDayButton.setVisibility(View.GONE);
                if (oopsPrevDayButton != null) oopsPrevDayButton.setVisibility(View.GONE);
                if (mSearchBusInteractor != null) mSearchBusInteractor.hidePrevDay();
            }
        } else if (dateOfJourney != null && calendar != null && dateOfJourney.getCalendar().before(calendar) && !isRescheduleInTimePeriod()) {
            if (prevDayButton != null) prevDayButton.setVisibility(View.GONE);
            if (oopsPrevDayButton != null) oopsPrevDayButton.setVisibility(View.GONE);
            if (mSearchBusInteractor != null) mSearchBusInteractor.hidePrevDay();
        }
    }

    public void updateDate(Date selectDate) {
        // Scrolls to the top and cancels in-flight requests before the date changes. The new date
        // is set on the calendar object shared with the booking store, normalised, shown in the
        // toolbar and written into the host intent under BOARDING_DATE or RETURN_BOARDING_DATE. No
        // search starts here, and a SearchBuses host is needed.
        layoutManager.scrollToPosition(0);
        searchPresenter.cancelAllOnGoingRequests();
        if (roundTripBookingDataStore.getIsRoundTripSelection()) {
            rDateOfJourney.getCalendar().setTime(selectDate);
            rDateOfJourney.modifyDate(rDateOfJourney.getCalendar());
            mSearchBusInteractor.updateToolbarDate(getToolbarDateText());
            requireActivity().getIntent().putExtra("RETURN_BOARDING_DATE",rDateOfJourney);
        } else {
            dateOfJourney.getCalendar().setTime(selectDate);
            dateOfJourney.modifyDate(dateOfJourney.getCalendar());
            mSearchBusInteractor.updateToolbarDate(getToolbarDateText());
            requireActivity().getIntent().putExtra("BOARDING_DATE",dateOfJourney);
        }


        // The suggestion-tapped event is sent on every call, with the main store's cities even in
        // round-trip mode.
        HashMap<String, Object> payload = new HashMap<>();
        payload.put("source", bookingDataStore.getSourceCity().getName());
        payload.put("destination", bookingDataStore.getDestCity().getName());
        payload.put("date", selectDate);
        searchPresenter.getEventManager().sendBusSearchScreenEvents("androidOopsDojSuggestionTapped", payload);
    }

    public DateOfJourneyData updatePackageDate(boolean isNext, View view) {
        // Returns the onward date unchanged in this class; the arguments are not used.
        return dateOfJourney;
    }


    public final String getToolbarDateText() {
        // Both dates are re-read from the stores on every call, replacing the fields. Day 5 gives
        // "5 " followed by the locale month name, then passed through fixOrdinalSuffixText; a
        // missing onward date falls back to today.
        rDateOfJourney = roundTripBookingDataStore.getDateOfJourneyData();
        dateOfJourney = bookingDataStore.getDateOfJourneyData();
        if (roundTripBookingDataStore.getIsRoundTripSelection()) {
            return fixOrdinalSuffixText(rDateOfJourney.getDayOfMonth() + " " + rDateOfJourney.getLocaleMonthString());
        } else {
            if (dateOfJourney == null) {
                dateOfJourney = new DateOfJourneyData(Calendar.getInstance());
            }
            return fixOrdinalSuffixText(dateOfJourney.getDayOfMonth() + " " + dateOfJourney.getLocaleMonthString());
        }
    }


    public final void updateDateTitle() {
        dateOfJourney = flowBookingDataStore.getDateOfJourneyData();
        if (dateOfJourney == null) {
            dateOfJourney = new DateOfJourneyData(Calendar.getInstance());
        }
        String dateText = dateOfJourney.getLocaleDayOfWeekString() + ", " + dateOfJourney.getDayOfMonth();
        // Add Ordinal Suffix
        switch (dateOfJourney.getDayOfMonth()) {
            case 1:
            case 21:
            case 31:
                dateText += getString(R.string.text_st);
                break;
            case 2:
            case 22:
                dateText += getString(R.string.text_nd);
                break;
            case 3:
            case 23:
                dateText += getString(R.string.text_rd);
                break;
            default:
                dateText += getString(R.string.text_th);
        }
        dateText += " " + dateOfJourney.getLocaleMonthString() + " " + dateOfJourney.getYear();
        dateText = fixOrdinalSuffixText(dateText);
    }

    public final void setUpLayoutManager() {
        switch (orientation) {
            case VERTICAL:
                layoutOrientation = LinearLayoutManager.VERTICAL;
                break;
            case HORIZONTAL:
                layoutOrientation = LinearLayoutManager.HORIZONTAL;
                break;
            default:
                layoutOrientation = LinearLayoutManager.VERTICAL;
                break;
        }
        switch (layoutManagerEnum) {
            case LINEAR:
                // Predictive item animations are turned off for the linear layout.
                layoutManager = new LinearLayoutManager(getActivity(), layoutOrientation, false) {
                    @Override
                    public boolean supportsPredictiveItemAnimations() {
                        return false;
                    }
                };
                break;
            case GRID:
                layoutManager = new GridLayoutManager(getActivity(), 2, layoutOrientation, false);
                break;
            case STAGGERED:
                layoutManager = new StaggeredGridLayoutManager(2, layoutOrientation);
                break;
            default:
                layoutManager = new LinearLayoutManager(getActivity(), layoutOrientation, false);
                break;
        }
    }

    public void notifyOnWhatsApp(View view) {
        try {
            // With a stored phone number the user is pre-registered for the route on the button's
            // ErrorObject tag; missing or empty parent city ids become -1, and the country code
            // loses its plus sign, so +44 becomes 44. Without a number the messaging app opens
            // instead. Any exception, including a non-numeric city id, shows the generic error
            // toast.
            if (AuthUtils.getPhoneNumber() != null && !AuthUtils.getPhoneNumber().isEmpty()) {
                ErrorObject errorObject = (ErrorObject) view.getTag();
                int parentSourceCityId = errorObject.getParentSourceCityId() != null && !errorObject.getParentSourceCityId().isEmpty()
                        ? Integer.parseInt(errorObject.getParentSourceCityId()) : -1;
                int parentDestinationCityId = errorObject.getParentDestinationCityId() != null && !errorObject.getParentDestinationCityId().isEmpty()
                        ? Integer.parseInt(errorObject.getParentDestinationCityId()) : -1;
                NotifyMeRegisterRequestBody.JourneyDetail journeyDetail = new NotifyMeRegisterRequestBody.JourneyDetail(BookingDataStore.getInstance()
                        .getDateOfJourneyData().getDateOfJourney(3), parentDestinationCityId, errorObject.getParentDestinationCityName(), parentSourceCityId,
                        errorObject.getParentSourceCityName());
                ArrayList<NotifyMeRegisterRequestBody.JourneyDetail> journeyDetails = new ArrayList<>();
                journeyDetails.add(journeyDetail);
                NotifyMeRegisterRequestBody.PassengerInfo passengerInfo = new NotifyMeRegisterRequestBody.PassengerInfo(AuthUtils.getEmail(),
                        AuthUtils.getPhoneNumber(), App.getDefaultCountryPhoneCode().replace("+", ""));
                // The spinner shows while the presenter registers; displayNotifyOnWhatsAppMessage
                // hides it with the outcome.
                NotifyMeRegisterRequestBody requestBody = new NotifyMeRegisterRequestBody(journeyDetails, null, passengerInfo, 1);
                showView(loadingProgressBar);
                searchPresenter.pre_Register_Routes(requestBody);
            } else {
                openWhatsApp(view);
            }
        } catch (Exception e) {
            Toast.makeText(getContext(), getResources().getString(R.string.oops_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    public void openWhatsApp(View view) {
        try {
            ErrorObject errorObject = (ErrorObject) view.getTag();
            // Needs the configured messaging number and both parent city names. The text is
            // prefilled with the two names and the journey date, and the button is disabled before
            // the app starts; exceptions, such as no app handling the intent, are only logged.
            if (MemCache.getCommonConfig().getRedBusWANumber() != null
                    && !MemCache.getCommonConfig().getRedBusWANumber().isEmpty()
                    && errorObject.getParentSourceCityName() != null && !errorObject.getParentSourceCityName().isEmpty()
                    && errorObject.getParentDestinationCityName() != null && !errorObject.getParentDestinationCityName().isEmpty()) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://wa.me/" + MemCache.getCommonConfig().getRedBusWANumber() + "?text= "
                        + getResources().getString(R.string.pre_registerWhatsApp_message,
                        errorObject.getParentSourceCityName(), errorObject.getParentDestinationCityName(),
                        BookingDataStore.getInstance().getDateOfJourneyData().getDateOfJourney(20))));
                disableWhatsAppButton();
                startActivity(intent);
            } else {
                Toast.makeText(getContext(), getResources().getString(R.string.oops_something_went_wrong), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Log.e("ERROR WHATSAPP", e.toString());
        }
    }

    @Override
    public void resetRtcContext() {
        // Clears the RTC item and view holder, which lets the count toasts show again, and turns
        // off the single lady and return trip opt-ins.
        searchPresenter.setItem(null);
        searchPresenter.setViewHolder(null);
        if(BookingDataStore.getInstance().isUserOptedForSingleLady){
            BookingDataStore.getInstance().isUserOptedForSingleLady = false;
        }
        if(BookingDataStore.getInstance().isUserOptedForReturnTrip){
            BookingDataStore.getInstance().isUserOptedForReturnTrip = false;
        }

    }

    public final boolean applyPersonalizedSort(List<PersonalizedBusPreference> preference) {
        if (preference != null) {
            // Uses the first preference with card id 500 whose first data entry has both a sort
            // type and a sort order. Entries with that id but incomplete data are skipped and the
            // scan goes on; the sort lands in filterSearchReq when it exists and always in
            // sortType and sortOrder, and true is returned. A null list or no match gives false.
            for (PersonalizedBusPreference pbp : preference) {
                if (pbp != null && pbp.getCardId() == 500) {
                    if (pbp.getData() != null && !pbp.getData().isEmpty() && pbp.getData().get(0) != null && pbp.getData().get(0).getSortType() != null && pbp.getData().get(0).getSortOrder() != null) {
                        if (filterSearchReq != null) {
                            filterSearchReq.setSort(pbp.getData().get(0).getSortType());
                            filterSearchReq.setSortOrder(pbp.getData().get(0).getSortOrder());
                        }
                        sortOrder = pbp.getData().get(0).getSortOrder();
                        sortType = pbp.getData().get(0).getSortType();
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public final void resetSearchState() {
        // Besides clearing pagination and section state, it hides the list and shows the progress
        // bar, and nulls searchResultList so the next reloadSearchResults fetches.
        hasLoadedAll = false;
        isLoadingResults = false;
        sectionId = 0;
        groupId = 0;
        resultsRecyclerView.setVisibility(View.GONE);
        showProgressBar();
        searchResultList = null;
    }

    public final void clearAllFilters() {
        // Also turns the booking type back to NORMAL, so OTB and RTO handling stops for later
        // searches.
        resetBookingTypeToNormal();
        BusFilters busFilters = AppMemCache.getBusFilters();
        if (busFilters != null) {
            busFilters.reset();
        }

        SearchRequest searchRequest = filterSearchReq;
        if (searchRequest != null) {
            searchRequest.reset();
        }

    }

    public int getFiltersAppliedCount() {

        // Each non-empty filter list adds 1 and an LMB selection adds 1, while onlyShow adds its
        // number of distinct values: onlyShow [3, 3, 7] plus one AC type gives 2 + 1 = 3. The
        // total is also stored in the static filterAppliedCount; without a request or filters 0 is
        // returned and the cache is left alone.
        int count = 0;
        if (filterSearchReq != null && filterSearchReq.getFilters() != null) {
            SearchRequest.Filters filters = filterSearchReq.getFilters();
            count += filters.acType.size() > 0 ? 1 : 0;
            count += filters.amtList.size() > 0 ? 1 : 0;
            count += filters.at.size() > 0 ? 1 : 0;
            count += filters.bpList.size() > 0 ? 1 : 0;
            count += (BookingDataStore.getInstance().getSelectedLMBFilter() != null) ? 1 : 0;
            count += filters.campaignFilters.size() > 0 ? 1 : 0;
            count += filters.dt.size() > 0 ? 1 : 0;
            count += filters.dpList.size() > 0 ? 1 : 0;

            List<Integer> categories = filters.onlyShow;
            int size = categories.size();
            HashSet<Integer> set = new HashSet<>();
            for (int i = 0; i < size; i++) {
                set.add(categories.get(i));
            }
            count += set.size();
            count += filters.seaterType.size() > 0 ? 1 : 0;
            count += filters.travelsList.size() > 0 ? 1 : 0;
            count += filters.opBusTypeFilterList.size() > 0 ? 1 : 0;
            count += filters.bcf.size() > 0 ? 1 : 0;
            count += filters.rtcBusTypeList.size() > 0 ? 1 : 0;
            return filterAppliedCount = count;
        }
        return 0;
    }

    public void setAppliedFilterIndicator() {
        // The badge shows only when bus filters are active or an LMB filter is selected and the
        // count is non-zero; filterAppliedCountLayout must be bound.
        if (((AppMemCache.getBusFilters() != null && AppMemCache.getBusFilters().isActive()) || BookingDataStore.getInstance().getSelectedLMBFilter() != null) && getFiltersAppliedCount() != 0) {
            TextView filtersAppliedCount = (TextView) filterAppliedCountLayout.findViewById(R.id.filterAppliedCount);
            if (filtersAppliedCount != null) {
                filtersAppliedCount.setText(String.valueOf(getFiltersAppliedCount()));
                filterAppliedCountLayout.setVisibility(View.VISIBLE);
            }
        } else {
            filterAppliedCountLayout.setVisibility(View.GONE);
        }
    }

    public void setSearchViewType(SearchViewType searchViewType) {
        this.searchViewType = searchViewType;
    }

    /**
     * Empties the adapter but keeps searchResultList (less interstitial items on a pass
     * redemption), so it can be shown again later.
     */
    public void resetSrpList() {
        filterInterstitialItems(searchResultList);
        adapter.addList(new ArrayList<SearchResultUiItem>());
        adapter.notifyDataSetChanged();
    }

    public final void filterInterstitialItems(List list) {
        // Acts only during pass redemption. The list is rewritten in place, keeping the order of
        // the non-interstitial rows; null or empty lists are left alone, and every element must be
        // a SearchResultUiItem.
        if (!bookingDataStore.isPassRedemption()) return;
        ArrayList<SearchResultUiItem> nonInterstitialItems = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (SearchResultUiItem uiItem : (List<SearchResultUiItem>) list) {
                if (uiItem.getItemType(MemCache.getFeatureConfig().isPilgrimagePackageEnabled()) != Item.ItemType.INTERSTITIAL) {
                    nonInterstitialItems.add(uiItem);
                }
            }
            list.clear();
            list.addAll(nonInterstitialItems);
        }
    }

    public final String fixOrdinalSuffixText(String label) {
        // Each replacement applies only where the resource suffix is followed by a space, so the
        // result depends on the locale's string values.
        if (label.contains(getString(R.string.text_th_caps) + " ")) {
            label = label.replace(getString(R.string.text_th_caps) + " ", getString(R.string.text_t));
        }

        if (label.contains(getString(R.string.text_thg) + " ")) {
            label = label.replace(getString(R.string.text_thg) + " ", getString(R.string.text_th_camel));
        }
        return label;
    }

    public CollapsingToolbarLayout srpCollapsToolBar;

    public final void disableWhatsAppButton() {
        // Same greyed, disabled look that displayNotifyOnWhatsAppMessage gives after success; it
        // expects the button views to be bound.
        whatsAppButtonLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_notify_button_grey_disabled));
        whatsAppButtonText.setTextColor(getResources().getColor(R.color.colorSteel));
        whatsAppButtonLayout.setEnabled(false);
        whatsAppIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_whatsapp_grey_icon));
    }

    public void applyOrRemoveFilters(boolean isApplied, FilterResponse.Filter filter, int index) {
        HashMap<String, Object> payload = new HashMap<>();
        // The CLM filter map starts with both flags set to No on every call; a tuple filter with
        // id 9 later sets reschedulable and one with id 37 sets flexiticket.
        try {
            payload.put("filter_tile_reschedulable", "No");
            payload.put("filter_tile_flexiticket", "No");
            CLMFunnelEvent.INSTANCE.setSearchFilterMap(payload);
        } catch (Exception e) {
        }
        // Without a filter request nothing else happens, not even the search.
        if (filterSearchReq == null) return;
        // Removing a filter restores the list's top margin, under the same date bar conditions.
        if (!isApplied) {
            setListTopMargin(!isApplied);
        }
        // Campaign and tuple filters set the op filter and send a click event carrying their type
        // and index; any other filter, or removal, clears the op filter and hides the oops layout.
        if (isApplied && filter instanceof FilterResponse.CampaignFilters) {
            filterSearchReq.setOpFilter(filter);
            searchPresenter.getEventManager().sendRedDealsEvents(true,filter.getType());
            PromotionItems promotionItems = new PromotionItems(filter.getId(), filter.getType(), "Campaign", index);
            searchPresenter.getEventManager().sendPromotionClickEnhancedEcomEvents(promotionItems);

        } else if(isApplied && filter instanceof FilterResponse.TuppleFilters)
        {
            filterSearchReq.setOpFilter(filter);
            try {
                payload.put("filter_tile_reschedulable", CLMFunnelEvent.INSTANCE.getYesOrNo(filter.getId() == 9));
                payload.put("filter_tile_flexiticket", CLMFunnelEvent.INSTANCE.getYesOrNo(filter.getId() == 37));
                CLMFunnelEvent.INSTANCE.setSearchFilterMap(payload);
            } catch (Exception e) {
            }
            searchPresenter.getEventManager().sendRedDealsEvents(false,filter.getType());
            PromotionItems promotionItems = new PromotionItems(filter.getId(), filter.getType(), "Tuple", index);
            searchPresenter.getEventManager().sendPromotionClickEnhancedEcomEvents(promotionItems);
        }
        else {
            try {

                // Removing a BO_REDDEAL filter also sends a back-click event; errors here are only
                // printed.
                if (!isApplied && filterSearchReq.getOpFilter() != null && filterSearchReq.getOpFilter().getType().equals("BO_REDDEAL")) {
                    RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().topBORedDealCardBackClickEvent();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            filterSearchReq.setOpFilter(null);
            hideView(oopsLayout);
        }
        // The deal flag and campaignFilter follow the new state, and an OPERATOR_LOYALTY search
        // replaces the list from section 0.
        isDealClickedFlag = isApplied;
        campaignFilter = filter;
        resetOnCampaignFilterClicked();
        startSearch(SEARCHBUS.OPERATOR_LOYALTY, 0, 0, SearchPresenter.SearchType.LOYALTY_OFFER, false, false, 0, null);

    }

    public void applyOrRemoveOperatorFilters(boolean isApplied, SearchInterstitialAndOverlayResponse.Cd filter, int index, boolean shouldNotClearLMB) {
        if (filterSearchReq == null) return;
        // FEATUREFILTER and OPERATORFILTER types add best-price filters, and any other type
        // becomes the operator deals filter. The filter is added whether isApplied is true or
        // false; isApplied only sets the deal flag, and shouldNotClearLMB is passed on as
        // clearLMBState.
        if (Objects.equals(filter.getType(), "FEATUREFILTER")) {
            filterSearchReq.addBestPriceOnlyShowFilters();
        } else if (Objects.equals(filter.getType(), "OPERATORFILTER")) {
            filterSearchReq.addBestPriceOperatorFilters();

        } else {
            filterSearchReq.setOpDealsFilter(filter);
            filterSearchReq.addOperatorDealsFilter();
        }
        PromotionItems promotionItems = new PromotionItems(filter.getId(), filter.getType(), "Campaign", index);
        searchPresenter.getEventManager().sendPromotionClickEnhancedEcomEvents(promotionItems);
        BookingDataStore.getInstance().setSearchBannerClick(filter.getId());
        operatorDealsFilter= filter;
        isDealClickedFlag = isApplied;
        resetOnCampaignFilterClicked();
        startSearch(SEARCHBUS.OPERATOR_LOYALTY, 0, 0, SearchPresenter.SearchType.LOYALTY_OFFER, false, shouldNotClearLMB, 0, null);
    }

    /**
     * Set when the menu asked for filters before they were downloaded; onFiltersDownloadComplete
     * then opens the filter screen, and cancelling the dialog clears it.
     */
    public volatile boolean pageCountPending;

    @Override
    public void onFiltersDownloadComplete(FilterResponse filterResponse) {
        if (!isAdded()) {
            return;
        }
        // In the short route flow the filters are built at once and the first request's filters
        // enabled. The slot extra must be present when slot filters exist, and the toolbar shows
        // the slot with the matching id.
        if (getActivity().getIntent().getBooleanExtra("fromIntShortRouteFlow", false)) {
            searchPresenter.createFilter(filterResponse);
            if (filterSearchReq  != null) {
                searchPresenter.enableFirstRequestFilters(filterSearchReq.getFilters());
            }
            if (filterResponse.getSlotFilterList() != null && !filterResponse.getSlotFilterList().isEmpty()) {
                ShortRouteShuttleMeta.ShortRouteSlotInfoList model = (ShortRouteShuttleMeta.ShortRouteSlotInfoList) getActivity().getIntent().getParcelableExtra("slot");
                for (int i = 0; i < filterResponse.getSlotFilterList().size(); i++) {
                    if (model.getSlotId().equalsIgnoreCase(filterResponse.getSlotFilterList().get(i).getSlotId())) {
                        mSearchBusInteractor.updateToolBarSlot(filterResponse.getSlotFilterList().get(i));
                        break;
                    }
                }
            }
            if (getActivity().getIntent().hasExtra("bpAreaName")) {
                Toast.makeText(App.getContext(), getString(R.string.showing_buses_from) + " " + getActivity().getIntent().getStringExtra("bpAreaName"), Toast.LENGTH_SHORT).show();
            } else if (getActivity().getIntent().hasExtra("dpAreaName")) {
                Toast.makeText(App.getContext(), getString(R.string.showing_buses_ending) + " " + getActivity().getIntent().getStringExtra("dpAreaName"), Toast.LENGTH_SHORT).show();
            }
            // These extras are removed so later calls to getSearchRequestFilters do not add the
            // same boarding, dropping and operator ids again; the slot extra stays and keeps
            // feeding slotFilter.
            getActivity().getIntent().removeExtra("bpAreaName");
            getActivity().getIntent().removeExtra("dpAreaName");
            getActivity().getIntent().removeExtra("bpIds");
            getActivity().getIntent().removeExtra("dpIds");
            getActivity().getIntent().removeExtra("operators");
        }

        // The bottom filter list is set up for every non-package result.
        if (searchPresenter != null && !searchPresenter.isPackage()) {
            setUpBottomFilterList(filterResponse);
        }

        // For OTB bookings the OTB input is turned into filters; a valid request becomes the
        // shared request and the applied baseline and triggers a reload, while an invalid one
        // shows the cached rows unfiltered.
        if (bookingDataStore.getBookingType() == BookingDataStore.BookingType.OTB) {
            searchPresenter.createFilter(filterResponse);
            searchPresenter.enableOTBFilters(otbFilterInput, filterResponse);
            SearchRequest requestForOTB = searchPresenter.getFilterRequest();
            if (searchPresenter.isOTBFilterValid()) {
                filterSearchReq = requestForOTB;
                previousSearchRequest = requestForOTB;
                reloadFilteredSearch(0, null, false);
            } else {
                showSearchResults(searchResultList);
            }

        }
        // RTO bookings with RTO data are handled the same way, and the adapter gets this fragment
        // as its RTO click listener.
        if (bookingDataStore.getBookingType() == BookingDataStore.BookingType.RTO && mRTOSearchData != null) {
            searchPresenter.createFilter(filterResponse);
            searchPresenter.enableRTOFilters(mRTOSearchData);
            searchPresenter.setRTOsearchData(mRTOSearchData);
            SearchRequest filterForRTO = searchPresenter.getRTOFilterRequest(mRTOSearchData);
            if (searchPresenter.isRTOFilterValid()) {
                filterSearchReq = filterForRTO;
                reloadFilteredSearch(0, null, false);
            } else {
                showSearchResults(searchResultList);
            }
            adapter.setRTOClickListener(this);
        }

        // A menu tap that waited for filters now hides the dialog and opens the filter screen.
        if (pageCountPending) {
            hideProgressDialog();
            launchSrpFilterScreen(0, false, searchPresenter.getUrlParams().getFilterRequestUrl(false, false));
        }

        // The first usable sort preference is copied into the cached BusFilters, which must exist
        // by now, after which this step does not run again.
        if (shouldApplySortPreference && applyPersonalizedSort(SharedPreferenceManager.getBusPreference())) {
            AppMemCache.getBusFilters().setSortType(sortType);
            (AppMemCache.getBusFilters()).setSortOrder(sortOrder);
            shouldApplySortPreference = false;
        }
        if (optFilterValue != null) {
            applyOptFilterIndicator(optFilterValue);
            optFilterValue = null;
        }
    }

    public SearchRequest.Filters getSearchRequestFilters() {

        // Always returns the shared request's filters, creating the request when it is null.
        if (filterSearchReq == null) {
            filterSearchReq = new SearchRequest();
        }
        // Operator ids from the booking store are used once: they replace all filters with a
        // travels list, mark the travels filter as set in the cached BusFilters (created if
        // missing) and are then emptied in the store.
        if (bookingDataStore.getOperatorIds().size() > 0) {
            ArrayList<Integer> operatorIds = bookingDataStore.getOperatorIds();
            SearchRequest.Filters filters = new SearchRequest.Filters();
            filters.travelsList = operatorIds;
            filterSearchReq.setFilters(filters);
            if (AppMemCache.getBusFilters() == null)
                AppMemCache.setBusFilters(new BusFilters());
            AppMemCache.getBusFilters().travelsFilterState = true;
            bookingDataStore.setOperatorIds(new ArrayList<>());
        }
        // For a ticket X operator reschedule, the base fare, boarding time and a single route id
        // are copied in; a non-numeric route id is logged and leaves routeIds empty.
        if(isRescheduleFlow()){
            CancellationReschedulableData reschedulableData = getRescheduleData();
            if(reschedulableData.isTicketXOperator()){
                filterSearchReq.getFilters().baseFare = reschedulableData.getBaseFare();
                filterSearchReq.getFilters().boardingTime = reschedulableData.getBoardingTime();
                try{
                    filterSearchReq.getFilters().routeIds.clear();
                    if(reschedulableData.getRouteId()!=null && !reschedulableData.getRouteId().isEmpty())
                        filterSearchReq.getFilters().routeIds.add(Long.parseLong(reschedulableData.getRouteId()));
                }catch(NumberFormatException e){
                    FirebaseCrashlytics.getInstance().log("Reschedule Response Route Id - "+e.getMessage());
                }
            }
        }

        // Intent extras from the host add slot, operator, boarding and dropping ids; the operator,
        // bpIds and dpIds lists are appended to, not replaced.
        if (getActivity() != null) {
            if (getActivity().getIntent().hasExtra("slot")) {
                filterSearchReq.getFilters().slotFilter = ((ShortRouteShuttleMeta.ShortRouteSlotInfoList) getActivity().getIntent().getParcelableExtra("slot")).getSlotId();
            }
            if (getActivity().getIntent().hasExtra("operators")) {
                ArrayList<OpServiceLst> operators = getActivity().getIntent().getParcelableArrayListExtra("operators");
                if (operators != null && operators.size() > 0) {
                    for (int i = 0; i < operators.size(); i++) {
                        filterSearchReq.getFilters().travelsList.add(operators.get(i).getOid());
                    }
                }
            }


            // A pending operator id is parsed into travelsList; a non-numeric value is dropped,
            // and with travel entries already known the indicator is marked, which clears the
            // value.
            if(optFilterValue!=null){
                try{
                    filterSearchReq.getFilters().travelsList.add(Integer.parseInt(optFilterValue));
                    if(!BusFilters.travels.isEmpty()){
                        applyOptFilterIndicator(optFilterValue);
                    }
                }catch(Exception e){
                    optFilterValue=null;
                }
            }


            if (getActivity().getIntent().hasExtra("bpIds")) {
                ArrayList<String> bpIDs = getActivity().getIntent().getStringArrayListExtra("bpIds");
                if (bpIDs != null && bpIDs.size() > 0) {
                    for (int i = 0; i < bpIDs.size(); i++) {
                        filterSearchReq.getFilters().bpList.add(Integer.parseInt(bpIDs.get(i)));
                    }
                }
            }
            if (getActivity().getIntent().hasExtra("dpIds")) {
                ArrayList<String> dpIDs = getActivity().getIntent().getStringArrayListExtra("dpIds");
                if (dpIDs != null && dpIDs.size() > 0) {
                    for (int i = 0; i < dpIDs.size(); i++) {
                        filterSearchReq.getFilters().dpList.add(Integer.parseInt(dpIDs.get(i)));
                    }
                }
            }

            // Boarding and dropping identifier lists are cleared before filling, so they hold
            // exactly what the intent carries.
            if (getActivity().getIntent().hasExtra("bpIdentifiers")) {
                filterSearchReq.getFilters().bpLMB.clear();
                ArrayList<String> bpIDs = getActivity().getIntent().getStringArrayListExtra("bpIdentifiers");
                if (bpIDs != null && bpIDs.size() > 0) {
                    for (int i = 0; i < bpIDs.size(); i++) {
                        filterSearchReq.getFilters().bpLMB.add(Integer.parseInt(bpIDs.get(i)));
                    }
                }
            }

            if (getActivity().getIntent().hasExtra("dpIdentifiers")) {
                filterSearchReq.getFilters().dpIdentifier.clear();
                ArrayList<String> bpIDs = getActivity().getIntent().getStringArrayListExtra("dpIdentifiers");
                if (bpIDs != null && bpIDs.size() > 0) {
                    for (int i = 0; i < bpIDs.size(); i++) {
                        filterSearchReq.getFilters().dpIdentifier.add(Integer.parseInt(bpIDs.get(i)));
                    }
                }

            }


        }

        // The LMB clear flag, the selected seat count and the campaign filters are set on every
        // call; an empty campaign list clears the presenter's copy.
        if (searchPresenter != null && searchPresenter.isClearLmbFlagRequired()) {
            filterSearchReq.getFilters().clearLMBFilter = true;
        }
        filterSearchReq.getFilters().seatCount = BookingDataStore.getInstance().getSelectedSeatsCount();
        if (!filterSearchReq.getFilters().campaignFilters.isEmpty()) {
            searchPresenter.setCampaignFilters(filterSearchReq.getFilters().campaignFilters);
        } else {
            searchPresenter.setCampaignFilters(null);
        }
        return filterSearchReq.getFilters();

    }

    @Override
    public void rtoOperatorClicked(int previousTravelsId) {
        // Integer.valueOf makes remove drop the first matching id by value rather than the element
        // at that index.
        filterSearchReq.getFilters().travelsList.remove(Integer.valueOf(previousTravelsId));
        // Leaving RTO mode turns the booking normal, clears the presenter's RTO data and starts a
        // fresh normal search.
        resetBookingTypeToNormal();
        searchPresenter.setRTOsearchData(null);
        resetSearchState();
        startSearch(SEARCHBUS.NEW, 0, 0, SearchPresenter.SearchType.NORMAL, false, false, 0, null);
    }

    @Override
    public void setOpenTicketFilterSelection() {
        // When the host was opened for an open ticket, the fragment under the SRP tag gets the
        // open-ticket bottom filter click; any failure, such as no fragment under that tag, is
        // only printed.
        try {
            if (getActivity() != null && getActivity().getIntent() != null
                    && getActivity().getIntent().getBooleanExtra("isFromOpenTicket", false)) {
                ((BaseSearchFragment) fragmentManager.findFragmentByTag(SearchBuses.getSRPFragmentTag()))
                        .performBottomFilterClick(BottomFilter.Companion.getOPEN_TICKET());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showOperatorDealsCard(SearchInterstitialAndOverlayResponse response, int size) {
    }

    @Override
    public void resetLmbFilterCompleteData() {

    }
}
