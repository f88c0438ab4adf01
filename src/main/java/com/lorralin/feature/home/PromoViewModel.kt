/*
 * Holds the Compose state for a promotions screen. It loads promo content, tracks the chosen
 * source city, destination city and journey date, and checks whether a given campaign or tuple
 * filter has offers on that route. The screen calls the on... methods, which write to the
 * mutableStateOf fields it observes, and one-off messages travel through a shared flow. Place and
 * date pickers are handed to SearchWidgetHelper. A date picked through onSearchClicked or the
 * calendar dialog in onPromoCardClick leads into checkOfferAvailability, which closes the search
 * sheet and then stores either the matched filter id or a request for the no-offers sheet.
 */
package com.lorralin.feature.home

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.moengage.core.internal.utils.CoreUtils
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.PromoModel
import com.lorralin.core.entities.common.RequestType
import com.lorralin.core.entities.home.PromoCardType
import com.lorralin.core.entities.srp.filters.RouteFilterResponse
import com.lorralin.core.entities.srp.searchV3.SearchInterstitialAndOverlayResponse
import com.lorralin.core.network.promo.repository.PromoApiService
import com.lorralin.core.network.promo.repository.PromoOfferDataStore
import com.lorralin.core.network.promo.repository.PromoRepositoryImpl
import com.lorralin.core.network.srp.repository.SRPNetworkDataStore
import com.lorralin.core.network.srp.repository.SRPRepositoryImpl
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.networkcommon.data.NetworkResult
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.data.MemCache
import com.lorralin.core.utils.data.StoreRequestType
import com.lorralin.feature.home.events.BaseEventProvider
import com.lorralin.feature.home.events.BusHomeEventProvider
import com.lorralin.feature.home.helpers.SearchWidgetHelper
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * initialScrollSectionName is read only once, to seed initialSectionIdState through getSectionId.
 */
internal class PromoViewModel(val initialScrollSectionName: String? = null) : ViewModel() {

    val promoDetailsState = mutableStateOf(PromoDetailsState(isLoading = true, isError = false, promoDetails = null))
    /**
     * getSectionId reads no instance fields, so it already works here, before the init block has
     * assigned the repositories.
     */
    val initialSectionIdState = mutableStateOf(getSectionId(initialScrollSectionName))
    val checkOffersData = mutableStateOf(CheckOffersState())

    val srcDataState = mutableStateOf<CityData?>(null)
    val dstDataState = mutableStateOf<CityData?>(null)
    val dojDataState = mutableStateOf<DateOfJourneyData?>(null)
    val showSearchBottomSheet = mutableStateOf(false)
    /**
     * Read once when the view model is built. onCouponCodeCopyClicked reads the feature config
     * again rather than this state.
     */
    val couponCodeState =
        mutableStateOf<String?>(MemCache.getFeatureConfig()?.promoScreenCouponCode)

    /**
     * With no replay, a message emitted while nothing is collecting is dropped instead of being
     * kept for a later collector.
     */
    private val mutableToastMessage = MutableSharedFlow<MessageType>()
    val toastMessage = mutableToastMessage.asSharedFlow()

    private val promoRepository: PromoRepositoryImpl

    private val srpRepository: SRPRepositoryImpl

    init {
        // Both repositories share one network assistant
        val networkAssistant = NetworkAssistant(BusinessUnit.BUS, AppUtils.appContext)
        promoRepository =
            PromoRepositoryImpl(
                PromoApiService(
                    PromoOfferDataStore(
                        networkAssistant
                    )
                )
            )
        srpRepository =
            SRPRepositoryImpl(
                SRPNetworkDataStore(
                    networkAssistant, AppCommunicatorHelper.coreCommunicatorInstance!!
                ), Dispatchers.IO
            )
    }

    /**
     * Every update assigns a new instance instead of mutating these vars, so the state holder sees
     * a value that differs from the old one.
     */
    data class PromoDetailsState(
        var isLoading: Boolean,
        var isError: Boolean,
        var promoDetails: PromoModel?
    )

    /**
     * The default instance means idle. In the code shown, each assignment sets at most one of
     * these fields, so the screen can react to whichever one is set.
     */
    data class CheckOffersState(
        var isLoading: Boolean = false,
        var campaignFilterId: Int? = null,
        var tupleFilterId: Int? = null,
        var showNoOffersBottomSheet: Boolean = false
    )

