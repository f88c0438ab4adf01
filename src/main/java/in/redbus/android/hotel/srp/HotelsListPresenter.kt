/*
 * Drives the hotel search results screen: it loads a city's or area's hotels, keeps the list on
 * screen, and turns user actions into view calls and shared filter state. fetchHotels starts a
 * full-list request and, for city searches, a paged request at the same time. Paged results are
 * appended to hotelsFilteredList until the full response replaces the list and sets
 * allHotelDownloaded, which stops further paging. The full response is also put in HotelDataStore
 * and fills the NewHotelsFilterModel singleton with filter options, which applyFilters later reads
 * to rebuild the list.
 */
package `in`.redbus.android.hotel.srp

import com.google.android.gms.location.places.Place
import com.google.gson.Gson

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.common.NetworkCallSingleObserver
import com.lorralin.core.utils.data.DateOfJourneyData
import `in`.redbus.android.data.objects.Filterable
import `in`.redbus.android.data.objects.hotel.HotelCustomerMeta
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.hotel.data.HotelDataStore
import `in`.redbus.android.hotel.data.HotelInputData
import `in`.redbus.android.hotel.di.HotelSubModule
import `in`.redbus.android.hotel.model.HotelsInCity
import `in`.redbus.android.hotel.model.HotelsSearchResponse
import `in`.redbus.android.hotel.model.RoomsInputDetail
import `in`.redbus.android.hotel.srpv2.model.NewHotelsFilter
import `in`.redbus.android.hotel.srpv2.model.NewHotelsFilterModel
import `in`.redbus.android.hotel.utils.HotelUtils
import `in`.redbus.android.persistance.ShortListedHotelItems
import `in`.redbus.android.persistance.SnappyDbHelper
import `in`.redbus.android.util.Utils

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

@EvdezoInclude
class HotelsListPresenter(private val hotelsListScreen: SrpViewInterface) : SrpPresenterInterface {

    /**
     * Latest successful search response, from either request. It stays null until one arrives, and
     * applyFilters and pagination read it.
     */
    private var hotelsSearchResponse: HotelsSearchResponse? = null

    /**
     * Reloaded from HotelDataStore on every fetchHotels, so edits made through this reference only
     * take effect if they reach that same stored object.
     */
    private var hotelInputData: HotelInputData? = null

    /**
     * Set only by the full-list response and read back through isSixAmHotelAvailable.
     */
    private var sixAmHotelAvailable = false
    private var redHotelAvailable = false
    /**
     * Becomes true once the full list is loaded. From then on paged responses are ignored and
     * onRecyclerLastItemShown stops requesting pages. fetchHotels resets it to false.
     */
    private var allHotelDownloaded = false

    /**
     * Both indices at -1 mean no page has been requested yet, and updatePaginationIndices treats
     * that pair as the first-page case.
     */
    private var pageStart = -1
    private var pageEnd = -1 //inclusive
    private val pageSize = 10

    @Inject
    lateinit var hotelsListNetworkManager: HotelsListNetworkManager

    /**
     * Holds the subscriptions of both requests, so clearing or disposing it cancels whichever
     * request is still running.
     */
    private var compositeDisposable = CompositeDisposable()

    /**
     * Backing list handed to the screen. It is changed in place and then the view is refreshed, so
     * the screen and the presenter share this instance until fetchAllHotelsList reassigns it for
     * area searches.
     */
    private var hotelsFilteredList = ArrayList<HotelsInCity>()

    // Unfiltered copy of the list while a name search is active
    private var allHotelsList = ArrayList<HotelsInCity>()

    init {
        // Builds the hotel subcomponent and injects this presenter, which sets
        // hotelsListNetworkManager.
        App.getAppComponent().plus(HotelSubModule()).inject(this)
    }

    override fun onRedHotelSwitchStateChanged(isEnabled: Boolean) {
        // Writes to the shared filter singleton, so the change persists across screens that read
        // it, and then rebuilds the list.
        NewHotelsFilterModel.getInstance().hotelsFilter.redHotels = isEnabled
        applyFilters()
    }

