/*
 * Shows search results limited to one bottom filter. bottomFilter must be set before onStart,
 * which adds its key, parsed as an Int, to searchRequestFilters.onlyShow and reloads results;
 * onStop clears that collection again. Results are shown in a RecyclerView through SrpAdapter,
 * with this fragment as both the item click listener and the section and group callback. Most
 * BaseSearchFragment view callbacks are empty here. The toolbar navigation icon pops the back
 * stack and notifies mListner. Tapping an inventory bus stores it in BookingDataStore and then
 * opens either the seat count dialog or the normal bus handling.
 */
package `in`.redbus.android.busBooking.searchv3.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.core.entities.common.RTOSearchData
import com.lorralin.core.entities.srp.LMBFilter
import com.lorralin.core.entities.srp.searchV3.FilterResponse
import com.lorralin.core.entities.srp.searchV3.SearchInterstitialAndOverlayResponse
import com.lorralin.core.entities.srp.searchV3.SearchResponse
import com.lorralin.core.utils.data.MemCache

import `in`.redbus.android.R
import `in`.redbus.android.busBooking.search.SearchBuses
import `in`.redbus.android.busBooking.searchv3.view.SearchResultUiItem
import `in`.redbus.android.busBooking.searchv3.view.TransformToBusData
import `in`.redbus.android.busBooking.searchv3.view.adapter.SrpAdapter
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.Filterable
import com.lorralin.core.entities.personalization.WalletModel
import `in`.redbus.android.data.objects.searchv3model.BottomFilter
import `in`.redbus.android.data.objects.searchv3model.BusFilters
import `in`.redbus.android.data.objects.searchv3model.PackageDetail
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible

import java.util.ArrayList
import java.util.HashMap