    /**
     * Each call starts a new collector. catch turns an exception from the upstream flow into the
     * error state, while an ERROR result is handled in the branch below.
     */
    fun fetchPromoDetails() {
        viewModelScope.launch {
            promoRepository.getPromoData().catch {
                promoDetailsState.value = PromoDetailsState(isLoading = false, isError = true, promoDetails = null)
            }.collect { result ->
                when (result.status) {
                    NetworkResult.Status.SUCCESS -> {
                        // A SUCCESS result with null data leaves the previous state unchanged, for
                        // example still showing the loading state.
                        result.data?.let {
                            promoDetailsState.value =
                                PromoDetailsState(isLoading = false, isError = false, promoDetails = it)
                        }
                    }

                    NetworkResult.Status.ERROR -> {
                        promoDetailsState.value =
                            PromoDetailsState(isLoading = false, isError = true, promoDetails = null)
                    }

                    NetworkResult.Status.LOADING -> {
                        promoDetailsState.value =
                            PromoDetailsState(isLoading = true, isError = false, promoDetails = null)
                    }

                    else -> {}
                }
            }
        }
    }

    fun getLocation(requestType: RequestType): CityData? =
        when (requestType) {
            RequestType.SOURCE -> srcDataState.value
            RequestType.DESTINATION -> dstDataState.value
        }

    fun onLocationSelected(requestType: RequestType, updatedLocation: CityData) {
        when (requestType) {
            RequestType.SOURCE -> srcDataState.value = updatedLocation
            RequestType.DESTINATION -> dstDataState.value = updatedLocation
        }
    }

    fun onSourceSelectClicked(
        context: Context,
        srcLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>
    ) =
        SearchWidgetHelper.openSrcLocationPicker(
            context,
            srcLauncher,
            BusHomeEventProvider(),
            "Common"
        )

    fun onDestinationSelectClicked(
        context: Context,
        dstLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>
    ) =
        SearchWidgetHelper.openDstLocationPicker(
            context,
            dstLauncher,
            { requestType -> getLocation(requestType) },
            BusHomeEventProvider(),
            "Common"
        )

    /**
     * dojDataState is passed as the holder itself, so the helper can write the picked date
     * straight into it.
     */
    fun onDateSelectClicked(
        context: Context,
    ) =
        SearchWidgetHelper.showCalendarView(
            context = context,
            eventProvider = BusHomeEventProvider(),
            getLocation = { requestType -> getLocation(requestType) },
            selectedDate = dojDataState,
            null,
            false,
            false
        )

    fun onSearchClicked(
        dojData: DateOfJourneyData? = null,
        eventProvider: BaseEventProvider = BusHomeEventProvider()
    ) {
        // A date passed in replaces the stored one before the checks run. A null argument keeps
        // whatever date is already stored.
        dojData?.let { dojDataState.value = it }
        val srcData = srcDataState.value
        val dstData = dstDataState.value
        // The search goes ahead only when source, destination and date are all set and the two
        // city ids differ. Otherwise the screen gets SEARCH_WIDGET_ERROR.
        if (srcData != null && dstData != null && dojDataState.value != null && srcData.cityId != dstData.cityId) {
            eventProvider.checkForPromosClicked(
                srcData.name ?: "NA",
                dstData.name ?: "NA",
                "RevampedPromoPage"
            )
            // There is no campaign id here, so both branches look up tuple id 15: the SRP v2
            // branch through the ?: fallback, and the other branch through its run block.
            checkOfferAvailability(null, 15)
            showSearchBottomSheet.value = false
        } else {
            viewModelScope.launch { mutableToastMessage.emit(MessageType.SEARCH_WIDGET_ERROR) }
        }
    }

    fun onJourneyDataSelected(
        context: Context,
        eventProvider: BaseEventProvider,
        campaignFilterId: Int? = null,
        tupleFilterId: Int? = null
    ) {
        // The date is saved to the booking store before validation. A stored date with a null
        // calendar is skipped.
        dojDataState.value?.let {
            it.calendar?.let { cal ->
                SearchWidgetHelper.saveDateInBookingStore(
                    cal,
                    StoreRequestType.DATE
                )
            }
        }
        SearchWidgetHelper.validateSearchInputs(
            context = context,
            eventProvider = eventProvider,
            date = 2,
            getLocation = { requestType -> getLocation(requestType) },
            selectedDate = dojDataState,
            validateReturnDateOfJourneyData = null,
            tupleFilterId = tupleFilterId,
            campaignFilterId = campaignFilterId,
            isFromPromoScreen = true
        )
    }

