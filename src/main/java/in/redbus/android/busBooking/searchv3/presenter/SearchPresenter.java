/*
 * Drives the bus search results screen: it sends search, filter, interstitial and overlay, wallet,
 * RTC offer and boarding/dropping point requests through three network models, and turns the
 * answers into the list of SearchResultUiItem rows that SearchResultsView shows.
 * clearAndGetSearchData runs a fresh search that replaces the private results held in
 * SearchResult, while addAndGetSearchData appends a page, or one group's buses, for the same key.
 * After each answer, helpers insert extra cards into that list by index, so every insert shifts
 * the rows after it. State is shared through public fields, the BookingDataStore and AppMemCache
 * singletons, and static BusFilters lists.
 */
package in.redbus.android.busBooking.searchv3.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.lorralin.core.entities.common.CityData;
import com.lorralin.core.entities.common.RTOSearchData;
import com.lorralin.core.entities.common.RouteBpDpResponse;
import com.lorralin.core.entities.srp.LMBFilter;
import com.lorralin.core.entities.srp.routes.NotifyMeRegisterRequestBody;
import com.lorralin.core.entities.srp.routes.NotifyMeRegisterResponseBody;
import com.lorralin.core.entities.srp.searchV3.RouteTypeResponse;
import com.lorralin.core.entities.srp.searchV3.ContextualFilter;
import com.lorralin.core.entities.srp.searchV3.FilterResponse;
import com.lorralin.core.entities.srp.searchV3.RFInfo;
import com.lorralin.core.entities.srp.searchV3.RtcOfferResponse;
import com.lorralin.core.entities.srp.searchV3.SearchInterstitialAndOverlayResponse;
import com.lorralin.core.entities.srp.searchV3.SearchRequest;
import com.lorralin.core.entities.srp.searchV3.SearchResponse;
import com.lorralin.core.entities.srp.searchV3.view.Item;
import com.lorralin.core.utils.AppUrlUtil;
import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.DateOfJourneyData;
import com.lorralin.core.utils.data.FeatureConfig;
import com.lorralin.core.utils.data.MemCache;
import com.lorralin.core.utils.data.SearchRequestUrlParams;
import com.lorralin.core.utils.location.RbLocation;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.analytics.clm.CLMFunnelEvent;
import in.redbus.android.busBooking.otbBooking.summary.OTBFilterInput;
import in.redbus.android.busBooking.searchv3.FilterHelper;
import in.redbus.android.busBooking.searchv3.SrpKotlinUtils;
import in.redbus.android.busBooking.searchv3.model.LMBSplitData;
import in.redbus.android.busBooking.searchv3.model.RoutesBpDpNetworkModel;
import in.redbus.android.busBooking.searchv3.model.SearchResult;
import in.redbus.android.busBooking.searchv3.model.SearchResultsNetworkModel;
import in.redbus.android.busBooking.searchv3.view.SearchResultUiItem;
import in.redbus.android.busBooking.searchv3.view.SearchResultsView;
import in.redbus.android.busBooking.searchv3.view.fragment.BaseSearchFragment;
import in.redbus.android.busBooking.searchv3.view.fragment.SRPAnalyticsEventManager;
import in.redbus.android.busBooking.searchv3.view.viewholder.SrpGroupViewHolder;
import in.redbus.android.common.ErrorReporter;
import in.redbus.android.common.NetworkCallBack;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.Filterable;
import in.redbus.android.data.objects.GenericPromotion;
import in.redbus.android.data.objects.PersuasionTag;
import com.lorralin.core.entities.personalization.RBLoginResponse;
import in.redbus.android.data.objects.personalisation.TrustMarkerData;
import com.lorralin.core.entities.personalization.WalletModel;
import in.redbus.android.data.objects.searchv3model.BusFilters;
import in.redbus.android.data.objects.searchv3model.CassandraData;
import in.redbus.android.data.objects.searchv3model.FiltersNetworkModel;
import in.redbus.android.error.NetworkError;
import in.redbus.android.persistance.AppMemCache;
import in.redbus.android.pokus.Pokus;
import in.redbus.android.pokus.PokusRepository;
import in.redbus.android.root.Model;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.DateUtils;
import in.redbus.android.util.SharedPreferenceManager;
import in.redbus.android.util.Utils;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.Pair;

import org.json.JSONObject;

/**
 * Static helpers further down take a SearchPresenter as their first argument and read or write its
 * public fields, so they act on whichever presenter is passed rather than on an implicit this.
 */
public class SearchPresenter {

    public static final int GROUP_PVT = 0;
    public static final int LOGGED_IN_OFFER_ID = 4;
    public final SearchResultsView resultsView;
    public final SearchResultsNetworkModel resultsNetworkModel;
    public final SearchResult searchResult;
    public final FiltersNetworkModel filtersNetworkModel;
    public final RoutesBpDpNetworkModel routesNetworkModel;
    public final FeatureConfig featureConfig;
    /**
     * Set through setTrustMarkerDetail and read by addOfficialPartnerCard, which adds no card
     * while this is null; a fresh search that returns results with a null filter request sets it
     * back to null.
     */
    public TrustMarkerData trustMarkerData;
    /**
     * Becomes true once showPriorityOverlay displays a bottom sheet, and from then on that method
     * returns at once; nothing in this class sets it back to false, so through this class one
     * presenter shows at most one priority overlay.
     */
    public boolean overlayShown = false;
    /**
     * When both LMB names are non-empty, the LMB analytics methods report them instead of the city
     * names passed in or read from BookingDataStore.
     */
    public String lmbSourceName = null;
    public String lmbDestName = null;
    /**
     * getParentSrcId returns 0 while this is null.
     */
    public Long parentSourceCityId = null;
    public Long parentDestCityId = null;
    public SrpGroupViewHolder viewHolder;
    public String filterType;
    /**
     * Journey date, as getDojInDDMMYYYY gives it, for which filters were last requested;
     * clearAndGetSearchData calls getFilters only when the new date differs, and the empty start
     * value makes the first fresh search with meta fetch them.
     */
    public String sourceTag = "";
    public final SRPAnalyticsEventManager analyticsEventManager = new SRPAnalyticsEventManager();
    public SearchResultUiItem selectedItem;
    public String broadMatchMessage;
    /**
     * Copied from the response meta on every accepted page and on a fresh search with results.
     * While it is true, addClearAllFilterItem adds its row, addLMBCard marks the first LMB item
     * selected, and triggerSrpSortGAEvents reports filters as used.
     */
    public boolean isLMBFilterApplied = false;
    public boolean clearLmbFlag = false;
    public boolean isFirstBusPrimoPopUpRequired = false;
    /**
     * Rows last built for the view. Asynchronous callbacks (wallet, RTC offer, offer card,
     * interstitials) insert into this list or replace it after the view may already hold it, which
     * is why several of them call notifyItemInserted with the insert index; it is null until a
     * search or interstitial callback fills it.
     */
    public List resultItems;
    public int searchIndiaVhCount = 0;
    /**
     * Taken from each accepted page response, stored in BookingDataStore, and sent back as the
     * last argument of every later search request from this presenter.
     */
    public String uuidAtSrp = null;
    /**
     * Operator id from a deeplink, consumed by handleDeeplinkSelections, which clears it;
     * addClearAllFilterItem also clears it unless the screen was opened from the RTC home page.
     */
    public String opIdFromDeeplink = null;
    public boolean isFromRtcHomePage = false;
    /**
     * Read here only by the SRP_LOAD sort experiment event, which sends its current text.
     */
    public StringBuilder sortExpInfo = new StringBuilder();
    public boolean sponsorAdsTracked = false;
    public String origin = "home";
    public String rtcDisplayType = null;
    public String rtcAutoExpandedType = null;
    public RTOSearchData rtoSearchData;
    /**
     * handleDeeplinkSelections loads packages by this id only while isPackageFilterIdApplied is
     * also true, then clears both; addClearAllFilterItem also clears both when it adds its row.
     */
    public String packageFilterIdFromNewSrp = null;
    public boolean isPackageFilterIdApplied = false;
    /**
     * Wallet from the last wallet call; showWalletCard uses it without a request when its core
     * balance is at least 1.
     */
    public WalletModel walletBalanceModel = null;
    /**
     * Lets the route-type check in clearAndGetSearchData run only on the first call. It is cleared
     * before that request goes out, so the re-entry from its callback goes straight on to the
     * search.
     */
    public boolean isFirstCall = true;
    /**
     * Passed to Utils.getBucketType to pick the A/B variant name sent with search, filter,
     * interstitial and route BP/DP requests.
     */
    public boolean bucketAllowed = false;
    /**
     * Both mirror the flags of the latest search call so that the interstitial callback, which can
     * arrive later, can decide whether to insert interstitial cards; clearAndGetSearchData sets
     * isSilentLoad but leaves isPagination as the last paged call left it.
     */
    public boolean isPagination = false;
    public boolean isSilentLoad = false;
    /**
     * Recomputed on every accepted page: true when the merged meta carries an applied pilgrimage
     * package (with the feature on) or a package error. It is passed as the group-header flag when
     * rows are rebuilt.
     */
    public boolean isPackageResult = false;

    /**
     * Latest RTC offer, with its base image URL filled in by getRtcOffer; paged RTC searches
     * insert it as a card when the list has none yet.
     */
    public RtcOfferResponse rtcOfferResponse;

    /**
     * Params of the latest search. addRtcInlineFilterClear, addSingleLadyCard, getClmFilterMap,
     * getRtcName and the single-lady nudge read it without a null check, so a search must have set
     * it before they run.
     */
    public SearchRequestUrlParams urlParams;

    public RFInfo previouslyBookedData;

    /**
     * Set to null when getFilters starts and to the response when it succeeds, so readers see null
     * while the request is in flight. The same object is also stored in searchResult;
     * getFilterResponse reads filtersNetworkModel instead of this field.
     */
    public FilterResponse filterResponse;

    /**
     * Interstitial and overlay answer for the route. It is null before the first answer and after
     * a failed request, which makes the next fresh search with results request it again.
     */
    public SearchInterstitialAndOverlayResponse interstitialResponse;

    /**
     * showPriorityOverlay keeps an overlay marked CF here instead of showing it; the two
     * decideOnCFPopup methods show it later as a dialog or as a bottom sheet.
     */
    public SearchInterstitialAndOverlayResponse.Overlay cfOverlay;

    /**
     * Source-only int constants for the filter kind passed to FilterHelper.enableFilter. The
     * values do not follow declaration order (SEAT_TYPE is 3, AC_TYPE is 4), and enableOTBFilters
     * passes the literals 1 and 2, which equal BP and DP.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FilterType {
        int BP = 1;
        int DP = 2;
        int AC_TYPE = 4;
        int SEAT_TYPE = 3;
        int ONLY_SHOW = 5;
        int TRAVELS = 6;
        int AMENITY = 7;
        int RTC_BUS_TYPE = 8;
    }

    /**
     * Passed into the search methods and forwarded through the route-type and experiment
     * callbacks, but no code in this class branches on it.
     */
    public enum SearchType{
        LMT,
        NORMAL,
        NEAR_BY,
        OTB,
        LOYALTY_OFFER,
        RTO
    }

    /**
     * Tells FilterHelper.enableFilter which side of each Filterable to compare; boarding and
     * dropping point names are matched with VALUE, seat and AC type ids with KEY.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FilterBy {
        int KEY = 1;
        int VALUE = 2;
    }

    public SearchPresenter(SearchResultsView resultsView,
                           SearchResultsNetworkModel resultsNetworkModel,
                           FiltersNetworkModel filtersNetworkModel,
                           RoutesBpDpNetworkModel routesNetworkModel,
                           SearchResult searchResult,
                           FeatureConfig featureConfig) {
        this.resultsView = resultsView;
        this.resultsNetworkModel = resultsNetworkModel;
        this.filtersNetworkModel = filtersNetworkModel;
        this.routesNetworkModel = routesNetworkModel;
        this.searchResult = searchResult;
        this.featureConfig = featureConfig;
    }

    /**
     * Chooses the coordinates for the log: zeros without a location permission, the last coarse
     * fix when there is one, otherwise a fresh fix from location updates when GPS is on, and zeros
     * when GPS is off. Any exception on the way is printed and swallowed, so callers never see a
     * failure.
     */
    public void sendLogsToCassandra(Activity activity) {
        try {
            // 0 is PackageManager.PERMISSION_GRANTED; either the fine or the coarse permission is
            // enough to try for a location.
            boolean hasFineLocation = ContextCompat.checkSelfPermission(resultsView.getViewContext(), "android.permission.ACCESS_FINE_LOCATION") == 0;
            boolean hasCoarseLocation = ContextCompat.checkSelfPermission(resultsView.getViewContext(), "android.permission.ACCESS_COARSE_LOCATION") == 0;
            if (!hasFineLocation && !hasCoarseLocation) {
                sendLogsToCassandra(0.0, 0.0);
            } else {
                Location lastCoarseLocation = RbLocation.getInstance(activity).getLastCoarseLocation();
                if (lastCoarseLocation != null) {
                    sendLogsToCassandra(lastCoarseLocation.getLatitude(), lastCoarseLocation.getLongitude());
                } else if (Utils.isGPSEnabled(activity)) {
                    // This branch returns before anything is logged: the log goes out later from
                    // the callback, and a result whose last location is null logs nothing.
                    RbLocation.getInstance(activity).startLocationUpdates(new RbLocation.RbLocationCallback() {
                        @Override
                        public void onLocationResult(LocationResult locationResult) {
                            // log once a fresh location is available
                            Location location = locationResult.getLastLocation();
                            if (location != null) {
                                sendLogsToCassandra(location.getLatitude(), location.getLongitude());
                            }
                        }

                        @Override
                        public void onFailure(int error) {
                            // No location could be had: logged as zeros, like the no-permission case.
                            sendLogsToCassandra(0.0, 0.0);
                        }
                    }, 11);
                } else {
                    sendLogsToCassandra(0.0, 0.0);
                }
            }
        } catch (Exception e) {
            Log.e("ERROR", "Unable to log to cassandra");
            e.printStackTrace();
        }
    }

    /**
     * Builds one log record from the coordinates plus device, app, user and route data. With no
     * primary passenger, the user hash and details are empty strings; a missing source or
     * destination city gives id 0, and a missing journey date gives an empty string. Any
     * exception, including a JSON error, is printed and the record is not sent.
     */
    public void sendLogsToCassandra(double latitude, double longitude) {
        try {
            String userIdHash;
            String userDetails;
            if (Model.getPrimaryPassengerData() != null) {
                RBLoginResponse primaryPassengerData = Model.getPrimaryPassengerData();
                userIdHash = primaryPassengerData.getUserIdHash();
                // The user details field is a JSON object with a single key, name, holding the
                // passenger's display name.
                JSONObject userJson = new JSONObject();
                userJson.put("name", primaryPassengerData.getDisplayName());
                userDetails = userJson.toString();
            } else {
                userIdHash = "";
                userDetails = "";
            }
            CassandraData cassandraData = new CassandraData(DateUtils.getTodaysDateInUTCFormat(), latitude, longitude, Utils.getAndroidId(),
                    App.getClientIp(), userIdHash, App.getVersionName(), userDetails, AppUtils.INSTANCE.getAppCountry(),
                    BookingDataStore.getInstance().getSourceCity() != null ? BookingDataStore.getInstance().getSourceCity().getCityId() : 0L,
                    BookingDataStore.getInstance().getDestCity() != null ? BookingDataStore.getInstance().getDestCity().getCityId() : 0L,
                    BookingDataStore.getInstance().getDateOfJourneyData() != null
                            ? DateUtils.formatDojToUTCFormat(BookingDataStore.getInstance().getDateOfJourneyData().getDateOfJourney(11)) : "");
            resultsNetworkModel.sendLogsToCassandra(cassandraData);
        } catch (Exception e) {
            Log.e("ERROR", "Unable to log to cassandra");
            e.printStackTrace();
        }
    }

