/*
 * Bridges search, booking and analytics screens by moving city, date and bus selections into the
 * shared BookingDataStore singletons and the recent-journey stores. It also launches the next
 * screen: the search results list, the seat layout, the unreserved dynamic module or web content.
 * Most methods read or write the same global state (BookingDataStore.getInstance(), the round-trip
 * store, MemCache feature flags), so what one method stores is what later callers and the
 * analytics senders read back. Feature flags decide which stores are written and which screen
 * variant opens, so the same call can behave differently per configuration.
 */
package `in`.redbus.android.communicator.appCommunicator

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.ConnectingServicesData
import com.lorralin.core.entities.common.postbooking.CancellationReschedulableData
import com.lorralin.core.entities.home.RecentSearchUnits
import com.lorralin.core.entities.seat.SeatData
import com.lorralin.core.entities.srp.routes.RouteMetaResponse
import com.lorralin.core.entities.srp.routes.RoutesResponse
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.Constants
import com.lorralin.core.utils.L
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.data.MemCache
import com.lorralin.core.utils.data.SearchWidgetData
import com.lorralin.core.utils.data.StoreRequestType
import com.lorralin.core.utils.data.TripDetailsStore
import com.lorralin.core.utils.ternary
import com.lorralin.feature.seatlayout.domain.reducers.helper.SeatDetailsReducerHelper

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.analytics.clm.CLMFunnelEvent
import `in`.redbus.android.analytics.general.EnhancedEcomEvents
import `in`.redbus.android.busBooking.search.SearchBuses
import `in`.redbus.android.common.screens.web.WebViewV2Activity
import `in`.redbus.android.data.objects.BookingDataStore
import com.lorralin.feature.locationpicker.repository.data.RecentJourney
import `in`.redbus.android.data.objects.search.BusData
import `in`.redbus.android.data.repository.location.LocationDataStore
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.root.Model
import `in`.redbus.android.unreserved.UnreservedHepler
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.SharedPreferenceManager
import `in`.redbus.android.util.Utils
import `in`.redbus.android.util.splitInstallManager.OnDemandModuleDownload
import `in`.redbus.android.util.splitInstallManager.SplitManagerUtils

import java.util.Calendar
import java.util.Date
import java.util.Locale

object CommunicatorUtils {

    /**
     * Turns milliseconds into whole seconds by integer division, dropping the remainder; for
     * example 90_500 ms becomes 90.
     */
    private fun convertToEpoch(date: Long): Long {
        return date / 1000;
    }

    /**
     * Builds a fresh RecentJourney holding the fourteen fields copied below, so the newer location
     * store gets its own instance rather than the one given to the legacy store; fields not listed
     * here, such as count and buttonText, keep the defaults of a new object.
     */
    private fun getRecentJourney(journeyData: RecentJourney): com.lorralin.feature.locationpicker.repository.data.RecentJourney {
        return com.lorralin.feature.locationpicker.repository.data.RecentJourney().apply {
            id = journeyData.id
            date = journeyData.date
            destinationName = journeyData.destinationName
            depLocationType = journeyData.depLocationType
            depParentName = journeyData.depParentName
            departureId = journeyData.departureId
            destinationId = journeyData.destinationId
            destParentName = journeyData.destParentName
            destLocationType = journeyData.destLocationType
            departureName = journeyData.departureName
            dstParentLocationId = journeyData.dstParentLocationId
            srcParentLocationId = journeyData.srcParentLocationId
            srcRegion = journeyData.srcRegion
            dstRegion = journeyData.dstRegion
        }
    }