    // Uses the interstitial/overlay API when SRP v2 is enabled, otherwise the route filters API
    fun checkOfferAvailability(campaignFilterId: Int?, tupleFilterId: Int?) {
        val isSrpV2Enabled = MemCache.getFeatureConfig()?.isSrpV2Enabled() == true
        val srcId = srcDataState.value?.cityId
        val dstId = dstDataState.value?.cityId
        val doj = dojDataState.value?.getDateOfJourney(11)
        if (isSrpV2Enabled) {
            // A campaign id takes precedence. Only this one id is compared against the deal cards,
            // so a tuple id given alongside a campaign id is ignored.
            val filterTupleId: Int? = campaignFilterId ?: tupleFilterId
            val appCommunicatorHelper: CommunicatorValueProvider? =
                AppCommunicatorHelper.coreCommunicatorInstance
            // Every path through this coroutine ends by closing the search sheet. It then leaves
            // exactly one outcome in checkOffersData: the matched id or showNoOffersBottomSheet.
            viewModelScope.launch {
                checkOffersData.value = CheckOffersState(isLoading = true)
                val res = srpRepository.getInterstitialAndOverlay(
                    srcId!!,
                    dstId!!,
                    doj!!,
                    true,
                    appCommunicatorHelper?.getOIBucketType() ?: "",
                    "1",
                    null,
                    null
                )
                if (res is NetworkResponse.Success) {
                    val response = res.body as SearchInterstitialAndOverlayResponse
                    // The first deal card whose id matches ends the coroutine through
                    // return@launch, which skips the no-offers fallback below.
                    response.cards?.forEach { card ->
                        card.value.dealsCards?.forEach { tuple ->
                            if (tuple.id == filterTupleId) {
                                checkOffersData.value = CheckOffersState(tupleFilterId = filterTupleId)
                                showSearchBottomSheet.value = false
                                return@launch
                            }
                        }
                    }
                    // Reached when cards is null, no deal card matched, or filterTupleId was null.
                    checkOffersData.value = CheckOffersState(showNoOffersBottomSheet = true)
                    showSearchBottomSheet.value = false
                } else {
                    // A failed request is shown to the user the same way as a route with no
                    // matching offer.
                    checkOffersData.value = CheckOffersState(showNoOffersBottomSheet = true)
                    showSearchBottomSheet.value = false

                }
            }
        } else {
            val routeFilters = "filters/${srcId}/${dstId}/${doj}"
            viewModelScope.launch {
                checkOffersData.value = CheckOffersState(isLoading = true)
                val res = srpRepository.getFiltersResponse(routeFilters, "1", null, null, null)
                if (res is NetworkResponse.Success) {
                    val response = res.body as RouteFilterResponse
                    // let returns Unit even when nothing matches, so the run block executes only
                    // when campaignFilterId is null. With campaign 7 and tuple 15, only the
                    // campaign filters are searched, and no match falls through to the no-offers
                    // state.
                    campaignFilterId?.let { id ->
                        if (response.campaignFilters.isNotEmpty()) {
                            response.campaignFilters.forEach {
                                if (it.id == id) {
                                    checkOffersData.value = CheckOffersState(campaignFilterId = id)
                                    showSearchBottomSheet.value = false
                                    return@launch
                                }
                            }
                        }
                    } ?: run {
                        // Tuple filters are checked only when no campaign id was given and a tuple
                        // id was.
                        if (tupleFilterId != null && response.tupleFilters.isNotEmpty()) {
                            response.tupleFilters.forEach { currTuple ->
                                if (currTuple.id == tupleFilterId) {
                                    checkOffersData.value = CheckOffersState(tupleFilterId = currTuple.id)
                                    showSearchBottomSheet.value = false
                                    return@launch
                                }
                            }
                        }
                    }
                    // Reached when nothing matched. An empty filter list goes the same way.
                    checkOffersData.value = CheckOffersState(showNoOffersBottomSheet = true)
                    showSearchBottomSheet.value = false
                } else {
                    checkOffersData.value = CheckOffersState(showNoOffersBottomSheet = true)
                    showSearchBottomSheet.value = false

                }
            }
        }
    }

    fun onTodayClicked() {
        val calendarInstance = Calendar.getInstance()
        onSearchClicked(SearchWidgetHelper.getDateOfJourneyFromCalendar(calendarInstance))
    }