    /**
     * Loads the next page, or one group's buses, for the search key in params and appends them to
     * what searchResult already holds for that key. An accepted non-empty answer rebuilds the
     * rows, inserts the extra cards in a fixed order and hands the list to the view. An empty
     * first page shows what is held and ends pagination. A failure shows the download error only
     * when nothing is on screen yet.
     */
    public void addAndGetSearchData(SearchRequestUrlParams params,
                             final SearchRequest.Filters filterRequest,
                             final SearchType searchType,
                             boolean isGroupSearch,
                             final boolean isPagination,
                             final boolean isPrefetch,
                             boolean isSilentLoad,
                             boolean isFromDeeplink,
                             boolean isRTC) {
        this.urlParams = params;
        this.isPagination = isPagination;
        this.isSilentLoad = isSilentLoad;
        // A group search starts again from the group's first page, so its offset is reset before
        // it is read.
        if (isGroupSearch) {
            searchResult.resetSearchOffset(params);
        }
        String abVariantName = Utils.getBucketType(bucketAllowed);
        // Read once before the request; the callback compares it with the offset at answer time to
        // drop a page that arrives after the key has moved on.
        int offset = searchResult.getSearchOffset(params);
        BookingDataStore.getInstance().setSelectedGroupId(params.getGroupId());
        params.setOffset(offset);
        // Only the main list's first page asks with a null uuid. Offset 0 with group 0 gives null,
        // while offset 0 with group 12, or offset 20 with group 0, gives "false".
        if (offset <= 0 && params.getGroupId() == 0L) {
            params.setUuid(null);
        } else {
            params.setUuid("false");
        }
        resultsNetworkModel.getSearchResponse(params, Utils.isNewRedDealsSRPV4Enabled(), abVariantName, filterRequest, new NetworkCallBack<SearchResponse>() {
            @Override
            public void onSuccess(SearchResponse searchResponse) {
                // An empty or missing inventory skips this branch; when paging, nothing else
                // happens for it, because the offer card below also needs a non-empty inventory.
                if (searchResponse != null && searchResponse.getInventory() != null && !searchResponse.getInventory().isEmpty()) {
                    // When the results are not accepted for this key, nothing below runs,
                    // including the offer card block.
                    // A page asked for at an offset the group has passed since (a fresh search filled it
                    // meanwhile) would add its rows again.
                    if (offset != searchResult.getSearchOffset(params) || !searchResult.addResultsToSearchKey(params, searchResponse.getInventory())) {
                        return;
                    }
                    uuidAtSrp = searchResponse.getUuidAtSRP();
                    BookingDataStore.getInstance().setUuidAtSrp(uuidAtSrp);
                    // Builds a route label from the parent city ids plus one letter for each known
                    // nitro type. Parent ids 10 and 20 with types [1, 2] give "10_20_A_B"; any
                    // other type value adds nothing.
                    if(searchResponse.getMeta()!=null && searchResponse.getMeta().getNitroType()!=null && !searchResponse.getMeta().getNitroType().isEmpty()){
                        RBAnalyticsEventDispatcher.getInstance().getNitroEventsEvents().sendNitroSearchEvents("SRP Hot Deal available",String.valueOf(searchResponse.getMeta().getHotDealCount()));
                        BookingDataStore.getInstance().setHotDealsCount(searchResponse.getMeta().getHotDealCount());
                        StringBuilder nitroAndRollDownLabel = new StringBuilder(searchResponse.getParentSrcCityId() + "_" +searchResponse.getParentDstCityId());
                        for(Integer nitroType:searchResponse.getMeta().getNitroType()){
                            if(nitroType==1){
                                nitroAndRollDownLabel.append("_A");
                            }
                            else if(nitroType==2){
                                nitroAndRollDownLabel.append("_B");
                            }
                        }
                        RBAnalyticsEventDispatcher.getInstance().getNitroEventsEvents().sendNitroSearchEvents("SRP Route Details",nitroAndRollDownLabel.toString());
                    }
                    if(searchResponse.getMeta()!=null) {
                        isLMBFilterApplied = searchResponse.getMeta().isLMBFilterApplied();
                    }

                    // Uses the merged meta kept by searchResult, not the page's own meta, and
                    // dereferences it, so a fresh search must have stored meta for this key before
                    // any page is requested.
                    SearchResponse.Meta meta = searchResult.getMeta();
                    SearchResponse.Package pilgrimPackage = meta.getPilgrimagePackage();
                    if((featureConfig.isPilgrimagePackageEnabled() && pilgrimPackage != null && pilgrimPackage.isIsFilterApplied()) || (meta.getPackageError() != null && meta.getPackageError().length() > 0)) {
                        isPackageResult = true;
                    }else{
                        isPackageResult = false;
                    }

                    // A paged call rebuilds only the requested section and group rows for the key;
                    // otherwise the whole private list is rebuilt with group headers, whose form
                    // depends on isPackageResult.
                    if (isPagination) {
                        resultItems = searchResult.getGroupSearchResult(params.getSectionId(), params.getGroupId(), params.getKey(), false);
                    }else{
                        resultItems = searchResult.getAllPrivateResultsWithGroupHeaders(isPackageResult, params);
                    }
                    // The bus count is refreshed only after a full, non-package rebuild.
                    if (!isPagination && !isPackageResult && searchResult.getMeta() != null) {
                        resultsView.addBusCount(searchResult.getMeta().getTotalCount(), rtoSearchData);
                    }
                    if (MemCache.getFeatureConfig().shouldShowWalletDataInSrp()) {
                        // More than one section in meta is passed as isExpanded, which moves the
                        // wallet card from row 2 to row 3.
                        showWalletCard(resultItems, searchResult.getMeta().getTotalCount(), searchResult.getMeta().getSections().size() > 1);
                    }

                    if (searchResult.getMeta() != null) {
                        MemCache.setSafetyRating(searchResult.getMeta().getSafetyRating());
                    }
                    if (MemCache.getFeatureConfig().getIsBORatingToopTipEnabled()) {
                        addRatingEduCard(SearchPresenter.this, resultItems, searchResult.getMeta().getTotalCount());
                    }

                    // A trailing PROGRESS or SECTION_PROGRESS row means more pages remain; an
                    // empty list, or any other last row, is treated as the end.
                    int totalSize = resultItems.size();
                    SearchResultUiItem lastItem = null;
                    if (totalSize > 0) {
                        lastItem = (SearchResultUiItem) resultItems.get(totalSize - 1);
                    }
                    // no progress item left at the end means the last page has been loaded
                    if (lastItem == null || (lastItem.getItemType(MemCache.getFeatureConfig().isPilgrimagePackageEnabled()) != Item.ItemType.PROGRESS && lastItem.getItemType(MemCache.getFeatureConfig().isPilgrimagePackageEnabled()) != Item.ItemType.SECTION_PROGRESS)) {
                        // The clear-all row goes at the very end, only after the last page; a
                        // non-zero group id is passed as isGroupSearch, which makes
                        // addClearAllFilterItem add nothing for group lists.
                        addClearAllFilterItem(SearchPresenter.this, resultItems, false, params.getGroupId() != 0L);
                        resultsView.onEndOfPagination();
                    }
                    // Interstitial cards are placed only on a first, non-silent render with no
                    // deal selected, so pages and silent reloads do not add them again.
                    if ((searchResult.getMeta() != null) && !isPagination && !resultsView.isDealClicked() && !isSilentLoad){
                        addInterstitialCards(SearchPresenter.this, searchResult.getMeta(), resultItems, interstitialResponse);
                    }
                    // The LMB card and its render event depend on meta's booking type through
                    // isLMBBookingFlow, and are skipped on pages and while a deal is selected.
                    if (isLMBBookingFlow() && !resultsView.isDealClicked() && !isPagination) {
                        sendLMBRenderEvent();
                        addLMBCard(resultItems);
                    }

                    // The inline filter chip row needs the feature flag, inline filters in the OIP
                    // data, more than two options in total, and no filter already in the request.
                    // Its position comes from the section's private bus count, and any exception
                    // while placing it is logged and dropped.
                    if(featureConfig.isInlineFilterEnabled()) {
                        if ((searchResult.getMeta().getOip() != null && searchResult.getMeta().getOip().getPdata() != null) &&
                                (hasEnoughInlineFilters(SearchPresenter.this, searchResult.getMeta().getOip().getPdata().getInlineFilter())) && !hasAnyFilter(SearchPresenter.this, filterRequest)) {
                            try {
                                addInlineFilterAction(SearchPresenter.this, searchResult.getMeta().getOip().getPdata().getInlineFilter(), resultItems, searchResult.getMeta().getSection(params.getSectionId()).getPrivateCount());
                            } catch (Exception ex) {
                                L.e(ex);
                            }
                        }
                    }
                    // Added at index 0 before the RTC offer, RTC inline clear and single-lady
                    // cards, each of which is later inserted at index 0 or 1, so this row ends up
                    // below them.
                    if(AppMemCache.getBusFilters()!=null) {
                        boolean isInlineFiltersEnabled = AppMemCache.getBusFilters().isInlineFiltersEnabled();
                        if(isInlineFiltersEnabled) {
                            SearchResultUiItem searchResultUiItem = new SearchResultUiItem();
                            searchResultUiItem.setItem(Item.ItemType.CLEAR_INLINE_FILTER_ACTION);
                            resultItems.add(0, searchResultUiItem);
                        }
                    }
                    // Configured position; a value of zero or less turns the card off, and
                    // addOfficialPartnerCard also needs trust marker data.
                    if(MemCache.getFeatureConfig().getPosTrustMarkerCard()>0) {
                        addOfficialPartnerCard(SearchPresenter.this, resultItems, MemCache.getFeatureConfig().getPosTrustMarkerCard());
                    }
                    // The previously viewed carousel needs stored buses, the main list (group 0),
                    // more than five rows, no filter in the request, the SRPV4 flag and the
                    // carousel experiment.
                    if (searchResult.previouslyViewedBuses != null && params.getGroupId() == 0L && resultItems.size() > 5 && !hasAnyFilter(SearchPresenter.this, filterRequest) && (Utils.isNewRedDealsSRPV4Enabled() && Pokus.isPreviouslyViewedBusesCarouselEnabled().getFirst())) {
                        SearchResultUiItem pvbCarouselItem = new SearchResultUiItem();
                        pvbCarouselItem.setItem(Item.ItemType.PREVIOUSLY_VIEWED_BUSES);
                        pvbCarouselItem.setPreviouslyViewedInventories(searchResult.previouslyViewedBuses);
                        pvbCarouselItem.setSection(searchResult.getMeta().getSection(0L));
                        // Placed five rows after the group rows of the first section, clamped to
                        // the end. With 3 groups and 20 rows it goes to index 8; with 3 groups and
                        // 7 rows, 8 is past the end, so it is appended at 7.
                        int pvbCarouselPos = (getGroupCount() + 5);
                        if (pvbCarouselPos > resultItems.size()) {
                            pvbCarouselPos = resultItems.size();
                        }
                        resultItems.add(pvbCarouselPos, pvbCarouselItem);
                    }
                    // On a paged RTC list the offer card is added only once:
                    // SrpKotlinUtils.hasItemType keeps a second copy out.
                    if(isPagination && isRTC && rtcOfferResponse!=null){
                        SearchResultUiItem rtcOfferItem = new SearchResultUiItem();
                        rtcOfferItem.setItem(Item.ItemType.RTC_OFFER);
                        rtcOfferItem.setRtcOfferResponse(rtcOfferResponse);
                        boolean isSingleLadyApplied = resultItems.size()>0 && (((SearchResultUiItem) resultItems.get(0)).getItemType(MemCache.getFeatureConfig().isPilgrimagePackageEnabled()) == Item.ItemType.SINGLE_LADY_AND_RETURN_TRIP);
                        // Index 1 keeps a single-lady card at the top when one is already first;
                        // otherwise the offer goes first.
                        int rtcIndex = isSingleLadyApplied ? 1 : 0;
                        if(!SrpKotlinUtils.hasItemType(Item.ItemType.RTC_OFFER,resultItems))
                            resultItems.add(rtcIndex,rtcOfferItem);
                    }
                    // Both helpers insert at the top of the list and read urlParams, which was set
                    // at the start of this call.
                    addRtcInlineFilterClear(SearchPresenter.this, resultItems);
                    addSingleLadyCard(SearchPresenter.this, resultItems);
                    // The view receives the list only after every insert above, so those cards
                    // need no separate notification.
                    resultsView.addAndShowSearchResult(resultItems);
                    // Campaign headers are drawn here only when the inline filter experiment is
                    // off; with it on, getFilters and the interstitial callback draw the top
                    // operator row instead.
                    if (!isPagination && !resultsView.isDealClicked() && !Pokus.isInlineFiltersEnabled().getFirst()) {
                        addCampaignHeaders(searchResult.getFilterResponse(), false);
                    }
                    if(params != null) {
                        // The impression event gets this page's offset and the package-search flag
                        // along with the route names and the rows.
                        analyticsEventManager.sendToProductImpressions(params.getSourceName(), params.getDestinationName(), params.getParentSourceName(), params.getParentDestName(), params.getDojInDDMMYYYY(), resultItems, params.getOffset(), BookingDataStore.getInstance().isPackageSearch());
                    }
                    // Stored as a boolean: only a value of 1 counts as a non-safety route.
                    searchResult.setNonSafetyBusRoute(searchResponse.getNonSafetyBusRoute() == 1);

                    // A deeplink opens its group straight away once the rows are shown.
                    if (isFromDeeplink) {
                        resultsView.openGroupBusDirectly();
                    }
                } else if (!isPagination) {
                    SearchResponse.Meta meta = searchResult.getMeta();
                    if (meta != null) {
                        SearchResponse.Section section = findSectionById(SearchPresenter.this, searchResult.getMeta().getSections(), params.getSectionId());
                        if (section != null && section.getGroups().size() == 1 && section.getPrivateCount() == 0) {
                            resultsView.shouldDisplayExpandedGroups(section.getSectionId(), section.getGroups().get(0).getoId());
                            return;
                        }
                    }
                    boolean pvtGrpHeadersRequired = false;
                    if (meta != null) {
                        SearchResponse.Package pilgrimPackage = meta.getPilgrimagePackage();
                        if ((featureConfig.isPilgrimagePackageEnabled() && pilgrimPackage != null && pilgrimPackage.isIsFilterApplied())
                                || (meta.getPackageError() != null && meta.getPackageError().length() > 0)) {
                            pvtGrpHeadersRequired = true;
                        }
                    }
                    // The header flag follows the same package rule as isPackage.
                    resultItems = searchResult.getAllPrivateResultsWithGroupHeaders(pvtGrpHeadersRequired, params);
                    // No further page can follow an empty answer, so a trailing SECTION_PROGRESS
                    // row is removed before the list is shown.
                    if (resultItems.size() > 0 && ((SearchResultUiItem) resultItems.get(resultItems.size() - 1)).getItemType(MemCache.getFeatureConfig().isPilgrimagePackageEnabled()) == Item.ItemType.SECTION_PROGRESS) {
                        resultItems.remove(resultItems.size() - 1);
                    }
                    if (MemCache.getFeatureConfig().getIsBORatingToopTipEnabled()) {
                        addRatingEduCard(SearchPresenter.this, resultItems, searchResult.getMeta().getTotalCount());
                    }
                    resultsView.onEndOfPagination();
                    resultsView.addAndShowSearchResult(resultItems);
                }

                // The new-user offer card is only for paged answers with buses.
                // setOfferCardAndGetPos also stores the offer card in BookingDataStore each time
                // it runs, and a position of 0 means no card.
                if (setOfferCardAndGetPos(SearchPresenter.this, interstitialResponse) != 0 && !resultsView.isDealClicked()&& isPagination && searchResponse != null && searchResponse.getInventory() != null && !searchResponse.getInventory().isEmpty()) {
                    int offerPosition = setOfferCardAndGetPos(SearchPresenter.this, interstitialResponse);
                    String operatorName = searchResponse.getInventory().get(0).getTravelsName();
                    String isOfferDiscoveryABEnable = Pokus.isOfferDiscoveryRtcEnable("OFFER_DISCOVERY_AB_RTC");
                    if (isOfferDiscoveryABEnable != null) {
                        RBAnalyticsEventDispatcher.getInstance().getOfferDiscoveryFunnelABEvents().sendSrpOfferDiscoveryEvent(operatorName);
                    }
                    // The card needs user type NEW, the V2 variant of the offer discovery
                    // experiment and a visibility list containing 1; the experiment event above
                    // fires for any non-null variant.
                    boolean isOfferDiscoveryEnabled =  (Objects.equals(AuthUtils.getUserType(), "NEW")) && isOfferDiscoveryABEnable != null && isOfferDiscoveryABEnable.equals("V2");
                    if (isOfferDiscoveryEnabled && MemCache.getCommonConfig().getOfferDiscoverVisibility()!=null && !MemCache.getCommonConfig().getOfferDiscoverVisibility().isEmpty() && MemCache.getCommonConfig().getOfferDiscoverVisibility().contains(1)) {

                        if (resultItems != null && resultItems.size() > 0) {
                            // Inserted only inside the list: with position 4 and 10 rows it goes
                            // to index 4; with 3 rows nothing is added.
                            if (offerPosition < resultItems.size()) {
                                SearchResultUiItem bannerItem = new SearchResultUiItem();
                                bannerItem.setItem(Item.ItemType.NEW_USER_OFFER_CARD);
                                resultItems.add(offerPosition, bannerItem);
                                resultsView.notifyItemInserted(offerPosition, resultItems);
                            }
                        }
                    }
                }

                if (isUserPartOfSortExp() && searchResult.getMeta() != null && searchResult.getMeta().getPvbCount() > 0) {
                    searchResult.getMeta().getPvbCount();
                }
            }

            @Override
            public void onError(NetworkError error) {
                // Only a 404 sends the SEO error event; every error hides the progress bar.
                if (error.getStatusErrorCode() == 404) {
                    try {
                        analyticsEventManager.sendBusSeoError(null, filterType);
                    } catch (Exception e) {
                        ErrorReporter.INSTANCE.logException(e, null, false);
                    }
                }
                resultsView.hideProgressBar();
                // No meta yet means no search has answered, so no results are shown either (a 404 on the first page).
                if (searchResult.getMeta() == null || searchResult.getMeta().getSection(0L) != null && searchResult.getMeta().getSection(0L).getTotalCount() <= 0) {
                    resultsView.onSrpDownLoadError(error);
                }
            }

            @Override
            public void onNoInternet() {
                resultsView.hideProgressBar();
                resultsView.onNoNetWork();
            }
        }, false, isPrefetch, uuidAtSrp);
    }

    /**
     * Adds the wallet card only for a signed-in passenger whose wallet currency equals the app
     * currency. A cached balance of at least 1 is used directly; otherwise, including when the
     * cached balance is below 1, the balance is fetched again and the card is added from that
     * callback.
     */
    public void showWalletCard( List<SearchResultUiItem>  resultItems, int totalCount, boolean isExpanded){
        RBLoginResponse rbLoginResponse = Model.getPrimaryPassengerData();
        if(rbLoginResponse != null && rbLoginResponse.getWalletModel() != null && AppUtils.INSTANCE.getAppCurrencyName().equals(rbLoginResponse.getWalletModel().getCurrency())){
            if(walletBalanceModel !=null && walletBalanceModel.getCoreBalance()>=1){
                addWalletCard( resultItems,totalCount, walletBalanceModel, isExpanded);
            }else{
                getWalletDetails( resultItems,totalCount, isExpanded);
            }
        }
    }

    /**
     * Asynchronous: the card is inserted into the passed list after the view may already show it,
     * hence the notifyItemInserted call in addWalletCard. The answer is cached whatever its
     * balance; errors and no network leave the cache and the list unchanged.
     */
    public void getWalletDetails(List<SearchResultUiItem> resultItems,int totalCount, boolean isExpanded) {
        NetworkCallBack networkCallBack = new NetworkCallBack<WalletModel>() {
            @Override
            public void onSuccess(WalletModel walletModelFrmRes) {
                walletBalanceModel = walletModelFrmRes;
                if (walletModelFrmRes.getCoreBalance() >= 1) {
                    addWalletCard(resultItems,totalCount, walletModelFrmRes, isExpanded);
                }
            }

            @Override
            public void onError(NetworkError error) {

            }

            @Override
            public void onNoInternet() {

            }
        };
        resultsNetworkModel.getWalletBalanceData(networkCallBack);
    }

