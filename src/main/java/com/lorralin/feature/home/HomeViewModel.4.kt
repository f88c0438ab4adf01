package com.lorralin.feature.home

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.Location
import com.lorralin.core.entities.common.RequestType
import com.lorralin.core.entities.common.data.ShrinkWidgetData
import com.lorralin.core.entities.home.RTPromoData
import com.lorralin.core.resource.R
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.AuthUtil
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.data.MemCache
import com.lorralin.core.utils.data.StoreRequestType
import com.lorralin.feature.home.helpers.SearchWidgetHelper
import com.lorralin.feature.home.model.BusPassBottomSheetModel
import com.lorralin.feature.home.model.ShortRoutesInfo
import com.lorralin.feature.home.uiState.HomeUIState
import com.lorralin.feature.locationpicker.LocationCommunicator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal open class HomeViewModel : ViewModel() {

    /**
     * Any getter backed by a lateinit flow throws UninitializedPropertyAccessException if it is
     * read before that flow is assigned.
     */
    private lateinit var voucherReminderState: MutableStateFlow<HomeUIState>
    private val communicatorValueProvider: CommunicatorValueProvider? =
        AppCommunicatorHelper.getCoreCommunicatorInstance()
    private val femaleBookingFlag = mutableStateOf(true)
    private lateinit var toolbarState: MutableStateFlow<HomeUIState>
    private lateinit var womenHomePageState: MutableStateFlow<HomeUIState>
    private lateinit var whatsNewState: MutableStateFlow<HomeUIState>
    private lateinit var walletState: MutableStateFlow<HomeUIState>
    private val isHomeVisible = mutableStateOf(false)
    private lateinit var socialProofingState: MutableStateFlow<HomeUIState>
    private var lastSelectedIndex = 0

    private lateinit var upcomingTripState: MutableStateFlow<HomeUIState>
    private lateinit var streaksState: MutableStateFlow<HomeUIState>
    private lateinit var offers: MutableStateFlow<HomeUIState.Offers>
    private val isRoundTripEnabled = mutableStateOf(false)
    private val isShortRouteEnabled = mutableStateOf(false)
    /**
     * Seven empty fields until getShortRouteTimeSlot delivers real data.
     */
    private val shortRoutesBottomSheetInfo = mutableStateOf(ShortRoutesInfo("", "", "", "","","","" ))

    private val destinationName = mutableStateOf("")
    private val sourceName = mutableStateOf("")

    private lateinit var topDestinationsState: MutableStateFlow<HomeUIState>

    fun getShrinkSearchWidgetData(): ShrinkWidgetData {
        val srcName = sourceCity?.parentLocationName?.takeIf { it.isNotEmpty() }
            ?: AppUtils.getStringResource(R.string.add_source)

        val dstName = destinationCity?.parentLocationName?.takeIf { it.isNotEmpty() }
            ?: AppUtils.getStringResource(R.string.destination)

        val date = selectedDate.value?.localisedDateOfJourney?.takeIf { it.isNotEmpty() }
            ?: AppUtils.getStringResource(R.string.travel_date)

        // The stdlib String?.equals is null-safe, so a null variant simply makes the flag false.
        val versionName = AppCommunicatorHelper.getCoreCommunicatorInstance()?.getShrinkSearchWidgetABVariant()
        val isShrinkSearchWidgetABVariantFlag = (versionName.equals("V3", ignoreCase = true) || versionName.equals(
            "V4",
            ignoreCase = true
        ))

        // Evaluates to false only when the app language contains "en" (any case), the user type is
        // exactly "RETURNING" and the variant flag is set. Every other combination gives true, and
        // "Shrink not eligible" below follows that value.
        val isShrinkEligible = !(AppUtils.getAppLanguage().contains("en", true) && AuthUtil.getUserType() == "RETURNING" && isShrinkSearchWidgetABVariantFlag)

        val searchWidgetState = if (AppCommunicatorHelper.getCoreCommunicatorInstance()?.getSrcDestFromDataStore() == null) "not prefilled" else "prefilled"
        val shrinkState = if (isShrinkEligible) "Shrink not eligible" else "Shrink Eligible"

        var preferredStateList: MutableList<String> = mutableListOf(AppUtils.getStringResource(R.string.where_to_go))

        // With no source and destination picked, suggest up to three top cities
        if(sourceName.value.isEmpty() && destinationName.value.isEmpty()) {
            // Null names become "" and are dropped, and distinct runs before take so repeats do
            // not use up slots. For example, names Pune, "", Pune, Goa, Delhi, Agra give Pune,
            // Goa, Delhi. The list then has at most 4 entries after the where_to_go heading.
            preferredStateList.addAll(MemCache.getCommonConfig().topCitiesList.map {
                it.nullableParentLocationName ?: ""
            }.distinct().filter { it.isNotEmpty() }.take(3))
        }

        // When no count is stored, the default of 1 applies, so the animation stays enabled until
        // the stored count goes above 2.
        val isShrinkSearchWidgetCounterEnabled = AppUtils.getValue("SHRINK_WIDGET_COUNT", 1) <= 2

        // The animation needs both isShrinkEligible false and the counter check passing.
        val shouldShowShrinkSearchWidgetAnimation = !isShrinkEligible && isShrinkSearchWidgetCounterEnabled

        // Builds a label such as "Pune → Goa · <date>". Each part falls back to its resource
        // string when it is null or empty.
        return ShrinkWidgetData(
            "$srcName → $dstName · $date", isShrinkEligible,
            preferredStateList.toList(),
            shouldShowShrinkSearchWidgetAnimation,
            searchWidgetState,
            shrinkState
        )
    }


    private lateinit var busPassBottomSheetStateFlow: StateFlow<BusPassBottomSheetModel>

    private val destinationCityState = mutableStateOf<DateOfJourneyData?>(null)
    private val selectedDate = mutableStateOf<DateOfJourneyData?>(null)
    private lateinit var searchQueryStateFlow: StateFlow<String>

    /**
     * Reads the same flow as searchQueryStateFlow.
     */
    val snackBarMessage: StateFlow<String>
        get() = searchQueryStateFlow

    private lateinit var ttdRecentlyViewedState: MutableStateFlow<HomeUIState>
    private lateinit var ttdGamificationState: MutableStateFlow<HomeUIState>
    private var socialProofAnimReq = false
    private var sourceCity: CityData? = null
    private lateinit var ttdCrossSellState: MutableStateFlow<HomeUIState>
    private var destinationCity: CityData? = null
    private val isSlotsLoading: MutableState<Boolean> = mutableStateOf(false)
    val ttdRecentlyViewedData: StateFlow<HomeUIState>
        get() = ttdRecentlyViewedState.asStateFlow()

    val toolbar: StateFlow<HomeUIState>
        get() = toolbarState.asStateFlow()

    val upcomingTrips: StateFlow<HomeUIState>
        get() = upcomingTripState.asStateFlow()

    val streaks: StateFlow<HomeUIState>
        get() = streaksState.asStateFlow()

    val womenHomePage: StateFlow<HomeUIState>
        get() = womenHomePageState.asStateFlow()

    val voucherReminderData: StateFlow<HomeUIState>
        get() = voucherReminderState.asStateFlow()

    val walledData: StateFlow<HomeUIState>
        get() = walletState.asStateFlow()

    /**
     * Exposes the mutable flow, so holders can emit offers as well as read them.
     */
    val _offers: MutableStateFlow<HomeUIState.Offers>
        get() = offers

    val topDestinationsData: StateFlow<HomeUIState>
        get() = topDestinationsState.asStateFlow()


    val socialProofing: StateFlow<HomeUIState>
        get() = socialProofingState.asStateFlow()

    fun getSocialProofingPos(): Int {
        return lastSelectedIndex
    }

    fun getSocialProofAnimReq(): Boolean {
        return socialProofAnimReq
    }

    fun getWhatsNew(): StateFlow<HomeUIState> = whatsNewState.asStateFlow()

    val showBusPassBottomSheet: StateFlow<BusPassBottomSheetModel>
        get() = busPassBottomSheetStateFlow
    /**
     * These getters hand out the MutableState itself, so writes to .value from the UI change this
     * ViewModel's state directly.
     */
    fun getShowVoucherCard(): MutableState<Boolean> {
        return isHomeVisible
    }

    fun getWomenDataShown(): MutableState<Boolean> {
        return femaleBookingFlag
    }

    // Saves the picked locations in the booking store and shows their names
    fun updateLocations(source: Location, destination: Location) {
        // The CityData is built and cached only when the provider is non-null, because with ?. the
        // arguments are not evaluated. With no provider, sourceCity and destinationCity keep their
        // old values while the names below still change.
        communicatorValueProvider?.setValuesInBookingStore(
            requestType = StoreRequestType.SOURCE,
            LocationCommunicator.getCityData(source).also { sourceCity = it }
        )
        communicatorValueProvider?.setValuesInBookingStore(
            requestType = StoreRequestType.DESTINATION,
            LocationCommunicator.getCityData(destination).also { destinationCity = it }
        )
        sourceName.value = source.name
        destinationName.value = destination.name
    }

    fun getShowBanner(): MutableState<Boolean> {
        return isRoundTripEnabled
    }

    fun getSrcDstLocation(requestType: RequestType): CityData? {
        return if (requestType == RequestType.SOURCE) sourceCity else destinationCity
    }

    fun getShowShortRouteBottomSheet(): MutableState<Boolean> {
        return isShortRouteEnabled
    }

    fun getShortRouteTimeSlot(context: Context, returnPromoData: RTPromoData?) {
        // The sheet flag is raised before the slots load, so the sheet first shows the previous
        // info, or the empty placeholder. A null result leaves that info unchanged.
        isShortRouteEnabled.value = true
        viewModelScope.launch {
            communicatorValueProvider?.getShortRouteTimeSlot(context, returnPromoData)?.let {
                shortRoutesBottomSheetInfo.value = it
            }
        }
    }

    val ttdGamificationData: StateFlow<HomeUIState>
        get() = ttdGamificationState.asStateFlow()

    val ttdCrossSellData: StateFlow<HomeUIState>
        get() = ttdCrossSellState.asStateFlow()

    fun getSelectedSrc(): MutableState<String> {
        return sourceName
    }
    fun getSelectedDst(): MutableState<String> {
        return destinationName
    }
    fun getSelectedDate(): MutableState<DateOfJourneyData?> {
        return selectedDate
    }
    fun getSelectedReturnDate(): MutableState<DateOfJourneyData?> {
        return destinationCityState
    }

    fun isPerzResponseReceived(): MutableState<Boolean> {
        return isSlotsLoading
    }

    fun getSearchWidgetValues(context: Context) {
        viewModelScope.launch {
            // A null provider or null field leaves that part of the state as it is. Source,
            // destination, date and return date are each applied on their own.
            val searchWidgetData = communicatorValueProvider?.getSearchWidgetValues(context)
            searchWidgetData?.src?.let {
                sourceCity = it
                getSelectedSrc().value = it.name
            }
            searchWidgetData?.dest?.let {
                destinationCity = it
                getSelectedDst().value = it.name
            }
            searchWidgetData?.dateOfJourney?.let {
                // A date with no calendar is ignored.
                it.calendar?.let { cal ->
                    SearchWidgetHelper.setUpCalendarViewAndSearch(cal, selectedDate, StoreRequestType.DATE, ::searchDateCallback)
                }
            }
            searchWidgetData?.returnDateOfJourney?.let {
                it.calendar?.let { cal ->
                    SearchWidgetHelper.setUpCalendarViewAndSearch(cal, destinationCityState, StoreRequestType.RETURN_DATE, ::searchReturnDateCallback)
                }
            }
        }
    }

    private val shouldPerformSearch = mutableStateOf(false)

    /**
     * Stores the date and raises shouldPerformSearch. Nothing here lowers it again.
     */
    private fun searchDateCallback(date: CalenderDate) {
        AppLogger.d("redMetrosBooking","Search Date Callback Called!")
        val updatedDate = date.getUpdatedDateOfJourneyData(date.dateLong, StoreRequestType.DATE)
        selectedDate.value = updatedDate
        shouldPerformSearch.value = true
    }

    private fun searchReturnDateCallback(date: CalenderDate) {
        AppLogger.d("redMetrosBooking","Search Return Date Callback Called!")
        // The return date lives in destinationCityState, which getSelectedReturnDate exposes.
        val updatedDate = date.getUpdatedDateOfJourneyData(date.dateLong, StoreRequestType.RETURN_DATE)
        destinationCityState.value = updatedDate
        shouldPerformSearch.value = true
    }

    fun getShortRoutesBottomSheetInfo(): MutableState<ShortRoutesInfo> {
        return shortRoutesBottomSheetInfo
    }

}