    override fun onCloseImageClicked() {
        hotelsListScreen.hideSearchOption()
        hotelsListScreen.showTitle()
        hotelsListScreen.showSearchIcon()
        hotelsListScreen.hideKeyboard()
    }

    override fun onDateEdited(dateOfJourneyData: DateOfJourneyData) {
        // Indices and data are reset before fetching so the new dates start again from the first
        // page.
        hotelInputData?.setDateOfJourneyData(dateOfJourneyData)
        pageStart = -1
        pageEnd = -1
        clearData()
        // -1 is passed as the red-hotel count, the same value used wherever no count is shown.
        hotelsListScreen.refreshHotelsList(-1)
        fetchHotels()
    }

    override fun clearData() {
        hotelsSearchResponse = null
        hotelsFilteredList.clear()
        allHotelsList.clear()
    }

    override fun onSearchClicked() {
        hotelsListScreen.hideTitle()
        hotelsListScreen.hideSearchIcon()
        hotelsListScreen.showSearchOption()
        hotelsListScreen.showKeyboard()
    }

    override fun onShortlistLinkClicked() {
        // The cast requires the view to be a HotelsListActivity, because the database helper needs
        // it. Any other SrpViewInterface would throw ClassCastException here.
        val shortListedHotelItems: List<ShortListedHotelItems>? = SnappyDbHelper.getSnappyDbHelper().getShortListedHotelCities(hotelsListScreen as HotelsListActivity)
        // A non-empty shortlist opens the shortlist screen. An empty one shows a hint instead.
        if (!shortListedHotelItems?.isEmpty()!!) {
            hotelsListScreen.launchShortlistScreen()
        } else {
            hotelsListScreen.showSnackMessage("You have not shortlisted any hotels. Click on the heart icon to shortlist a hotel.")
        }
    }

    override fun getHotelSearchResponse(): HotelsSearchResponse? {
        return hotelsSearchResponse
    }

    override fun onActivityCancelledResult() {
        hotelsListScreen.resetBottomNavigation()
    }

    /**
     * Worked example with totalHotelsCount = 35: the first call gives 0..10, then 11..20 and
     * 21..30. On the fourth call 30 + 10 is not below 34, so the range becomes 31..34. After
     * pageEnd reaches total - 1, no branch matches and the indices stay as they are. Every call
     * after the first needs hotelsSearchResponse set, or the !! throws.
     */
    private fun updatePaginationIndices() {
        when {
            pageStart == -1 && pageEnd == -1 -> {
                pageStart = 0
                pageEnd = pageStart + pageSize
            } //First Page
            // Later pages continue only while the inclusive end is below the last index,
            // totalHotelsCount - 1.
            pageEnd < (hotelsSearchResponse?.totalHotelsCount!! - 1) -> {
                pageStart = pageEnd + 1
                if (pageEnd + pageSize < hotelsSearchResponse?.totalHotelsCount!! - 1) {
                    pageEnd += pageSize
                } else {
                    pageEnd = hotelsSearchResponse?.totalHotelsCount!! - 1
                }
            }
        }
    }

    /**
     * Called by both request handlers after they store a response.
     */
    private fun handleRedHotelBranding(hotelsSearchResponse: HotelsSearchResponse?) {
        // redHotelAvailable follows the latest response. A later response with no red hotels
        // hides the branding and clears the flag.
        if (hotelsSearchResponse?.redHotelsCnt!! > 0) {
            hotelsListScreen.showRedHotelBranding()
            redHotelAvailable = true
            hotelsListScreen.animateRedHotelPromotionalView()
        } else {
            hotelsListScreen.hideRedHotelBranding()
            redHotelAvailable = false
        }
    }