    /**
     * Saves a searched route as a recent journey in up to two stores, one per enabled feature
     * flag; with both flags on it is written to both, with neither it is built and discarded.
     */
    fun addSearchData(
        source: CityData,
        destination: CityData,
        journeyData: DateOfJourneyData, businessUnit: BusinessUnit = BusinessUnit.BUS
    ) {
        try {
            val recentJourney = RecentJourney()
            recentJourney.destinationName = destination.name
            recentJourney.destinationId = destination.cityIdStr
            recentJourney.destLocationType = destination.locationType.name
            recentJourney.destParentName = destination.parentLocationName
            recentJourney.departureName = source.name
            recentJourney.departureId = source.cityIdStr
            recentJourney.depLocationType = source.locationType.name
            recentJourney.depParentName = source.parentLocationName
            recentJourney.srcParentLocationId = source.parentLocationId
            recentJourney.dstParentLocationId = destination.parentLocationId
            recentJourney.srcRegion = source.region
            recentJourney.dstRegion = destination.region
            // A missing calendar is replaced with the current time on the caller's own journeyData
            // object, so the caller sees the change and the saved date falls back to now.
            if (journeyData.calendar == null) journeyData.calendar =
                Calendar.getInstance()
            recentJourney.date = journeyData.calendar.timeInMillis




            // Each store write needs an app context; if AppUtils returns none, that store is
            // skipped without any error.
            if (MemCache.getFeatureConfig().isLocationPickerEnabled()){
                AppUtils.getAppContext()?.let {
                    `in`.redbus.android.data.repository.location.LocationDataStore.updateRecentRouteLegacy(
                        recentJourney, AppUtils.getAppCountryISO(), it.applicationContext
                    )
                }
            }

            if (MemCache.getFeatureConfig().isRubiconCitySelectionScreenEnabled()) {
                AppUtils.getAppContext()?.let {
                    // Only this newer store receives businessUnit, which defaults to BUS; the
                    // legacy store above is not told the unit.
                    com.lorralin.feature.locationpicker.repository.LocationDataStore.updateRecentRouteLegacy(
                        getRecentJourney(recentJourney), AppUtils.getAppCountryISO(), it.applicationContext,businessUnit
                    )
                }
            }




        } catch (ex: Exception) {
            // Any failure while building or saving is logged and swallowed, so a search is never
            // blocked by the recent-journey write.
            L.e("error while saving recent journey " + ex.message);
        }
    }

    /**
     * Maps stored journeys to RecentSearchUnits: a null list gives null and an empty list gives an
     * empty list. Both location types are forced to CITY whatever the stored types were, the date
     * goes from milliseconds to seconds, and bu and scor are copied onto every unit.
     */
    fun convertRecentJourneyToRecentSearchUnits(data : List<RecentJourney>?, bu : String, scor : String? = "") : List<RecentSearchUnits>?{
        return data?.map { entry ->
            RecentSearchUnits().apply {
                departureId = entry.departureId
                departureName = entry.departureName
                depLocationType = "CITY"
                destinationId = entry.destinationId.toString()
                destinationName = entry.destinationName
                destLocationType = "CITY"
                date = convertToEpoch(entry.date)
                count = entry.count
                buttonText = entry.buttonText
                businessUnit = bu
                score = scor
            }
        }
    }

    /**
     * Updates one slot of the booking store per call, chosen by requestType. A null city leaves
     * the source or destination untouched, while DATE and RETURN_DATE assign even a null date,
     * clearing the stored value. Any other request type does nothing.
     */
    fun setValuesBookingStore(requestType : StoreRequestType, data : CityData?, dateOfJourney: DateOfJourneyData?){
        when(requestType){
            StoreRequestType.SOURCE ->{
                if (data != null) {
                    BookingDataStore.getInstance().sourceCity = data
                    // For a STATE location the parent id is set to the location's own cityId, so a
                    // state acts as its own parent; any other type keeps the parentLocationId it
                    // came with.
                    if (data.locationType != null && data.locationType == CityData.LocationType.STATE) {
                        BookingDataStore.getInstance().sourceCity.parentLocationId = data.cityId
                    } else {
                        BookingDataStore.getInstance().sourceCity.parentLocationId = data.parentLocationId
                    }
                }
            }
            StoreRequestType.DESTINATION ->{
                if (data != null) {
                    BookingDataStore.getInstance().destCity = data
                    if (data.locationType != null && data.locationType == CityData.LocationType.STATE) {
                        BookingDataStore.getInstance().destCity.parentLocationId = data.cityId
                    }
                    else{
                        BookingDataStore.getInstance().destCity.parentLocationId = data.parentLocationId
                    }
                }
            }
            StoreRequestType.DATE ->{
               BookingDataStore.getInstance().dateOfJourneyData = dateOfJourney
            }
            StoreRequestType.RETURN_DATE ->{
                // The return date goes to the round-trip store, not the main one, so onward and
                // return dates are kept apart.
                BookingDataStore.getRoundTripBookingDataStore().dateOfJourneyData = dateOfJourney
            }
            else -> {

            }
        }
    }