    /**
     * Inserts at row 2 when the list is not expanded and row 3 when it is, and at row 6 whenever
     * the best price flag is on, but only for more than 3 buses. The display event fires before
     * the insert, so it is sent even when the index is past the end and the insert fails.
     */
    public final void addWalletCard(List<SearchResultUiItem> resultItems, int totalCount, WalletModel walletModel, boolean isExpanded) {
        int walletPos = 3;
        if(totalCount>3){
            SearchResultUiItem item = new SearchResultUiItem();
            item.walletData = walletModel;
            item.setItem(Item.ItemType.WALLET_DETAILS);
            RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().SRPWalletCardEvents("wallet_displayed");

            if(!isExpanded) {
                walletPos = 2;
            }

            try {
                // For 10 buses, one section and best price off, the card lands at index 2; with
                // best price on and only 5 rows, add(6) throws, the error is logged and no card
                // appears.
                if(MemCache.getFeatureConfig().isBestPrice()) {
                    walletPos = 6;
                }
                resultItems.add(walletPos, item);
                resultsView.notifyItemInserted(walletPos, resultItems);
            } catch (Exception ex) {
                L.e(ex);
            }
        }
    }

    /**
     * For each card tag listed in meta's OIP data, looks the card up in the response map and
     * inserts one INTERSTITIAL row at each of its positions, plus repeats every skip rows when
     * skip is positive. Positions are indexes in the list as it grows, so each insert shifts the
     * rows after it.
     */
    public static void addInterstitialCards(SearchPresenter presenter, SearchResponse.Meta meta, List resultItems, SearchInterstitialAndOverlayResponse interstitialAndOverlayResponse) {
        if (meta.getOip() != null) {
            List<String> interstitialCards = meta.getOip().getInterstitialList();

            if (interstitialAndOverlayResponse != null && interstitialCards != null && interstitialCards.size() > 0) {
                for (int i = 0; i < interstitialCards.size(); i++) {
                    if (interstitialAndOverlayResponse.getInterstitialCardMap() == null) {
                        return;
                    }

                    SearchInterstitialAndOverlayResponse.InterstitialCard interstitialCard = interstitialAndOverlayResponse.getInterstitialCardMap().get(interstitialCards.get(i));
                    if (interstitialCard != null) {
                        List<String> posList = interstitialCard.getPos();
                        for (int z = 0; z < posList.size(); z++) {
                            if (posList.get(z) != null && !posList.get(z).isEmpty()) {
                                // Positions and skip are strings: null or empty positions are
                                // skipped, and a non-numeric value throws NumberFormatException
                                // out of this method.
                                int start = Integer.parseInt(posList.get(z));
                                int sizeOfPosList = posList.size();
                                // Starts with the card's own position; repeat positions are
                                // appended below.
                                ArrayList<Integer> finalPos = new ArrayList<Integer>() {
                                    {
                                        add(start);
                                    }
                                };
                                if (interstitialCard.getSkip() != null && !interstitialCard.getSkip().isEmpty()) {
                                    int skip = Integer.parseInt(interstitialCard.getSkip());
                                    if (skip > 0) {
                                        // Repeats are computed against the list size at this
                                        // moment. Start 3 and skip 5 with 12 rows give positions 3
                                        // and 8, since 13 is not below 12; sizeOfPosList then
                                        // becomes 2 for the analytics event.
                                        int tempValue = start + skip;
                                        while (tempValue < resultItems.size()) {
                                            finalPos.add(tempValue);
                                            tempValue += skip;
                                        }
                                        sizeOfPosList = finalPos.size();
                                    }
                                }
                                for (Integer position : finalPos) {
                                    int j = position;
                                    // A position at or past the current end is skipped rather than
                                    // appended.
                                    if (j < resultItems.size()) {
                                        SearchResultUiItem interstitialItem = new SearchResultUiItem();
                                        interstitialItem.setItem(Item.ItemType.INTERSTITIAL);
                                        interstitialItem.setInterstitialCard(interstitialCard);
                                        interstitialItem.setBaseInterstitialUrl(interstitialAndOverlayResponse.getBaseUrl());
                                        resultItems.add(j, interstitialItem);
                                        String tag = interstitialCard.getTag();
                                        presenter.analyticsEventManager.sendOverlayOrInterstitialCardDisplay(tag, sizeOfPosList, j, "InterstitialDisplay");
                                    }
                                }

                            }

                        }

                    }
                }
            }
            // Runs whenever OIP data exists, even if no card was inserted, except after the early
            // return on a null card map.
            presenter.resultsView.addAndShowHeadersIfRequired(resultItems);
        }
    }

    /**
     * True when the filters object exists and at least one of the listed lists is non-empty; bpLMB
     * and sorting are not checked, so an LMB-only request counts as unfiltered.
     */
    public static boolean hasAnyFilter(SearchPresenter presenter, SearchRequest.Filters filters) {
        return filters != null && ((filters.onlyShow != null && filters.onlyShow.size() > 0) || (filters.acType != null && filters.acType.size() > 0)
                || (filters.amtList != null && filters.amtList.size() > 0) || (filters.bpList != null && filters.bpList.size() > 0)
                || (filters.campaignFilters != null && filters.campaignFilters.size() > 0) || (filters.dpList != null && filters.dpList.size() > 0)
                || (filters.dt != null && filters.dt.size() > 0) || (filters.at != null && filters.at.size() > 0)
                || (filters.seaterType != null && filters.seaterType.size() > 0) || (filters.travelsList != null && filters.travelsList.size() > 0)
                || (filters.opBusTypeFilterList != null && filters.opBusTypeFilterList.size() > 0) || (filters.bcf != null && filters.bcf.size() > 0));
    }

    /**
     * Linear search returning the first section with the id, or null; the list is raw, so any
     * element that is not a Section throws ClassCastException.
     */
    public static SearchResponse.Section findSectionById(SearchPresenter presenter, List sections, long sectionId) {
        for (Object sectionObject : sections) {
            SearchResponse.Section section = (SearchResponse.Section) sectionObject;
            if (section.getSectionId() == sectionId) {
                return section;
            }
        }
        return null;
    }

    /**
     * Appends a CLEAR_ALL_FILTER row at the end when the clear-filter feature is on, this is not
     * pass redemption or a group list, and something narrows the results: applied bus filters, a
     * selected deal, an LMB filter (stored or from meta), an expanded package list, or a plain
     * deeplink entry. Adding the row also drops the pending deeplink operator id (except from the
     * RTC home page) and any pending package filter id.
     */
    public static void addClearAllFilterItem(SearchPresenter presenter, List resultItems, boolean isExpanded, boolean isGroupSearch) {
        if (!presenter.featureConfig.isSRPClearFilterEnabled() || BookingDataStore.getInstance().isPassRedemption() || isGroupSearch) {
            return;
        }

        boolean addClearAllFilter;
        if ((AppMemCache.getBusFilters() != null && AppMemCache.getBusFilters().isAnyFilterApplied()) || (presenter.resultsView != null && presenter.resultsView.isDealClicked())
                || BookingDataStore.getInstance().getSelectedLMBFilter() != null
                || isExpanded || presenter.isLMBFilterApplied) {
            addClearAllFilter = true;
        } else {
            // A deeplinked results screen counts as narrowed unless it came from the RTC home page
            // or is in the round-trip flow.
            if (BookingDataStore.getInstance().isSrpFromDeeplink && !presenter.isFromRtcHomePage && !BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripFlowEnabled()) {
                addClearAllFilter = true;
            } else {
                addClearAllFilter = false;
            }
        }


        if (addClearAllFilter) {
            RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendClearAllInlineFilterEvent("Clear CTA show");
            SearchResultUiItem clearAllFilterItem = new SearchResultUiItem();
            clearAllFilterItem.setItem(Item.ItemType.CLEAR_ALL_FILTER);
            resultItems.add(resultItems.size(), clearAllFilterItem);
            if (!presenter.isFromRtcHomePage) {
                presenter.opIdFromDeeplink = null;
            }
            presenter.isPackageFilterIdApplied = false;

            presenter.packageFilterIdFromNewSrp = null;
        }

    }

    /**
     * Counts the items in the five inline filter groups and needs more than two in total. Two
     * boarding points and one operator give 3, which is enough; a single group with two items is
     * not. Null groups or item lists count as zero.
     */
    public static boolean hasEnoughInlineFilters(SearchPresenter presenter, SearchResponse.InlineFilter inlineFilters ) {
        if(inlineFilters == null)
            return false;
        int minFiltersCount = 2 ;
        int filtersCount = 0;
        if(inlineFilters.getBoardingPoints() != null && inlineFilters.getBoardingPoints().getItems() != null){
            filtersCount = filtersCount + inlineFilters.getBoardingPoints().getItems().size();
        }
        if(inlineFilters.getBusTypes() != null && inlineFilters.getBusTypes().getItems() != null){
            filtersCount = filtersCount + inlineFilters.getBusTypes().getItems().size();
        }
        if(inlineFilters.getDroppingPoints() != null && inlineFilters.getDroppingPoints().getItems() != null){
            filtersCount = filtersCount + inlineFilters.getDroppingPoints().getItems().size();
        }
        if(inlineFilters.getOperators() != null && inlineFilters.getOperators().getItems() != null){
            filtersCount = filtersCount + inlineFilters.getOperators().getItems().size();
        }
        if(inlineFilters.getPreferredDepartureDuration() != null && inlineFilters.getPreferredDepartureDuration().getItems() != null){
            filtersCount = filtersCount + inlineFilters.getPreferredDepartureDuration().getItems().size();
        }
        return  filtersCount > minFiltersCount;
    }

    /**
     * Builds one INLINE_FILTER_ACTION row holding chips from every non-null group and inserts it
     * near the top. Each chip takes its group's order value, and the chips are sorted with their
     * own compareTo before the row is built. A failed insert is logged and the display event is
     * not sent.
     */
    public static void addInlineFilterAction(SearchPresenter presenter, SearchResponse.InlineFilter inlineFilters , List resultItems ,int currentResultSize) {
        FeatureConfig featureConfig = presenter.featureConfig;
        int startPosition = 0;
        // Start row: the configured position when the private count exceeds it, else two rows
        // above the end of that count, else 0. With position 5, a count of 10 gives 5, a count of
        // 4 gives 2, and a count of 2 gives 0.
        if(currentResultSize >  featureConfig.getInlineFilterActionItemPosition()){
            startPosition = featureConfig.getInlineFilterActionItemPosition();
        }
        else if(currentResultSize > 2){
            startPosition = currentResultSize -2;
        }

        ArrayList<SearchResultUiItem.InlineFilter> filterList = new ArrayList<>();
        if(inlineFilters.getBoardingPoints() != null && inlineFilters.getBoardingPoints().getItems() != null) {
            int orderBy = inlineFilters.getBoardingPoints().getOrder();
            List<SearchResponse.InlineFilter.Item> bpList = inlineFilters.getBoardingPoints().getItems();
            addInlineFilterItems(bpList , filterList , SearchResultUiItem.InlineFilterCategory.BOARDING_POINT , orderBy);
        }
        if(inlineFilters.getDroppingPoints() != null && inlineFilters.getDroppingPoints().getItems() != null) {
            int orderBy = inlineFilters.getDroppingPoints().getOrder();
            List<SearchResponse.InlineFilter.Item> dpList = inlineFilters.getDroppingPoints().getItems();
            addInlineFilterItems(dpList , filterList , SearchResultUiItem.InlineFilterCategory.DROPPING_POINT , orderBy);
        }
        if(inlineFilters.getOperators() != null && inlineFilters.getOperators().getItems() != null) {
            int orderBy = inlineFilters.getOperators().getOrder();
            List<SearchResponse.InlineFilter.Item> operatorsList = inlineFilters.getOperators().getItems();
            addInlineFilterItems(operatorsList , filterList , SearchResultUiItem.InlineFilterCategory.OPERATOR , orderBy);
        }
        if(inlineFilters.getPreferredDepartureDuration() != null && inlineFilters.getPreferredDepartureDuration().getItems() != null) {
            int orderBy = inlineFilters.getPreferredDepartureDuration().getOrder();
            List<SearchResponse.InlineFilter.Item> departureDurationList = inlineFilters.getPreferredDepartureDuration().getItems();
            addInlineFilterItems(departureDurationList , filterList , SearchResultUiItem.InlineFilterCategory.DEPARTURE_DURATION , orderBy);
        }
        if(inlineFilters.getBusTypes() != null && inlineFilters.getBusTypes().getItems() != null) {
            int orderBy = inlineFilters.getBusTypes().getOrder();
            List<SearchResponse.InlineFilter.Item> busTypesList = inlineFilters.getBusTypes().getItems();
            // Bus type chips go to SEATER_SLEEPER when the subcategory equals that name, and to
            // AC_NONAC for any other or missing subcategory.
            for(SearchResponse.InlineFilter.Item inlineFilter : busTypesList){
                SearchResultUiItem.InlineFilter item = new SearchResultUiItem.InlineFilter();
                SearchResultUiItem.InlineFilterCategory category ;
                if(inlineFilter.getSubCategory() != null) {
                    category = inlineFilter.getSubCategory().equals(SearchResultUiItem.InlineFilterCategory.SEATER_SLEEPER.name()) ? SearchResultUiItem.InlineFilterCategory.SEATER_SLEEPER : SearchResultUiItem.InlineFilterCategory.AC_NONAC;
                }else {
                    category = SearchResultUiItem.InlineFilterCategory.AC_NONAC;
                }
                item.setCategory(category);
                item.setId(inlineFilter.getId());
                item.setOrder(orderBy);
                item.setTitle(inlineFilter.getTitle());
                filterList.add(item);
            }

        }
        Collections.sort(filterList);
        SearchResultUiItem inlineFilterActionItem = new SearchResultUiItem(filterList);
        inlineFilterActionItem.setItem(Item.ItemType.INLINE_FILTER_ACTION);
        try {
            resultItems.add(startPosition ,inlineFilterActionItem);
            presenter.analyticsEventManager.inlineFilterDisplayed();
        } catch (Exception ex) {
            L.e(ex);
        }
    }

    /**
     * Copies the id and title of each item into a chip with the given category and the group's
     * order, so all chips of one group share that order.
     */
    public static void addInlineFilterItems(List<SearchResponse.InlineFilter.Item> filterItemList ,ArrayList<SearchResultUiItem.InlineFilter> filter , SearchResultUiItem.InlineFilterCategory category ,int order){
        for(SearchResponse.InlineFilter.Item inlineFilter : filterItemList){
            SearchResultUiItem.InlineFilter item = new SearchResultUiItem.InlineFilter();
            item.setCategory(category);
            item.setId(inlineFilter.getId());
            item.setOrder(order);
            item.setTitle(inlineFilter.getTitle());
            filter.add(item);
        }
    }

    /**
     * Inserts a RATING_EDU row at index 3 when the tooltip flag is on and there are more than 3
     * buses; the flag is checked again here, so callers may skip their own check. A list of
     * exactly 3 rows gets the card at the end; a shorter one throws, the error is logged, and no
     * card is added.
     */
    public static void addRatingEduCard(SearchPresenter presenter, List resultItems, int busCount) {
        if (MemCache.getFeatureConfig().getIsBORatingToopTipEnabled() && busCount > 3) {
            SearchResultUiItem item = new SearchResultUiItem();
            item.setItem(Item.ItemType.RATING_EDU);
            try {
                resultItems.add(3, item);
            } catch (Exception ex) {
                L.e(ex);
            }
        }
    }

    /**
     * Marks every bus in the answer as having its boarding point identifier selected when the
     * request carries any LMB boarding point, and unmarks them all otherwise. A null bpLMB list or
     * inventory ends in a logged exception and leaves the buses as they were.
     */
    public static void updateInventoryLmbState(SearchPresenter presenter, SearchResponse searchResponse, SearchRequest.Filters filterRequest) {
        try {
            boolean isBPMatched = filterRequest.bpLMB.size() > 0;
            for (SearchResponse.Inventory inventory : searchResponse.getInventory()) {
                inventory.setBpIdentifierSelected(isBPMatched);
            }
        } catch (Exception e) {
            Log.e("exception updateBusLmbFilterState", "" + e.getMessage());
        }
    }

    /**
     * Inserts the card only when pos is below size - 1, so it never becomes the last row: with 5
     * rows, pos 3 is allowed and pos 4 is not.
     */
    public static void addOfficialPartnerCard(SearchPresenter presenter, List resultItems, int pos) {
        if (pos < resultItems.size() - 1 && presenter.trustMarkerData != null) {
            SearchResultUiItem item = new SearchResultUiItem();
            item.setItem(Item.ItemType.OFFICIAL_PARTNER_CARD);
            item.setTrustMarkerData(presenter.trustMarkerData);
            resultItems.add(pos, item);
        }
    }

