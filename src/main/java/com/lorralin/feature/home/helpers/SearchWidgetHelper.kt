/*
 * Keeps the home search widget's departure and return dates in fields of one shared object and
 * writes them, along with the source and destination cities picked by the user, into the booking
 * store through a communicator read once from AppCommunicatorHelper. Dates come from a Calendar,
 * from the calendar dialog's Intent extras, or from the today and tomorrow shortcuts, and each one
 * goes through saveDateInBookingStore before the Compose MutableState is updated. Picked locations
 * arrive as an Intent list and are stored one entry at a time. validateSearchInputs is the central
 * step: it first makes sure a departure date that is not in the past exists, then checks both
 * cities, and finally either asks for short-route time slots or launches the search screen. Every
 * call into coreCommunicator uses a safe call, so each one is skipped when the communicator is
 * null.
 */
package com.lorralin.feature.home.helpers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.DowntimeBannerInfo
import com.lorralin.core.entities.common.RequestType
import com.lorralin.core.entities.common.intShortRoutes.ShortRoute
import com.lorralin.core.entities.home.RTPromoData
import com.lorralin.core.entities.home.ReturnTripData
import com.lorralin.core.entities.shortRoute.InvLoc
import com.lorralin.core.entities.shortRoute.Location
import com.lorralin.core.entities.srp.routes.ShortRouteShuttleMeta
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.data.MemCache
import com.lorralin.core.utils.data.StoreRequestType
import com.lorralin.feature.home.CalenderDate
import com.lorralin.feature.home.R
import com.lorralin.feature.home.events.BaseEventProvider
import com.lorralin.feature.home.events.CommonHomeEventProvider
import com.lorralin.feature.locationpicker.LocationCommunicator
import java.util.Calendar
import java.util.Date
import java.util.Locale

object SearchWidgetHelper {

    /**
     * Selectors for the date argument of validateSearchInputs. DATE_TODAY and DATE_TOMORROW
     * overwrite the departure date, while DATE_ANY keeps it and only reports a search-click event.
     */
    const val DATE_TODAY = 0

    const val DATE_TOMORROW = 1

    const val DATE_ANY = 2

    /**
     * These four fields are scratch copies of the last date split out of a Calendar. They are read
     * only right after being written, in getDateOfJourneyFromCalendar and in the departure branch
     * of showCalendarView.
     */
    private var dayOfMonth = 0

    private var month = 0

    private var year = 0

    private var dayOfWeek = 0

    /**
     * Working calendar, assigned by setUpCalendarViewAndRestore, resetToCurrentDoj and
     * searchClickAction, and created on demand in showCalendarView. The return branch of
     * showCalendarView also writes the return day into it. Reading it before any of these steps
     * throws, because it is lateinit.
     */
    private lateinit var calendar: Calendar

    /**
     * Last departure date saved through saveDateInBookingStore. It is null until then, and
     * validateSearchInputs treats null the same as a past date, resetting it to today.
     */
    private var dateOfJourney: DateOfJourneyData? = null

    /**
     * Last return date; null means a one-way trip. It is passed to every search launch, and only
     * resetReturnCalender sets it back to null.
     */
    private var returnDateOfJourney: DateOfJourneyData? = null

    /**
     * Copies the day of month, the zero-based Calendar.MONTH, the year and the day of week (Sunday
     * is 1) into a new DateOfJourneyData. For example, the fifth day of the third month gives
     * dayOfMonth 5 and month 2. As a side effect it overwrites the shared day fields.
     */
    fun getDateOfJourneyFromCalendar(calendar: Calendar): DateOfJourneyData {
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
        month = calendar.get(Calendar.MONTH)
        year = calendar.get(Calendar.YEAR)
        dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        return DateOfJourneyData(dayOfMonth, month, year, dayOfWeek)
    }


    /**
     * Returns false when both ends are whole cities. Otherwise each city end is keyed by its
     * cityId and each other end by its parentLocationId, and the pair is looked up in the feature
     * config's intShortRoutes. For example, a locality with parent 10 going to city 20 looks up
     * ShortRoute(10, 20).
     */
    fun isShortRoutesBPDPFlow(src: CityData, dst: CityData): Boolean {
        if (src.locationType == CityData.LocationType.CITY
            && dst.locationType == CityData.LocationType.CITY
        ) return false
        val srcLocId =
            if (src.locationType == CityData.LocationType.CITY) src.cityId else src.parentLocationId
        val dstLocId =
            if (dst.locationType == CityData.LocationType.CITY) dst.cityId else dst.parentLocationId
        val shortRouteInstance = ShortRoute(srcLocId, dstLocId)
        val isBPDP = MemCache.getFeatureConfig().intShortRoutes.contains(shortRouteInstance)

        return isBPDP
    }