    /**
     * Sets source, destination and date together in the main store; unlike setValuesBookingStore
     * it does not rewrite parentLocationId for STATE locations.
     */
    fun setSearchValuesBookingStore(
        srcLocation: CityData,
        dstLocation: CityData,
        dateOfJourney: DateOfJourneyData?
    ) {
        BookingDataStore.getInstance().sourceCity = srcLocation
        BookingDataStore.getInstance().destCity = dstLocation
        BookingDataStore.getInstance().dateOfJourneyData = dateOfJourney
    }

    /**
     * Builds request headers for sponsor listings from fixed entries plus device, app and OS
     * details read at call time.
     */
    fun getSponsorListingHeaders() : HashMap<String, Any> {

        val primaryPassengerData = Model.getPrimaryPassengerData()
        val headers = hashMapOf<String, Any>(
            "authorization" to "YOUR_SPONSOR_LISTING_AUTH_KEY",
            "platform" to "android"
        )
        headers["org"] = "EXAMPLEORG"
        headers["osVersion"] = Utils.getDeviceOsVersion()
        headers["appVersion"] = App.getVersionNumber()
        headers["deviceId"] = SharedPreferenceManager.getLastMriClientID()
        // userId is added only when a primary passenger exists and has a userIdHash, so signed-out
        // users send no userId key at all.
        if (primaryPassengerData != null && primaryPassengerData.userIdHash != null){
            headers["userId"] = primaryPassengerData.userIdHash
        }
        return headers
    }

    /**
     * Opens the SearchBuses screen with every extra of the incoming intent copied over, so the
     * results screen sees the same search arguments.
     */
    fun loadOldSrp(
        activity: Activity,
        intent: Intent,
        isPackageFilterApplied: Boolean,
        filterId: Int?
    ) {

        val srp=Intent(activity, SearchBuses::class.java)
        val data = intent.extras;
        if (data != null)
            srp.putExtras(data)

        // The package filter extras are written only when the filter is applied; otherwise any
        // values of these keys copied from the incoming extras stay as they were.
        if(isPackageFilterApplied){
            srp.putExtra("isPackageFilterApplied", isPackageFilterApplied);
            srp.putExtra("isPackageFilterId", filterId);
        }
        activity.startActivity(srp)
    }