    /**
     * Handles the RTC inline filter for the current group. It first builds BusFilters from a
     * filter response when none is cached. If that group has an inline filter and no filter of any
     * kind is applied, it only sends the InlineFiltersAvailable event. If filters are applied and
     * the inline filter has a type, it inserts an RTC_FILTER_INLINE_CLEAR row at index 0, or at 1
     * when an RTC offer is first.
     */
    public static void addRtcInlineFilterClear(SearchPresenter presenter, List resultItems) {
        if(resultItems == null || resultItems.size() == 0) {
            return;
        }
        SearchResult searchResult = presenter.searchResult;
        if (searchResult.getFilterResponse() == null) {
            return;
        }

        if (AppMemCache.getBusFilters() == null) {
            presenter.createFilter(presenter.filterResponse == null ? (searchResult.getFilterResponse() != null ? searchResult.getFilterResponse() : null) : presenter.filterResponse);
        }
        // The route label is sourceName_destinationName from urlParams, so urlParams must be set
        // before this runs.
        String routeName = presenter.urlParams.getSourceName() + "_" + presenter.urlParams.getDestinationName();
        String rtcName = SrpKotlinUtils.getRtcName(resultItems);
        HashMap additionalInfo = new HashMap<>();
        additionalInfo.put("source_destination", routeName);
        additionalInfo.put("RTCname", rtcName);
        // RTC inline filters are keyed by the group id as a string; a group without an entry ends
        // here.
        if(searchResult.getFilterResponse().rtcInlineFilter == null || !searchResult.getFilterResponse().rtcInlineFilter.containsKey(String.valueOf(presenter.urlParams.getGroupId())))
            return;

        FilterResponse.RtcInLineFilter rtcInLineFilter = searchResult.getFilterResponse().rtcInlineFilter.get(String.valueOf(presenter.urlParams.getGroupId()));
        // Nothing counts as applied only when no filter, no RTC bus type and no departure time
        // frame is set; in that case the method ends without adding a row.
        if (AppMemCache.getBusFilters() != null && !AppMemCache.getBusFilters().isAnyFilterApplied() && !AppMemCache.getBusFilters().rtcBusTypeFilterState && AppMemCache.getBusFilters().departureTimeFrames.isEmpty()) {
            if (rtcInLineFilter != null) {
                additionalInfo.put("Filter_Type", rtcInLineFilter.filterType);
                RBAnalyticsEventDispatcher.getInstance().getBusSearchScreenEvents().sendEvent("InlineFiltersAvailable", additionalInfo);
            }
            return;
        }

        if(AppMemCache.getBusFilters() == null || rtcInLineFilter == null)
            return;
        SearchResultUiItem searchResultUiItem = new SearchResultUiItem();
        searchResultUiItem.setItem(Item.ItemType.RTC_FILTER_INLINE_CLEAR);
        if (rtcInLineFilter.filterType != null) {
            searchResultUiItem.srpRtcInlineFilterStates = SrpKotlinUtils.getAppliedSrpRtcInlineFilterState(rtcInLineFilter.filterType, rtcInLineFilter.info);
            searchResultUiItem.sourceDestinationNames = routeName;
            searchResultUiItem.travelsName = rtcName;
            int rtcInlineFilterIndex = 0;
            if (((SearchResultUiItem) resultItems.get(0)).getItemType(MemCache.getFeatureConfig().isPilgrimagePackageEnabled()) == Item.ItemType.RTC_OFFER) {
                rtcInlineFilterIndex = 1;
            }
            resultItems.add(rtcInlineFilterIndex, searchResultUiItem);
        }
    }

    /**
     * Inserts a SINGLE_LADY_AND_RETURN_TRIP row at index 0 when the first value of the pair for
     * this meta and group is true and the list is not empty, and records in BookingDataStore
     * whether the card applies; an empty list records false even when the pair says yes.
     */
    public static void addSingleLadyCard(SearchPresenter presenter, List resultItems){
        SearchResponse.Meta meta = presenter.getSearchResult().getMeta();
        long groupId = presenter.urlParams.getGroupId();
        if(SrpKotlinUtils.getSingleLadyAndReturnTripData(meta, groupId).getFirst()){
            SearchResultUiItem item = new SearchResultUiItem();
            item.setItem(Item.ItemType.SINGLE_LADY_AND_RETURN_TRIP);
            BookingDataStore bookingDataStore = BookingDataStore.getInstance();
            item.isUserOptedForSingleLady = bookingDataStore.isUserOptedForSingleLady;
            if (resultItems.size() > 0) {
                resultItems.add(0, item);
                BookingDataStore.getInstance().isSingleLadyApplicable = true;
            } else {
                BookingDataStore.getInstance().isSingleLadyApplicable = false;
            }
        } else {
            BookingDataStore.getInstance().isSingleLadyApplicable = false;
        }
    }

    /**
     * Applies one-time deeplink choices after fresh results. With a deeplink operator id, it
     * selects and opens the first group whose operator id string matches and marks the RTC display
     * as auto expanded; with no match it applies an operator filter, unless the screen came from
     * the RTC home page. The id is cleared in every case, so it acts once. Without an id, a
     * non-empty section list marks the display as a banner. Any exception clears all three pending
     * values.
     */
    public static void handleDeeplinkSelections(SearchPresenter presenter, List resultItems) {
        try {
            SearchResultsView resultsView = presenter.resultsView;
            if (presenter.opIdFromDeeplink != null) {
                for (SearchResultUiItem item : (List<SearchResultUiItem>) resultItems) {
                    if (item.getGroup() != null && String.valueOf(item.getGroup().getoId()).equals(presenter.opIdFromDeeplink)) {
                        presenter.setItem(item);
                        presenter.opIdFromDeeplink = null;
                        resultsView.openGroupBusDirectly();
                        presenter.rtcDisplayType = "rtc_auto_expanded";
                        presenter.rtcAutoExpandedType = "rtc_landing_screen";
                        break;
                    }
                }
                // no matching group was found, so filter by the operator instead
                if (presenter.opIdFromDeeplink != null && !presenter.isFromRtcHomePage) {
                    resultsView.applyOptFilter(presenter.opIdFromDeeplink);
                }
                presenter.opIdFromDeeplink = null;
            } else {
                SearchResult searchResult = presenter.searchResult;
                if (searchResult != null && searchResult.getMeta() != null && searchResult.getMeta().getSections() != null
                        && !searchResult.getMeta().getSections().isEmpty()) {
                    presenter.rtcDisplayType = "rtc_banner";
                }
            }
            // A pending package filter id is loaded only together with its applied flag, and both
            // are cleared so the load runs once.
            if (presenter.isPackageFilterIdApplied && presenter.packageFilterIdFromNewSrp != null) {
                resultsView.loadPackagesByFilter(presenter.packageFilterIdFromNewSrp);
                presenter.isPackageFilterIdApplied = false;
                presenter.packageFilterIdFromNewSrp = null;
            }
        } catch (Exception e) {
            presenter.opIdFromDeeplink = null;
            presenter.isPackageFilterIdApplied = false;
            presenter.packageFilterIdFromNewSrp = null;
        }
    }

    /**
     * Returns the configured offer card position, or 0 when there is no card; as a side effect it
     * stores the card in BookingDataStore. Callers read 0 as no card, so a card cannot use
     * position 0.
     */
    public static int setOfferCardAndGetPos(SearchPresenter presenter, SearchInterstitialAndOverlayResponse interstitialAndOverlayResponse) {
        if (interstitialAndOverlayResponse != null && interstitialAndOverlayResponse.getOfferCard() != null) {
            BookingDataStore.getInstance().setInterstitialCardNewOffer(interstitialAndOverlayResponse.getOfferCard());
            return interstitialAndOverlayResponse.getOfferCard().getPos();
        }
        return 0;
    }

    void enableFirstRequestFiltersPlaceholder() {
    }

    /**
     * Enables and selects the boarding points, dropping points and travels whose key equals the
     * string form of an id in the request, and sets the matching state flag. The lists are static
     * on BusFilters while the flags sit on the cached instance, so nothing happens without a
     * cached instance. Each request list must be non-null whenever its filter list has entries.
     */
    public void enableFirstRequestFilters(SearchRequest.Filters filterRequest) {
        BusFilters busFilters = AppMemCache.getBusFilters();
        if (busFilters == null)
            return;
        // enabling boarding points
        if (!BusFilters.boardingPoints.isEmpty()) {
            for (int i = 0; i < BusFilters.boardingPoints.size(); i++) {
                for (int j = 0; j < filterRequest.bpList.size(); j++) {
                    if (BusFilters.boardingPoints.get(i).getKey().equals(String.valueOf(filterRequest.bpList.get(j)))) {
                        BusFilters.boardingPoints.get(i).isEnabled = true;
                        // The contains check keeps a point from being selected twice when the same
                        // id appears again.
                        if (!BusFilters.selectedBP.contains(BusFilters.boardingPoints.get(i)))
                            BusFilters.selectedBP.add(BusFilters.boardingPoints.get(i));
                        busFilters.boardingPointFilterState = true;
                    }
                }
            }
        }
        // enabling dropping points
        if (!BusFilters.droppingPoints.isEmpty()) {
            for (int i = 0; i < BusFilters.droppingPoints.size(); i++) {
                for (int j = 0; j < filterRequest.dpList.size(); j++) {
                    if (BusFilters.droppingPoints.get(i).getKey().equals(String.valueOf(filterRequest.dpList.get(j)))) {
                        BusFilters.droppingPoints.get(i).isEnabled = true;
                        if (!BusFilters.selectedDP.contains(BusFilters.droppingPoints.get(i)))
                            BusFilters.selectedDP.add(BusFilters.droppingPoints.get(i));
                        busFilters.droppingPointFilterState = true;
                    }
                }
            }
        }

        // enabling travels
        if (!BusFilters.travels.isEmpty()) {
            for (int i = 0; i < BusFilters.travels.size(); i++) {
                for (int j = 0; j < filterRequest.travelsList.size(); j++) {
                    if (BusFilters.travels.get(i).getKey().equals(String.valueOf(filterRequest.travelsList.get(j)))) {
                        BusFilters.travels.get(i).isEnabled = true;
                        if (!BusFilters.selectedTravels.contains(BusFilters.travels.get(i)))
                            BusFilters.selectedTravels.add(BusFilters.travels.get(i));
                        busFilters.travelsFilterState=true;
                    }
                }
            }
        }
    }

    /**
     * Shows the bus count only when meta reports more than zero buses; no RTO data is passed.
     */
    public void addBusCountDetails() {
        if (searchResult.getMeta() != null && searchResult.getMeta().getTotalCount() > 0) {
            int busCount = searchResult.getMeta().getTotalCount();
            resultsView.addBusCount(busCount,null);
        }
    }

