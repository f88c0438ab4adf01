/*
 * Handles the result of one bus search request for a SearchPresenter. On success it copies
 * response metadata into the presenter and the booking data store, fires analytics events, builds
 * the list of result UI items with extra cards, and hands that list to the results view. On
 * failure it shows either an error or alternate journey-date suggestions. Most of the state it
 * touches is shared: presenter fields such as sourceTag, isPackageResult and broadMatchMessage,
 * and the BookingDataStore and MemCache singletons. Inventory loading is queued on a single-thread
 * executor, and the SRP load event is sent from its own thread at the end.
 */
package in.redbus.android.busBooking.searchv3.presenter;

import androidx.annotation.NonNull;

import com.lorralin.core.entities.srp.searchV3.SearchRequest;
import com.lorralin.core.entities.srp.searchV3.SearchResponse;
import com.lorralin.core.entities.srp.searchV3.view.Item;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.FeatureConfig;
import com.lorralin.core.utils.data.MemCache;
import com.lorralin.core.utils.data.SearchRequestUrlParams;
import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils;

import in.redbus.android.analytics.GA4.GA4FunnelEvent;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.analytics.clm.CLMFunnelEvent;
import in.redbus.android.busBooking.searchv3.OopsDateSuggestionCallback;
import in.redbus.android.busBooking.searchv3.OopsDateSuggestionDataCallbackKt;
import in.redbus.android.busBooking.searchv3.view.SearchResultUiItem;
import in.redbus.android.busBooking.searchv3.view.fragment.BaseSearchFragment;
import in.redbus.android.common.ErrorReporter;
import in.redbus.android.common.NetworkCallBack;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.searchv3model.BottomFilter;
import in.redbus.android.data.objects.searchv3model.PackageDetail;
import in.redbus.android.error.NetworkError;
import in.redbus.android.persistance.AppMemCache;
import in.redbus.android.pokus.Pokus;
import in.redbus.android.util.DateUtils;
import in.redbus.android.util.SharedPreferenceManager;
import in.redbus.android.util.Utils;
import in.redbus.networkmodule.srp.data.OopsDateSuggestionPoko;

import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One instance is built per search request, so every field holds that request's parameters and
 * flags and stays fixed while the response is handled.
 */
class SearchResponseCallback implements NetworkCallBack<SearchResponse> {
    public final SearchRequestUrlParams requestParams;
    public final SearchRequest.Filters requestFilters;
    /**
     * When true, the filter refetch, the top operator filter and the clear-filter layout are all
     * skipped, and a reschedule launch event is sent.
     */
    public final boolean rescheduleSearch;
    /**
     * When true, the priority overlay and the interstitial cards are not added, even if an
     * interstitial response is present.
     */
    public final boolean skipOverlay;
    public final SearchPresenter searchPresenter;
    /**
     * searchType and isFirstLoad are only passed through to clearAndShowSearchResult.
     */
    public final SearchPresenter.SearchType searchType;
    public final boolean isFirstLoad;
    /**
     * When true, the group bus view is opened straight after the results are shown.
     */
    public final boolean openGroupBus;
    /**
     * Sent with the SRP load event and with the 404 analytics in onError; "NA" is sent in its
     * place when it is null.
     */
    public final String srpSource;

    /**
     * Only stores the arguments and does not validate them. Note that the filters come first here
     * but are stored in requestFilters.
     */
    public SearchResponseCallback(SearchRequest.Filters filters,
                           SearchRequestUrlParams requestParams,
                           SearchPresenter.SearchType searchType,
                           SearchPresenter searchPresenter, String srpSource, boolean rescheduleSearch,
                           boolean skipOverlay,
                           boolean isFirstLoad, boolean openGroupBus) {
        this.searchPresenter = searchPresenter;
        this.requestParams = requestParams;
        this.rescheduleSearch = rescheduleSearch;
        this.requestFilters = filters;
        this.skipOverlay = skipOverlay;
        this.searchType = searchType;
        this.isFirstLoad = isFirstLoad;
        this.openGroupBus = openGroupBus;
        this.srpSource = srpSource;
    }