    /**
     * Clears the round trip in the booking store, passes null to the store's date setter, and
     * drops the local return date. After this, later launches carry no return date and
     * setUpCalendarViewAndSearch no longer runs the return-date callback.
     */
    fun resetReturnCalender() {
        coreCommunicator?.clearRoundTripData(true)
        coreCommunicator?.setDateValueBookingStore(null, true)
        returnDateOfJourney = null
    }

    /**
     * Read once, when the object is initialised. If AppCommunicatorHelper has no instance at that
     * moment, every call through this field stays a no-op for the life of the process.
     */
    private val coreCommunicator: CommunicatorValueProvider? =
        AppCommunicatorHelper.coreCommunicatorInstance

    /**
     * Launches the search with the given departure date and whatever return date this object
     * currently holds. The other positional arguments are filled with null or false, and the
     * short-route slot and promo arguments are passed through unchanged.
     */
    fun launchSearchScreen(
        context: Context,
        src: CityData,
        dst: CityData,
        dateOfJourney: DateOfJourneyData,
        timeSlot: ShortRouteShuttleMeta.ShortRouteSlotInfoList?,
        totalCount: Int?,
        srcType: String?,
        destType: String?,
        totalTimeSlots: ArrayList<ShortRouteShuttleMeta.ShortRouteSlotInfoList>? = null,
        returnPromoData: RTPromoData? = null,
        returnPromoDataList: List<RTPromoData>? = null,
        cheaperThanCounterText: String? = null
    ) {
        coreCommunicator?.launchSearchScreen(
            context,
            src,
            dst,
            dateOfJourney,
            returnDateOfJourney,
            null,
            null,
            null,
            null,
            timeSlot,
            totalCount,
            srcType,
            destType,
            false,
            null,
            null,
            null,
            false,
            totalTimeSlots,
            returnPromoData,
            returnPromoDataList,
            cheaperThanCounterText
        )
    }

    fun openSrpScreenFromShortRouteFlow(
        context: Context, invLoc: InvLoc? = null,
        popularLocation: Location? = null,
        selectedTimeSlot: Pair<String, String>? = null,
        doj: DateOfJourneyData,
        src: CityData,
        dst: CityData,
        totalTimeSlots: ArrayList<ShortRouteShuttleMeta.ShortRouteSlotInfoList>? = null
    ) {
        // The call is forwarded only when the context is an Activity; with any other Context this
        // method does nothing.
        if (context is Activity) {
            coreCommunicator?.openSrpScreenFromShortRouteFlow(
                context,
                invLoc,
                popularLocation,
                selectedTimeSlot,
                doj,
                src,
                dst,
                totalTimeSlots
            )
        }
    }

    /**
     * Reads the "selectedLocations" parcelable list from the picker result and stores each entry
     * through setLocation. A null Intent or a missing extra does nothing. Each entry's own
     * requestType, not this method, decides whether it is stored as source or destination.
     */
    fun processDestSelectedLocation(
        data: Intent?,
        updateLocation: (RequestType, CityData?) -> Unit
    ) {
        val locationData =
            data?.getParcelableArrayListExtra<com.lorralin.core.entities.common.Location>("selectedLocations")
        locationData?.forEach { location ->
            setLocation(location, updateLocation)
        }
    }



    /**
     * Restores the widget using the calendar already held in selectedDate, or the current time if
     * there is none. It saves that date as the departure date and writes it back into
     * selectedDate.
     */
    fun setUpCalendarViewAndRestore(
        selectedDate: MutableState<DateOfJourneyData?>,
        validateReturnDateOfJourneyData: (() -> Unit)? = null
    ) {
        calendar = selectedDate.value?.calendar ?: Calendar.getInstance()
        setUpCalendarViewAndSearch(
            calendar,
            selectedDate,
            StoreRequestType.DATE,
            validateReturnDateOfJourneyData
        )
    }