    /**
     * Builds the selected bus from one inventory entry, records it in the right booking store and
     * opens the seat layout screen. Most flags are passed through unchanged, split between
     * building the bus data and navigating.
     */
    fun loadSeatLayoutScreen(
        activity: Activity,
        inventory: RoutesResponse.Inventory,
        pos: Int,
        boardingPointData: List<BoardingPointData>? = null,
        droppingPointData: List<BoardingPointData>? = null,
        isUserOptedForReturnTripFlow: Boolean = false,
        isSingleLadySelected: Boolean = false,
        source : CityData,
        destination : CityData,
        returnJourneyData: DateOfJourneyData?,
        journeyData: DateOfJourneyData,
        campaignData: Bundle? = null,
        referralRewardData: String? = null,
        isNoSeatLayoutFlow: Boolean = false,
        lmbFilterId: String?,
        rescheduleData: CancellationReschedulableData?,
        tripType: Constants.BookingType,
        isLmbFlow: Boolean = false,
        isLoginPopupRequired: Boolean = false,
        meta: RouteMetaResponse? = null,
        isBTTFlow: Boolean = false,
        defaultBPId: String = "",
        isHeaderClicked: Boolean = false,
        bpSelected: Boolean = false,
        routesResponse: RoutesResponse,
        isSCTracking: Boolean = false,
        isReturnDateSelectedOnHome: Boolean = false,
        isRedDealPresent: Boolean = false,
        isRedDealFilterPresent: Boolean = false,
        connectingServiceData: ConnectingServicesData? = null,
        freeCancellationFilterEnabled: Boolean = false,
    ) {
        // City names and ids for the bus data come from the routes response's parent cities, while
        // src and dst use the parent names of the source and destination passed in.
        val busData = SeatUtlis.getBusData(
            isLmbFlow = isLmbFlow,
            inventory = inventory,
            boardingPointData = boardingPointData,
            droppingPointData = droppingPointData,
            position = pos,
            meta = meta,
            srcName = routesResponse.parentSrcCityName,
            srcId = routesResponse.parentSrcCityId,
            destName = routesResponse.parentDstCityName,
            destId = routesResponse.parentDstCityId,
            src = source.parentLocationName,
            dst = destination.parentLocationName,
            isRedDealPresent = isRedDealPresent,
            connectingServiceData = connectingServiceData,
            freeCancellationFilterEnabled = freeCancellationFilterEnabled,
        )

        // With BPDP standardization on, duration is overwritten from the inventory and -1 becomes
        // 0; for example journeyDuration 420 stays 420, and -1 gives 0.
        if (MemCache.getFeatureConfig().isBPDPStandardizationEnabled()){
            busData.duration = if (inventory.journeyDuration != -1){
                inventory.journeyDuration
            }else 0
        }

        // This only sets the bus-pass flag; nothing here clears it when a non-pass bus is chosen
        // later.
        if (inventory.isBusPass){
            BookingDataStore.getInstance().isBusPassInFunnel = true
        }

        //Round Trip
        if (BookingDataStore.getRoundTripBookingDataStore().isRoundTripSelection) BookingDataStore.getRoundTripBookingDataStore().selectedBus =
            busData else BookingDataStore.getInstance().selectedBus = busData
        // The bus must be stored before navigating, because it is saved in the round-trip store
        // during a round-trip selection and in the main store otherwise.
        SeatUtlis.navigateToSeatLayoutScreen(
            activity = activity,
            selectedBus = busData,
            source = source,
            destination = destination,
            position = pos,
            isReturnTripFlowSelected = (tripType == Constants.BookingType.ROUND_TRIP).ternary(true) ?: false,
            returnJourneyData = returnJourneyData,
            journeyData = journeyData,
            campaignData = campaignData,
            referralRewardData = referralRewardData,
            lmbFilterId = lmbFilterId,
            isUserOptedForReturnTripFlow = isUserOptedForReturnTripFlow,
            isSingleLadySelected = isSingleLadySelected,
            isNoSeatLayoutFlow = isNoSeatLayoutFlow,
            rescheduleData = rescheduleData,
            isLmbFlow = isLmbFlow,
            isLoginPopupRequired = isLoginPopupRequired,
            isBTTFlow = isBTTFlow,
            etaMin = inventory.etaMin,
            defaultBPId = defaultBPId,
            isHeaderClicked = isHeaderClicked,
            bpSelected = bpSelected,
            isSelectedBusSponsorData = inventory.sponsorListingData != null,
            isSCTracking = isSCTracking,
            isReturnDateSelectedOnHome = isReturnDateSelectedOnHome,
            isRedDealFilterPresent = isRedDealFilterPresent,
        )
    }