    private fun fetchPaginatedHotelsList(request: String) {

        // The indices move before the request is built, so each call asks for the next range.
        updatePaginationIndices()

        val single = hotelsListNetworkManager.fetchPagedHotels(pageStart, pageEnd, request)
        compositeDisposable.add(single.subscribeWith(object : NetworkCallSingleObserver<Any>() {
            override fun onCallSuccess(t: Any?) {
                handleResponse(t as HotelsSearchResponse)
            }

            private fun handleResponse(hotelsSearchResponse: HotelsSearchResponse?) {

                hotelsListScreen.hideProgressBar()

                if (hotelsSearchResponse?.isSuccess!!) {
                    // A page is used only while the full list has not arrived. Otherwise it would
                    // append duplicates to the full list that has already been shown.
                    if (hotelsSearchResponse.hotelsInCity?.isNotEmpty()!! && !allHotelDownloaded) {
                        // This page replaces the stored response, so the red-hotel count and total
                        // used below and by pagination come from the newest page.
                        this@HotelsListPresenter.hotelsSearchResponse = hotelsSearchResponse

                        // Pages add to the list rather than replace it, so the screen grows page
                        // by page.
                        hotelsFilteredList.addAll(hotelsSearchResponse.hotelsInCity!!)

                        if ((this@HotelsListPresenter.hotelsSearchResponse?.redHotelsCnt
                                        ?: 0) > 0) {
                            // A positive red-hotel count is passed on. Otherwise -1 tells the
                            // screen there is no red-hotel count.
                            hotelsListScreen.loadHotelsList(hotelsFilteredList, this@HotelsListPresenter.hotelsSearchResponse?.redHotelsCnt
                                    ?: -1)
                        } else {
                            hotelsListScreen.loadHotelsList(hotelsFilteredList, -1)
                        }
                        hotelsListScreen.hideBottomProgress()
                        handleRedHotelBranding(this@HotelsListPresenter.hotelsSearchResponse)

                    }
                }
            }

            override fun onNetworkError(networkErrorType: NetworkErrorType) {
                // A failed page only hides the spinner. The indices have already moved, so the
                // next scroll asks for the range after it.
                hotelsListScreen.hideProgressBar()
            }

            override fun onNoInternet() {
                hotelsListScreen.hideProgressBar()
            }
        }))
    }

    private fun fetchAllHotelsList(request: String) {

        val single = hotelsListNetworkManager.fetchAllHotels(request)
        compositeDisposable.add(single.subscribeWith(object : NetworkCallSingleObserver<Any>() {
            override fun onCallSuccess(t: Any?) {
                handleResponse(t as HotelsSearchResponse)
            }

            private fun handleResponse(hotelsSearchResponse: HotelsSearchResponse?) {

                hotelsListScreen.hideProgressBar()

                if (hotelsSearchResponse?.isSuccess!!) {
                    if (hotelsSearchResponse.hotelsInCity?.isNotEmpty()!!) {
                        this@HotelsListPresenter.hotelsSearchResponse = hotelsSearchResponse

                        // Publishes the full response app-wide so other hotel screens can read the
                        // same results.
                        HotelDataStore.getInstance().hotelsSearchResponse = hotelsSearchResponse

                        sixAmHotelAvailable = HotelUtils.getInstance().isSixAmHotelAvailable(hotelsSearchResponse)
                        handleRedHotelBranding(this@HotelsListPresenter.hotelsSearchResponse)
                        // Seeds filter options from this response before any filtering below,
                        // since filterByArea needs locationIds to be filled.
                        loadFilterableProperties(this@HotelsListPresenter.hotelsSearchResponse)

                        hotelsFilteredList.clear()
                        if (isAreaBasedSearch()) {
                            filterByArea()
                            // For area searches the list is rebuilt through the saved filter,
                            // which now has the area's location enabled, instead of copying every
                            // hotel.
                            hotelsFilteredList = NewHotelsFilterModel.getInstance().hotelsFilter.filterHotels(this@HotelsListPresenter.hotelsSearchResponse?.getHotelsInCity()) as ArrayList<HotelsInCity>
                        } else {
                            hotelsFilteredList.addAll(hotelsSearchResponse.hotelsInCity!!)
                        }

                        if ((this@HotelsListPresenter.hotelsSearchResponse?.redHotelsCnt
                                        ?: 0) > 0) {
                            hotelsListScreen.loadHotelsList(hotelsFilteredList, this@HotelsListPresenter.hotelsSearchResponse?.redHotelsCnt
                                    ?: -1)
                        } else {
                            hotelsListScreen.loadHotelsList(hotelsFilteredList, -1)
                        }
                        hotelsListScreen.hideBottomProgress()

                        hotelsListScreen.showFilters()
                        hotelsListScreen.setBottomNavigationIcons()

                        // Set only after the list is shown, so paged responses that arrive later
                        // are dropped by the check in the paged handler.
                        allHotelDownloaded = true
                        // Returning here skips the error page, which is reached only on a failed
                        // or empty response.
                        return
                    }
                }

                hotelsListScreen.showErrorPage()
            }

            override fun onNetworkError(networkErrorType: NetworkErrorType) {
                RBAnalyticsEventDispatcher.getInstance().hotelEvents.sendHotelSrpErrorEvent(networkErrorType.getErrorMessageOrDeafult(App.getContext()))
                // clear cancels the other request but leaves the container usable for a later
                // fetchHotels, unlike dispose.
                compositeDisposable.clear()
                hotelsListScreen.hideProgressBar()
                hotelsListScreen.showErrorPage()
            }

            override fun onNoInternet() {
                compositeDisposable.clear()
                hotelsListScreen.hideProgressBar()
                hotelsListScreen.showErrorPage()
            }
        }))
    }