    /**
     * First saves the date, then sets selectedDate to the return date for RETURN_DATE or to the
     * departure date for any other type, and finally runs the return-date callback if a return
     * date exists. The save must come first so the field read next already holds this calendar's
     * date. The callback also runs when only the departure date changed.
     */
    fun setUpCalendarViewAndSearch(
        calendar: Calendar,
        selectedDate: MutableState<DateOfJourneyData?>,
        requestType: StoreRequestType = StoreRequestType.DATE,
        validateReturnDateOfJourneyData: (() -> Unit)?
    ) {
        saveDateInBookingStore(calendar, requestType)
        selectedDate.value =
            if (requestType == StoreRequestType.RETURN_DATE) returnDateOfJourney else dateOfJourney
        if (returnDateOfJourney != null && validateReturnDateOfJourneyData != null) {
            validateReturnDateOfJourneyData.invoke()
        }
    }

    /**
     * As above; onDateSet then gets the day that was set.
     */
    fun setUpCalendarViewAndSearch(
        calendar: Calendar,
        selectedDate: MutableState<DateOfJourneyData?>,
        requestType: StoreRequestType,
        onDateSet: (CalenderDate) -> Unit
    ) {
        // Passes a null callback, so no return-date check runs on this path.
        setUpCalendarViewAndSearch(calendar, selectedDate, requestType, validateReturnDateOfJourneyData = null)
        // Saving only reads fields from the calendar, so the callback receives the same day that
        // was just stored.
        onDateSet(CalenderDate(calendar.timeInMillis))
    }

    /**
     * Any requestType other than RETURN_DATE, including SOURCE or DESTINATION, is stored as the
     * departure date. The request type itself is forwarded to the booking store with a null city.
     */
    fun saveDateInBookingStore(
        calendar: Calendar,
        requestType: StoreRequestType
    ) {
        val dateOfJourneyData = getDateOfJourneyFromCalendar(calendar)
        if (requestType == StoreRequestType.RETURN_DATE) {
            returnDateOfJourney = dateOfJourneyData
        } else {
            dateOfJourney = dateOfJourneyData
        }
        coreCommunicator?.setValuesInBookingStore(requestType, null, dateOfJourneyData)
    }

    /**
     * Converts the picked location to CityData and stores it as SOURCE when its requestType is
     * SOURCE, and as DESTINATION for every other type. updateLocation is called only after the
     * store has been written, and it receives the original requestType.
     */
    fun setLocation(
        location: com.lorralin.core.entities.common.Location,
        updateLocation: (RequestType, CityData?) -> Unit
    ) {
        val cityData = LocationCommunicator.getCityData(location)
        if (location.requestType == RequestType.SOURCE) {
            coreCommunicator?.setValuesInBookingStore(StoreRequestType.SOURCE, cityData)
        } else {
            coreCommunicator?.setValuesInBookingStore(StoreRequestType.DESTINATION, cityData)
        }
        updateLocation(location.requestType, cityData)
    }

    /**
     * Follows the same steps as processDestSelectedLocation; each entry is still routed by its own
     * requestType.
     */
    fun processSrcSelectedLocation(
        data: Intent?,
        updateLocation: (RequestType, CityData?) -> Unit
    ) {
        val sourceData =
            data?.getParcelableArrayListExtra<com.lorralin.core.entities.common.Location>("selectedLocations")
        sourceData?.forEach { location ->
            setLocation(location, updateLocation)
        }

    }
    /**
     * Replaces the shared calendar with the current time in the default locale and saves it as the
     * departure date. This also updates selectedDate and runs the return-date callback when a
     * return date is held.
     */
    fun resetToCurrentDoj(selectedDate: MutableState<DateOfJourneyData?>, validateReturnDateOfJourneyData: (() -> Unit)?) {
        val calendarInstance = Calendar.getInstance(Locale.getDefault())
        // Callers reset only a missing or past departure date, so the calendar moves to now even
        // when it holds a later return date.
        calendar = calendarInstance
        setUpCalendarViewAndSearch(
            calendar,
            selectedDate,
            StoreRequestType.DATE,
            validateReturnDateOfJourneyData
        )

    }