    @Override
    public void onSuccess(@NonNull SearchResponse response) {
        boolean isPackageSearch;
        // A null response ends handling with the no-data view, so no analytics are sent and the
        // shared state is left untouched.
        if (response == null) {
            searchPresenter.resultsView.noDataFound();
            return;
        }
        // The response UUID is kept both on the presenter and in the global booking store, so
        // later screens can read it.
        searchPresenter.uuidAtSrp = response.getUuidAtSRP();
        BookingDataStore.getInstance().setUuidAtSrp(searchPresenter.uuidAtSrp);
        // The private bus counter is reset before the new total is shown, so counts from an
        // earlier page or date do not carry over.
        if (searchPresenter.resultsView != null) {
            searchPresenter.resultsView.resetPrivateBusCounter();
            searchPresenter.resultsView.refreshBusCount(response.getMeta().getTotalCount());
        }

        // The route key is built from the parent city ids plus one suffix per known nitro type.
        // Type 1 adds _A, type 2 adds _B, and any other type adds nothing. For example, source 12,
        // destination 34 and types [1,2] give "12_34_A_B".
        if (response.getMeta() != null && response.getMeta().getNitroType() != null && !response.getMeta().getNitroType().isEmpty()) {
            RBAnalyticsEventDispatcher.getInstance().getNitroEventsEvents().sendNitroSearchEvents("SRP Hot Deal available", String.valueOf(response.getMeta().getHotDealCount()));
            BookingDataStore.getInstance().setHotDealsCount(response.getMeta().getHotDealCount());
            String key = response.getParentSrcCityId() + "_" + response.getParentDstCityId();
            StringBuilder sb = new StringBuilder(key);
            for (int type : response.getMeta().getNitroType()) {
                if (type == 1)
                    sb.append("_A");
                else if (type == 2)
                    sb.append("_B");
            }
            RBAnalyticsEventDispatcher.getInstance().getNitroEventsEvents().sendNitroSearchEvents("SRP Route Details", sb.toString());
        }

        // The round-trip store is used while a round-trip selection is in progress, and the main
        // instance otherwise. City names, LMB flow, nearby meta and image URLs below are written
        // to this chosen store, while several reads further down still go to getInstance directly.
        BookingDataStore bookingDataStore = BookingDataStore.getRoundTripBookingDataStore() != null && BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripSelection() ?
                BookingDataStore.getRoundTripBookingDataStore() : BookingDataStore.getInstance();
        searchPresenter.lmbSourceName = response.getParentSrcCityName();
        searchPresenter.lmbDestName = response.getParentDstCityName();
        searchPresenter.parentSourceCityId = response.getParentSrcCityId();
        searchPresenter.parentDestCityId = response.getParentDstCityId();
        // Parent city names are copied only when the response carries a non-empty name and the
        // store already has a city object. Otherwise the existing name stays.
        if (searchPresenter.lmbSourceName != null && !searchPresenter.lmbSourceName.isEmpty()) {
            if (bookingDataStore.getSourceCity() != null)
                bookingDataStore.getSourceCity().setParentCityName(searchPresenter.lmbSourceName);
        }
        if (searchPresenter.lmbDestName != null && !searchPresenter.lmbDestName.isEmpty()) {
            if (bookingDataStore.getDestCity() != null)
                bookingDataStore.getDestCity().setParentCityName(searchPresenter.lmbDestName);
        }
        if (response.getMeta() != null)
            searchPresenter.isLMBFilterApplied = response.getMeta().isLMBFilterApplied();
        // The progress bar stays up on the promo offer view until its operator filter has loaded.
        // The same gate guards the bus count and the campaign filters further down.
        if (!searchPresenter.resultsView.isPromoOfferView() || searchPresenter.resultsView.isOperatorFilterLoaded())
            searchPresenter.resultsView.hideProgressBar();

        // Registers this page's inventory and meta with the shared search result, keyed by the
        // request params. The previously viewed list is then taken from the same response meta.
        searchPresenter.searchResult.createSearchKeyToSectionMap(requestParams, response.getInventory(), response.getMeta());
        bookingDataStore.setLMBFlow(searchPresenter.isLMBBookingFlow());
        searchPresenter.searchResult.setNonSafetyBusRoute(response.getNonSafetyBusRoute() == 1);
        searchPresenter.searchResult.previouslyViewedBuses = response.getMeta().previouslyViewedInventories;

        // Filters are fetched again only when the journey date differs from the one last stored in
        // sourceTag, and never for a reschedule search. sourceTag is then updated so that later
        // pages for the same date do not fetch again. The campaign-filter check further down
        // compares against this same tag.
        if (!searchPresenter.sourceTag.equals(requestParams.getDojInDDMMYYYY()) && !rescheduleSearch) {
            searchPresenter.getFilters(false, false);
            searchPresenter.sourceTag = requestParams.getDojInDDMMYYYY();
        }
        if (searchPresenter.searchResult.getMeta() != null) {
            // The safety rating is cached globally from the search result's meta. The open-ticket
            // message is set only when the response carries one.
            MemCache.setSafetyRating(searchPresenter.searchResult.getMeta().getSafetyRating());
            if (response.getMeta().getOpenTicket() != null && response.getMeta().getOpenTicket().getOTInvMessage() != null)
                searchPresenter.resultsView.setOTInvMessage(response.getMeta().getOpenTicket().getOTInvMessage());
        }
        SearchResponse.Package pilgrimagePackage = response.getMeta().getPilgrimagePackage();
        FeatureConfig featureConfig = searchPresenter.featureConfig;

        // A result counts as a package result in two cases: when the pilgrimage feature is on and
        // the package reports an applied filter, or when a non-empty package error is present,
        // whatever the feature flag. This flag later changes how the grouped list is built and
        // hides the bus count.
        searchPresenter.isPackageResult = (featureConfig.isPilgrimagePackageEnabled() && pilgrimagePackage != null &&
                pilgrimagePackage.isIsFilterApplied()) || (response.getMeta().getPackageError() != null &&
                response.getMeta().getPackageError().length() > 0);
        boolean hasFilter = searchPresenter.hasAnyFilter(requestFilters);
        PackageDetail packageDetail = new PackageDetail(requestParams.getSourceName(), requestParams.getDestinationName(), response.getMeta().getPilgrimagePackage(), response.getMeta().getPackageError());
        // The package view takes priority over the package error. The second argument is true only
        // when the request carries no filters.
        if (featureConfig.isPilgrimagePackageEnabled()) {
            if (pilgrimagePackage != null && pilgrimagePackage.isIsFilterApplied())
                searchPresenter.resultsView.showPackageSrpView(packageDetail, !hasFilter);
            else if (response.getMeta().getPackageError() != null && response.getMeta().getPackageError().length() > 0)
                searchPresenter.resultsView.showPackageError(response.getMeta().getPackageError(), !searchPresenter.hasAnyFilter(requestFilters));
        }

        //Primo Setup
        boolean isPrimoFilterApplied = (response.getMeta() != null && response.getMeta().getPrimoBusCount() > 0);

        // The source name comes from ActivityDetailsUtils but only when a source city is set. An
        // empty string is sent when no city is present.
        String sourceName = BookingDataStore.getInstance().getSourceCity() != null ? ActivityDetailsUtils.getSourceCityName() : "";
        String destName = BookingDataStore.getInstance().getDestCity() != null ? BookingDataStore.getInstance().getDestCity().getName() : "";

        // Primo A/B SRP load event
        RBAnalyticsEventDispatcher.getInstance().getBusSearchScreenEvents()
                .sendPrimoAbSrpLoadEvent(Pokus.getSinglePrimoScreenABVariant("primo_in_funnel_exp_v4"),
                        BookingDataStore.getInstance().getDateOfJourneyData().getDateOfJourney(1),
                        DateUtils.getCurrentDateTime("dd-MM-yyyy"), sourceName, destName, hasFilter, isPrimoFilterApplied);

        // The perz sort event is always sent, with 1 when the meta flags perz sort and 0
        // otherwise, including when meta is missing.
        if (response.getMeta() != null && response.getMeta().isPerzSort())
            searchPresenter.analyticsEventManager.sendPerzSortEvent(1);
        else
            searchPresenter.analyticsEventManager.sendPerzSortEvent(0);
        if (rescheduleSearch && response.getMeta() != null)
            searchPresenter.analyticsEventManager.sendRescheduleSrpLaunch(response.getMeta().getTotalCount());

        if (response.getMeta() != null && response.getMeta().getFlexiBusCount() > 0)
            searchPresenter.analyticsEventManager.sendFlexiSearchEvent(response.getMeta().getFlexiBusCount());

        // When nearby-route data is present, the meta is stored and a nearby-routes prompt is
        // shown for the requested section. Handling then returns, so no result list is built and
        // no SRP load event is sent.
        boolean isNearByBusShowing = response.getMeta() != null && response.getMeta().getNearByData() != null &&
                !response.getMeta().getNearByData().isEmpty();
        if (isNearByBusShowing) {
            bookingDataStore.setNearByMeta(response.getMeta());
            SearchResponse.Section section = searchPresenter.findSectionById(response.getMeta().getSections(), requestParams.getSectionId());
            searchPresenter.resultsView.showNearByRoutesPrompt(response.getMeta(), section);
            return;
        }

        // Section 0 is read as exact matches and section 1 as broad matches. A count is 0 when its
        // section is absent or empty. While the feature is off, broadMatchMessage keeps whatever
        // value it had before.
        if (MemCache.getFeatureConfig().shouldShowBPDPCHKMark()) {
            int exactMatchCount;
            if (response.getMeta().getSections() != null && response.getMeta().getSections().size() >= 1
                    && response.getMeta().getSections().get(0).getTotalCount() > 0)
                exactMatchCount = response.getMeta().getSections().get(0).getTotalCount();
            else
                exactMatchCount = 0;

            int broadMatchCount;
            if (response.getMeta().getSections() != null && response.getMeta().getSections().size() > 1
                    && response.getMeta().getSections().get(1).getTotalCount() > 0)
                broadMatchCount = response.getMeta().getSections().get(1).getTotalCount();
            else
                broadMatchCount = 0;

            if (exactMatchCount > 0) {
                searchPresenter.analyticsEventManager.sendExactMatchEvent(requestParams.getSourceName(),
                        requestParams.getDestinationName());
            }
            // The broad match message is built only when both counts are positive. For example,
            // exact 10 and broad 7 give "Scroll down to see <b>7 more</b> bus options…". Any other
            // mix clears it to an empty string.
            if (broadMatchCount > 0 && exactMatchCount > 0) {
                searchPresenter.broadMatchMessage = "Scroll down to see <b>" + broadMatchCount
                        + " more</b> bus options from other boarding/dropping points";

                if (searchPresenter.broadMatchMessage != null && !searchPresenter.broadMatchMessage.isEmpty()) {
                    searchPresenter.analyticsEventManager.sendBroadExactMatchEvent(requestParams.getSourceName(),
                            requestParams.getDestinationName());
                }
            } else {
                searchPresenter.broadMatchMessage = "";
            }
        }
        // The BP/DP event is sent only when the source city's location type is the enum constant
        // at ordinal 1.
        if (BookingDataStore.getInstance().getSourceCity() != null && BookingDataStore.getInstance().getSourceCity().getLocationType() != null) {
            if (BookingDataStore.getInstance().getSourceCity().getLocationType().ordinal() == 1) {
                searchPresenter.analyticsEventManager.sendBpDpEvent(requestParams.getSourceName(), requestParams.getDestinationName(),
                        requestParams.getDojInDDMMYYYY());
            }
        }

        // If the requested section id is not in the meta, handling stops here. Nothing is shown
        // and no load event is sent.
        final SearchResponse.Section section = searchPresenter.findSectionById(response.getMeta().getSections(), requestParams.getSectionId());
        if (section == null) return;

        // These are final locals so the background lambda can capture them. The local
        // requestParams shadows the field with the same value.
        final SearchRequest.Filters filters = requestFilters;
        final SearchRequestUrlParams requestParams = this.requestParams;

        // A new single-thread executor is created for each response. shutdown() lets the already
        // queued inventory load finish but accepts no further tasks.
        ExecutorService threadExecutor = Executors.newSingleThreadExecutor();
        if (!threadExecutor.isShutdown() && !threadExecutor.isTerminated()) {
            threadExecutor.execute(() -> {
                searchPresenter.searchResult.getAndLoadInventories(requestParams, response, filters);
            });
        }
        threadExecutor.shutdown();
        // The grouped list is read on the calling thread right after the load is queued, and
        // nothing here waits for the executor's task. busCount is the list size before any cards
        // are inserted.
        List<SearchResultUiItem> resultItems = searchPresenter.searchResult.getAllPrivateResultsWithGroupHeaders(searchPresenter.isPackageResult, requestParams);
        int busCount = resultItems.size();
        isPackageSearch = bookingDataStore.isPackageSearch();
        // Send list of Products as impressions
        searchPresenter.analyticsEventManager.sendToProductImpressions(requestParams.getSourceName(),
                requestParams.getDestinationName(), requestParams.getParentSourceName(), requestParams.getParentDestName(),
                requestParams.getDojInDDMMYYYY(), resultItems, requestParams.getOffset(), isPackageSearch);

        // To check if list has the progress item View as last Item of list
        boolean isFilterApplied = false;
        // If the last item is neither PROGRESS nor SECTION_PROGRESS, there are no more pages. In
        // that case the clear-all item is added and the view is told pagination has ended.
        if (busCount != 0) {
            SearchResultUiItem searchResultUiItem = resultItems.get(resultItems.size() - 1);
            if (searchResultUiItem.getItemType(MemCache.getFeatureConfig().isPilgrimagePackageEnabled()) != Item.ItemType.PROGRESS
                    && searchResultUiItem.getItemType(MemCache.getFeatureConfig().isPilgrimagePackageEnabled()) != Item.ItemType.SECTION_PROGRESS) {

                //No progress item at the end, so pagination has ended
                if (filters != null && filters.onlyShow != null && !filters.onlyShow.isEmpty()) {
                    // Only an onlyShow list containing 23 marks the clear-all item as
                    // filter-applied. The third argument is true when the request targets a
                    // non-zero group id.
                    if (filters.onlyShow.contains(23)) {
                        isFilterApplied = true;
                    }
                }
                searchPresenter.addClearAllFilterItem(resultItems, isFilterApplied, requestParams.getGroupId() != 0);
                searchPresenter.resultsView.onEndOfPagination();
            }
        }
        if (searchPresenter.searchResult.getMeta().getAirportTransfersDetails() != null) {
            searchPresenter.resultsView.showAirportTransferCardAndDialog(resultItems, searchPresenter.searchResult.getMeta().getAirportTransfersDetails(), searchPresenter.searchResult.getMeta().getTotalCount());
        }

        // Inline filters are added only for unfiltered searches, using the private count of
        // section 0. Any exception is logged and swallowed so the remaining cards and the list
        // still render.
        if (featureConfig.isInlineFilterEnabled() && response.getMeta().getOip() != null && response.getMeta().getOip().getPdata() != null
                && searchPresenter.hasEnoughInlineFilters(response.getMeta().getOip().getPdata().getInlineFilter()) && !hasFilter) {
            try {
                searchPresenter.addInlineFilterAction(response.getMeta().getOip().getPdata().getInlineFilter(),
                        resultItems, response.getMeta().getSection(0).getPrivateCount());
            } catch (Exception e) {
                L.e(e);
            }
        }

        if (MemCache.getFeatureConfig().getIsBORatingToopTipEnabled()) {
            searchPresenter.addRatingEduCard(resultItems, response.getMeta().getTotalCount());
        }
        searchPresenter.resultsView.showRecommendedBusesBottomSheet();
        searchPresenter.resultsView.showBusesBottomSheetAfterGFT();

        // The currency switch sheet is offered only when the meta enables it, this is not a pass
        // redemption, and the popup has not been shown before.
        if (searchPresenter.searchResult.getMeta().isCurrencySwitchEnabled()) {
            if (!BookingDataStore.getInstance().isPassRedemption() && !SharedPreferenceManager.isCurrencySwitchPopupShown())
                searchPresenter.resultsView.showCurrencySwitchBottomSheet();
        }
        if (!searchPresenter.resultsView.isPromoOfferView() || searchPresenter.resultsView.isOperatorFilterLoaded()) {
            String currentDatTag = requestParams.getDojInDDMMYYYY();
            if (!searchPresenter.isPackageResult && response.getMeta() != null) {
                // The bus count is hidden for package results and shown from the meta's total for
                // all other results.
                searchPresenter.resultsView.addBusCount(response.getMeta().getTotalCount(), searchPresenter.rtoSearchData);
            }
            // Campaign filters appear only when this page's date matches the date the filters were
            // fetched for. A filter response must also exist, and neither a deal click nor the
            // group view may be active.
            if (searchPresenter.sourceTag.equals(currentDatTag) && searchPresenter.filterResponse != null && !searchPresenter.resultsView.isDealClicked() && !searchPresenter.resultsView.isGroupView()) {
                searchPresenter.resultsView.showCampaignFilters();
            }
        }

        // The priority overlay and interstitial cards need a stored interstitial response and an
        // oip block in the meta. A deal click or skipOverlay suppresses both.
        if (searchPresenter.interstitialResponse != null && !searchPresenter.resultsView.isDealClicked() && !skipOverlay) {
            if (response.getMeta() != null && response.getMeta().getOip() != null) {
                searchPresenter.showPriorityOverlay(response.getMeta().getOip().getOverlayKey(), searchPresenter.interstitialResponse);
                searchPresenter.addInterstitialCards(response.getMeta(), resultItems, searchPresenter.interstitialResponse);
            }
        }
        // The bottom sheet data is set for non-safety routes that have popup data. Otherwise it is
        // cleared with nulls and a zero max count, so an earlier sheet does not linger.
        if (searchPresenter.searchResult.isNonSafetyBusRoute() && searchPresenter.interstitialResponse != null && searchPresenter.interstitialResponse.getSrpBottomSheetPopUp() != null)
            searchPresenter.resultsView.setSrpFiltersBottomSheetData(searchPresenter.interstitialResponse.getSrpBottomSheetPopUp(), searchPresenter.interstitialResponse.getBaseUrl(),
                    searchPresenter.interstitialResponse.getSrpBottomSheetPopUp().getMaxShowCount());
        else
            searchPresenter.resultsView.setSrpFiltersBottomSheetData(null, null, 0);
        if (searchPresenter.searchResult.getMeta() != null) {
            if (searchPresenter.searchResult.getMeta().getPrimoExp()) {
                searchPresenter.resultsView.sendPrimoExpEvent();
            }

            if (searchPresenter.searchResult.getMeta().getNudge() != null) {
                searchPresenter.resultsView.sendNudgeEvent(searchPresenter.searchResult.getMeta().getNudge().getImgUrl());
            }

            if (searchPresenter.searchResult.getMeta().getOip() != null && searchPresenter.searchResult.getMeta().getOip().getPdata() != null
                    && searchPresenter.searchResult.getMeta().getOip().getPdata().isRIAvailable()) {
                searchPresenter.resultsView.sendPersuasionEvent();
            }
        }
        // The clear-inline-filter action is inserted at index 0. Every existing item shifts down
        // one position, which affects position-based inserts made later.
        if (AppMemCache.getBusFilters() != null && AppMemCache.getBusFilters().isInlineFiltersEnabled()) {
            SearchResultUiItem clearFilterItem = new SearchResultUiItem();
            clearFilterItem.setItem(Item.ItemType.CLEAR_INLINE_FILTER_ACTION);
            resultItems.add(0, clearFilterItem);
        }

        // In the LMB flow, the render event and card are skipped once a deal has been clicked, but
        // the inventory LMB state is still updated. The same-day search event is sent only outside
        // the LMB flow.
        if (searchPresenter.isLMBBookingFlow()) {
            if (!searchPresenter.resultsView.isDealClicked()) {
                searchPresenter.sendLMBRenderEvent();
                searchPresenter.addLMBCard(resultItems);
            }
        }
        if (searchPresenter.isLMBBookingFlow()) {
            searchPresenter.updateInventoryLmbState(response, filters);
        }
        if (!searchPresenter.isLMBBookingFlow())
            searchPresenter.sendSameDaySearchEvent();

        // previouslyBookedData is overwritten only when the response carries it. Otherwise the
        // value from an earlier response remains.
        if (response.getMeta() != null && response.getMeta().getOip() != null && response.getMeta().getOip().getPdata() != null && response.getMeta().getOip().getPdata().getpreviouslyBookData() != null) {
            searchPresenter.previouslyBookedData = response.getMeta().getOip().getPdata().getpreviouslyBookData();
        }

        // The configured value must be positive and is passed on to addOfficialPartnerCard as is.
        if (MemCache.getFeatureConfig().getPosTrustMarkerCard() > 0) {
            searchPresenter.addOfficialPartnerCard(resultItems, MemCache.getFeatureConfig().getPosTrustMarkerCard());
        }

        // This works on the presenter's resultItems field rather than the local list. The last
        // argument is true when the meta has more than one section.
        if (MemCache.getFeatureConfig().shouldShowWalletDataInSrp()) {
            searchPresenter.showWalletCard(searchPresenter.resultItems, searchPresenter.searchResult.getMeta().getTotalCount(), searchPresenter.searchResult.getMeta().getSections().size() > 1);
        }
        //Primo popup for the first bus
        boolean isFirstBusPrimoEnabled = response.getInventory() != null && !response.getInventory().isEmpty() && response.getInventory().get(0).getProgramList() != null && !response.getInventory().get(0).getProgramList().isEmpty();
        // The popup flag is set from the last program id of the first bus. For example, [1,3]
        // gives 3 and so true, while [3,1] gives false. When the first bus has no programs, or the
        // hide variant is on, the flag keeps its previous value.
        if (isFirstBusPrimoEnabled && !Pokus.isPrimoHideABEnabled()) {
            int primoId = response.getInventory().get(0).getProgramList().get(response.getInventory().get(0).getProgramList().size() - 1);
            searchPresenter.isFirstBusPrimoPopUpRequired = primoId == 3;
        }
        // The "Recently viewed" toolbar filter is used only while the carousel variant is off.
        // With the carousel on, the check below applies instead, so at most one of the two is
        // added.
        if (searchPresenter.searchResult.getMeta().getPvbCount() > 0 && Utils.isNewRedDealsSRPV4Enabled() && !Pokus.isPreviouslyViewedBusesCarouselEnabled().getFirst()) {
            final String previouslyViewedBus = BottomFilter.Companion.getPREVIOUSLY_VIEWED_BUS();
            final String previouslyViewedBusID = BottomFilter.Companion.getPREVIOUSLY_VIEWED_BUS_ID();
            searchPresenter.resultsView.setToolbarFilterButton(new BottomFilter(previouslyViewedBus,
                    previouslyViewedBusID,
                    "Recently viewed",
                    false,
                    null,
                    false,
                    null,
                    null));
        }
        // The carousel is added only for unfiltered, non-group searches with more than 4 buses. It
        // is inserted at the group count plus 5, clamped to the list size. For example, 2 groups
        // give index 7, but a list of 4 items gives index 4, which appends it.
        if (searchPresenter.searchResult.previouslyViewedBuses != null && requestParams.getGroupId() == 0 && response.getMeta().getTotalCount() > 4 && !searchPresenter.hasAnyFilter(filters) && Utils.isNewRedDealsSRPV4Enabled() && Pokus.isPreviouslyViewedBusesCarouselEnabled().getFirst()) {
            SearchResultUiItem searchResultUiItem1 = new SearchResultUiItem();
            searchResultUiItem1.setItem(Item.ItemType.PREVIOUSLY_VIEWED_BUSES);
            searchResultUiItem1.setPreviouslyViewedInventories(searchPresenter.searchResult.previouslyViewedBuses);
            searchResultUiItem1.setSection(searchPresenter.searchResult.getMeta().getSection(0));
            int position = searchPresenter.getGroupCount() + 5;
            resultItems.add((position > resultItems.size() ? resultItems.size() : position), searchResultUiItem1);
        }
        // The top operator filter needs a non-empty card list and base URL, as well as a loaded
        // filter response.
        if (!rescheduleSearch && Pokus.isInlineFiltersEnabled().getFirst()) {
            if (searchPresenter.interstitialResponse != null
                    && searchPresenter.interstitialResponse.getTopBoCards() != null
                    && searchPresenter.interstitialResponse.getTopBoCards().getBoCards() != null
                    && !searchPresenter.interstitialResponse.getTopBoCards().getBoCards().isEmpty()
                    && searchPresenter.interstitialResponse.getTopBoCards().getBaseUrl() != null
                    && !searchPresenter.interstitialResponse.getTopBoCards().getBaseUrl().isEmpty()
                    && searchPresenter.filterResponse != null) {
                searchPresenter.resultsView.displayTopOperatorFilter(
                        searchPresenter.interstitialResponse.getTopBoCards().getBaseUrl(),
                        searchPresenter.interstitialResponse.getTopBoCards().getBoCards(),
                        response.getMeta().getTotalCount());
            }

        }
        // The clear-filter layout is shown only for filtered, non-reschedule searches with the
        // inline filter variant on. In every other case it is hidden.
        if (!rescheduleSearch && Pokus.isInlineFiltersEnabled().getFirst() && hasFilter)
            searchPresenter.resultsView.displayClearFilterLayout(response.getMeta().getTotalCount());
        else
            searchPresenter.resultsView.hideClearFilterLayout();

        // Both calls work on the presenter's resultItems field, not on the local list built above.
        searchPresenter.addRtcInlineFilterClear(searchPresenter.resultItems);
        searchPresenter.handleDeeplinkOpId(searchPresenter.resultItems);

        // The third argument is true only when onlyShow contains 21.
        searchPresenter.resultsView.clearAndShowSearchResult(resultItems,
                response.getMeta().getTotalCount(),
                (filters != null && filters.onlyShow != null &&
                        !filters.onlyShow.isEmpty() &&
                        filters.onlyShow.contains(21)),
                searchType, isFirstLoad);
        // Image and logo base URLs are stored in the chosen store after the list has been handed
        // to the view.
        bookingDataStore.setBusImageBaseURL(response.getMeta().getBusImageBaseUrl());
        bookingDataStore.setBusOperatorBaseURL(response.getMeta().getBusLogoPath());

        if (openGroupBus)
            searchPresenter.resultsView.openGroupBusDirectly();

        // The single lady card is requested only when the list has at least one item.
        if (!resultItems.isEmpty()) {
            searchPresenter.addSingleLadyCard(resultItems);
        }
        //Special Red Deals Campaign
        if (searchPresenter.searchResult.getMeta() != null && searchPresenter.searchResult.getMeta().isOverrideIconsForRedDeal()) {
            // The day difference falls back to 0 when the journey date cannot be parsed. The
            // special-campaign flag is set on every response, so it always reflects the latest
            // one.
            Date date = DateUtils.getDateFromString(requestParams.getDojInDDMMYYYY(), "yyyy-MM-dd");
            long daysForCampaign = date != null ? DateUtils.getDaysDifferenceFromCurrentWithoutTime(DateUtils.SDF_YYYY_MM_DD.format(date)) : 0;
            RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendSabseSastaCampaignEvent(daysForCampaign);
            BookingDataStore.getInstance().setSpecialCampaign(true);
        } else {
            BookingDataStore.getInstance().setSpecialCampaign(false);
        }
        // The pvb count is sent as 0 when the meta is missing or has no previously viewed buses.
        if (searchPresenter.isUserPartOfSortExp()) {
            int pvbCount = 0;
            if (response.getMeta() != null && response.getMeta().getPvbCount() > 0)
                pvbCount = response.getMeta().getPvbCount();

            searchPresenter.triggerSrpSortGAEvents(BaseSearchFragment.SRP_SORT.SRP_LOAD, false, 0,
                    0f, 0, pvbCount, null);
        }

        // The SRP load event runs on a new thread and receives this callback, so it can read the
        // request fields. hasFilter, the source, the response and the resolved section are passed
        // along with it.
        SrpLoadEventRunnable srpLoadEventRunnable = new SrpLoadEventRunnable
                (this, hasFilter, srpSource, response, section);
        Thread thread = new Thread(srpLoadEventRunnable);
        thread.start();

        searchPresenter.resultsView.sendPromoHeaderText(response.getMeta().getPromoHeaderText());
    }