    override fun fetchHotels() {

        // Reads the current search input first, because isAreaBasedSearch and updateInputDetail
        // depend on it.
        hotelInputData = HotelDataStore.getInstance().hotelInputData
        clearData()

        pageStart = -1
        pageEnd = -1
        allHotelDownloaded = false

        // Filters go back to their defaults, so a new search does not inherit earlier selections.
        NewHotelsFilterModel.getInstance().resetHotelFilter()

        hotelsListScreen.refreshHotelsList(-1)
        hotelsListScreen.hideNoResultLayout()
        hotelsListScreen.showProgressBar()
        hotelsListScreen.hideRedHotelBranding()
        hotelsListScreen.hideFilters()
        val appsInstalled = Utils.getMapOfInstalledAppsFlag(App.getContext(), false)
        val customerMeta = HotelCustomerMeta()
        customerMeta.appsInstalled = appsInstalled
        // The installed-apps map is sent as JSON customer metadata with both requests.
        val metaData = Gson().toJson(customerMeta)

        fetchAllHotelsList(metaData)
        // Area searches skip paging and wait for the full list, which is then filtered down to the
        // area.
        if (!isAreaBasedSearch()) {
            fetchPaginatedHotelsList(metaData)
        }

        // Runs right away from the input data, without waiting for either response.
        updateInputDetail()

    }

    private fun isAreaBasedSearch(): Boolean {
        // An area id marks an area search. Without one the search is city-wide.
        return hotelInputData?.getAreaId() != null
    }

    private fun updateInputDetail() {
        val date: String = StringBuilder()
                .append(hotelInputData?.getDateOfJourneyData()?.getDateOfJourney(12))
                .append(" - ")
                .append(hotelInputData?.getDateOfJourneyData()?.getDateOfJourney(13))
                .append(", ").append(hotelInputData?.getDateOfJourneyData()?.checkOut_Year)
                .toString()

        val numOfAdult = hotelInputData?.getNoOfAdults()
        val numOfChildren = hotelInputData?.getNoOfChildren()
        val numOfRooms = hotelInputData?.getNoOfRooms()!!
        // Guests are adults plus children. For example 2 adults and 1 child give 3 for the plural
        // string.
        val numberOfGuests: Int = numOfAdult?.plus(numOfChildren!!)!!
        val guestCount = App.getContext().resources.getQuantityString(R.plurals.guests_plural_with_count, numberOfGuests, numberOfGuests) + ", " +
                App.getContext().resources.getQuantityString(R.plurals.number_of_rooms_plural, numOfRooms, numOfRooms)
        val str: String? = if (isAreaBasedSearch()) {
            // A comma-separated area name shows only its first two parts, the first in bold. For
            // example "Koramangala,Bangalore" becomes "<b>Koramangala,</b>Bangalore".
            if (hotelInputData?.getAreaName() != null && hotelInputData?.getAreaName()?.contains(",")!!) {
                val strArray: List<String>? = hotelInputData?.getAreaName()?.split(",")
                if (strArray?.size!! > 1) {
                    "<b>" + strArray[0] + ",</b>" + strArray[1]
                } else strArray[0]
            } else hotelInputData?.getAreaName()
        } else hotelInputData?.getCityName()

        hotelsListScreen.setInputDetail(date, guestCount, str ?: "")
    }