    /**
     * Runs validateSearchInputs with no operator data, no filters, and not from a promo screen,
     * and returns its result. Because the default selector is DATE_TODAY, the departure date
     * becomes today unless the caller passes a different selector.
     */
    fun searchBus(
        context: Context,
        date: Int = DATE_TODAY,
        getLocation: (RequestType) -> CityData?,
        selectedDate: MutableState<DateOfJourneyData?>,
        eventProvider: BaseEventProvider,
        downtimeBannerData: DowntimeBannerInfo,
        getShortRouteTimeSlot: ((Context) -> Unit)? = null,
        refreshHomePageOnResume: ((Boolean) -> Unit)? = null,
        validateReturnDateOfJourneyData: (() -> Unit)?,
        returnPromoDataList: List<RTPromoData>? = null,
    ): Boolean {

        return validateSearchInputs(
            context,
            eventProvider,
            date,
            getLocation,
            selectedDate,
            null,
            downtimeBannerData,
            getShortRouteTimeSlot,
            refreshHomePageOnResume,
            validateReturnDateOfJourneyData,
            null,
            null,
            false,
            null,
            returnPromoDataList
        )
    }

    fun openDstLocationPicker(
        context: Context,
        launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
        getLocation: (RequestType) -> CityData?,
        eventProvider: BaseEventProvider,
        lob: String,
    ) {
        // The current source is passed along and may be null; the tap event is logged after the
        // picker launches.
        LocationCommunicator.openLocationPicker(
            context, launcher, RequestType.DESTINATION,
            getLocation(RequestType.SOURCE), lob = lob
        )
        eventProvider.destTap()
    }

    fun openSrcLocationPicker(
        context: Context,
        launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
        eventProvider: BaseEventProvider,
        lob: String
    ) {
        // Opens the picker with no reference city, then logs the tap.
        LocationCommunicator.openLocationPicker(
            context,
            launcher,
            RequestType.SOURCE,
            lob = lob
        )
        eventProvider.sourceTap()
    }

    /**
     * A doj that is not in the past becomes the departure date and is validated with DATE_ANY, so
     * that date is kept. A past doj opens the calendar dialog instead, and searchResult decides
     * whether picking a day also starts the search.
     */
    fun searchClickAction(
        context: Context,
        doj: Date,
        eventProvider: BaseEventProvider = CommonHomeEventProvider(),
        getLocation: (RequestType) -> CityData?,
        selectedDate: MutableState<DateOfJourneyData?>,
        getShortRouteTimeSlot: ((Context) -> Unit)? = null,
        searchResult: Boolean,
        refreshHomePageOnResume: ((Boolean) -> Unit)? = null,
        validateReturnDateOfJourneyData: (() -> Unit)?
    ) {
        // tempCal exists only for the past-date test, so a rejected doj leaves the shared calendar
        // untouched.
        val tempCal = Calendar.getInstance()
        tempCal.time = doj
        if (DateUtils.isNotPastDate(tempCal)) {
            calendar = Calendar.getInstance(Locale.getDefault())
            calendar.timeInMillis = doj.time
            setUpCalendarViewAndSearch(
                calendar,
                selectedDate,
                StoreRequestType.DATE,
                validateReturnDateOfJourneyData
            )
            // The returned Boolean is not used here; a failed check still shows its toast and
            // reports its error event.
            validateSearchInputs(
                context,
                eventProvider,
                DATE_ANY,
                getLocation,
                selectedDate,
                getShortRouteTimeSlot = getShortRouteTimeSlot,
                refreshHomePageOnResume = refreshHomePageOnResume,
                validateReturnDateOfJourneyData = validateReturnDateOfJourneyData
            )

        } else {
            showCalendarView(
                context,
                eventProvider,
                getLocation,
                selectedDate,
                isRoundTrip = false,
                isReturn = false,
                searchResult = searchResult,
                getShortRouteTimeSlot = getShortRouteTimeSlot,
                validateReturnDateOfJourneyData = validateReturnDateOfJourneyData
            )

        }
    }


