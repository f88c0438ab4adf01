/*
 * Shows the buses of one expanded operator group on the search results screen. onCreate sets the
 * view type to GROUP, keeps the arguments bundle and takes the bottom filter presenter from a
 * SearchBuses host. onCreateView binds the header, the bottom filter strip and the error views,
 * then applies transition names and loads the group image. It also fetches group offers when
 * flagged, builds the SrpAdapter and starts a GROUP search for the section and group ids in the
 * arguments. Header, filter and row clicks go to the host activity, cast to
 * OnGroupFragmentInteractionListener, or to the search presenter; many base-class view callbacks
 * are left empty here.
 */
package in.redbus.android.busBooking.searchv3.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrovex.flywheel.Action;
import com.lorralin.analytics.AnalyticsEngine;
import com.lorralin.core.entities.common.RTOSearchData;
import com.lorralin.core.entities.srp.LMBFilter;
import com.lorralin.core.entities.srp.searchV3.FilterResponse;
import com.lorralin.core.entities.srp.searchV3.RtcOfferResponse;
import com.lorralin.core.entities.srp.searchV3.SearchInterstitialAndOverlayResponse;
import com.lorralin.core.entities.srp.searchV3.SearchResponse;
import com.lorralin.core.utils.data.DateOfJourneyData;
import com.lorralin.core.utils.data.MemCache;
import com.squareup.picasso.Picasso;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.busBooking.BusBookingFlow;
import in.redbus.android.busBooking.filters.BottomFilterPresenter;
import in.redbus.android.busBooking.search.SearchBuses;
import in.redbus.android.busBooking.searchv3.OnGroupFragmentInteractionListener;
import in.redbus.android.busBooking.searchv3.SrpKotlinUtils;
import in.redbus.android.busBooking.searchv3.presenter.SearchPresenter;
import in.redbus.android.busBooking.searchv3.view.RtcOfferClickListener;
import in.redbus.android.busBooking.searchv3.view.SearchResultUiItem;
import in.redbus.android.busBooking.searchv3.view.TransformToBusData;
import in.redbus.android.busBooking.searchv3.view.adapter.BottomFilterSRPAdapter;
import in.redbus.android.busBooking.searchv3.view.adapter.FilterItemCLickListener;
import in.redbus.android.busBooking.searchv3.view.adapter.SrpAdapter;
import in.redbus.android.busBooking.searchv3.view.bottomsheet.SingleLadyReturnTripNudgeBottomSheet;
import in.redbus.android.busBooking.searchv3.view.viewholder.SrpGroupViewHolder;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.Filterable;
import com.lorralin.core.entities.personalization.WalletModel;
import in.redbus.android.data.objects.search.BusData;
import in.redbus.android.data.objects.searchv3model.BottomFilter;
import in.redbus.android.data.objects.searchv3model.BusFilters;
import in.redbus.android.data.objects.searchv3model.PackageDetail;
import in.redbus.android.error.NetworkError;
import in.redbus.android.events.BusEvents;
import in.redbus.android.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class SrpGroupListFragment extends BaseSearchFragment implements SrpAdapter.RecyclerItemClickListener, SrpAdapter.LastSectionAndGroupID, View.OnClickListener, FilterItemCLickListener, RtcOfferClickListener {
    /**
     * Public so that SrpGroupListFragment$2 can toggle its visibility when the Picasso load
     * finishes.
     */
    public ImageView groupImage;
    public static final String FRAGMENT_NAME = "SrpGroupListFragment";
    /**
     * Taken from the BusBookingFlow singleton when the fragment is constructed; the selected bus,
     * the date of journey and the single-lady flags are written into it.
     */
    public final BookingDataStore bookingDataStore = BusBookingFlow.getInstance().getBookingDataStore();
    /**
     * Filled from getArguments() in onCreate and read by onCreateView, onClick,
     * onRecyclerItemClick and onRtcOfferClick; it stays null if the fragment was given no
     * arguments.
     */
    public Bundle arguments = null;
    public TextView rtcNameLabel;
    public TextView busCountLabel;
    public TextView showBusLabel;
    /**
     * Read from the "bottom_filter" argument and handed to bottomFilterAdapter; a missing key
     * leaves it null.
     */
    public ArrayList<BottomFilter> bottomFilters;
    public BottomFilterSRPAdapter bottomFilterAdapter;
    public Button moreFilterButton;
    public TextView recommendedFilterTitle;
    public FrameLayout oopsParentContainer;
    public ConstraintLayout rtcContainer;
    // View fields the code assigns in onViewCreated (the decompiled class had lost them), typed as in
    // SrpListFragment.
    public RecyclerView bottomFilterRecyclerView;
    public FrameLayout filterAppliedIndicator;
    public ConstraintLayout oopsNotifyLayout;
    public ConstraintLayout searchContentLayout;
    public View frameRtcContent;
    public Button modifyFilterButton;
    public View clearFilterButton;
    /**
     * Set only when the host activity is SearchBuses; otherwise it stays null and
     * onRecyclerItemClick falls back to an empty filter map.
     */
    public BottomFilterPresenter bottomFilterPresenter;

    @Override
    public final void setOperatorLoyaltyDetailInfo(int operatorId, int nextLoyaltyLevel, FilterResponse.Filter filter, int helpType, boolean showGoldFilterHelp) {

    }

    /**
     * Reports the base class's loading flag under the fragment's monitor, as hasLoadedAllItems
     * does for its flag.
     */
    @Override
    public synchronized boolean isLoading() {
        return isLoadingResults;
    }

    @Override
    public synchronized boolean hasLoadedAllItems() {
        return hasLoadedAll;
    }

    @Override
    public List<FilterResponse.Filter> getCampaignFilters() {
        // The group view supplies no campaign filters and returns null, not an empty list.
        return null;
    }

    @Override
    public final void createAdapter() {
        // This fragment serves as both the row click listener and the LastSectionAndGroupID
        // source, so the adapter can push ids back through sectionAndGroupID.
        adapter = new SrpAdapter(this, this, isRescheduleFlow(),
                MemCache.getFeatureConfig(), searchPresenter.isPersuasionTagAvail(), searchPresenter.getPersuasionTags(), dateOfJourney);
        // The offer listener is attached only when the arguments said the group has offers;
        // isGroupViewFlag must already be set, which onCreateView does before calling this.
        if (isGroupViewFlag) {
            adapter.addRtcOfferListener(this);
        }
        // This analytics event is sent on every call, so each adapter rebuild logs it again.
        RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendSRPAbEvent("srpRTCExpandedTupleExp");
        resultsRecyclerView.setBackgroundColor(ContextCompat.getColor(resultsRecyclerView.getContext(), R.color.light_blue_fill));
        resultsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        resultsRecyclerView.setAdapter(adapter);
    }

    @Override
    public void refreshBusCount(int busCount) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records GROUP as the view type in the base class field as soon as the fragment is
        // created.
        searchViewType = SearchViewType.GROUP;
        arguments = getArguments();
        setHasOptionsMenu(true);
        // The instanceof guard keeps other hosts from failing the cast; for them
        // bottomFilterPresenter stays null.
        if (getActivity() instanceof SearchBuses) {
            bottomFilterPresenter = ((SearchBuses) getActivity()).getBottomFilterComponent().getBottomFilterPresenter();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.v3_frag_srp_group_list, container, false);
        resultsRecyclerView = view.findViewById(R.id.srp_list);
        rtcContainer = view.findViewById(R.id.container);
        rtcNameLabel = view.findViewById(R.id.travels_rtc);
        busCountLabel = view.findViewById(R.id.bus_count);
        showBusLabel = view.findViewById(R.id.show_bus_label);
        groupImage = view.findViewById(R.id.group_img);
        quoteLoader = view.findViewById(R.id.travel_quotes_loader);
        bottomFilterContainer = view.findViewById(R.id.bottomFilterSRP);
        bottomFilterRecyclerView = bottomFilterContainer.findViewById(R.id.filterRV);
        moreFilterButton = bottomFilterContainer.findViewById(R.id.moreFilterButton);
        // The chained assignment stores the same view in the base class field
        // filterAppliedCountLayout and in this class's filterAppliedIndicator.
        filterAppliedCountLayout = filterAppliedIndicator = view.findViewById(R.id.filterAppliedIndicator);
        recommendedFilterTitle = bottomFilterContainer.findViewById(R.id.title_recommended_filter);
        oopsParentContainer = view.findViewById(R.id.oopsParentContainer);
        oopsNotifyLayout = view.findViewById(R.id.oopsNotifyLayout);
        // oopsLayout (base field) and oopsParentContainer point at the same
        // R.id.oopsParentContainer view; the R.id.oopsLayout view goes into searchContentLayout,
        // and the modify and clear buttons and the error text are looked up inside it.
        oopsLayout = view.findViewById(R.id.oopsParentContainer);
        searchContentLayout = view.findViewById(R.id.oopsLayout);
        frameRtcContent = view.findViewById(R.id.frameRtcContent);
        modifyFilterButton = searchContentLayout.findViewById(R.id.btnModifyFilter);
        errorMessageText = searchContentLayout.findViewById(R.id.errorText);
        clearFilterButton = searchContentLayout.findViewById(R.id.btnClearFilter);
        srpCollapsToolBar = view.findViewById(R.id.collapsingToolbarLayout);
        // Looks the label up again inside rtcContainer, replacing the whole-view lookup above, so
        // the bound label is the one in the header container.
        busCountLabel = rtcContainer.findViewById(R.id.bus_count);

        // All four views share this fragment as listener; onClick tells them apart by view id.
        modifyFilterButton.setOnClickListener(this);
        clearFilterButton.setOnClickListener(this);
        rtcContainer.setClickable(true);
        rtcContainer.setOnClickListener(this);
        moreFilterButton.setOnClickListener(this);

        // Both calls read dateOfJourney and calendar from the base class; togglePrevDay does
        // nothing while either is null.
        togglePrevDay();
        setToolbarDate();

        // Utils.dp2px converts 7dp to pixels so the header sits above the scrolling list.
        rtcContainer.setElevation(Utils.dp2px(7));

        // The header shows the hide-buses text because tapping it collapses the group (see the
        // R.id.container case in onClick).
        showBusLabel.setText(getString(R.string.hide_buses));
        showBusLabel.setVisibility(View.VISIBLE);
        // During round-trip selection the header cannot be tapped, and the label is made
        // INVISIBLE, so it still keeps its space in the layout.
        if (BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripSelection()) {
            rtcContainer.setClickable(false);
            showBusLabel.setVisibility(View.INVISIBLE);
        }


        if (arguments != null) {
            // set the unique transition name
            rtcNameLabel.setTransitionName(arguments.getString("rtcName"));
            busCountLabel.setTransitionName(arguments.getString("busCount"));
            rtcContainer.setTransitionName(arguments.getString("container"));
            groupImage.setTransitionName(arguments.getString("transImageUrl"));
            showBusLabel.setTransitionName(arguments.getString("transShowText"));
        }

        if (arguments != null) {
            // Example: rtcNameText "Alpha" gives "Alpha " followed by the buses string; a missing
            // busCountText falls back to 0, giving "0 " followed by the bus-options string.
            rtcNameLabel.setText(arguments.getString("rtcNameText") + " " + App.getContext().getString(R.string.buses));
            busCountLabel.setText(arguments.getInt("busCountText", 0) + " " + App.getContext().getString(R.string.bus_options));
            String imageUrl = arguments.getString("busGroupImageUrl");
            // Uses the header's context; SrpGroupListFragment$2 shows groupImage on success and
            // hides it on error.
            Picasso.with(rtcContainer.getContext())
                    .load(imageUrl)
                    .into(groupImage, new SrpGroupListFragment$2(this));
            searchPresenter.getEventManager().sendExpandRTCEvent(arguments.getString("rtcNameText"), arguments.getLong("group"));

            // The position argument is -1 here because no row was tapped; onRecyclerItemClick
            // sends the same experiment with a 1-based row position.
            RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendRtcRatingAbEvent(
                    "AB_Exp_RTCRatingBannerExp",
                    arguments.getString("rtcNameText"),
                    -1);
        }

        // From here on the bundle is read without a null guard, so arguments is required; missing
        // "section" or "group" keys give 0.
        sectionId = arguments.getLong("section");
        groupId = arguments.getLong("group");

        bottomFilters = arguments.getParcelableArrayList("bottom_filter");

        // fetch the RTC offers only when the group has them
        isGroupViewFlag = arguments.getBoolean("RTC_OFFER_AVAILABLE");
        // The offer fetch starts before createAdapter, which checks the same flag to attach the
        // offer listener.
        if (isGroupViewFlag)
            getRtcOffer(groupId);


        createAdapter();

        bottomFilterAdapter = new BottomFilterSRPAdapter(this);
        bottomFilterAdapter.setData(bottomFilters);
        // Horizontal and not reversed, so the filter chips scroll left to right.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        bottomFilterRecyclerView.setLayoutManager(linearLayoutManager);
        bottomFilterRecyclerView.setAdapter(bottomFilterAdapter);
        // The strip starts visible; setVisibility later shows it or removes it.
        bottomFilterContainer.setVisibility(View.VISIBLE);

        // The title is read through the search result's meta chain, and only when the base class
        // says a recommended filter exists.
        if (isRecommendedFilterAvailable()) {
            String recommendFilter = searchPresenter.getSearchResult().getMeta().getOip().getPdata().getRecommendFilter().getTitle();
            recommendedFilterTitle.setVisibility(View.VISIBLE);
            recommendedFilterTitle.setText(recommendFilter);
        }

        // Starts a NORMAL group search for the section and group ids read above; the remaining
        // flags, 0 and null are passed unchanged to the base class.
        performSearch(SEARCHBUS.GROUP, sectionId, groupId, SearchPresenter.SearchType.NORMAL, true, false, false, 0, null);
        // The indicator is refreshed after the search is started; refreshBottomFilterUI refreshes
        // it again whenever the filters change.
        setAppliedFilterIndicator();
        return view;
    }

    @Override
    public void showProgressBar() {
        // The list is hidden while the quotes loader runs; hideProgressBar does the reverse.
        resultsRecyclerView.setVisibility(View.GONE);
        quoteLoader.startQuotes(getActivity());
    }

    @Override
    public void hideProgressBar() {
        resultsRecyclerView.setVisibility(View.VISIBLE);
        quoteLoader.stopQuotes();
    }

    @Override
    public void addBusCount(int receivedFilterCount, RTOSearchData rtoSearchData) {

    }

    @Override
    public void addGFTBannerView() {

    }

    @Override
    public void showSnackMessage(String inventoryLoyaltyOfferMessage) {

    }

    @Override
    public void showSnackMessage(int networkReceiver) {
    }

    @Override
    public void hideSnackMessage() {
    }

    @Override
    public void onFiltersDownLoadError(NetworkError error) {
    }

    @Override
    public void decideOnBottomFiltersView() {
    }

    @Override
    public void decideOnRescheduleDetailVisibility(int visibility) {
    }

    @Override
    public boolean isPackageBannerShown() {
        // The group view never reports a package banner as shown.
        return false;
    }


    @Override
    public void refreshTopContextualFilter() {
    }

    @Override
    public void resetBottomFilter() {

    }

    @Override
    public void removeOperatorLoyaltyFilter() {
    }

    @Override
    public void hideView(View targetView) {
        // Null views are ignored, so callers need not check whether a view was bound.
        if (targetView != null) {
            targetView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showView(View targetView) {
        if (targetView != null) {
            targetView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showToast(String inventoryLoyaltyOfferMessage) {
        Utils.showToast(getContext(), inventoryLoyaltyOfferMessage);
    }

    @Override
    public void showPackageSrpView(PackageDetail pacakgeDetail, boolean hasFromDayChanged) {
    }

    @Override
    public void showPackageError(String error, boolean hasFromDayChanged) {
    }

    @Override
    public void launchOperatorLoyaltyDetailView(int operatorId) {
    }

    @Override
    public void onClick(View v) {
        // When no date of journey exists yet, today in the default locale is used and stored in
        // the booking store before any branch runs.
        if (dateOfJourney == null) {
            calendar = Calendar.getInstance(Locale.getDefault());
            dateOfJourney = new DateOfJourneyData(calendar);
            bookingDataStore.setDateOfJourneyData(dateOfJourney);
        }
        switch (v.getId()) {
            // The two ids fall through together: both buttons open the host's filter screen with
            // the presenter's filter request URL.
            case R.id.moreFilterButton:
            case R.id.btnModifyFilter:
                // getActivity() is null once the fragment is detached, so the click is ignored
                // then.
                if (getActivity() != null) {
                    ((OnGroupFragmentInteractionListener) getActivity()).onMoreFilterClick(searchPresenter.getUrlParams().getFilterRequestUrl(false, false));
                }
                break;
            case R.id.btnClearFilter:
                if (getActivity() != null) {
                    onClearInlineFilterClick();
                }
                break;
            // A header tap collapses the group: the host handles the sticky header, the presenter
            // clears its group context, and the single-lady nudge flag that onResume clears is set
            // again.
            case R.id.container:
                if (getActivity() != null) {
                    ((OnGroupFragmentInteractionListener) getActivity()).onStickyHeaderClick();
                    searchPresenter.resetRtcContext();
                    bookingDataStore.showSingleLadyReturnTripNudgeIfApplicable = true;
                    if (arguments != null) {
                        searchPresenter.getEventManager().sendCollapseRTCEvent(arguments.getString("rtcNameText"), arguments.getLong("group"));
                    }
                    RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendSRPAbEvent(
                            "srpRtcHeaderBackClick"
                    );
                }
                break;
        }
    }

    @Override
    public void onClearInlineFilterClick() {
        ((OnGroupFragmentInteractionListener) requireActivity()).resetBottomFilter();
    }

    @Override
    public void onInterstitialCardClicked(SearchInterstitialAndOverlayResponse.InterstitialCard.Action action, String rank) {

    }

    @Override
    public void showOverlayBottomSheet(SearchInterstitialAndOverlayResponse.Overlay overlay, String rank) {

    }

    @Override
    public void sendNudgeEvent(String rank) {

    }

    @Override
    public void sendPersuasionEvent() {

    }

    @Override
    public void sendPrimoExpEvent() {

    }

    @Override
    public void showCurrencySwitchBottomSheet() {

    }

    @Override
    public void setOTInvMessage(String message) {

    }

    @Override
    public void showBoardingPassCard(List<SearchResultUiItem> boardingLounge, SearchResponse.BoardingPassMetaData boardingPassMetaData, int metaDataPos) {

    }

    @Override
    public void showAirportTransferCardAndDialog(List<SearchResultUiItem> searchResultUiItems, SearchResponse.MetroDetails metroDetails, int resultSize) {

    }

    @Override
    public void openBottomSheetWebView(String url) {

    }

    @Override
    public void stopInteraction(boolean canStop) {

    }

    @Override
    public void setSrpFiltersBottomSheetData(SearchInterstitialAndOverlayResponse.SrpBottomSheetPopUp srpBottomSheetPopUp, String rank, int isLMD) {

    }

    @Override
    public void onInlineFilterActionCardClick(Set<SearchResultUiItem.InlineFilter> inlineTitle) {

    }

    @Override
    public void onRtcInlineFilterClick(@NotNull String title, @NotNull List<Integer> inlineFilterData, boolean isEnable) {

    }

    @Override
    public void performBottomFilterClick(@NotNull String filterType) {
    }

    @Override
    public void displayTopOperatorFilter(String message_type, ArrayList<SearchInterstitialAndOverlayResponse.TopBoCards.BoCard> operatorFilter, int size) {

    }

    @Override
    public void refreshTopOperatorFilter() {

    }

    @Override
    public void showAirportTransferBottomSheet(SearchResponse.MetroDetails metroDetails) {

    }

    @Override
    public void onLMBFilterClick(int filterValueId, LMBFilter.LMBFilterData filterValueName, boolean isSelectedFilter) {

    }

    @Override
    public void displayClearFilterLayout(int magicParam) {
    }

    @Override
    public void hideClearFilterLayout() {

    }

    @Override
    public void showOrHideAppBar(boolean status) {

    }

    @Override
    public void noDataFound() {
        resultsRecyclerView.setVisibility(View.GONE);
        // Reads the booking store again instead of using the field; both come from the same
        // BusBookingFlow accessor.
        BookingDataStore bookingDataStore = BusBookingFlow.getInstance().getBookingDataStore();
        if (bookingDataStore.getSourceCity() != null && bookingDataStore.getDestCity() != null) {
            // If either city is missing, the zero-result event is logged with two empty names
            // instead.
            BusEvents.gaZeroSearchResult(bookingDataStore.getSourceCity().getName(),
                    bookingDataStore.getDestCity().getName());
        } else
            BusEvents.gaZeroSearchResult("",
                    "");
    }

    @Override
    public final void setVisibility(int visibility) {
        // Only VISIBLE shows the strip; any other value, INVISIBLE included, sets it to GONE.
        if (visibility == View.VISIBLE) {
            bottomFilterContainer.setVisibility(View.VISIBLE);
        } else {
            bottomFilterContainer.setVisibility(View.GONE);
        }
    }


    @Override
    public void onWalletViewDetailsClicked(WalletModel walletModel) {

    }


    @Override
    public void showRecommendedBusesBottomSheet() {

    }

    @Override
    public void showPilgrimagesDialog(PackageDetail pd) {

    }

    @Override
    public void showShortRoutesDialog() {

    }

    @Override
    public void showTopContextualFilter(BusFilters busFilters) {

    }


    @Override
    public void onStart() {
        super.onStart();
        // Tracks the class name joined to the configured search version, for example
        // "SrpGroupListFragment_" followed by that version.
        BusEvents.gaSearchVersionTrack(getClass().getSimpleName() + "_" + MemCache.getFeatureConfig().getBusSearchVersion());
    }

    @Override
    public long getSectionID() {
        // Part of LastSectionAndGroupID: the adapter reads the section id from here and can
        // overwrite both ids through sectionAndGroupID.
        return sectionId;
    }

    @Override
    public void sectionAndGroupID(long sectionID, long groupID) {
        sectionId = sectionID;
        groupId = groupID;
    }

    public void setToolbarDate() {
        // Any exception while building the date title falls back to today's date formatted
        // dd-MM-yyyy and passed through fixOrdinalSuffixText; in both paths nothing is pushed if
        // the interactor is null.
        try {
            updateDateTitle();
            if (mSearchBusInteractor != null) {
                mSearchBusInteractor.setToolbarDate(getToolbarDateText());
            }

        } catch (Exception e) {
            // fall back to today's date
            String dateText = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
            dateText = fixOrdinalSuffixText(dateText);

            if (mSearchBusInteractor != null) {
                mSearchBusInteractor.setToolbarDate(dateText);
            }
        }
    }

    @Override
    public void onRecyclerItemClick(int position, SearchResultUiItem data, RecyclerView.ViewHolder viewHolder, boolean isClickOnItem, String rank, boolean isClickOnBook) {
        // The selected-bus event is sent for every tap, before the row type is checked.
        searchPresenter.getEventManager().sendSelectedBusEvent(position, data, searchPresenter.isDealsClicked());
        // Tapping a group row inside an SrpGroupViewHolder collapses the group by clearing the
        // presenter's group context and popping this fragment off the back stack.
        if (BaseSearchFragment.isGroupItem(data) && viewHolder instanceof SrpGroupViewHolder) {
            searchPresenter.resetRtcContext();
            getFragmentManager().popBackStack();
        } else if (BaseSearchFragment.isInventoryItem(data)) {
            TransformToBusData transformToBusData = new TransformToBusData(data);
            BusData busData = transformToBusData.getBusData();
            bookingDataStore.setSelectedBus(busData);
            // The round-trip flag is set from the search meta and this group's id before the bus
            // click is handled.
            SrpKotlinUtils.setIsRoundTripFlowEnabled(searchPresenter.getSearchResult().getMeta(), groupId);
            if (searchPresenter.isUserPartOfSortExp()) {
                searchPresenter.triggerSrpSortGAEvents(BaseSearchFragment.SRP_SORT.SRP_TUPLE_CLICK,
                        true,
                        data.getInventory().getNoOfSeatsAvailable(),
                        data.getInventory().getBusRating().getTotRt(),
                        -1, 0, null);
            }
            // A bus with no seats free opens the seat-count dialog instead of going on to booking.
            if (!data.getInventory().isSeatAvailable()) {
                showSeatCountDialog(busData);
            } else {
                // The rank is 1-based, so the first row (position 0) is passed as 1.
                handleBusClick(busData, position + 1);
            }
            RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendSRPAbEvent("srpTapTupleExp");
            if (arguments != null)
                RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendRtcRatingAbEvent(
                        "AB_Exp_RTCRatingTupleClick",
                        arguments.getString("rtcNameText"),
                        position + 1);
        }
        // This check runs for any row that carries inventory, whichever branch ran above.
        if (data.getInventory() != null &&
                data.getInventory().isPreviouslyBookedBus()) {
            Map<String, BottomFilter> bottomFilter = bottomFilterPresenter != null
                    ? bottomFilterPresenter.getBottomFilter() : new HashMap<String, BottomFilter>();
            // The view counts as filtered only when the "onlyShow23" filter exists and is enabled;
            // without a presenter the empty map makes it "mainSRP".
            boolean isFilteredView = bottomFilter.containsKey("onlyShow23")
                    && bottomFilter.get("onlyShow23").isEnabled;

            Map<String, String> geConcernedData = new HashMap<>();
            geConcernedData.put("preViewSource", isFilteredView ? "filteredView" : "mainSRP");
            AnalyticsEngine.Companion.getInstance().pushEvent("previously_viewed_bus_selected", geConcernedData);
        }
    }

    @Override
    public void onBottomFilterClicked(@NonNull ArrayList<String> bottomFilters, @NotNull String filterName, boolean fromCarousel, boolean isEnabled) {
        ((OnGroupFragmentInteractionListener) getActivity()).onBottomFilterClicked(bottomFilters, filterName, fromCarousel, isEnabled, oopsParentContainer);
    }

    @Override
    public void dispatchFromBottomFilter(@NotNull Action action) {

    }

    @Override
    public void onRtcInlineFilterClicked(String title, List<Integer> inlineFilterData, boolean isEnable) {
        ((OnGroupFragmentInteractionListener) requireActivity()).onRtcInlineFilterClick(title, inlineFilterData, isEnable);
    }

    @Override
    public void onSubInLineFilterClicked(SearchResultUiItem searchResultUiItem) {

    }

    @Override
    public void togglePrevDay() {
        // Example: a journey date of yesterday against a calendar set to now hides the
        // previous-day control; equal or later dates leave it alone.
        if (dateOfJourney != null && calendar != null) {
            Calendar dateOfJourneyCalendar = dateOfJourney.getCalendar();
            if (dateOfJourneyCalendar.before(calendar) && mSearchBusInteractor != null) {
                mSearchBusInteractor.hidePrevDay();
            }
        }
    }

    @Override
    public void resetPrivateBusCounter() {

    }


    @Override
    public void showBroadMatchMessage(String searchMessage) {

    }

    @Override
    public void showFeedbackBottomSheet() {

    }

    @Override
    public void showBusesBottomSheetAfterGFT() {

    }

    @Override
    public void onUserLoggedIn() {

    }

    @Override
    public void setToolbarFilterButton(BottomFilter bottomFilter) {

    }

    @Override
    public final void setUpFilterCardAdapter() {

    }

    @Override
    public final void setUpOperatorDealsAdapter() {

    }

    @Override
    public void showPerzFilterBottomSheet(HashMap<String, ArrayList<Filterable>> filterableStringHashMap) {

    }

    @Override
    public void refreshBottomFilterUI() {
        // Rebinds every chip and then recomputes the applied-filter indicator.
        bottomFilterAdapter.notifyDataSetChanged();
        setAppliedFilterIndicator();
    }

    @Override
    public void onBORatingToolTipClick() {

    }


    @Override
    public void setAppliedFilterIndicatorAction() {

    }

    @Override
    public void onRtcOfferClick(int pos, @NonNull RtcOfferResponse.RtcOffer rtcOffer) {
        ((OnGroupFragmentInteractionListener) requireActivity()).onRtcOfferClick(pos, rtcOffer, searchPresenter.getRtcOfferResponse());
        String traveler = arguments.getString("rtcNameText");
        // Offers with no type are logged as "NA"; arguments must be non-null here, since the group
        // name is read without a guard.
        String containerTransition = rtcOffer.getOfferType() != null ? rtcOffer.getOfferType() : "NA";
        searchPresenter.getEventManager().sendRtcOfferClickEvent(containerTransition, traveler, pos);
    }

    @Override
    public void onSwitchSingleLady(boolean isChecked) {
        // Stored in the shared booking store, so the choice carries past this screen.
        bookingDataStore.isUserOptedForSingleLady = isChecked;
        if (isChecked) {
            Utils.showToast(getContext(), getString(R.string.single_lady_quota_seats_enabled));
        } else {
            Utils.showToast(getContext(), getString(R.string.single_lady_quota_seats_disabled));
        }
        // Example label: "single_lady_toggle_enabled" when switched on.
        sendSingleLadyNudgeClickGaEvent("single_lady_toggle_" + (isChecked ? "enabled" : "disabled"));
    }

    private void sendSingleLadyNudgeClickGaEvent(String label) {
        // srp_values joins source and destination names with an underscore, for example "A_B".
        Map<String, Object> eventData = new HashMap<>();
        eventData.put("srp_clicks", label);
        eventData.put("srp_values", searchPresenter.getUrlParams().getSourceName() + "_" + searchPresenter.getUrlParams().getDestinationName());
        eventData.put("bus_operator", "ksrtc");
        RBAnalyticsEventDispatcher.getInstance().logGAEvents("srp_click_event", eventData);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Whether the nudge appears is left to the presenter; showing it clears the store flag
        // that a header tap in onClick sets again.
        if (searchPresenter.shouldShowSingleLadyAndReturnTripNudge()) {

            SingleLadyReturnTripNudgeBottomSheet singleLadyReturnTripNudgeBottomSheet = SingleLadyReturnTripNudgeBottomSheet.newInstance();
            singleLadyReturnTripNudgeBottomSheet.sourceName = searchPresenter.getUrlParams().getSourceName();
            singleLadyReturnTripNudgeBottomSheet.destinationName = searchPresenter.getUrlParams().getDestinationName();
            singleLadyReturnTripNudgeBottomSheet.singleLadyReturnTripNudgeBottomSheetCallback = new SingleLadyReturnTripNudgeBottomSheet.SingleLadyReturnTripNudgeBottomSheetCallback() {
                @Override
                public void notifySingleLadyItemChanged() {
                    // Only the first row is rebound, so other rows keep their state.
                    adapter.notifyItemChanged(0);
                }

                // Assumes the host is SearchBuses, unlike onCreate, which checks this before
                // casting.
                @Override
                public void notifyReturnTripState() {
                    ((SearchBuses) getActivity()).onRTCRoundTripDateSelected();
                }
            };
            singleLadyReturnTripNudgeBottomSheet.show(requireActivity().getSupportFragmentManager(), singleLadyReturnTripNudgeBottomSheet.getTag());

            // Cleared after the sheet is shown.
            bookingDataStore.showSingleLadyReturnTripNudgeIfApplicable = false;

            // Logs the sheet display with the same event keys as sendSingleLadyNudgeClickGaEvent.
            Map<String, Object> eventData = new HashMap<>();
            eventData.put("srp_clicks", "single_lady_return_trip_nudge_sheet");
            eventData.put("srp_values", searchPresenter.getUrlParams().getSourceName() + "_" + searchPresenter.getUrlParams().getDestinationName());
            eventData.put("bus_operator", "ksrtc");
            RBAnalyticsEventDispatcher.getInstance().logGAEvents("srp_click_event", eventData);
        }
    }
}