    @Override
    public void onError(NetworkError networkError) {
        // In the RTC round-trip flow, only the error is shown before returning. The 404 analytics,
        // the oops suggestions, the CLM oops event and the contextual filter event are all
        // skipped.
        if (BookingDataStore.getRoundTripBookingDataStore().getIsRTCRoundTripFlowEnabled()) {
            searchPresenter.resultsView.hideProgressBar();
            searchPresenter.resultsView.onSrpDownLoadError(networkError);
            return;
        } else {
            // On 404, the journey date is recorded in sourceTag and the SEO error and funnel load
            // events are sent. A missing filter type or source is sent as "NA", and when the
            // filter type is null the source is sent as "NA" too. Any exception is logged and not
            // rethrown, so the error UI below still runs.
            if (networkError.getStatusErrorCode() == 404) {
                try {
                    searchPresenter.sourceTag = requestParams.getDojInDDMMYYYY();
                    searchPresenter.analyticsEventManager.sendBusSeoError(srpSource, searchPresenter.filterType);
                    if (searchPresenter.filterType != null && srpSource != null)
                        GA4FunnelEvent.INSTANCE.onSRPLoad(null, null, searchPresenter.filterType, srpSource,
                                searchPresenter.origin,
                                searchPresenter.rtcDisplayType,
                                searchPresenter.rtcAutoExpandedType);
                    else if (searchPresenter.filterType != null)
                        GA4FunnelEvent.INSTANCE.onSRPLoad(null, null, searchPresenter.filterType, "NA",
                                searchPresenter.origin, searchPresenter.rtcDisplayType,
                                searchPresenter.rtcAutoExpandedType);
                    else
                        GA4FunnelEvent.INSTANCE.onSRPLoad(null, null, "NA", "NA",
                                searchPresenter.origin, searchPresenter.rtcDisplayType,
                                searchPresenter.rtcAutoExpandedType);

                } catch (Exception e) {
                    ErrorReporter.INSTANCE.logException(e, null, false);
                }
            }
            // The plain error screen is used unless all four conditions hold: the oops screen is
            // enabled, an error object is present, that object allows the oops call, and this is
            // not a pass redemption.
            if (!MemCache.getFeatureConfig().getIsOopsSuggestionScreenEnabled()
                    || networkError.getErrorObject() == null
                    || !networkError.getErrorObject().callForOopsAvailable()
                    || BookingDataStore.getInstance().isPassRedemption()
            ) {
                searchPresenter.resultsView.hideProgressBar();
                searchPresenter.resultsView.onSrpDownLoadError(networkError);
            } else {
                // Alternate dates are requested for the stored source and destination city ids and
                // the current journey date. The progress bar stays visible until one of the two
                // callbacks below runs.
                OopsDateSuggestionDataCallbackKt.getOopsSuggestionData(BookingDataStore.getInstance().getSourceCity().getCityId(),
                        BookingDataStore.getInstance().getDestCity().getCityId(),
                        searchPresenter.getDate(BookingDataStore.getInstance().getDateOfJourneyData()), null,
                        new OopsDateSuggestionCallback() {
                            @Override
                            public void onOopsSuggestionSuccess(@NonNull OopsDateSuggestionPoko oopsDateSuggestionPoko) {
                                searchPresenter.resultsView.hideProgressBar();
                                // The download error is shown when no data arrives or when both
                                // the bus and the rail alternate-date lists are null or empty.
                                // Otherwise the suggestions are displayed.
                                if (oopsDateSuggestionPoko == null || (
                                        (oopsDateSuggestionPoko.getBus() == null || oopsDateSuggestionPoko.getBus().getAlternateDOJsList() == null || oopsDateSuggestionPoko.getBus().getAlternateDOJsList().isEmpty())
                                                && (oopsDateSuggestionPoko.getRails() == null || oopsDateSuggestionPoko.getRails().getAlternateDOJsList() == null || oopsDateSuggestionPoko.getRails().getAlternateDOJsList().isEmpty())))
                                    searchPresenter.resultsView.onSrpDownLoadError(networkError);
                                else
                                    searchPresenter.resultsView.displayOopsSuggestionData(oopsDateSuggestionPoko);
                            }

                            @Override
                            public void onOopsSuggestionError() {
                                searchPresenter.resultsView.hideProgressBar();
                                searchPresenter.resultsView.onSrpDownLoadError(networkError);
                            }
                        });
            }
        }
        // The CLM oops event is sent for every non-RTC error, whichever error screen was chosen
        // above.
        if (requestParams != null) {
            CLMFunnelEvent.INSTANCE.onSearchOOPS(requestParams.getSourceName(),
                    requestParams.getDestinationName(), requestParams.getSourceId(), requestParams.getDestinationId());
        }
        // The contextual filter oops event is sent only when the current search came from
        // recommendation data.
        if (BookingDataStore.getInstance().isRecommendData())
            searchPresenter.analyticsEventManager.sendBusContextualFilterOops();
    }

    @Override
    public void onNoInternet() {
        // The progress bar is hidden first so the no-network view is not covered by it.
        searchPresenter.resultsView.hideProgressBar();
        searchPresenter.resultsView.onNoNetWork();
    }
}