    /**
     * Returns true whenever the city checks pass, even if nothing was launched, for example when
     * the communicator or the short-route callback is null. Returns false after showing a toast
     * when a check fails.
     */
    fun validateSearchInputs(
        context: Context,
        eventProvider: BaseEventProvider,
        date: Int,
        getLocation: (RequestType) -> CityData?,
        selectedDate: MutableState<DateOfJourneyData?>,
        getRTOData: (() -> ReturnTripData?)? = null,
        downtimeBannerData: DowntimeBannerInfo? = null,
        getShortRouteTimeSlot: ((Context) -> Unit)? = null,
        refreshHomePageOnResume: ((Boolean) -> Unit)? = null,
        validateReturnDateOfJourneyData: (() -> Unit)?,
        tupleFilterId: Int? = null,
        campaignFilterId: Int? = null,
        isFromPromoScreen: Boolean = false,
        returnPromoData: RTPromoData? = null,
        returnPromoDataList: List<RTPromoData>? = null,

        ): Boolean {

        // Makes sure a usable departure date exists before anything reads it: a null or past
        // dateOfJourney is replaced with today.
        when {
            dateOfJourney != null -> {
                if (!DateUtils.isNotPastDate(dateOfJourney?.calendar)) {
                    resetToCurrentDoj(selectedDate, validateReturnDateOfJourneyData)
                }
            }

            else -> {
                resetToCurrentDoj(selectedDate, validateReturnDateOfJourneyData)
            }
        }

        // Any selector value other than the three constants matches no branch and leaves the date
        // as it is.
        when (date) {
            DATE_TODAY -> {
                val calendar = Calendar.getInstance()
                setUpCalendarViewAndSearch(
                    calendar,
                    selectedDate,
                    StoreRequestType.DATE,
                    validateReturnDateOfJourneyData
                )

            }

            DATE_TOMORROW -> {
                // If getNextDay returns null, the departure date stays unchanged.
                DateUtils.getNextDay()?.let { tomorrow ->
                    setUpCalendarViewAndSearch(
                        tomorrow,
                        selectedDate,
                        StoreRequestType.DATE,
                        validateReturnDateOfJourneyData
                    )
                }

            }

            DATE_ANY -> {
                // Report the searched route as "source_destination", or "NA" when a name is missing
                val searchSource = getLocation(RequestType.SOURCE)
                val searchDestination = getLocation(RequestType.DESTINATION)
                eventProvider.searchClicked(
                    if (searchSource?.name != null && searchDestination?.name != null)
                        "${searchSource.name}_${searchDestination.name}"
                    else "NA"
                )
            }
        }

        val source = getLocation(RequestType.SOURCE)
        val destination = getLocation(RequestType.DESTINATION)
        var operatorDetails: ReturnTripData? = null
        // getRTOData is called once. A non-null result switches the launch below to the variant
        // that carries the operator name and id.
        getRTOData?.let {
            operatorDetails = it()
        }
        // The when yields the text of the first failed check, or an empty message once the search
        // step has run.
        val message = when {
            source == null -> context.getString(R.string.please_enter_your_from_city_name)
            destination == null -> context.getString(R.string.please_enter_your_destination_city_name)
            // Two cities count as the same when their names match ignoring case or their ids
            // match. For example, "Alpha" and "ALPHA" are rejected even when their ids differ.
            source.name.equals(
                destination.name,
                ignoreCase = true
            ) || source.cityId == destination.cityId -> context.getString(
                R.string.please_enter_different_city_names_for_from_and_to
            )

            else -> {
                val shortRouteInstance =
                    ShortRoute(source.cityId, destination.cityId)
                // The short-route path needs the feature flag on, no filter ids, not coming from a
                // promo screen, no return promo, and a city pair that is either listed by cityId
                // or matched through parent locations by isShortRoutesBPDPFlow. On that path only
                // getShortRouteTimeSlot runs, and no search screen is launched here.
                if (MemCache.getFeatureConfig().isIntShortRouteEnabled
                    && (tupleFilterId == null)
                    && (campaignFilterId == null)
                    && (!isFromPromoScreen)
                    && (returnPromoData == null)
                    && ((MemCache.getFeatureConfig().intShortRoutes.contains(shortRouteInstance))
                            || isShortRoutesBPDPFlow(source, destination))
                ) {
                    getShortRouteTimeSlot?.invoke(context)
                } else {
                    // The caller's callback receives true before the search screen is launched.
                    refreshHomePageOnResume?.invoke(true)

                    // With operator data, the name and id are passed; without it, those two
                    // positions are null.
                    if (operatorDetails != null) {
                        coreCommunicator?.launchSearchScreen(
                            context,
                            source,
                            destination,
                            dateOfJourney,
                            operatorDetails?.operatorName,
                            operatorID = operatorDetails.mRtoOperatorId,
                            dateOfJourneyReturn = returnDateOfJourney,
                            downtimeBannerData = downtimeBannerData,
                            tupleFilterId = tupleFilterId,  // tuple filter id
                            campaignFilterId = campaignFilterId,    // campaign filter id
                            isFromPromoScreen = isFromPromoScreen,
                            returnPromoData = returnPromoData,
                            returnPromoDataList = returnPromoDataList
                        )
                    } else {
                        coreCommunicator?.launchSearchScreen(
                            context,
                            source,
                            destination,
                            dateOfJourney,
                            returnDateOfJourney,
                            null,
                            null,
                            downtimeBannerData = downtimeBannerData,
                            tupleFilterId = tupleFilterId,  // tuple filter id
                            campaignFilterId = campaignFilterId,    // campaign filter id
                            isFromPromoScreen = isFromPromoScreen,
                            returnPromoData = returnPromoData,
                            returnPromoDataList = returnPromoDataList
                        )
                    }
                }
                ""
            }
        }

        // The toast shows a generic prompt, while the specific message goes only to the error
        // event.
        if (message.isNotEmpty()) {
            val validateSearch = context.getString(R.string.please_enter_a_valid_input)
            Toast.makeText(
                context,
                validateSearch,
                Toast.LENGTH_LONG
            ).show()
            eventProvider.errorMessageShown(message)
            return false
        } else {
            return true
        }
    }