    override fun onFiltersClicked() {
        hotelsListScreen.checkAndHideSortOptions()
        hotelsListScreen.resetBottomNavigation()
        hotelsListScreen.setFilterSelected()
        hotelsListScreen.launchFilterScreen()
    }

    override fun onSortClicked() {
        hotelsListScreen.resetBottomNavigation()
        // The sort options open only if checkAndHideSortOptions reports that none were showing, so
        // a second tap closes them.
        if (!hotelsListScreen.checkAndHideSortOptions()) {
            hotelsListScreen.setSortFilterSelected()
            hotelsListScreen.showSortOptions()
        }
    }

    override fun onLocationFilterClicked() {
        hotelsListScreen.checkAndHideSortOptions()
        hotelsListScreen.resetBottomNavigation()
        hotelsListScreen.setLocationFilterSelected()
        hotelsListScreen.launchGoogleSearchActivity()
    }

    override fun onOverlayClicked() {
        hotelsListScreen.checkAndHideSortOptions()
        hotelsListScreen.resetBottomNavigation()
    }

    override fun onLocationFilterPlaceSelected(place: Place) {
        RBAnalyticsEventDispatcher.getInstance().hotelEvents.sendLocationFilterSelectedEvent()
        // Stores sort order 5 together with the chosen place. The list is rebuilt only when
        // applyFilters runs next, not here.
        NewHotelsFilterModel.getInstance().hotelsFilter.sortOrder = 5
        NewHotelsFilterModel.getInstance().hotelsFilter.userSelectedLocation = place
        hotelsListScreen.resetBottomNavigation()
    }

    override fun applyFilters() {
        hotelsFilteredList.clear()
        var redHotelsCount = -1
        // With no filter applied and sort order 1, the response list is shown as it is, with its
        // red-hotel count. Any other state goes through filterHotels and passes -1 as the count.
        if ((NewHotelsFilterModel.getInstance().hotelsFilter == null ||
                        !NewHotelsFilterModel.getInstance().hotelsFilter.isFilterApplied) &&
                NewHotelsFilterModel.getInstance().hotelsFilter?.sortOrder == 1) {
            hotelsFilteredList.addAll(hotelsSearchResponse?.hotelsInCity as ArrayList<HotelsInCity>)
            redHotelsCount = hotelsSearchResponse?.redHotelsCnt ?: -1
        } else {
            val filteredList = NewHotelsFilterModel.getInstance().hotelsFilter.filterHotels(hotelsSearchResponse?.hotelsInCity)

            hotelsFilteredList.addAll(filteredList as ArrayList<HotelsInCity>)
        }

        hotelsListScreen.refreshHotelsList(redHotelsCount)
        hotelsListScreen.smoothScrollToFirstItem()
        hotelsListScreen.setBottomNavigationIcons()
        // Keeps the red-hotel switch in step with the filter state used for this rebuild.
        hotelsListScreen.setRedHotelSwitchState(NewHotelsFilterModel.getInstance().hotelsFilter.redHotels)
        hotelsListScreen.hideNoResultLayout()

    }

    override fun onBackClicked() {
        hotelsListScreen.finishScreen()
    }

    override fun resetFilters() {
        NewHotelsFilterModel.getInstance().resetHotelFilter()
    }

    override fun isSixAmHotelAvailable(): Boolean {
        return sixAmHotelAvailable
    }

    override fun isRedHotelAvailable(): Boolean {
        return redHotelAvailable
    }

    override fun onSortOptionSelected() {
        hotelsListScreen.checkAndHideSortOptions()
        hotelsListScreen.resetBottomNavigation()
        hotelsListScreen.setBottomNavigationIcons()
        applyFilters()
    }

    override fun onFilterSelected() {
        hotelsListScreen.resetBottomNavigation()
        hotelsListScreen.setBottomNavigationIcons()
        applyFilters()
    }