    /**
     * Picks the LMB filter from the interstitial answer when the SRPV4 flag is on (selecting and
     * storing its first item while an LMB filter is applied), or from filterResponse when the flag
     * is off, then inserts LAST_MINUTE_BOOKING cards into the list. Any exception is printed
     * together with the list size.
     */
    public void addLMBCard(List<SearchResultUiItem> interstitialCard) {
        try {

            LMBFilter lmbFilter = null;
            if(interstitialResponse != null && Utils.isNewRedDealsSRPV4Enabled()) {
                lmbFilter = interstitialResponse.getInlineFilters();
                if(lmbFilter != null && lmbFilter.getLmbFilterData() != null && !lmbFilter.getLmbFilterData().isEmpty() && isLMBFilterApplied) {
                    lmbFilter.getLmbFilterData().get(0).setSelected(true);
                    BookingDataStore.getInstance().setSelectedLMBFilter(lmbFilter.getLmbFilterData().get(0));
                }
            } else if (filterResponse != null && !Utils.isNewRedDealsSRPV4Enabled()){
                lmbFilter = filterResponse.getLMBFilter();
            }

            if (lmbFilter != null && lmbFilter.getLmbFilterData() != null && lmbFilter.getLmbFilterData().size() > 0 && interstitialCard != null && interstitialCard.size() > 0) {
                LMBSplitData lmbSplitData = splitLmbFilterData(lmbFilter);
                int repeatOffset = lmbFilter.getRepeatOffset();
                int repeatLimit = lmbFilter.getRepeatLimit();
                int curPos = 1;
                // The loop runs repeatLimit - 1 times: the first card goes to index 1, later ones
                // at repeatOffset and then every repeatOffset rows, each only while still inside
                // the list. With limit 3, offset 6 and 20 rows, cards land at 1 and 6; a limit of
                // 1 or less adds none.
                for (int i = 1; i < repeatLimit; i++) {
                    if (i == 1) {
                        SearchResultUiItem lmbCardItem = new SearchResultUiItem();
                        lmbCardItem.setItem(Item.ItemType.LAST_MINUTE_BOOKING);
                        lmbCardItem.setLmbSplitData(lmbSplitData);
                        interstitialCard.add(1, lmbCardItem);
                        curPos = lmbFilter.getRepeatOffset();
                    } else {
                        if (curPos < interstitialCard.size()) {
                            SearchResultUiItem lmbCardItem = new SearchResultUiItem();
                            lmbCardItem.setItem(Item.ItemType.LAST_MINUTE_BOOKING);
                            lmbCardItem.setLmbSplitData(lmbSplitData);
                            interstitialCard.add(curPos, lmbCardItem);
                            curPos += repeatOffset;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("LMB", " " + interstitialCard.size());
            e.printStackTrace();
        }
    }

    /**
     * With fewer than 4 items, all go to the first list and the second stays empty; otherwise
     * items alternate, even indexes first. Five items give [0, 2, 4] and [1, 3].
     */
    public static LMBSplitData splitLmbFilterData(LMBFilter lmbFilter) {
        ArrayList<LMBFilter.LMBFilterData> itemListOne = new ArrayList<>();
        ArrayList<LMBFilter.LMBFilterData> itemListTwo = new ArrayList<>();
        List<LMBFilter.LMBFilterData> items = lmbFilter.getLmbFilterData();
        if (items.size() < 4) {
            itemListOne.addAll(items);
        } else {
            for (int i = 0; i < items.size(); i++) {
                if (i % 2 == 0) {
                    itemListOne.add(items.get(i));
                } else {
                    itemListTwo.add(items.get(i));
                }
            }
        }
        return new LMBSplitData(itemListOne, itemListTwo);
    }

    public boolean isLMBBookingFlow() {
        if (searchResult != null && searchResult.getMeta() != null) {
            if (searchResult.getMeta().getBookingType() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Empties the campaign and tuple lists in place, clears the campaign filter selection and
     * drops the filter response from searchResult. When that response came from getFilters, the
     * presenter's filterResponse holds the same object, so its lists are emptied too.
     */
    public void clearCampaignTuppleFilters(){
        if(searchResult.getFilterResponse()!=null && searchResult.getFilterResponse().getCampaignFilters()!=null && !searchResult.getFilterResponse().getCampaignFilters().isEmpty()){
            searchResult.getFilterResponse().getCampaignFilters().clear();
            searchResult.setCampaignFilters(null);
        }
        if(searchResult.getFilterResponse()!=null && searchResult.getFilterResponse().getTuppleFilters()!=null && !searchResult.getFilterResponse().getTuppleFilters().isEmpty()){
            searchResult.getFilterResponse().getTuppleFilters().clear();
        }
        searchResult.setFilterResponse(null);

    }

    /**
     * Builds the cached BusFilters only when none exists: a non-null response then sets a new
     * instance and fills the static lists from it. Otherwise nothing changes, so later filter
     * responses do not refresh an existing cache.
     */
    public void createFilter(FilterResponse response) {
        if (response != null && AppMemCache.getBusFilters() == null) {
            AppMemCache.setBusFilters(new BusFilters());
            BusFilters.createBusFiltersFromResponse(response);
        }
    }

    /**
     * Runs a fresh search that replaces the private results for the key. With the tuple merge flag
     * on, the first call asks for the route type first and re-enters after its answer or failure;
     * a long route downloads experiments before re-entering. The search itself clears the uuid,
     * resets sponsor tracking, fetches filters for a new date and interstitials when missing, and
     * shows either the results or the empty state.
     */
    public void clearAndGetSearchData(final SearchRequestUrlParams params,
                               SearchRequest.Filters filterRequest,
                               SearchType searchType,
                               boolean isGroupSearch,
                               boolean isSilentLoad,
                               boolean isPagination,
                               boolean isPrefetch,
                               String isFilterState) {
        if (MemCache.getFeatureConfig().isTupleMergeExpEnabled() && isFirstCall) {
            isFirstCall = false;
            // Source and destination cities must be set in BookingDataStore for this first call.
            String srcCityId = BookingDataStore.getInstance().getSourceCity().getCityIdStr();
            String destCityId = BookingDataStore.getInstance().getDestCity().getCityIdStr();
            NetworkCallBack<RouteTypeResponse> networkCallBack = new NetworkCallBack<RouteTypeResponse>() {
                @Override
                public void onSuccess(RouteTypeResponse routeType) {
                    // Only long ("akap", inter-province) routes refresh experiments first. Every
                    // other outcome, including errors and no network, re-enters the search
                    // directly. GUESS: this version's islongroute response gives only IsLongRoute,
                    // read as the "akap" route type.
                    if (routeType != null && routeType.isLongRoute()) {
                        downloadExperiments(params, filterRequest, searchType, isGroupSearch, isSilentLoad, isPagination, isPrefetch, isFilterState);
                    } else {
                        clearAndGetSearchData(params, filterRequest, searchType, isGroupSearch, isSilentLoad, isPagination, isPrefetch, isFilterState);
                    }
                }

                @Override
                public void onError(NetworkError error) {
                    clearAndGetSearchData(params, filterRequest, searchType, isGroupSearch, isSilentLoad, isPagination, isPrefetch, isFilterState);
                }

                @Override
                public void onNoInternet() {
                    clearAndGetSearchData(params, filterRequest, searchType, isGroupSearch, isSilentLoad, isPagination, isPrefetch, isFilterState);
                }
            };
            resultsNetworkModel.getRouteType(srcCityId, destCityId, networkCallBack);
            return;
        }
        // A null uuid marks the request as a fresh search, like the main list's first page in
        // addAndGetSearchData.
        if (params != null) {
            params.setUuid(null);
        }
        urlParams = params;
        this.isSilentLoad = isSilentLoad;
        if (params != null) {
            BookingDataStore.getInstance().setSelectedGroupId(params.getGroupId());
        } else {
            BookingDataStore.getInstance().setSelectedGroupId(0L);
        }
        // Fresh results allow sponsored listings to be tracked again.
        setSponsorAdsTracked(false);
        String abVariantName = Utils.getBucketType(bucketAllowed);
        RBAnalyticsEventDispatcher.getInstance().getBusSearchScreenEvents().sendExperimentVariant(abVariantName);
        resultsNetworkModel.getSearchResponse(params, Utils.isNewRedDealsSRPV4Enabled(), abVariantName, filterRequest, new NetworkCallBack<SearchResponse>() {
            @Override
            public void onSuccess(SearchResponse searchResponse) {
                // Rows the adapter held before this answer; when exactly three rows are built and
                // at most three were held, extra spacing is set above the third.
                int addedCount = resultsView.getAdapter().getItemCount();
                if (searchResponse != null && searchResponse.getMeta() != null)   // a fresh search's sections (as SearchResponseCallback)
                    searchResult.createSearchKeyToSectionMap(params, searchResponse.getInventory(), searchResponse.getMeta());
                // The route's filters, for the filter screen: fetched once per journey date (sourceTag), as SearchResponseCallback did
                if (searchResult.getMeta() != null && !sourceTag.equals(params.getDojInDDMMYYYY())) {
                    getFilters(false, false);
                    sourceTag = params.getDojInDDMMYYYY();
                }
                // An empty answer hides the progress bar and shows either the single expanded
                // group or whatever private rows searchResult still builds for the key.
                if (searchResponse == null || searchResponse.getInventory() == null || searchResponse.getInventory().isEmpty()) {
                    resultsView.hideProgressBar();
                    SearchResponse.Section section = searchResult.getMeta() != null ? findSectionById(SearchPresenter.this, searchResult.getMeta().getSections(), params.getSectionId()) : null;
                    if (searchResult.getMeta() != null && section != null && section.getGroups().size() == 1 && section.getPrivateCount() == 0) {
                        resultsView.shouldDisplayExpandedGroups(section.getSectionId(), section.getGroups().get(0).getoId());
                    } else {
                        boolean pvtGrpHeadersRequired = false;
                        SearchResponse.Meta meta = searchResult.getMeta();
                        if (meta != null) {
                            SearchResponse.Package pilgrimPackage = meta.getPilgrimagePackage();
                            if ((featureConfig.isPilgrimagePackageEnabled() && pilgrimPackage != null && pilgrimPackage.isIsFilterApplied())
                                    || (meta.getPackageError() != null && meta.getPackageError().length() > 0)) {
                                pvtGrpHeadersRequired = true;
                            }
                        }
                        resultItems = searchResult.getAllPrivateResultsWithGroupHeaders(pvtGrpHeadersRequired, params);
                        // The list counts as expanded when a package applies but the last accepted
                        // page was not a package result; a non-zero group id adds no row.
                        addClearAllFilterItem(SearchPresenter.this, resultItems, isPackage() && !isPackageResult, params.getGroupId() != 0L);
                        if (MemCache.getFeatureConfig().getIsBORatingToopTipEnabled() && meta != null) {
                            addRatingEduCard(SearchPresenter.this, resultItems, searchResult.getMeta().getTotalCount());
                        }
                        int noOfResults = resultItems.size();
                        SearchResultUiItem item = noOfResults > 0 ? (SearchResultUiItem) resultItems.get(noOfResults - 1) : null;
                        // With a trailing progress row, rows are shown from the old size and
                        // pagination ends; otherwise the whole list is shown from index 0.
                        if (item != null && (item.getItemType(MemCache.getFeatureConfig().isPilgrimagePackageEnabled()) == Item.ItemType.PROGRESS || item.getItemType(MemCache.getFeatureConfig().isPilgrimagePackageEnabled()) == Item.ItemType.SECTION_PROGRESS)) {
                            // remove the progress item before adding the results
                            resultItems.remove(noOfResults - 1);
                            addRtcInlineFilterClear(SearchPresenter.this, resultItems);
                            addSingleLadyCard(SearchPresenter.this, resultItems);
                            resultsView.addAndShowSearchResultFromIndex(resultItems, noOfResults);
                            resultsView.onEndOfPagination();
                        } else {
                            addRtcInlineFilterClear(SearchPresenter.this, resultItems);
                            addSingleLadyCard(SearchPresenter.this, resultItems);
                            resultsView.addAndShowSearchResultFromIndex(resultItems, 0);
                        }
                        resultsView.setShouldScrollTop(true);
                        if (noOfResults == 3 && addedCount <= 3) {
                            resultsView.setSpacingForItemsAboveThird();
                        }
                    }
                } else {
                    // Requested only when no answer is held; it arrives asynchronously, and its
                    // callback rebuilds resultItems and adds interstitial cards.
                    if (interstitialResponse == null) {
                        getInterstitialAndOverlay(false,true);
                    }
                    // Replaces what searchResult held for the key with the new buses before the
                    // rows are rebuilt.
                    searchResult.removePvtAndAddResults(params, searchResponse.getInventory());
                    String searchKey = searchResult.getPvtSearchKey();
                    List<SearchResultUiItem> searchResultsItem = searchResult.getAllPrivateResultsWithGroupHeaders(isPackage(), params);
                    if (searchResultsItem != null) {
                        int noOfResults = 0;
                        // Without a private search key the count stays 0, so the no-results branch
                        // below runs even if rows were built.
                        if (searchKey != null) {
                            noOfResults = searchResultsItem.size();
                            SearchResultUiItem item = noOfResults > 0 ? searchResultsItem.get(noOfResults - 1) : null;
                            if (item != null && ((item.getItemType(MemCache.getFeatureConfig().isPilgrimagePackageEnabled()) == Item.ItemType.PROGRESS) || item.getItemType(MemCache.getFeatureConfig().isPilgrimagePackageEnabled()) == Item.ItemType.SECTION_PROGRESS)) {
                                searchResultsItem.remove(searchResultsItem.size() - 1);
                            }
                        }

                        resultsView.hideProgressBar();
                        if (searchResult.getMeta() != null) {
                            isLMBFilterApplied = searchResult.getMeta().isLMBFilterApplied();
                        }

                        if (noOfResults > 0) {
                            // A null filter request is a plain search: campaign and tuple filters
                            // are cleared, the campaign UI is reset, and the trust marker card
                            // data is dropped on the next line.
                            if (filterRequest == null) {
                                clearCampaignTuppleFilters();
                                resultsView.updateCampaignFilterUI(false);
                            }
                            trustMarkerData = filterRequest != null ? trustMarkerData :null;
                            addRtcInlineFilterClear(SearchPresenter.this, searchResultsItem);
                            addSingleLadyCard(SearchPresenter.this, searchResultsItem);
                            // The route's airport transfer offer (its sheet and card), as SearchResponseCallback (not in the build) did.
                            if (searchResult.getMeta() != null && searchResult.getMeta().getAirportTransfersDetails() != null) {
                                resultsView.showAirportTransferCardAndDialog(searchResultsItem, searchResult.getMeta().getAirportTransfersDetails(), searchResult.getMeta().getTotalCount());
                            }

                            // Rows are shown before the bus count, campaign headers and dummy
                            // views, and the adapter is then fully refreshed.
                            resultsView.addAndShowSearchResultFromIndex(searchResultsItem, 0);
                            addBusCountDetails();
                            if (resultsView.getAdapter() != null) {
                                if (!isPagination && !resultsView.isDealClicked()) {
                                    addCampaignHeaders(searchResult.getFilterResponse(), false);
                                }
                                resultsView.addDummyViews(false);
                                resultsView.getAdapter().notifyDataSetChanged();
                            }

                            searchIndiaVhCount = -1;
                            if (filterRequest != null) {
                                // Only filtered searches update the LMB selection on the answer's
                                // buses.
                                updateInventoryLmbState(SearchPresenter.this, searchResponse, filterRequest);
                            }
                            // Deeplink choices run last, on the rows just shown.
                            handleDeeplinkSelections(SearchPresenter.this, searchResultsItem);
                        } else {
                            // No countable rows: the same top cards are still added, then the view
                            // shows its no-results state for the filters used.
                            addRtcInlineFilterClear(SearchPresenter.this, searchResultsItem);
                            addSingleLadyCard(SearchPresenter.this, searchResultsItem);
                            addBusCountDetails();
                            resultsView.addAndShowSearchResult(searchResultsItem);
                            resultsView.onFiltersNoResult(false, filterRequest);
                            resultsView.addDummyViews(true);
                            resultsView.showNonPrimoNoResultsMessage();
                        }
                    }

                    // clm event for CTA shown on filter applied
                    if (CLMFunnelEvent.INSTANCE.shouldTriggerScessFuelEvent(filterRequest)) {
                        if (resultsView.getAdapter() != null) {
                            if (!resultsView.getAdapter().getItems().isEmpty() && !resultsView.isDealClicked()) {
                                // Uses the meta without a null check, and getClmFilterMap, which
                                // needs urlParams and non-null dt and at lists.
                                SearchResponse.Meta metaData = getSearchResult().getMeta();
                                HashMap<String, Object> filterMap = getClmFilterMap(filterRequest);
                                filterMap.put("product_seats_avail", metaData.getTotalSeats());
                                filterMap.put("product_buses_avail", metaData.getTotalCount());
                                RBAnalyticsEventDispatcher.getInstance().getCLMFunnelEvents().sendSrpFilterAppliedEvent(filterMap);
                            }

                        }
                    }
                }
                // Same new-user offer card rule as in addAndGetSearchData. resultItems here is the
                // field: the empty-answer branch above reassigns it, while the results branch
                // builds searchResultsItem instead.
                if (setOfferCardAndGetPos(SearchPresenter.this, interstitialResponse) != 0 && !resultsView.isDealClicked() && isPagination && !searchResponse.getInventory().isEmpty()) {
                    int offerPosition = setOfferCardAndGetPos(SearchPresenter.this, interstitialResponse);
                    String operatorName = searchResponse.getInventory().get(0).getTravelsName();
                    String isOfferDiscoveryABEnable = Pokus.isOfferDiscoveryRtcEnable("OFFER_DISCOVERY_AB_RTC");
                    if (isOfferDiscoveryABEnable != null) {
                        RBAnalyticsEventDispatcher.getInstance().getOfferDiscoveryFunnelABEvents().sendSrpOfferDiscoveryEvent(operatorName);
                    }
                    boolean isOfferDiscoveryEnabled =  (Objects.equals(AuthUtils.getUserType(), "NEW")) && isOfferDiscoveryABEnable != null && isOfferDiscoveryABEnable.equals("V2");
                    if (isOfferDiscoveryEnabled  && MemCache.getCommonConfig().getOfferDiscoverVisibility()!=null && !MemCache.getCommonConfig().getOfferDiscoverVisibility().isEmpty() && MemCache.getCommonConfig().getOfferDiscoverVisibility().contains(1) ) {

                        if (resultItems != null && resultItems.size() > 0) {
                            if (offerPosition < resultItems.size()) {
                                SearchResultUiItem bannerItem = new SearchResultUiItem();
                                bannerItem.setItem(Item.ItemType.NEW_USER_OFFER_CARD);
                                resultItems.add(offerPosition, bannerItem);
                                resultsView.notifyItemInserted(offerPosition, resultItems);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(NetworkError error) {
                // A 404 also sends the SEO error event; errors here go to the view's filter
                // download error handler.
                if (error.getStatusErrorCode() == 404) {
                    try {
                        analyticsEventManager.sendBusSeoError(null, filterType);
                    } catch (Exception e) {
                        ErrorReporter.INSTANCE.logException(e, null, false);
                    }
                }
                resultsView.onFiltersDownLoadError(error);
            }

            @Override
            public void onNoInternet() {
                resultsView.onNoNetWork();
            }
        }, true, isGroupSearch, this.uuidAtSrp);
    }

    /**
     * True when either value of the pair for this meta and group is set, the nudge is enabled in
     * BookingDataStore, and neither round-trip flow is on; urlParams must be set.
     */
    public boolean shouldShowSingleLadyAndReturnTripNudge() {
        SearchResponse.Meta meta = getSearchResult().getMeta();
        long groupId = urlParams.getGroupId();
        Pair<Boolean, Boolean> singleLadyData = SrpKotlinUtils.getSingleLadyAndReturnTripData(meta, groupId);
        boolean roundTripEnabled = BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripFlowEnabled();
        boolean rtcRoundTripEnabled = BookingDataStore.getRoundTripBookingDataStore().getIsRTCRoundTripSelection();
        boolean shouldShowNudge = BookingDataStore.getInstance().showSingleLadyReturnTripNudgeIfApplicable;
        return (singleLadyData.getFirst() || singleLadyData.getSecond()) && !roundTripEnabled && shouldShowNudge && !rtcRoundTripEnabled;
    }

    /**
     * Requests the route's filters from the URL in meta; on success it stores them, builds the
     * BusFilters cache, draws campaign headers or the top operator row, re-runs the RTC inline
     * clear, and may show the personalised filter bottom sheet. Nothing is requested while meta is
     * null.
     */
    public void getFilters(boolean isPrefetch, boolean isCurrenDate) {
        if (searchResult != null && searchResult.getMeta() != null) {
            filterResponse = null;
            String filterUrl = searchResult.getMeta().getFiltersUrl();
            String abVariantName = Utils.getBucketType(bucketAllowed);
            // Booking type: "3" during a round-trip selection, else the stored value, else "2" for
            // the current date and "1" otherwise.
            String bt = BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripSelection() ? "3" : (BookingDataStore.getInstance().getBt() != null ? BookingDataStore.getInstance().getBt() : (isCurrenDate ? "2" : "1"));


            NetworkCallBack<FilterResponse> networkCallBack = new NetworkCallBack<FilterResponse>() {
                @Override
                public void onSuccess(FilterResponse response) {
                    filterResponse = response;
                    resultsView.onFiltersDownloadComplete(filterResponse);
                    searchResult.setFilterResponse(filterResponse);
                    // The BusFilters cache is built only when meta lists boarding point filters.
                    if (searchResult.getMeta().getBpFilterList() != null) {
                        createFilter(filterResponse);
                    }
                    // Skipped on prefetch and when the inline filter experiment is on; the broad
                    // match message also waits while the primo contextual filter view is visible.
                    if(!isPrefetch && !Pokus.isInlineFiltersEnabled().getFirst()) {
                        addCampaignHeaders(filterResponse, true);
                        if (broadMatchMessage != null && !broadMatchMessage.isEmpty() && !resultsView.isPrimoCFViewVisible()) {
                            resultsView.showBroadMatchMessage(broadMatchMessage);
                        }
                    }
                    resultsView.setOpenTicketFilterSelection();
                    // The top operator row needs the inline experiment, a call not for the current
                    // date, built rows, and top cards with a base URL.
                    if(!isCurrenDate && resultItems != null && Pokus.isInlineFiltersEnabled().getFirst()) {
                        if(interstitialResponse != null && interstitialResponse.getTopBoCards() != null && interstitialResponse.getTopBoCards().getBoCards() != null && !interstitialResponse.getTopBoCards().getBoCards().isEmpty() && interstitialResponse.getTopBoCards().getBaseUrl() != null && !interstitialResponse.getTopBoCards().getBaseUrl().isEmpty()){
                            if(filterResponse != null){
                                resultsView.displayTopOperatorFilter(interstitialResponse.getTopBoCards().getBaseUrl(), interstitialResponse.getTopBoCards().getBoCards(),getBusCount());
                            }
                        }
                    }
                    // resultItems may still be null here, in which case this returns at once.
                    addRtcInlineFilterClear(SearchPresenter.this, resultItems);
                    // Personalised filter sheet: only with the V2 variant and recommended filters
                    // in the OIP data, and only once per source and destination pair.
                    String filterBs = Pokus.getSrpPerzFilterBsVariant();
                    if (filterBs != null && filterBs.equalsIgnoreCase("V2")) {
                        if (searchResult.getMeta()!=null && searchResult.getMeta().getOip()!=null &&
                                searchResult.getMeta().getOip().getPdata()!=null && searchResult.getMeta().getOip().getPdata().getRecommendFilter()!=null&&
                                searchResult.getMeta().getOip().getPdata().getRecommendFilter().getData()!=null && !searchResult.getMeta().getOip().getPdata().getRecommendFilter().getData().isEmpty()) {

                            // skip when the user already saw it for this source and destination
                            BookingDataStore bookingDataStore = BookingDataStore.getInstance();
                            boolean sameSrcDstCombination = false;
                            Set<Long> combinationSet = bookingDataStore.getSearchCombination();

                            if (combinationSet.isEmpty()) {
                                bookingDataStore.setSearchCombination(bookingDataStore.getSourceCity().getCityId(), bookingDataStore.getDestCity().getCityId());
                            } else {
                                Set<Long> combo = new LinkedHashSet<>();
                                combo.add(bookingDataStore.getSourceCity().getCityId());
                                combo.add(bookingDataStore.getDestCity().getCityId());
                                // The check is order-blind: if the stored set holds ids 5 and 9, a
                                // search from 9 to 5 also matches, so the sheet is skipped in
                                // either direction.
                                if (combinationSet.containsAll(combo)) {
                                    sameSrcDstCombination = true;
                                } else {
                                    bookingDataStore.setSearchCombination(bookingDataStore.getSourceCity().getCityId(), bookingDataStore.getDestCity().getCityId());
                                }
                            }
                            if (!sameSrcDstCombination) {
                                List<ContextualFilter> perzFilters = searchResult.getMeta().getOip().getPdata().getRecommendFilter().getData();
                                HashMap<String, ArrayList<Filterable>> perzFilterableList = new HashMap<>();
                                // Groups the filters by type with string ids, all unselected.
                                // Items (bp, 3), (bp, 4) and (op, 7) give {bp: [3, 4], op: [7]}.
                                for (ContextualFilter item : perzFilters) {
                                    if (perzFilterableList.containsKey(item.getType())) {
                                        Filterable newFilterableItem = new Filterable(String.valueOf(item.getId()), item.getTitle(), false, null);
                                        perzFilterableList.get(item.getType()).add(newFilterableItem);
                                    } else {
                                        ArrayList<Filterable> newFilterableListItem = new ArrayList<>();
                                        Filterable newFilterableItem = new Filterable(String.valueOf(item.getId()), item.getTitle(), false, null);
                                        newFilterableListItem.add(newFilterableItem);
                                        perzFilterableList.put(item.getType(), newFilterableListItem);
                                    }
                                }
                                resultsView.showPerzFilterBottomSheet(perzFilterableList);
                            }
                        }
                    }
                }

                @Override
                public void onError(NetworkError error) {
                    if (error.getStatusErrorCode() == 404) {
                        try {
                            analyticsEventManager.sendBusSeoError(null, filterType);
                        } catch (Exception e) {
                            ErrorReporter.INSTANCE.logException(e, null, false);
                        }
                    }
                    resultsView.onFiltersDownLoadError(error);
                }

                @Override
                public void onNoInternet() {
                    resultsView.onNoNetWork();
                }
            };
            filtersNetworkModel.getFiltersResponse(filterUrl,bt,abVariantName, networkCallBack);
        }
    }

    /**
     * Enables the boarding point with this name, then adds the mapped ids of every enabled
     * boarding point, including ones enabled earlier, to the request's bpList; each enabled name
     * needs an entry in bpMap, since addAll of a missing entry throws.
     */
    public void filterBasedOnBpName(String bpName, SearchRequest.Filters filterRequest) {
        if (bpName == null) {
            return;
        }
        enableOTBFilter(bpName, BusFilters.boardingPoints,FilterType.BP,FilterBy.VALUE);
        for (Filterable item: BusFilters.boardingPoints) {
            if(item.isEnabled){
                List<Integer> BPIds = BusFilters.bpMap.get(item.getValue());
                filterRequest.bpList.addAll(BPIds);
            }
        }
    }

    /**
     * -1 means no operator. Enables the first travels entry whose key equals the id and sets the
     * travels state on the cached BusFilters, which must exist when a match is found.
     */
    public void enableRTOFilters( RTOSearchData rtoSearchData) {
        if ( rtoSearchData.getOperatorId() != -1) {
            for(Filterable filterable: BusFilters.travels){
                if(filterable.getKey().equals(Integer.toString(rtoSearchData.getOperatorId()))){
                    filterable.isEnabled=true;
                    AppMemCache.getBusFilters().travelsFilterState=true;
                    break;
                }
            }
        }
    }

    /**
     * Turns an OTB selection into enabled filters, with -1 marking a field as unset. Boarding and
     * dropping ids are translated to names through the filter response lists and matched by value;
     * seat and AC types are matched by key. An id with no name in the list enables nothing.
     */
    public void enableOTBFilters(OTBFilterInput otbFilterInput, FilterResponse filterResponse) {
        if (otbFilterInput.getBpId() != -1) {
            List<FilterResponse.BpList> bpList = filterResponse.getBpList();
            String bpName = findBpNameById(otbFilterInput.getBpId(), bpList);
            if (bpName != null) {
                enableOTBFilter(bpName, BusFilters.boardingPoints, 1, FilterBy.VALUE);
            }
        }
        if (otbFilterInput.getDpId() != -1) {
            List<FilterResponse.BpList> dpList = filterResponse.getDpList();
            String dpName = findBpNameById(otbFilterInput.getDpId(), dpList);
            if (dpName != null) {
                enableOTBFilter(dpName, BusFilters.droppingPoints,2,FilterBy.VALUE);
            }
        }
        if (otbFilterInput.getSeatType() != -1) {
            enableOTBFilter(String.valueOf(otbFilterInput.getSeatType()), BusFilters.seaterType, FilterType.SEAT_TYPE, FilterBy.KEY);
        }
        if (otbFilterInput.getAcType() != -1) {
            enableOTBFilter(String.valueOf(otbFilterInput.getAcType()), BusFilters.acType, FilterType.AC_TYPE,FilterBy.KEY);
        }
    }

    /**
     * Thin wrapper over FilterHelper; filterType takes a FilterType value and filterBy a FilterBy
     * value.
     */
    public void enableOTBFilter(String key, List<Filterable> filterableList, int filterType, int filterBy) {
        FilterHelper.INSTANCE.enableFilter(key, filterableList, filterType, filterBy);
    }

    /**
     * Maps against filterResponse, which is null until getFilters succeeds.
     */
    public boolean mapWithMasterFilter(Map<String, String> map) {
        return FilterHelper.INSTANCE.mapWithMasterFilter(map, filterResponse, resultsView);
    }

    /**
     * Maps against the interstitial answer, which is null until that answer arrives.
     */
    public boolean mapWithMasterV4Filter(Map<String, String> map) {
        return FilterHelper.INSTANCE.mapWithMasterV4Filter(map, interstitialResponse, resultsView);
    }

    public SearchRequest getFilterRequest() {
        return FilterHelper.INSTANCE.getFilterRequest();
    }

    /**
     * First point with the id, found by linear search, or null when none matches; elements are
     * cast, so the list must hold BpList objects.
     */
    public static String findBpNameById(int bpId, List bpList) {
        for (int i = 0; i < bpList.size(); i++) {
            FilterResponse.BpList bp = (FilterResponse.BpList) bpList.get(i);
            if (bp.getId() == bpId) {
                return bp.getName();
            }
        }
        return null;
    }

    /**
     * Only sizes and first elements are compared: [1, 2] and [1, 3] count as equal, [1] and [2] as
     * different, and two empty lists as equal. Null lists throw.
     */
    public static boolean areIntListsDifferent(List list1, List list2) {
        if (list1.size() != list2.size()) {
            return true;
        }
        if (list1.size() > 0 && list1.get(0) != null && list2.size() > 0 && list2.get(0) != null) {
            return !((Integer) list1.get(0)).equals(list2.get(0));
        }
        return false;
    }

    /**
     * City ids are sent as ints by way of Long.toString and parseInt, so an id beyond int range
     * throws NumberFormatException; both cities must be set.
     */
    public static void addRouteExtras(Intent intent) {
        intent.putExtra("sourceName", BookingDataStore.getInstance().getSourceCity().getName());
        intent.putExtra("destinationName", BookingDataStore.getInstance().getDestCity().getName());
        intent.putExtra("sourceId", Integer.parseInt(Long.toString(BookingDataStore.getInstance().getSourceCity().getCityId())));
        intent.putExtra("destinationId", Integer.parseInt(Long.toString(BookingDataStore.getInstance().getDestCity().getCityId())));
    }

    /**
     * Reports a change when sort, sort order, or the AC type, seat type, boarding or dropping
     * lists differ as areIntListsDifferent judges them; a missing request or filters object counts
     * as unchanged.
     */
    public boolean isOTBFilterModified(SearchRequest requestFirst, SearchRequest requestSecond) {
        if (requestFirst == null || requestSecond == null) {
            return false;
        }
        if (requestFirst.getSort() != requestSecond.getSort()) {
            return true;
        }

        if (requestFirst.getSortOrder() != requestSecond.getSortOrder()) {
            return true;
        }

        SearchRequest.Filters filtersFirst = requestFirst.getFilters();
        SearchRequest.Filters filtersSecond = requestSecond.getFilters();
        if (filtersFirst == null || filtersSecond == null) {
            return false;
        }

        if (areIntListsDifferent(filtersFirst.acType, filtersSecond.acType)) {
            return true;
        }

        if (areIntListsDifferent(filtersFirst.seaterType, filtersSecond.seaterType)) {
            return true;
        }

        if (areIntListsDifferent(filtersFirst.bpList, filtersSecond.bpList)) {
            return true;
        }

        return areIntListsDifferent(filtersFirst.dpList, filtersSecond.dpList);
    }

    public int getBusCount() {
        if (searchResult.getMeta() != null) {
            return searchResult.getMeta().getTotalCount();
        }
        return 0;
    }

    /**
     * Builds the analytics map for an applied filter: every key starts as "No" and becomes the
     * comma-joined values of the enabled entries of its static BusFilters list. filters must be
     * non-null with non-null dt and at lists, and urlParams must be set.
     */
    public HashMap<String, Object> getClmFilterMap(SearchRequest.Filters filters) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("filter_busfeatures", "No");
        map.put("filter_srp_primo", "No");
        List<Filterable> additionalFilters = BusFilters.additionalFilters;
        if (!additionalFilters.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (Filterable filterable : additionalFilters) {
                if (filterable.isEnabled) {
                    builder.append(filterable.getValue());
                    builder.append(",");
                    // Key "21" among the additional filters is reported as the primo filter.
                    if (filterable.getKey().equals("21")) {
                        map.put("filter_srp_primo", "Yes");
                    }
                }
            }
            // The trailing comma is cut: values A and B build "A,B," and are stored as "A,B".
            if (builder.length() > 0) {
                map.put("filter_busfeatures", builder.substring(0, builder.length() - 1));
            }
        }
        map.put("filter_bustype", "No");
        List<Filterable> acType = BusFilters.acType;
        if (!acType.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (Filterable filterable : acType) {
                if (filterable.isEnabled) {
                    builder.append(filterable.getValue());
                    builder.append(",");
                }
            }
            if (builder.length() > 0) {
                map.put("filter_bustype", builder.substring(0, builder.length() - 1));
            }
        }
        map.put("filter_single", "No");
        List<Filterable> seaterType = BusFilters.seaterType;
        if (!seaterType.isEmpty()) {
            String singleSeat = "No";
            for (Filterable filterable : seaterType) {
                // Seat type key "25" is reported as Single; other enabled seat types leave "No".
                if (filterable.isEnabled && filterable.getKey().equals("25")) {
                    singleSeat = "Single";
                }
            }
            map.put("filter_single", singleSeat);
        }
        map.put("filter_boselected", "No");
        List<Filterable> travels = BusFilters.travels;
        if (!travels.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (Filterable filterable : travels) {
                if (filterable.isEnabled) {
                    builder.append(filterable.getValue());
                    builder.append(",");
                }
            }
            if (builder.length() > 0) {
                map.put("filter_boselected", builder.substring(0, builder.length() - 1));
            }
        }
        map.put("filter_busfacilitites", "No");
        List<Filterable> amenities = BusFilters.amenities;
        if (!amenities.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (Filterable filterable : amenities) {
                if (filterable.isEnabled) {
                    builder.append(filterable.getValue());
                    builder.append(",");
                }
            }
            if (builder.length() > 0) {
                map.put("filter_busfacilitites", builder.substring(0, builder.length() - 1));
            }
        }
        map.put("filter_bpselected", "No");
        List<Filterable> boardingPoints = BusFilters.boardingPoints;
        if (!boardingPoints.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (Filterable filterable : boardingPoints) {
                // Boarding and dropping points count only when their name is in bpMap or dpMap.
                if (filterable.isEnabled && BusFilters.bpMap.get(filterable.getValue()) != null) {
                    builder.append(filterable.getValue());
                    builder.append(",");
                }
            }
            if (builder.length() > 0) {
                map.put("filter_bpselected", builder.substring(0, builder.length() - 1));
            }
        }
        map.put("filter_dpselected", "No");
        List<Filterable> droppingPoints = BusFilters.droppingPoints;
        if (!droppingPoints.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (Filterable filterable : droppingPoints) {
                if (filterable.isEnabled && BusFilters.dpMap.get(filterable.getValue()) != null) {
                    builder.append(filterable.getValue());
                    builder.append(",");
                }
            }
            if (builder.length() > 0) {
                map.put("filter_dpselected", builder.substring(0, builder.length() - 1));
            }
        }
        map.put("filter_departuretimerange", "No");
        if (!filters.dt.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            // Time ranges are named after the DEPARTURE_TIME constants whose ordinals are in the
            // request, in enum order and lower case; ordinals 0 and 2 give the first and third
            // names joined by a comma.
            for (BusFilters.DEPARTURE_TIME time : BusFilters.DEPARTURE_TIME.values()) {
                if (filters.dt.contains(time.ordinal())) {
                    builder.append(time);
                    builder.append(",");
                }
            }
            if (builder.length() > 0) {
                map.put("filter_departuretimerange", builder.substring(0, builder.length() - 1).toLowerCase());
            }
        }
        map.put("filter_arrivaltimerange", "No");
        if (!filters.at.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (BusFilters.ARRIVAL_TIME time : BusFilters.ARRIVAL_TIME.values()) {
                if (filters.at.contains(time.ordinal())) {
                    builder.append(time);
                    builder.append(",");
                }
            }
            if (builder.length() > 0) {
                map.put("filter_arrivaltimerange", builder.substring(0, builder.length() - 1).toLowerCase());
            }
        }
        map.put("sort_applied", "No");
        // Sort code 1 is departure time (order 1 early, any other order late), 2 is price and 3 is
        // rating; other codes stay "No".
        if (urlParams.getSortBy() == 1) {
            if (urlParams.getSortOrder() == 1) {
                map.put("sort_applied", "early departure");
            } else {
                map.put("sort_applied", "late departure");
            }
        } else if (urlParams.getSortBy() == 2) {
            map.put("sort_applied", "price (low to high)");
        } else if (urlParams.getSortBy() == 3) {
            map.put("sort_applied", "best rated");
        }
        map.put("filter_rtcbustype", "No");
        List<Filterable> rtcBusType = BusFilters.rtcBusType;
        if (!rtcBusType.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (Filterable filterable : rtcBusType) {
                if (filterable.isEnabled) {
                    builder.append(filterable.getValue());
                    builder.append(",");
                }
            }
            if (builder.length() > 0) {
                map.put("filter_rtcbustype", builder.substring(0, builder.length() - 1));
            }
        }
        List<Integer> campaignFilters;
        if (filters.campaignFilters != null && !filters.campaignFilters.isEmpty()) {
            campaignFilters = filters.campaignFilters;
        } else {
            campaignFilters = new ArrayList<>();
        }
        CLMFunnelEvent clmFunnelEvent = CLMFunnelEvent.INSTANCE;
        // Each campaign tile key is Yes or No depending on whether the request's campaign list
        // holds its id; a null or empty list gives No for all.
        map.put("filter_tile_reddeal_return", clmFunnelEvent.getYesOrNo(campaignFilters.contains(30)));
        map.put("filter_tile_reddeal_toprated", clmFunnelEvent.getYesOrNo(campaignFilters.contains(2)));
        map.put("filter_tile_reddeal_earlybird", clmFunnelEvent.getYesOrNo(campaignFilters.contains(3)));
        map.put("filter_tile_reddeal_trial", clmFunnelEvent.getYesOrNo(campaignFilters.contains(4)));
        map.put("filter_tile_reddeal_lastminute", clmFunnelEvent.getYesOrNo(campaignFilters.contains(32)));
        map.put("filter_tile_reddeal_blockbuster", clmFunnelEvent.getYesOrNo(campaignFilters.contains(1)));
        map.put("filter_tile_reddeal_women", clmFunnelEvent.getYesOrNo(campaignFilters.contains(7)));
        return map;
    }

    /**
     * Counts only the groups in the first section; 0 without meta, sections or groups.
     */
    public int getGroupCount() {
        int count = 0;
        SearchResponse.Meta meta = searchResult.getMeta();
        if (meta != null && searchResult.getMeta().getSections() != null && searchResult.getMeta().getSections().size() > 0) {
            List<SearchResponse.Group> groups = searchResult.getMeta().getSections().get(0).getGroups();
            if (groups != null && !groups.isEmpty()) {
                count += searchResult.getMeta().getSections().get(0).getGroups().size();
            }
        }
        return count;
    }

    /**
     * Fills a request, created if null, from the cached filter state: enabled boarding and
     * dropping points through their id maps, and travels, AC and seat types by parsing their keys.
     * Ids are appended to the existing lists, so calling it twice on one request repeats them.
     * Departure time ordinals come from the cached frames, and the dt list is cleared when there
     * are none or no cache exists.
     */
    public SearchRequest getInlineFilterSearchRequest(SearchRequest request) {
        if (request == null) {
            request = new SearchRequest();
        }
        if (request.getFilters() == null) {
            request.setFilters(new SearchRequest.Filters());
        }
        BusFilters busFilters = AppMemCache.getBusFilters();
        if (busFilters != null && busFilters.boardingPointFilterState && !BusFilters.boardingPoints.isEmpty()) {
            for (Filterable filterable : BusFilters.boardingPoints) {
                if (filterable.isEnabled) {
                    List<Integer> bpIds = BusFilters.bpMap.get(filterable.getValue());
                    request.getFilters().bpList.addAll(bpIds);
                }
            }
        }
        busFilters = AppMemCache.getBusFilters();
        if (busFilters != null && busFilters.droppingPointFilterState && !BusFilters.droppingPoints.isEmpty()) {
            for (Filterable filterable : BusFilters.droppingPoints) {
                if (filterable.isEnabled) {
                    List<Integer> dpIds = BusFilters.dpMap.get(filterable.getValue());
                    request.getFilters().dpList.addAll(dpIds);
                }
            }
        }
        busFilters = AppMemCache.getBusFilters();
        if (busFilters != null && busFilters.travelsFilterState && !BusFilters.travels.isEmpty()) {
            for (Filterable filterable : BusFilters.travels) {
                if (filterable.isEnabled) {
                    request.getFilters().travelsList.add(Integer.parseInt(filterable.getKey()));
                }
            }
        }
        busFilters = AppMemCache.getBusFilters();
        if (busFilters != null) {
            if (busFilters.acTypeFilterState && !BusFilters.acType.isEmpty()) {
                for (Filterable filterable : BusFilters.acType) {
                    if (filterable.isEnabled) {
                        request.getFilters().acType.add(Integer.parseInt(filterable.getKey()));
                    }
                }
            }
            if (busFilters.seatTypeFilterState && !BusFilters.seaterType.isEmpty()) {
                for (Filterable filterable : BusFilters.seaterType) {
                    if (filterable.isEnabled) {
                        request.getFilters().seaterType.add(Integer.parseInt(filterable.getKey()));
                    }
                }
            }
        }
        busFilters = AppMemCache.getBusFilters();
        if (busFilters != null && !busFilters.departureTimeFrames.isEmpty()) {
            for (BusFilters.DEPARTURE_TIME time : busFilters.departureTimeFrames) {
                request.getFilters().dt.add(time.ordinal());
            }
        } else {
            request.getFilters().dt.clear();
        }
        return request;
    }

    public int getPrimoBusCount() {
        if (searchResult.getMeta() != null) {
            return searchResult.getMeta().getPrimoBusCount();
        }
        return 0;
    }

    /**
     * Returns null without cached filters or RTO data; otherwise a request whose travels list gets
     * the RTO operator id for every enabled travels entry, as long as the travels filter is on and
     * an operator is set.
     */
    public SearchRequest getRTOFilterRequest(RTOSearchData rtoSearchData) {
        SearchRequest request = new SearchRequest();
        BusFilters busFilters = AppMemCache.getBusFilters();
        if (busFilters != null && rtoSearchData != null) {
            if (busFilters.travelsFilterState && !BusFilters.travels.isEmpty() && rtoSearchData.getOperatorId() != -1) {
                for (Filterable filterable : BusFilters.travels) {
                    if (filterable.isEnabled) {
                        request.getFilters().travelsList.add(rtoSearchData.getOperatorId());
                    }
                }
            }
            return request;
        }
        return null;
    }

    /**
     * Fetches boarding and dropping points for the private bus key; count is handed back to the
     * view with the answer, and the answer is stored in searchResult after the view is told.
     */
    public void getRoutesBpDPResponse(String keyOfPrivateBus, final int count, boolean forceUpdate) {
        String abVariantName = Utils.getBucketType(bucketAllowed);
        NetworkCallBack<RouteBpDpResponse> networkCallBack = new NetworkCallBack<RouteBpDpResponse>() {
            @Override
            public void onSuccess(RouteBpDpResponse response) {
                resultsView.onBpDpDownLoadSuccess(response, count);
                searchResult.setBpDpResponse(response);
            }

            @Override
            public void onError(NetworkError error) {
                if (error.getStatusErrorCode() == 404) {
                    try {
                        analyticsEventManager.sendBusSeoError(null, filterType);
                    } catch (Exception e) {
                        ErrorReporter.INSTANCE.logException(e, null, false);
                    }
                }
                resultsView.onBpDPDownLoadFailed(error);
            }

            @Override
            public void onNoInternet() {
                resultsView.onNoNetWork();
            }
        };
        routesNetworkModel.getRoutesBpDpResponse(keyOfPrivateBus, abVariantName, networkCallBack);
    }

    /**
     * Uses the standardised boarding time when that feature is on and the value is present, else
     * the departure time, then formats it as 12- or 24-hour by config. Null, empty or unparseable
     * input, or any exception, gives an empty string.
     */
    public String getDepartureTime(SearchResponse.Inventory inventory) {
        String formattedTime = null;
        try {
            String dt = (MemCache.getFeatureConfig().isBPDPStandardizationEnabled() && inventory.getStdBpTime() != null && !inventory.getStdBpTime().isEmpty()) ? inventory.getStdBpTime() : inventory.getDepartureTime();
            if (dt != null && !dt.equals("")) {
                Calendar departureTimeCal = DateUtils.convertDate(dt);
                if (departureTimeCal != null) {
                    formattedTime = DateUtils.getFormattedTimeBasedOnConfig(departureTimeCal.getTime(), MemCache.getFeatureConfig().isAMPMTimeFormat());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return formattedTime != null ? formattedTime : "";
    }

    /**
     * Cancels the search-side and filter calls; the route BP/DP call is cancelled separately by
     * cancelRoutesBpDpCall.
     */
    public void cancelAllOnGoingRequests() {
        resultsNetworkModel.cancelAllOngoingCalls();
        filtersNetworkModel.cancelFiltersCall();
    }

    public void cancelRoutesBpDpCall(){
        routesNetworkModel.cancelRequest();
    }

    /**
     * Shows the overlay stored under priorityIndex, once per presenter. An overlay with a positive
     * limit shows while its stored shown count is below the limit, and the count is then
     * increased; one with limit 0 shows every time without counting. When the limit is used up,
     * the overlay named as next is tried if it has room or no limit. A CF overlay is held in
     * cfOverlay instead.
     */
    public final void showPriorityOverlay(String priorityIndex, SearchInterstitialAndOverlayResponse interstitialAndOverlayResponse) {
        if (priorityIndex == null) {
            return;
        }
        if(overlayShown)
            return;
        if(interstitialAndOverlayResponse != null && interstitialAndOverlayResponse.getOverlayMap()!=null) {
            SearchInterstitialAndOverlayResponse.Overlay currentOverlay = interstitialAndOverlayResponse.getOverlayMap().get(priorityIndex);
            if (currentOverlay != null && !currentOverlay.isCF()) {
                if (currentOverlay.getMaxShownCount() > 0) {
                    if (SharedPreferenceManager.getSearchOverlayShownCount(priorityIndex) < currentOverlay.getMaxShownCount()) {
                        resultsView.showOverlayBottomSheet(currentOverlay, interstitialAndOverlayResponse.getBaseUrl());
                        SharedPreferenceManager.setSearchOverlayShownCount(priorityIndex, SharedPreferenceManager.getSearchOverlayShownCount(priorityIndex) + 1);
                        analyticsEventManager.sendOverlayOrInterstitialCardDisplay(currentOverlay.getTag(), currentOverlay.getMaxShownCount(), 0, "search_overlay_displayed");
                        overlayShown = true;
                    } else {
                        String nextPriorityIndex = currentOverlay.getNextPriorityOverlay();
                        // An overlay naming itself as next would recurse without end, so it stops
                        // here.
                        if(priorityIndex.equals(nextPriorityIndex))
                            return;
                        SearchInterstitialAndOverlayResponse.Overlay nextOverlay = interstitialAndOverlayResponse.getOverlayMap().get(nextPriorityIndex);    //getting next priority overlay
                        // Overlay 1 with limit 2, shown twice, names overlay 3; if 3 has been
                        // shown once out of 2, or has limit 0, the method recurses with 3.
                        if (nextOverlay != null &&
                                (SharedPreferenceManager.getSearchOverlayShownCount(nextPriorityIndex) < nextOverlay.getMaxShownCount()
                                || nextOverlay.getMaxShownCount() == 0)) {
                            showPriorityOverlay(nextPriorityIndex, interstitialAndOverlayResponse);

                        }
                    }
                } else {
                    resultsView.showOverlayBottomSheet(currentOverlay, interstitialAndOverlayResponse.getBaseUrl());
                    analyticsEventManager.sendOverlayOrInterstitialCardDisplay(currentOverlay.getTag(), currentOverlay.getMaxShownCount(), 0, "search_overlay_displayed");
                    overlayShown = true;
                }
            } else if (currentOverlay != null && currentOverlay.isCF()) {
                cfOverlay = currentOverlay;
            }
        }
    }

    /**
     * Shows the held CF overlay as a dialog; nothing happens when none was held.
     */
    public void decideOnCFPopup() {
        if (cfOverlay != null) {
            resultsView.showContexualFilterOverlay(cfOverlay);
        }
    }

    /**
     * Bottom sheet form of decideOnCFPopup, with the same empty case.
     */
    public void decideOnCFPopupBottomSheet() {
        if (cfOverlay != null) {
            resultsView.showContexualFilterOverlayBottomSheet(cfOverlay);
        }
    }

    /**
     * Redraws campaign headers from the filters held in searchResult; nothing happens before
     * filters arrive.
     */
    public void decideOnCampaignHeaders() {
        if (searchResult != null && searchResult.getFilterResponse() != null) {
            addCampaignHeaders(searchResult.getFilterResponse(), false);
        }
    }

    /**
     * Shows the operator loyalty strip when the filters carry campaign or tuple entries, outside
     * pass redemption and promo offer views; otherwise removes it and clears the campaign
     * selection. Package results return early without removing it. The final order is campaign
     * filters (without BO_REDDEAL entries and the ignored red deal), then tuple filters, then the
     * BO_REDDEAL entries when top operators are allowed.
     */
    public final void addCampaignHeaders(FilterResponse filterResponse, boolean fromFiltersCallback) {
        SearchResult searchResultF = searchResult;
        SearchResultsView resultsViewF = resultsView;
        if (filterResponse != null && (filterResponse.getCampaignFilters() != null && !filterResponse.getCampaignFilters().isEmpty() || (filterResponse.getTuppleFilters() != null && !filterResponse.getTuppleFilters().isEmpty()))
                && !BookingDataStore.getInstance().isPassRedemption() && !resultsViewF.isPromoOfferView()) {
            SearchResponse.Meta meta = searchResultF.getMeta();
            if (meta != null) {
                SearchResponse.Package pilgrimPackage = meta.getPilgrimagePackage();
                if ((featureConfig.isPilgrimagePackageEnabled() && pilgrimPackage != null && pilgrimPackage.isIsFilterApplied())
                        || (meta.getPackageError() != null && meta.getPackageError().length() > 0)) {
                    return;
                }
            }
            List<FilterResponse.Filter> topBoFilters = new ArrayList<>();
            ArrayList<String> operatorNames = new ArrayList<>();
            // A copy, so removing entries below leaves the response's own campaign list unchanged.
            List<FilterResponse.Filter> newOffersFilters = filterResponse.getCampaignFilters() != null ? new ArrayList<>(filterResponse.getCampaignFilters()) : new ArrayList<>();
            if (filterResponse.getCampaignFilters() != null) {
                for (FilterResponse.Filter item : filterResponse.getCampaignFilters()) {
                    // BO_REDDEAL entries always leave the campaign list; they come back at the end
                    // only when the top operator experiment or promo view allows it outside the
                    // short routes flow. Campaign [X as BO_REDDEAL, Y, Z], tuple [T] and allowed
                    // top operators give [Y, Z, T, X].
                    if (item.getType() != null && item.getType().equals("BO_REDDEAL")) {
                        if ((Pokus.INSTANCE.isIDNTopBoFilterEnabled().getFirst() || resultsViewF.isPromoOfferView()) && !resultsViewF.isFromShortRoutesFlow()) {
                            operatorNames.add(item.opName);
                            topBoFilters.add(item);
                        }
                        newOffersFilters.remove(item);
                    }
                }
            }
            // For a signed-in user, the red deal whose id meta names to ignore is removed; the
            // iterator allows removal while looping.
            if (searchResultF.getMeta() != null && searchResultF.getMeta().getIgnoreRedDealId() > 0 && AuthUtils.isUserSignedIn()) {
                ListIterator<FilterResponse.Filter> listIterator = newOffersFilters.listIterator();
                while (listIterator.hasNext()) {
                    if (listIterator.next().getId() == searchResultF.getMeta().getIgnoreRedDealId()) {
                        listIterator.remove();
                    }
                }
            }
            try {
                if (!operatorNames.isEmpty()) {
                    RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().topBORedDealCardsDisplayEvent(operatorNames);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            newOffersFilters.addAll(filterResponse.getTuppleFilters());
            newOffersFilters.addAll(topBoFilters);
            resultsViewF.displayOperatorLoyalty(newOffersFilters, meta, fromFiltersCallback);
        } else {
            resultsViewF.removeOperatorLoyaltyFilter();
            searchResultF.setCampaignFilters(null);
        }
    }

    /**
     * Registers the route for a notification with the request body and reports the outcome to the
     * view: the detailed message on success, a generic error text when the body is null or the
     * call fails. No network hides the progress bar and shows the offline state instead.
     */
    public void pre_Register_Routes(NotifyMeRegisterRequestBody requestBody) {
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(AppUrlUtil.INSTANCE.getBaseUrl());
        urlBuilder.append("User/v1/PreRegisterOnOOPS");
        String url = urlBuilder.toString();
        NetworkCallBack<NotifyMeRegisterResponseBody> networkCallBack = new NetworkCallBack<NotifyMeRegisterResponseBody>() {
            @Override
            public void onSuccess(@NonNull NotifyMeRegisterResponseBody responseBody) {
                if (responseBody == null) {
                    resultsView.displayNotifyOnWhatsAppMessage(App.getContext().getResources().getString(R.string.something_wrong), false);
                } else {
                    resultsView.displayNotifyOnWhatsAppMessage(responseBody.getDetailedMessage(), true);
                }
            }

            @Override
            public void onError(NetworkError error) {
                resultsView.displayNotifyOnWhatsAppMessage(App.getContext().getResources().getString(R.string.something_wrong), false);
            }

            @Override
            public void onNoInternet() {
                resultsView.hideProgressBar();
                resultsView.onNoNetWork();
            }
        };
        resultsNetworkModel.postPre_registration_Route(url, requestBody, networkCallBack);
    }

    /**
     * Builds the intent for an interstitial card action. With a path and extras, the target class
     * comes from the modified path and each extra is copied along with the search context; with a
     * path and no extras, two known screens get their own extras and analytics. A class that
     * cannot be found, or a missing path, yields null.
     */
    public Intent prepareIntent(Context context, SearchInterstitialAndOverlayResponse.InterstitialCard.Action action) {
        if (action.getPath() != null && action.getExtra() != null && action.getExtra().entrySet() != null) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            try {
                intent.setClass(context, Class.forName(Utils.modifyOpenTktClassPath(action.getPath())));
                for (Map.Entry<String, Object> entry : action.getExtra().entrySet()) {
                    // Every extra value is cast to Serializable, so a value that is not
                    // Serializable throws ClassCastException, which is not caught here.
                    bundle.putSerializable(entry.getKey(), (Serializable) entry.getValue());
                    intent.putExtras(bundle);
                }
                intent.putExtra("sourcePage", "SrpTuple");
                intent.putExtra("source", BookingDataStore.getInstance().getSourceCity());
                intent.putExtra("destination", BookingDataStore.getInstance().getDestCity());
                intent.putExtra("dateOfJourneyData", BookingDataStore.getInstance().getDateOfJourneyData());
                intent.putExtra("from_search", true);
                return intent;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                return null;
            }
        }
        if (action.getPath() != null && action.getExtra() == null) {
            Intent intent = new Intent();
            try {
                // Both checks compare the resolved class path; any other path just gets its class
                // set.
                if (Utils.setClassPath(action.getPath()).equals("in.redbus.android.busBooking.travelProtection.TravelProtectionInfoActivity")) {
                    RBAnalyticsEventDispatcher.getInstance().getTravelPlanNordaliaScreenEvents().travelPlanSRPClickScreenEvent();
                    intent.putExtra("booknowtpp", 1);
                } else if (Utils.setClassPath(action.getPath()).equals("in.redbus.buspass.busPassSelection.OperatorBusPassListActivity")) {
                    addRouteExtras(intent);
                    RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendBusPassInterstitialCardClick();
                }
                intent.setClass(context, Class.forName(Utils.setClassPath(action.getPath())));
                return intent;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * yyyy-MM-dd in an English locale, so digits stay ASCII whatever the device locale.
     */
    public String getDate(DateOfJourneyData dateOfJourneyData) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        String dojDateInYearFormat = sdf.format(dateOfJourneyData.getDate());
        return dojDateInYearFormat;
    }

    /**
     * Same date plus hour and minute; triggerSrpSortGAEvents passes this string to
     * DateUtils.isSameDay.
     */
    public String getDateUnixTime(DateOfJourneyData dateOfJourneyData) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH);
        String dojUnixTime = sdf.format(dateOfJourneyData.getDate());
        return dojUnixTime;
    }

    /**
     * Reports the LMB render: the current hour as two digits, total buses, LMB filter items from
     * the source that the SRPV4 flag selects, en-route buses, and in-store buses as total minus
     * en-route, so 30 buses with 12 en route give 18 in store. The LMB names are used when set,
     * else the stored cities, and nothing is sent without both.
     */
    public void sendLMBRenderEvent() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH", Locale.getDefault());
        String currentHour = dateFormat.format(new Date());
        int totalCount = 0;
        int inStoreCount = 0;
        int enRouteCount = 0;
        int lmbCount = 0;

        SearchResponse.Meta meta = searchResult.getMeta();
        if (meta != null) {
            totalCount = meta.getTotalCount();
            enRouteCount = meta.getLmbEnRouteCount();
            inStoreCount = totalCount - enRouteCount;
        }
        if (!Utils.isNewRedDealsSRPV4Enabled() && filterResponse != null && filterResponse.getLMBFilter() != null) {
            lmbCount = filterResponse.getLMBFilter().getLmbFilterData().size();
        } else if(Utils.isNewRedDealsSRPV4Enabled() && interstitialResponse != null && interstitialResponse.getInlineFilters() != null){
            lmbCount = interstitialResponse.getInlineFilters().getLmbFilterData().size();
        }

        if (lmbSourceName != null && lmbDestName != null && !lmbSourceName.equals("") && !lmbDestName.equals("")) {
            analyticsEventManager.sendLMBFlowRendered(lmbSourceName, lmbDestName, currentHour, totalCount, lmbCount, enRouteCount, inStoreCount);
        } else {
            BookingDataStore bookingDataStore = BookingDataStore.getInstance();
            CityData sourceCity = bookingDataStore.getSourceCity();
            CityData destinationCity = bookingDataStore.getDestCity();
            if (sourceCity != null && destinationCity != null) {
                analyticsEventManager.sendLMBFlowRendered(sourceCity.getName(), destinationCity.getName(), currentHour, totalCount, lmbCount, enRouteCount, inStoreCount);
            }
        }
    }

    public void setItem(SearchResultUiItem item) {
        selectedItem = item;
    }

    public SearchResultUiItem getItem() {
        return selectedItem;
    }

    public SRPAnalyticsEventManager getEventManager() {
        return analyticsEventManager;
    }

    /**
     * Same package rule used inline in the search callbacks: an applied pilgrimage package with
     * the feature on, or any non-empty package error.
     */
    public boolean isPackage() {
        SearchResponse.Meta meta = searchResult.getMeta();
        if (meta != null) {
            SearchResponse.Package pilgrimPackage = meta.getPilgrimagePackage();
            return (featureConfig.isPilgrimagePackageEnabled() && pilgrimPackage != null && pilgrimPackage.isIsFilterApplied()) || (meta.getPackageError() != null && meta.getPackageError().length() > 0);
        }
        return false;
    }

    /**
     * Defaults to true until meta arrives.
     */
    public boolean showProgramList() {
        if (searchResult != null && searchResult.getMeta() != null)
            return searchResult.getMeta().isShowProgramLst();
        return true;
    }

    public SearchResponse.Package getPackageModel() {
        SearchResponse.Meta meta = searchResult.getMeta();
        if (meta != null && featureConfig.isPilgrimagePackageEnabled()) {
            return meta.getPilgrimagePackage();
        }
        return null;
    }

    /**
     * The package error is returned only when the feature is on and meta has no pilgrimage
     * package.
     */
    public String getPackageError() {
        SearchResponse.Meta meta = searchResult.getMeta();
        if (meta != null && featureConfig.isPilgrimagePackageEnabled() && meta.getPilgrimagePackage() == null) {
            return meta.getPackageError();
        }
        return null;
    }

    public SearchRequestUrlParams getUrlParams() {
        return urlParams;
    }

    public void setViewHolder(SrpGroupViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    public SrpGroupViewHolder getViewHolder() {
        return viewHolder;
    }

    public void resetLMBData() {
        BookingDataStore bookingDataStore = BookingDataStore.getInstance();
        bookingDataStore.setLMBFlow(false);
        bookingDataStore.setSelectedLMBFilter(null);
        bookingDataStore.setUpcomingBpLMB(null);
    }

    public void resetRtcContext(){
        resultsView.resetRtcContext();
    }

    public long getParentSrcId() {
        if (parentSourceCityId != null) {
            return parentSourceCityId;
        }
        return 0;
    }

    /**
     * Asks filtersNetworkModel for its response, which can differ from this presenter's
     * filterResponse; getFiltersResponse returns the field.
     */
    public FilterResponse getFilterResponse(){
        return filtersNetworkModel.getFilterResponse();
    }

    /**
     * Travels are left out: only seat, AC, dropping or boarding point state makes an OTB filter
     * valid, while isRTOFilterValid checks travels alone.
     */
    public boolean isOTBFilterValid() {
        BusFilters busFilters = AppMemCache.getBusFilters();
        return busFilters != null && (busFilters.seatTypeFilterState ||
                busFilters.acTypeFilterState || busFilters.droppingPointFilterState
                || busFilters.boardingPointFilterState);
    }

    public boolean isRTOFilterValid(){
        BusFilters busFilters = AppMemCache.getBusFilters();
        return  busFilters != null && (busFilters.travelsFilterState );
    }

    public boolean isDealsClicked() {
        return resultsView.isDealClicked();
    }

    public void setCampaignFilters(List<Integer> selectedOnwardBuses) {
        searchResult.setCampaignFilters(selectedOnwardBuses);
    }

    public boolean isLMBFilterApplied() {
        return isLMBFilterApplied;
    }

    public boolean isClearLmbFlagRequired() {
        return clearLmbFlag;
    }

    public void setIsClearLmbFlagRequired(boolean clearLmbFlag) {
        this.clearLmbFlag = clearLmbFlag;
    }

    public SearchResponse.Nudge getNudgeView(){
        if (searchResult != null && searchResult.getMeta() != null){
            return searchResult.getMeta().getNudge();
        }
        return null;
    }

    public SearchInterstitialAndOverlayResponse getOIResponse() {
        return interstitialResponse;
    }

    public RFInfo getPreviouslyBookedData() {
        return previouslyBookedData;
    }

    /**
     * Requests interstitial cards and overlays for the round-trip store during a round-trip
     * selection, else for the main store. On success it keeps the answer, rebuilds resultItems,
     * adds interstitial cards under the same rules as a first render, may draw the top operator
     * row, and sends an event when deal card 7 is present. A failure clears the held answer.
     */
    public void getInterstitialAndOverlay(boolean isGroupSearch, boolean isRefreshCall) {
        BookingDataStore bookingDataStore =  BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripSelection() ? BookingDataStore.getRoundTripBookingDataStore() : BookingDataStore.getInstance();
        // Booking type follows the same rule as in getFilters, with the refresh flag in place of
        // the current-date flag.
        String bt = BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripSelection() ? "3" : (bookingDataStore.getBt() != null ? BookingDataStore.getInstance().getBt() : (isRefreshCall ? "2" : "1"));
        resultsNetworkModel.getInterstitialAndOverlay(bookingDataStore.getSourceCity().getCityId(), bookingDataStore.getDestCity().getCityId(),
                getDate( bookingDataStore.getDateOfJourneyData()), isGroupSearch, Utils.getBucketType(bucketAllowed),bt, new NetworkCallBack<SearchInterstitialAndOverlayResponse>() {
            @Override
            public void onSuccess(SearchInterstitialAndOverlayResponse interstitialAndOverlayResponse) {
                interstitialResponse = interstitialAndOverlayResponse;
                if(searchResult != null && urlParams != null) {
                    // Rebuilding needs urlParams, so an answer that arrives before any search
                    // leaves the rows untouched.
                    resultItems = searchResult.getAllPrivateResultsWithGroupHeaders(isPackageResult, urlParams);
                    if ((searchResult.getMeta() != null) && !isPagination && !resultsView.isDealClicked() && !isSilentLoad && resultItems !=null) {
                        addInterstitialCards(SearchPresenter.this, searchResult.getMeta(), resultItems, interstitialResponse);
                    }
                    if(!isRefreshCall && resultItems != null && Pokus.isInlineFiltersEnabled().getFirst()) {
                        if(interstitialResponse != null && interstitialResponse.getTopBoCards() != null && interstitialResponse.getTopBoCards().getBoCards() != null && !interstitialResponse.getTopBoCards().getBoCards().isEmpty() && interstitialResponse.getTopBoCards().getBaseUrl() != null && !interstitialResponse.getTopBoCards().getBaseUrl().isEmpty() ){
                            if(filterResponse != null){
                                resultsView.displayTopOperatorFilter(interstitialResponse.getTopBoCards().getBaseUrl(), interstitialResponse.getTopBoCards().getBoCards(),getBusCount());
                            }
                        }
                    }
                }
                try {
                    // Any missing link among the cards, key "0" or its deal list ends the
                    // callback; exceptions in this part are ignored.
                    if(interstitialAndOverlayResponse == null || interstitialAndOverlayResponse.getCards() == null ||
                            interstitialAndOverlayResponse.getCards().isEmpty() ||!interstitialAndOverlayResponse.getCards().containsKey("0") || interstitialAndOverlayResponse.getCards().get("0") == null ||
                            interstitialAndOverlayResponse.getCards().get("0").getDealsCards() == null || interstitialAndOverlayResponse.getCards().get("0").getDealsCards().isEmpty())
                        return;

                    for(SearchInterstitialAndOverlayResponse.Cd cardDetail : interstitialAndOverlayResponse.getCards().get("0").getDealsCards()){
                        // The campaign event fires once, even if several cards share the id.
                        if(cardDetail.getId() == 7){
                            RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendSabseSastaCampaignShownEvent();
                            break;
                        }
                    }
                } catch (Exception e) {
                }

            }

            @Override
            public void onError(NetworkError error) {
                interstitialResponse = null;
            }

            @Override
            public void onNoInternet() {
            }
        });
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    public void setGenericPromotion(GenericPromotion promotion) {
    }

    public void setGclid(String gclid, boolean isFromAd) {
    }

    public void setSponsorAdsTracked(boolean sponsorAdsTracked) {
        this.sponsorAdsTracked = sponsorAdsTracked;
    }

    public boolean isSponsorAdsTracked() {
        return sponsorAdsTracked;
    }

    public void trackSponsorListing(String url){
        resultsNetworkModel.sendLogsToSponsorTracking(url);
    }

    public boolean isPersuasionTagAvail() {
        return true;
    }

    /**
     * An empty or missing map comes back as null, so callers need only a null check.
     */
    public Map<String, PersuasionTag> getPersuasionTags() {
        Map<String, PersuasionTag> map = AppMemCache.getPersuasionTag();
        return (map != null && map.size() > 0) ? map : null;
    }

    /**
     * True when meta lists at least one nitro type.
     */
    public boolean isNitroAvailable() {
        return (searchResult.getMeta() != null && searchResult.getMeta().getNitroType() != null && !searchResult.getMeta().getNitroType().isEmpty());
    }

    /**
     * The LMB names win when both are non-empty; otherwise the caller's names are reported.
     */
    public void sendLMBAppliedBpName(String appliedLMBBpName, int bpId, String sourceName, String destinationName){
        if(lmbSourceName != null && lmbDestName != null && !lmbSourceName.equals("") && !lmbDestName.equals("")){
            analyticsEventManager.sendLMBAppliedBpName(appliedLMBBpName, bpId, lmbSourceName,lmbDestName);
        } else {
            analyticsEventManager.sendLMBAppliedBpName(appliedLMBBpName,bpId,sourceName, destinationName);
        }

    }

    /**
     * Same name choice as sendLMBAppliedBpName.
     */
    public void sendLMBProceedToSeat(int bpId,String sourceName,String destinationName,boolean isLMBFlow){
        if (lmbSourceName != null && lmbDestName != null && !lmbSourceName.equals("") && !lmbDestName.equals("")) {
            analyticsEventManager.sendLMBProceedToSeat(bpId,lmbSourceName,lmbDestName,isLMBFlow);
        } else {
            analyticsEventManager.sendLMBProceedToSeat(bpId,sourceName,destinationName,isLMBFlow);
        }
    }

    /**
     * Sent only for a journey today, from hour 12 through 23 by the two-digit clock, and only with
     * both LMB names set.
     */
    public void sendSameDaySearchEvent(){
        if(DateUtils.isToday(BookingDataStore.getInstance().getDateOfJourneyData().getDate())) {
            String currentHour = DateUtils.getCurrentTimeBasedOnPattern("HH");
            int hour = Integer.parseInt(currentHour);
            if(hour > 11 && hour < 24) {
                if (lmbSourceName != null && lmbDestName != null && !lmbSourceName.isEmpty() && !lmbDestName.isEmpty()) {
                    analyticsEventManager.sendSameDaySearchEvent(lmbSourceName,lmbDestName,currentHour);
                }
            }
        }
    }

    /**
     * Fetches the operator group's offers and keeps a copy carrying a base image URL, taken from
     * the interstitial answer when there is one. If rows exist and none is an RTC offer, it
     * inserts one at index 0, or at 1 behind a leading single-lady card, and tells the view.
     * Errors are ignored.
     */
    public void getRtcOffer(long groupId){
        String groupIdStr = String.valueOf(groupId);
        NetworkCallBack<RtcOfferResponse> networkCallBack = new NetworkCallBack<RtcOfferResponse>() {
            @Override
            public void onSuccess(RtcOfferResponse response) {
                rtcOfferResponse = response;
                if(interstitialResponse != null){
                    rtcOfferResponse = response.copy(response.getOffers(),interstitialResponse.getBaseUrl());

                } else {
                    rtcOfferResponse = response.copy(response.getOffers(),"https://s3.rdbuz.com/Images/");
                }
                if(resultItems != null && !resultItems.isEmpty()){
                    if(((SearchResultUiItem) resultItems.get(0)).getItemType(MemCache.getFeatureConfig().isPilgrimagePackageEnabled()) != Item.ItemType.RTC_OFFER && !SrpKotlinUtils.hasItemType(Item.ItemType.RTC_OFFER,resultItems)){
                        SearchResultUiItem rtcOfferItem = new SearchResultUiItem();
                        rtcOfferItem.setItem(Item.ItemType.RTC_OFFER);
                        rtcOfferItem.setRtcOfferResponse(rtcOfferResponse);
                        int rtcIndex = (resultItems.isEmpty() || (((SearchResultUiItem) resultItems.get(0)).getItemType(MemCache.getFeatureConfig().isPilgrimagePackageEnabled()) != Item.ItemType.SINGLE_LADY_AND_RETURN_TRIP)) ? 0 : 1;
                        resultItems.add(rtcIndex, rtcOfferItem);
                        resultsView.notifyItemInserted(rtcIndex, resultItems);
                    }
                }

            }
            @Override
            public void onError(NetworkError error) {

            }

            @Override
            public void onNoInternet() {

            }
        };
        resultsNetworkModel.getRtcOffers(groupIdStr, networkCallBack);
    }

    /**
     * Display name of the current group in the first section, or an empty string; meta and its
     * first section must exist, and urlParams must be set.
     */
    public String getRtcName(){
        if(searchResult !=null && searchResult.getMeta().getSections().get(0)!= null && searchResult.getMeta().getSections().get(0).getGroup(urlParams.getGroupId()) !=null){
            return searchResult.getMeta().getSections().get(0).getGroup(urlParams.getGroupId()).getDn();
        }else {
            return "";
        }
    }

    public SearchResult getSearchResult() {
        return searchResult;
    }

    public void setIsFromRtcHomePage(boolean isFromRtcHomePage) {
        this.isFromRtcHomePage = isFromRtcHomePage;
    }

    public void setIsFromPackageFilterApplied(boolean isPackageFilterIdApplied) {
        this.isPackageFilterIdApplied = isPackageFilterIdApplied;
    }

    public void setOpIdFromDeeplink(String opIdFromDeeplink) {
        this.opIdFromDeeplink = opIdFromDeeplink;
    }

    public void setPackageIdFromNewSrp(String packageFilterIdFromNewSrp) {
        this.packageFilterIdFromNewSrp = packageFilterIdFromNewSrp;
    }

    public void setRTOsearchData(RTOSearchData rtoSearchData) {
        this.rtoSearchData = rtoSearchData;
    }

    public boolean overrideIconsForRedDeal() {
        if(searchResult != null && searchResult.getMeta() != null)
            return searchResult.getMeta().isOverrideIconsForRedDeal();
        return false;
    }

    public void setTrustMarkerDetail(TrustMarkerData trustMarkerData) {
        this.trustMarkerData = trustMarkerData;
    }

    /**
     * The presenter's own filter answer, unlike getFilterResponse.
     */
    public FilterResponse getFiltersResponse() {
        return filterResponse;
    }

    /**
     * Downloads experiments for route type akap, then re-enters the search whatever the outcome;
     * isFirstCall is already false, so the route check does not repeat.
     */
    public void downloadExperiments(SearchRequestUrlParams params,
                                    SearchRequest.Filters filterRequest,
                                    SearchType searchType,
                                    boolean isGroupSearch,
                                    boolean isSilentLoad,
                                    boolean isPagination,
                                    boolean isPrefetch,
                                    String filterState){
        HashMap<String,String> attArgs = new HashMap<>();
        attArgs.put("routeType", "akap");
        PokusRepository pokusRepository = new PokusRepository();
        pokusRepository.getAbExperiments(attArgs, new PokusRepository.ExperimentsDownloadListener() {
            @Override
            public void onExperimentDownloaded() {
                clearAndGetSearchData(params, filterRequest, searchType, isGroupSearch, isSilentLoad, isPagination, isPrefetch, filterState);
            }

            @Override
            public void onError() {
                clearAndGetSearchData(params, filterRequest, searchType, isGroupSearch, isSilentLoad, isPagination, isPrefetch, filterState);
            }
        });
    }

    /**
     * True when meta lists the configured sort experiment key and that key has a variant; any
     * missing piece gives false.
     */
    public boolean isUserPartOfSortExp() {
        return searchResult.getMeta() != null
                && searchResult.getMeta().getExpTypeList() != null
                && !searchResult.getMeta().getExpTypeList().isEmpty()
                && MemCache.getFeatureConfig() != null
                && MemCache.getFeatureConfig().getSrpSortEnabledKey() != null
                && searchResult.getMeta().getExpTypeList().contains(MemCache.getFeatureConfig().getSrpSortEnabledKey())
                && Pokus.getSrpSortExpKey(MemCache.getFeatureConfig().getSrpSortEnabledKey()) != null;
    }

    public RtcOfferResponse getRtcOfferResponse() {
        return rtcOfferResponse;
    }

    /**
     * Sends the sort experiment event for the given moment: load, tuple click or RTC banner
     * expand. It reports whether filters are in use (the same conditions as the clear-all row),
     * whether a sort type was preset, and whether the journey is today. Nothing is sent without a
     * variant for the key, both cities and the journey date.
     */
    public void triggerSrpSortGAEvents(BaseSearchFragment.SRP_SORT type, boolean isDefaultSort, int position, float duration, int pvtCount, int groupCount, String sortBy) {
        String sortExpKey = MemCache.getFeatureConfig().getSrpSortEnabledKey();
        boolean FilterUsed = AppMemCache.getBusFilters() != null && AppMemCache.getBusFilters().isAnyFilterApplied() || (resultsView != null && resultsView.isDealClicked()) || BookingDataStore.getInstance().getSelectedLMBFilter() != null || isLMBFilterApplied;
        boolean canPreSortOrder = AppMemCache.getBusFilters() != null && AppMemCache.getBusFilters().getSortType() != 0;
        boolean DOJ = false;
        String searchDate = null;
        String fromTo = null;
        if(BookingDataStore.getInstance().getSourceCity() != null && BookingDataStore.getInstance().getDestCity() != null && BookingDataStore.getInstance().getDateOfJourneyData() != null ){
            searchDate = getDateUnixTime(BookingDataStore.getInstance().getDateOfJourneyData());
            DOJ = DateUtils.isSameDay(searchDate);
            fromTo = BookingDataStore.getInstance().getSourceCity().getName() +"_"+ BookingDataStore.getInstance().getDestCity().getName();
        }

        if((sortExpKey != null ? Pokus.getSrpSortExpKey(sortExpKey) : null) != null && sortExpKey != null && searchDate != null && fromTo != null) {
            switch (type) {
                case SRP_LOAD:
                    RBAnalyticsEventDispatcher.getInstance().getBusSearchScreenEvents().sendSrpSortExpLoadedEvent(Pokus.getSrpSortExpKey(sortExpKey), DOJ, fromTo, sortExpInfo.toString(), sortExpKey, groupCount, FilterUsed, canPreSortOrder);
                    break;

                case SRP_TUPLE_CLICK:
                    RBAnalyticsEventDispatcher.getInstance().getBusSearchScreenEvents().sendSrpSortExpTupleClickEvent(Pokus.getSrpSortExpKey(sortExpKey), DOJ, fromTo, isDefaultSort, sortExpKey, position, duration, pvtCount);
                    break;
                case SRP_RTC_EXPAND:
                    RBAnalyticsEventDispatcher.getInstance().getBusSearchScreenEvents().sendSrpSortRtcBannerExpandedEvent(Pokus.getSrpSortExpKey(sortExpKey), DOJ, fromTo, sortBy, sortExpKey);
                    break;
                default:
                    break;
            }
        }
    }

}