    fun onTomorrowClicked() {
        val calendarInstance = Calendar.getInstance()
        // Calendar.add rolls over month and year boundaries, so 31 January becomes 1 February.
        calendarInstance.add(Calendar.DATE, 1)
        onSearchClicked(SearchWidgetHelper.getDateOfJourneyFromCalendar(calendarInstance))
    }

    fun onCouponCodeCopyClicked(context: Context) {
        // When the config has no coupon code, nothing is copied and no toast is emitted.
        if (MemCache.getFeatureConfig()?.promoScreenCouponCode != null) {
            val clipboard: ClipboardManager = CoreUtils.getSystemService(
                context, Context.CLIPBOARD_SERVICE
            ) as ClipboardManager
            val clip = ClipData.newPlainText("text", MemCache.getFeatureConfig()?.promoScreenCouponCode)
            clipboard.setPrimaryClip(clip)
            viewModelScope.launch { mutableToastMessage.emit(MessageType.COUPON_COPIED) }
        }
    }

    /**
     * The order is: save the date and validate the search, then reset the offer check so its
     * bottom sheet closes, then copy the coupon and emit COUPON_COPIED.
     */
    fun onCouponViewBusesClicked(context: Context, eventProvider: BaseEventProvider) {
        onJourneyDataSelected(context, eventProvider)
        checkOffersData.value = CheckOffersState()
        onCouponCodeCopyClicked(context)
    }

    fun onCouponBottomSheetClosed() {
        checkOffersData.value = CheckOffersState()
    }

    fun onSearchBottomSheetClosed() {
        showSearchBottomSheet.value = false
    }

    fun onSearchCardClicked() {
        showSearchBottomSheet.value = true
    }

    fun onPromoCardClick(
        context: Context,
        srcData: CityData? = null,
        dstData: CityData? = null,
        campaignFilterId: Int? = null,
        tupleFilterId: Int? = null,
        eventProvider: BaseEventProvider = BusHomeEventProvider()
    ) {
        val appCommunicatorHelper: CommunicatorValueProvider? = AppCommunicatorHelper.coreCommunicatorInstance
        // Cities passed in replace the stored ones only when they are non-null, so a call without
        // arguments keeps the current search widget selection.
        srcData?.let { srcDataState.value = it }
        dstData?.let { dstDataState.value = it }
        // If either city is still missing, the method returns quietly: no event is sent and no
        // calendar opens.
        if (srcDataState.value == null || dstDataState.value == null) return
        eventProvider.promoCalendarDisplayed("RevampedPromoPage")
        appCommunicatorHelper?.openCalendarDialog(
            context
        ) { calendarResponse ->
            val response = calendarResponse as Intent

            // Any missing extra defaults to 0. A lenient Calendar rolls day 0 back to the last day
            // of the previous month.
            val selectedDay = response.getIntExtra("dayOfMonth", 0)
            val selectedMonth = response.getIntExtra("month", 0)
            val selectedYear = response.getIntExtra("year", 0)
            val calendar = Calendar.getInstance()
            // Calendar.set takes a zero-based month, and the month extra is passed to it as is.
            // The time of day stays at the current time.
            calendar.set(selectedYear, selectedMonth, selectedDay)
            dojDataState.value = SearchWidgetHelper.getDateOfJourneyFromCalendar(calendar)
            eventProvider.promoCalendarTapped("RevampedPromoPage")
            // The date is already stored at this point, which the !! checks in
            // checkOfferAvailability depend on.
            checkOfferAvailability(campaignFilterId, tupleFilterId)
        }
    }

    fun getSectionId(sectionName: String?): PromoModel.PromoDataType? {
        // The section name is matched against each card type's toString(). Null or any other value
        // gives null, so no initial section is chosen.
        return when (sectionName) {
            PromoCardType.BUS_ROUTES.toString() -> PromoModel.PromoDataType.TOP_BUS_ROUTES
            PromoCardType.SHUTTLE_ROUTES.toString() -> PromoModel.PromoDataType.TOP_SHUTTLE_ROUTES
            else -> null
        }
    }

    /**
     * The cities are swapped through a temporary. Either one may be null, and nothing is validated
     * until the next search.
     */
    fun onSwapClicked() {
        val src = srcDataState.value
        srcDataState.value = dstDataState.value
        dstDataState.value = src
    }

    /**
     * Collected from toastMessage. Each value is emitted once per triggering action.
     */
    enum class MessageType {
        SEARCH_WIDGET_ERROR,
        COUPON_COPIED
    }

}