    override fun cancelRequest() {
        // A disposed CompositeDisposable disposes anything added to it later, so requests started
        // after this call are cancelled right away.
        if (!compositeDisposable.isDisposed)
            compositeDisposable.dispose()
    }

    override fun onRecyclerLastItemShown(customMeta: String) {
        // Paging stops once the full list has loaded.
        if (!allHotelDownloaded) {
            hotelsListScreen.showBottomProgress()
            fetchPaginatedHotelsList(customMeta)

        }
    }

    internal fun filterByArea() {
        // Updates the saved filter in the shared singleton. It does not return a new filter.
        val savedFilters: NewHotelsFilter = NewHotelsFilterModel.getInstance().getSavedFilters()
        val locationIds = savedFilters.locationIds
        val filterID = hotelInputData?.getAreaId()

        for (index in locationIds.indices) {
            // Only the first location whose key matches the area id, ignoring case, is enabled. If
            // none matches, nothing changes.
            if (locationIds[index].getKey().equals(filterID, ignoreCase = true)) {
                locationIds[index].setIsEnabled(true)
                return
            }
        }
    }

    private fun loadFilterableProperties(hotelSearchResponse: HotelsSearchResponse?) {
        val filter: NewHotelsFilter = NewHotelsFilterModel.getInstance().getSavedFilters()

        //amenities
        if (filter.amenities.size == 0) {
            val amenities = ArrayList<Filterable>()
            val map: HashMap<String, String>? = hotelSearchResponse?.cityInfo?.amenity
            for (key in map!!.keys) {
                amenities.add(Filterable(key, key, false))
            }
            filter.amenities = amenities
        }


        //property type
        if (filter.propertyTypes.size == 0) {
            val propertyTypes = ArrayList<Filterable>()
            val map: HashMap<String, String>? = hotelSearchResponse?.cityInfo?.getHotelType()
            for (key in map!!.keys) {
                propertyTypes.add(Filterable(key, key, false))
            }
            filter.propertyTypes = propertyTypes
        }
        //location
        if (filter.locationIds.size == 0) {
            val ids = ArrayList<Filterable>()
            val map: HashMap<String, String>? = hotelSearchResponse?.cityInfo?.locationOfHotel

            for (key in map!!.keys) {
                // Location entries take the map value first and the key second, whereas amenities
                // and property types use the key for both.
                ids.add(Filterable(map[key], key, false))
            }
            filter.locationIds = ids
        }

        // Writes the updated filter back to the shared model that applyFilters and filterByArea
        // read.
        NewHotelsFilterModel.getInstance().setFilters(filter)
    }

    override fun onCheckinCheckoutClicked() {
        hotelsListScreen.launchCalendarScreen()
    }

    override fun onGuestRoomsClicked() {
        hotelsListScreen.launchRoomInputScreen()
    }

    override fun onRoomInputDetailEntered(roomsDetail: ArrayList<RoomsInputDetail>?) {
        // New room details force a full fetch with reset pagination and filters.
        hotelInputData?.setListRoomsDetail(roomsDetail)
        fetchHotels()
    }

    override fun filterHotelsBySearch(query: String?) {
        // The first query takes a snapshot of the shown list. Later queries filter from that
        // snapshot, not from earlier results.
        if (allHotelsList.isEmpty())
            allHotelsList.addAll(hotelsFilteredList)
        hotelsFilteredList.clear()
        if (query != null && query.isNotEmpty()) {
            for (hotel in allHotelsList) {
                // Matching is a case-insensitive substring check. For example "inn" matches "Grand
                // Inn".
                if (hotel.hotelInfo.getHotelName()?.lowercase()?.contains(query.lowercase())!!) {
                    hotelsFilteredList.add(hotel)
                }
            }
        } else {
            hotelsFilteredList.addAll(allHotelsList)
            // An empty or null query restores the snapshot and drops it, so the next search takes
            // a fresh snapshot of whatever is shown then.
            allHotelsList.clear()
        }
        hotelsListScreen.refreshHotelsList(-1)
    }


}