    /**
     * Opens the calendar dialog, limited by minAllowedDate and given the current cities. Its
     * callback reads the dayOfMonth, month and year extras, where a missing extra reads as 0, and
     * stores the result as the return or the departure date depending on isReturn.
     */
    fun showCalendarView(
        context: Context,
        eventProvider: BaseEventProvider,
        getLocation: (RequestType) -> CityData?,
        selectedDate: MutableState<DateOfJourneyData?>,
        getRTOData: (() -> ReturnTripData?)? = null,
        isReturn: Boolean = false,
        isRoundTrip: Boolean = false,
        searchResult: Boolean = false,
        getShortRouteTimeSlot: ((Context) -> Unit)? = null,
        minAllowedDate: Date? = null,
        validateReturnDateOfJourneyData: (() -> Unit)? = null,
        tupleFilterId: Int? = null,
        campaignFilterId: Int? = null,
        returnPromoData: RTPromoData? = null,
        returnPromoDataList: List<RTPromoData>? = null
    ) {
        coreCommunicator?.openCalendarDialog(
            context,
            minAllowedDate = minAllowedDate,
            src = getLocation(RequestType.SOURCE),
            dst = getLocation(RequestType.DESTINATION)
        ) { result ->
            val intent = result as Intent
            // Sets up the lateinit calendar here because this callback may be the first code to
            // use it.
            if (!::calendar.isInitialized) calendar = Calendar.getInstance()
            if (isReturn) {
                // These locals shadow the fields of the same names; the save step below still
                // overwrites those fields.
                val dayOfMonth = intent.getIntExtra("dayOfMonth", 0)
                val month = intent.getIntExtra("month", 0)
                val year = intent.getIntExtra("year", 0)
                // Calendar.set expects a zero-based month and keeps the calendar's time of day.
                // The return day is written into the same shared calendar the departure date uses.
                calendar.set(year, month, dayOfMonth)
                setUpCalendarViewAndSearch(
                    calendar,
                    selectedDate,
                    StoreRequestType.RETURN_DATE,
                    validateReturnDateOfJourneyData
                )
            } else {
                dayOfMonth = intent.getIntExtra("dayOfMonth", 0)
                month = intent.getIntExtra("month", 0)
                year = intent.getIntExtra("year", 0)
                calendar.set(year, month, dayOfMonth)
                setUpCalendarViewAndSearch(
                    calendar,
                    selectedDate,
                    StoreRequestType.DATE,
                    validateReturnDateOfJourneyData
                )
                // With searchResult set, the chosen departure day goes straight into a DATE_ANY
                // validation, which keeps the date and may launch the search.
                if (searchResult) {
                    validateSearchInputs(
                        context,
                        eventProvider,
                        DATE_ANY,
                        getLocation,
                        selectedDate,
                        getRTOData,
                        getShortRouteTimeSlot = getShortRouteTimeSlot,
                        validateReturnDateOfJourneyData = validateReturnDateOfJourneyData,
                        tupleFilterId = tupleFilterId,
                        campaignFilterId = campaignFilterId,
                        returnPromoData = returnPromoData,
                        returnPromoDataList = returnPromoDataList
                    )
                } else {
                    if (isRoundTrip) {
                        if (isReturn) {
                            validateSearchInputs(
                                context,
                                eventProvider,
                                DATE_ANY,
                                getLocation,
                                selectedDate,
                                getRTOData,
                                validateReturnDateOfJourneyData = validateReturnDateOfJourneyData,
                                isFromPromoScreen = false,
                                returnPromoData = returnPromoData,
                                returnPromoDataList = returnPromoDataList
                            )
                        }
                    }
                }
            }
        }
    }
}