    /**
     * Opens the unreserved flow: if the dynamic module is installed, it goes straight to its home
     * or results screen through the communicator; if not, it first opens the module download
     * screen. With isHome false and a null intent on the installed path, nothing is opened.
     */
    fun openUnreservedScreen(context : Context, intent : Intent? = null, isFromDeepLink : Boolean = false, isHome : Boolean = true){

        try {
            if (SplitManagerUtils.isModuleAvailable(
                    "unreservedDynamicModule",
                    context
                )
            ) {
                if (UnreservedHepler.getUnreservedCommunicatorInstance() != null) {
                    if (isHome)
                        UnreservedHepler.getUnreservedCommunicatorInstance()?.startBTTHomeActivity(context, isFromDeepLink = isFromDeepLink)
                    else if (intent != null)
                        UnreservedHepler.getUnreservedCommunicatorInstance()?.startBTTSrpActivity(context, intent, isFromDeepLink = isFromDeepLink)
                } else {
                    // The module is installed but no communicator instance is available, so the
                    // user only sees a generic error toast.
                    Toast.makeText(
                        context,
                        App.getContext().getString(R.string.oops_something_went_wrong_try_again),
                        Toast.LENGTH_LONG
                    ).show()
                }
            } else {
                // The download screen receives the module name and the fully qualified class name
                // to open once the module is ready.
                val callingIntent = Intent(context, OnDemandModuleDownload::class.java)
                val bundle = Bundle()
                bundle.putString(
                    "moduleName",
                    "unreservedDynamicModule"
                )
                if (isHome) {
                    bundle.putString(
                        "destination",
                        "com.module.unreserved.home.ui.HomeActivity"
                    )
                } else {
                    bundle.putString("destination", "com.module.unreserved.srp.ui.SRPActivity")
                    if (intent != null)
                        // For the results screen the caller's intent extras are copied first, then
                        // the bundle is added, so moduleName and destination win over any
                        // same-named keys in those extras.
                        callingIntent.putExtras(intent)
                }
                callingIntent.putExtras(bundle)
                context.startActivity(callingIntent)
            }
        } catch (e: Exception) {
            // Failures are reported to Crashlytics and not rethrown, so a failed launch leaves the
            // user on the current screen.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Opens a URL in a Chrome Custom Tab when the native web view is not forced and custom tabs
     * are supported; otherwise it opens WebViewV2Activity with the URL and title. The title is
     * used only on the WebViewV2Activity path.
     */
    fun openWebContentDetail(context: Context, redirectUrl : String, title : String) {
        try {
            if (!MemCache.getFeatureConfig().shouldShowNativeWebView() && Utils.isChromeCustomTabsSupported(context)) {
                BusEvents.gaOpenScreen("WebViewV2Activity")
                val builder = CustomTabsIntent.Builder()
                builder.setToolbarColor(ContextCompat.getColor(context, R.color.brand_color))
                builder.setStartAnimations(
                    context,
                    R.anim.slide_in_right,
                    R.anim.slide_out_left
                )
                builder.setExitAnimations(context, R.anim.slide_in_left, R.anim.slide_out_right)
                val customTabsIntent = builder.build()
                // Extra HTTP headers are passed as a Bundle under the browser headers extra so the
                // custom tab can send them with the first request.
                customTabsIntent.intent.putExtra("com.android.browser.headers", Utils.getHeaderAsBundle())
                // Assigning flags replaces any flags the intent already had, leaving NO_HISTORY as
                // the only flag set here.
                customTabsIntent.intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                customTabsIntent.launchUrl(context, Uri.parse(redirectUrl))
            }
            else {
                val intent = Intent(context, WebViewV2Activity::class.java)
                intent.putExtra("contentUrl", redirectUrl)
                intent.putExtra("title", title)
                context.startActivity(intent)
            }
        }catch (e: IllegalStateException){

        }

    }

    /**
     * Gathers cart details for the selected seats and sends one add-to-cart event.
     */
    fun sendAddToCartEcomEvent(selectedSeatList : ArrayList<SeatData>?, busData : com.lorralin.core.entities.common.BusData, onwardTripData : TripDetailsStore ){
        val enhancedEcomEvents: EnhancedEcomEvents =
            RBAnalyticsEventDispatcher.getInstance().enhancedEcomEvents
        // A null seat list counts as zero seats, and getFare below also treats it as a zero fare.
        val numberOfSeatsSelected: Int = selectedSeatList?.size?:0
        val partnerName = busData.tuplePos ?: ""
        // The route id joins the names with a hyphen, for example source Pune and destination Goa
        // give Pune-Goa.
        val routeId: String =
            onwardTripData.source.name + "-" + onwardTripData.destination.name
        val doiDojDifference: String =
            BookingDataStore.getInstance().dateOfJourneyData.getDOJ_DOI_Difference()
                .toString()
        // The safe call means a missing busRating becomes the text null rather than failing.
        val processingFeePercent: String = busData.busRating?.totRt.toString()
        val revenue = getFare(selectedSeatList)
        val partner = busData.busTravel ?: ""
        // Persuasion tag names are joined with commas, for example tags Sanitised and Live
        // Tracking give Sanitised,Live Tracking.
        val persuasionList = SeatDetailsReducerHelper.getPersuasionTagList(busData.p42?.persuasionValues)
        val persuasionStrList = persuasionList.map { it.tagName }
        val persuasionTags: String = persuasionStrList.joinToString(",")
        enhancedEcomEvents.sendAddToCardNewEvent(
            numberOfSeatsSelected, partnerName, routeId,
            doiDojDifference, processingFeePercent, revenue, partner, persuasionTags
        )
    }

    /**
     * Sends the customer-info funnel event from the onward trip details, adding the campaign data
     * held in the main booking store.
     */
    fun sendCustInfoCLMEvent(onwardTripData : TripDetailsStore, selectedBus : BusData){
        CLMFunnelEvent.onCustomerInfoLoad(
            onwardTripData.source, onwardTripData.destination, onwardTripData
                .dateOfJourney, selectedBus, onwardTripData.boardingPoint,
            onwardTripData.droppingPoint, BookingDataStore.getInstance().lmbCampaignData
        )
    }

    /**
     * Sends the checkout event only when both boarding and dropping points and their names are
     * set; otherwise it does nothing.
     */
    fun sendCustInfoEcomEvent(){
        val bookingDataStore: BookingDataStore = BookingDataStore.getInstance()
        if (bookingDataStore.boardingPoint != null && bookingDataStore.boardingPoint.name != null &&
            bookingDataStore.droppingPoint != null && bookingDataStore.droppingPoint.name != null
        ) {
            val ecomEvents: EnhancedEcomEvents =
                RBAnalyticsEventDispatcher.getInstance().enhancedEcomEvents
            ecomEvents.initiateCheckoutNewEvent(
                bookingDataStore.boardingPoint.name, bookingDataStore
                    .droppingPoint.name
            )
        }
    }

    /**
     * Rebuilds the last searched route and date for the search widget from the newest stored
     * journey. Any of the three values can come back null when there is no usable journey.
     */
    suspend fun getLastSearchData(context : Context) : SearchWidgetData {
        var sourceCity : CityData? = null
        var destinationCity : CityData? = null
        var dateOfJourney : DateOfJourneyData? = null

        //get recent search journey
        var recentJourney: RecentJourney? = null
        // Recent journeys are read only when the location picker flag is on; otherwise the result
        // always holds three nulls.
        if (MemCache.getFeatureConfig().isLocationPickerEnabled()){
            recentJourney = LocationDataStore.getRecentJourneysLegacy(
                context.applicationContext,
                BusinessUnit.BUS
            )?.firstOrNull()
        }
        recentJourney?.depParentName
        recentJourney?.let { journey ->
            val date = Date(journey.date)
            val cal = Calendar.getInstance()
            cal.time = date
            journey.depParentName.toString()
            // A journey is reused only if it has a departure id, the numeric departure id is zero
            // or more, the destination id is above zero and the date is not in the past by
            // DateUtils; a stale or incomplete journey gives nulls.
            if (journey.departureId != null && journey.departureIdLong >= 0 && journey.destinationIdLong > 0 && DateUtils.isNotPastDate(cal)) {
                // valueOf needs the exact enum name, so an unknown location type throws.
                // Locale.ENGLISH keeps the upper-casing the same whatever the device language is.
                sourceCity = CityData(journey.departureIdLong, journey.departureName, CityData.LocationType.valueOf(journey.depLocationType.uppercase(
                    Locale.ENGLISH
                )), journey.depParentName, journey.srcRegion)
                destinationCity = CityData(journey.destinationIdLong, journey.destinationName, CityData.LocationType.valueOf(journey.destLocationType.uppercase(
                    Locale.ENGLISH
                )), journey.destParentName, journey.dstRegion)
                // The fields come straight from Calendar, so the month is zero-based: for example
                // a journey on the 5th of March gives day 5, month 2.
                dateOfJourney = DateOfJourneyData(
                    cal[Calendar.DAY_OF_MONTH], cal[Calendar.MONTH], cal[Calendar.YEAR], cal[Calendar.DAY_OF_WEEK]
                )
                // Besides returning the date, this also writes it into the main booking store, so
                // screens reading the store see the restored date.
                BookingDataStore.getInstance().dateOfJourneyData = dateOfJourney
            }
        }

        return SearchWidgetData(
            sourceCity,
            destinationCity,
            dateOfJourney
        )
    }

    /**
     * Sums the fare over the selected seats, using the discount price unless it is -1, which means
     * no discount; null or empty input gives 0. For example, seats priced 500 with discount -1 and
     * 600 with discount 550 total 500 + 550 = 1050.
     */
    fun getFare(selectedSeatList : ArrayList<SeatData>?) : Float {
        var totalFare = 0f
        selectedSeatList?.forEach { seat ->
            totalFare += if (seat.discountPrice == -1f)
                seat.originalPrice
            else
                seat.discountPrice
        }
        return totalFare
    }
}