class SrpFilteredFragment : BaseSearchFragment(), SrpAdapter.RecyclerItemClickListener,
    SrpAdapter.LastSectionAndGroupID {

    /**
     * Optional: it is used only after an isInitialized check, so the fragment also works when
     * nobody assigns it.
     */
    lateinit var mListner: SrpListV4Fragment
    /**
     * Must be assigned before onStart. Its key must parse as an Int, or toInt throws a
     * NumberFormatException.
     */
    lateinit var bottomFilter: BottomFilter

    /**
     * This and the other empty overrides leave presenter calls for sheets, banners, snackbars,
     * toasts and counters with no effect on this screen.
     */
    override fun showCurrencySwitchBottomSheet() {

    }

    override fun setVisibility(flag: Int) {

    }

    override fun showRecommendedBusesBottomSheet() {

    }

    override fun setOperatorLoyaltyDetailInfo(
        x: Int,
        y: Int,
        filter: FilterResponse.Filter?,
        position: Int,
        isFromCampaignFilterView: Boolean
    ) {

    }

    override fun showPilgrimagesDialog(packageDetail: PackageDetail?) {

    }

    override fun showTopContextualFilter(busFilters: BusFilters) {

    }

    override fun onInterstitialCardClicked(
        action: SearchInterstitialAndOverlayResponse.InterstitialCard.Action?,
        tag: String?
    ) {

    }

    override fun showPerzFilterBottomSheet(resultMap: java.util.HashMap<String, ArrayList<Filterable>>?) {

    }

    override fun showOverlayBottomSheet(
        overlay: SearchInterstitialAndOverlayResponse.Overlay?,
        baseUrl: String?
    ) {

    }

    override fun setSrpFiltersBottomSheetData(
        data: SearchInterstitialAndOverlayResponse.SrpBottomSheetPopUp?,
        baseUrl: String?,
        maxShowCount: Int
    ) {

    }


    override fun addGFTBannerView() {

    }

    override fun refreshTopContextualFilter() {

    }

    override fun launchOperatorLoyaltyDetailView(position: Int) {

    }

    override fun sendNudgeEvent(nudgeType: String?) {

    }

    override fun hideSnackMessage() {

    }

    override fun refreshBusCount(busCount: Int) {

    }

    /**
     * Always false, so callers treat this screen as having no package banner.
     */
    override fun isPackageBannerShown(): Boolean {
        return false
    }

    /**
     * Locks on the fragment instance and returns the loading flag kept by the base class.
     */
    @Synchronized
    override fun isLoading(): Boolean {
        return isLoadingResults
    }

    override fun stopInteraction(status: Boolean) {

    }

    override fun showToast(msg: String?) {

    }

    override fun showSnackMessage(resId: Int) {

    }

    override fun showSnackMessage(msg: String?) {

    }


    override fun setAppliedFilterIndicatorAction() {

    }


    override fun setUpFilterCardAdapter() {

    }


    override fun addBusCount(totalCount: Int, rtoSearchData: RTOSearchData?) {

    }


    override fun removeOperatorLoyaltyFilter() {

    }

    override fun refreshTopOperatorFilter() {

    }

    override fun displayTopOperatorFilter(
        imgBaseUrl: String?,
        boCards: ArrayList<SearchInterstitialAndOverlayResponse.TopBoCards.BoCard>?,
        totalCount: Int
    ) {

    }


    override fun showFeedbackBottomSheet() {

    }

    override fun hideClearFilterLayout() {

    }

    override fun displayClearFilterLayout(totalServices: Int) {

    }

    override fun decideOnBottomFiltersView() {

    }

    override fun onBORatingToolTipClick() {

    }

    override fun setUpOperatorDealsAdapter() {

    }


    /**
     * Hides the list and shows quoteLoader while results load; hideProgressBar does the reverse.
     * Both rely on the views that onCreateView assigns.
     */
    override fun showProgressBar() {

        resultsRecyclerView.gone()
        quoteLoader.visible()

    }


    override fun hideProgressBar() {
        resultsRecyclerView.visible()
        quoteLoader.gone()
    }


    override fun sendPersuasionEvent() {

    }

    override fun sendPrimoExpEvent() {

    }

    override fun setToolbarFilterButton(filterable: BottomFilter?) {

    }

    override fun setOTInvMessage(message: String?) {

    }

    override fun showBroadMatchMessage(message: String?) {

    }

    override fun showBusesBottomSheetAfterGFT() {

    }

    override fun showOrHideAppBar(isDetailScreen: Boolean) {

    }

    override fun openBottomSheetWebView(link: String?) {

    }

    override fun onWalletViewDetailsClicked(walletModel: WalletModel) {

    }

    override fun createAdapter() {
        // This fragment is passed twice, as the click listener and as the section and group
        // callback. Feature config comes from MemCache and the persuasion tags from the presenter.
        adapter = SrpAdapter(
            this, this,
            isRescheduleFlow(), MemCache.getFeatureConfig(),
            searchPresenter.isPersuasionTagAvail(), searchPresenter.getPersuasionTags(),
            dateOfJourney
        )
        resultsRecyclerView.setBackgroundColor(
            ContextCompat.getColor(
                resultsRecyclerView.context,
                R.color.srp_bg
            )
        )
        resultsRecyclerView.itemAnimator = DefaultItemAnimator()
        resultsRecyclerView.adapter = adapter
    }

    override fun resetPrivateBusCounter() {
        // The safe call makes this a no-op until createAdapter has assigned the adapter.
        adapter?.resetPrivateBusCounter()
    }


    override fun showPackageError(errorMessage: String?, isDirectPackageSearch: Boolean) {

    }

    override fun showPackageSrpView(packageDetail: PackageDetail?, isDirectPackageSearch: Boolean) {

    }

    override fun showAirportTransferCardAndDialog(
        allPrivateResultsWithGroupHeaders: MutableList<SearchResultUiItem>?,
        airportTransfersDetails: SearchResponse.MetroDetails?,
        totalCount: Int
    ) {

    }

    override fun showAirportTransferBottomSheet(airportTransfersDetails: SearchResponse.MetroDetails?) {

    }


    override fun showShortRoutesDialog() {

    }

    override fun showBoardingPassCard(
        allPrivateResultsWithGroupHeaders: MutableList<SearchResultUiItem>?,
        boardingPassMetaData: SearchResponse.BoardingPassMetaData?,
        totalCount: Int
    ) {

    }

    override fun sectionAndGroupID(sectionID: Long, groupID: Long) {

    }

    override fun decideOnRescheduleDetailVisibility(reschedulableServiceCount: Int) {

    }

    /**
     * Returns a fixed -1, because sectionAndGroupID keeps nothing it receives.
     */
    override fun getSectionID(): Long {
        return -1
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The navigation icon leaves the filtered view through the same path as clearing the
        // inline filter.
        with(view.findViewById<Toolbar>(R.id.toolbar_search_filtered)) {
            setNavigationOnClickListener { onClearInlineFilterClick() }
        }
        if (context is SearchBuses) (context as SearchBuses).bottomFilterComponent?.bottomFilterPresenter

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false, so the fragment manager attaches the view; the list
        // and the loader are bound before the view is returned.
        return inflater.inflate(R.layout.search_filtered_fragment, container, false).apply {
            resultsRecyclerView = findViewById(R.id.recyclerView_search_filtered)
            quoteLoader = findViewById(R.id.travel_quotes_loader)
        }
    }

    override fun onStart() {
        super.onStart()
        // Example: a bottomFilter key of "5" adds 5 to onlyShow, and results are then reloaded
        // with that restriction.
        with(searchRequestFilters.onlyShow) {
            add(bottomFilter.key.toInt())
            reloadSearchResults(0, null, false)
        }
    }

    override fun onStop() {
        super.onStop()
        // Clears every entry in onlyShow, not only the one onStart added, so no restriction
        // carries over to later searches.
        searchRequestFilters.onlyShow.clear()
    }

    override fun onUserLoggedIn() {

    }

    override fun performBottomFilterClick(filterType: String) {

    }

    override fun onSwitchSingleLady(isSingleLadySelected: Boolean) {

    }

    override fun onInlineFilterActionCardClick(selectedFilters: Set<SearchResultUiItem.InlineFilter>?) {

    }

    override fun onLMBFilterClick(position: Int, item: LMBFilter.LMBFilterData?, isFilterSelected: Boolean) {

    }

    override fun onRtcInlineFilterClicked(type: String, ids: List<Int>, selected: Boolean) {

    }

    override fun onSubInLineFilterClicked(uiItem: SearchResultUiItem) {

    }


    override fun onClearInlineFilterClick() {
        // The isAdded check keeps a tap on a detached fragment from popping the back stack.
        if (isAdded) {
            activity?.supportFragmentManager?.popBackStack()
            if (this::mListner.isInitialized) mListner.onClearInlineFilterClick()
        }

    }

    override fun onRecyclerItemClick(
        position: Int,
        item: SearchResultUiItem?,
        viewHolder: RecyclerView.ViewHolder?,
        isImageArea: Boolean,
        busImageBaseUrl: String?,
        isBpDpCountClick: Boolean
    ) {
        with(item) {
            // The selection event is sent for every tap, before the inventory check.
            searchPresenter.eventManager.sendSelectedBusEvent(position, item, searchPresenter.isDealsClicked)
            // The inventory check comes before the item!! below, so non-inventory rows are not
            // dereferenced there.
            if (isInventoryItem(item)) {
                TransformToBusData(item).busData.run {
                    // Stored before the branch, so both the seat dialog and handleBusClick find
                    // the same selected bus.
                    BookingDataStore.getInstance().selectedBus = this
                    // Handling receives a 1-based position: a tap on position 0 passes 1.
                    if (!item!!.inventory.isSeatAvailable) showSeatCountDialog(this) else handleBusClick(
                        this,
                        position + 1
                    )
                }
            }
            // Checked separately from the inventory branch; the null-safe chain skips the event
            // for null items.
            if (item?.inventory?.isPreviouslyBookedBus == true) {
                AnalyticsEngine.getInstance()
                    .pushEvent("previously_viewed_bus_selected", mapOf(Pair("preViewSource", "curatedList")))
            }
        }
    }
}
