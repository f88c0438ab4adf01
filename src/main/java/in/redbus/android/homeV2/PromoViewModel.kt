/*
 * Backs a promo screen with Compose state for the chosen source, destination and journey date, the
 * coupon code, the search bottom sheet, loaded promo details and the result of an offer check,
 * plus a shared flow of one-shot toast messages. The init block builds the promo and SRP
 * repositories over one network assistant. Pickers, the calendar and the today/tomorrow shortcuts
 * fill the route and date state. onSearchClicked or onPromoCardClick then calls
 * checkOfferAvailability, which fetches filters for that route and date and records a matched
 * filter id or a no-offers flag. fetchPromoDetails separately collects promo data into
 * promoDetailsState.
 */
package `in`.redbus.android.homeV2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.moengage.core.internal.utils.CoreUtils
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.PromoModel
import com.lorralin.core.entities.common.RequestType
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
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.data.MemCache
import com.lorralin.core.utils.data.StoreRequestType
import com.lorralin.feature.home.events.BaseEventProvider
import com.lorralin.feature.home.events.BusHomeEventProvider
import com.lorralin.feature.home.helpers.SearchWidgetHelper
import com.lorralin.feature.srp.helpers.SrpUtils
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class PromoViewModel : ViewModel() {

    /**
     * Loading, error and data are set together: fetchPromoDetails uses (true, false, null) while
     * loading, (false, true, null) on error and (false, false, data) on success.
     */
    data class PromoDetailsState(
        var isLoading: Boolean,
        var isError: Boolean,
        var promoDetails: PromoModel?
    )

    /**
     * The default instance is the idle state. checkOfferAvailability sets at most one of the two
     * ids or the no-offers flag, and isLoading only while a request runs.
     */
    data class CheckOffersState(
        var isLoading: Boolean = false,
        var campaignFilterId: Int? = null,
        var tupleFilterId: Int? = null,
        var showNoOffersBottomSheet: Boolean = false
    )

    enum class MessageType { SEARCH_WIDGET_ERROR, COUPON_COPIED }

    private val promoRepository: PromoRepositoryImpl
    private val srpRepository: SRPRepositoryImpl

    /**
     * The !! makes construction throw a NullPointerException when no core communicator instance is
     * available.
     */
    init {
        // One network assistant is shared by the promo and SRP data stores.
        val networkAssistant = NetworkAssistant(
            BusinessUnit.BUS,
            AppUtils.getAppContext()
        )
        val promoApiService = PromoApiService(
            PromoOfferDataStore(
                networkAssistant
            )
        )
        promoRepository = PromoRepositoryImpl(promoApiService)

        srpRepository = SRPRepositoryImpl(
            SRPNetworkDataStore(
                networkAssistant, AppCommunicatorHelper.getCoreCommunicatorInstance()!!
            ), Dispatchers.IO
        )
    }

    /**
     * Starts in the loading state, so the screen shows loading until fetchPromoDetails reports a
     * result.
     */
    val promoDetailsState: MutableState<PromoDetailsState> =
        mutableStateOf(PromoDetailsState(isLoading = true, isError = false, promoDetails = null))
    val checkOffersData: MutableState<CheckOffersState> = mutableStateOf(CheckOffersState())
    val srcDataState: MutableState<CityData?> = mutableStateOf(null)
    val dstDataState: MutableState<CityData?> = mutableStateOf(null)
    val dojDataState: MutableState<DateOfJourneyData?> = mutableStateOf(null)
    /**
     * Read once when the view model is created. It stays null when the feature config or its
     * coupon code is absent.
     */
    val couponCodeState: MutableState<String?> =
        mutableStateOf(MemCache.getFeatureConfig()?.promoScreenCouponCode)
    val showSearchBottomSheet: MutableState<Boolean> = mutableStateOf(false)

    /**
     * No replay is configured, so a message emitted while nothing is collecting is not delivered
     * later.
     */
    private val toastEvents = MutableSharedFlow<MessageType>()
    val toastMessage: SharedFlow<MessageType> = toastEvents.asSharedFlow()


    // Checks whether the selected route and date offer the given campaign or tuple filter.
    fun checkOfferAvailability(campaignFilterId: Int? = null, tupleFilterId: Int? = null) {
        // Missing cities or date are not guarded here: string concatenation turns a null into the
        // text "null" in the path. For example, source 10 and destination 20 give "filters/10/20/"
        // followed by the date text.
        val sourceId = srcDataState.value?.cityId
        val destinationId = dstDataState.value?.cityId
        val doj = dojDataState.value?.getDateOfJourney(11)
        val url =
            "filters/" + sourceId + "/" + destinationId + "/" + doj

        SrpUtils.getBucketType()

        viewModelScope.launch {
            // Replacing the whole state also clears ids left over from an earlier check.
            checkOffersData.value = CheckOffersState(isLoading = true)
            val response = srpRepository.getFiltersResponse(url, "1", null, null, null)
            if (response is NetworkResponse.Success) {
                val body = response.body
                // A campaign id takes precedence, so when both ids are passed the tuple id is
                // never checked.
                if (campaignFilterId != null) {
                    // The first filter whose id matches wins. The labelled return skips the
                    // no-offers fallback below.
                    body.campaignFilters.takeIf { it.isNotEmpty() }?.forEach { campaign ->
                        if (campaign.id == campaignFilterId) {
                            checkOffersData.value =
                                CheckOffersState(campaignFilterId = campaignFilterId)
                            showSearchBottomSheet.value = false
                            return@launch
                        }
                    }
                } else if (tupleFilterId != null) {
                    body.tupleFilters.takeIf { it.isNotEmpty() }?.forEach { tuple ->
                        if (tuple.id == tupleFilterId) {
                            checkOffersData.value = CheckOffersState(tupleFilterId = tupleFilterId)
                            showSearchBottomSheet.value = false
                            return@launch
                        }
                    }
                }
                // Reached when no id was passed, the relevant list was empty, or no filter
                // matched.
                checkOffersData.value = CheckOffersState(showNoOffersBottomSheet = true)
                showSearchBottomSheet.value = false
            } else {
                // Any non-Success response is shown to the user the same way as a route with no
                // offers.
                checkOffersData.value = CheckOffersState(showNoOffersBottomSheet = true)
                showSearchBottomSheet.value = false
            }
        }
    }

    // Fetches promo details from the repository and updates the UI state accordingly.
    fun fetchPromoDetails() {
        // Each call launches a new collection, so repeated calls collect concurrently and the
        // latest emission from either one wins.
        viewModelScope.launch {
            // Exceptions thrown upstream in the flow end collection and are shown as the error
            // state.
            promoRepository.getPromoData().catch {
                promoDetailsState.value = PromoDetailsState(false, true, null)
            }.collect { networkResponse ->
                when (networkResponse.status) {
                    NetworkResult.Status.SUCCESS -> {
                        // A SUCCESS with null data leaves the previous state, possibly still
                        // loading, untouched.
                        networkResponse.data?.let {
                            promoDetailsState.value = PromoDetailsState(false, false, it)
                        }
                    }

                    NetworkResult.Status.ERROR -> {
                        promoDetailsState.value = PromoDetailsState(false, true, null)
                    }

                    NetworkResult.Status.LOADING -> {
                        promoDetailsState.value = PromoDetailsState(true, false, null)
                    }

                    else -> {}
                }
            }
        }
    }

    // Retrieves the location associated with the given RequestType.
    fun getLocation(requestType: RequestType): CityData? {
        // The when is exhaustive over RequestType, so only SOURCE and DESTINATION exist here.
        return when (requestType) {
            RequestType.SOURCE -> srcDataState.value
            RequestType.DESTINATION -> dstDataState.value
        }
    }

    // Handles the event when the coupon bottom sheet is closed.
    fun onCouponBottomSheetClosed() {
        checkOffersData.value = CheckOffersState()
    }

    // Handles the event when the coupon code copy button is clicked.
    fun onCouponCodeCopyClicked(context: Context) {
        // Copies the code from the feature config rather than couponCodeState, and does nothing at
        // all when it is null.
        if (MemCache.getFeatureConfig()?.promoScreenCouponCode != null) {
            val clipboardManager =
                CoreUtils.getSystemService(
                    context,
                    Context.CLIPBOARD_SERVICE
                ) as ClipboardManager
            val text = ClipData.newPlainText(
                "text",
                MemCache.getFeatureConfig()?.promoScreenCouponCode
            )
            clipboardManager.setPrimaryClip(text)
            // The toast is emitted only after the clipboard has been set.
            viewModelScope.launch {
                toastEvents.emit(MessageType.COUPON_COPIED)
            }
        }
    }

    // Handles the event when the "View Buses" button is clicked for a coupon.
    fun onCouponViewBusesClicked(context: Context, eventProvider: BaseEventProvider) {
        // Validation and search run first with no filter ids, then offer state is reset, then the
        // coupon is copied.
        onJourneyDataSelected(context, eventProvider)
        checkOffersData.value = CheckOffersState()
        onCouponCodeCopyClicked(context)
    }

    fun onDateSelectClicked(context: Context) {
        // dojDataState itself is passed, so the helper can write the picked date straight into
        // screen state.
        SearchWidgetHelper.showCalendarView(
            context = context,
            eventProvider = BusHomeEventProvider(),
            getLocation = { requestType -> getLocation(requestType) },
            selectedDate = dojDataState,
            isRoundTrip = false
        )
    }

    /**
     * Handles the click on the destination selection button by launching the destination picker.
     */
    fun onDestinationSelectClicked(
        context: Context,
        dstLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>
    ) {
        // The getLocation lambda gives the picker live access to the current source and
        // destination selections.
        SearchWidgetHelper.openDstLocationPicker(
            context = context,
            launcher = dstLauncher,
            getLocation = { requestType -> getLocation(requestType) },
            eventProvider = BusHomeEventProvider(),
            lob = "Common"
        )
    }

    // Handles the journey data selected event.
    fun onJourneyDataSelected(
        context: Context,
        eventProvider: BaseEventProvider,
        campaignFilterId: Int? = null,
        tupleFilterId: Int? = null
    ) {
        // Save the selected date to the booking store.
        dojDataState.value?.calendar?.let {
            // Skipped when no date or no calendar is set. Validation below still runs on whatever
            // the state holds.
            SearchWidgetHelper.saveDateInBookingStore(it, StoreRequestType.DATE)
        }

        // Passes the state object and a lookup lambda rather than copies, so validation sees
        // current selections.
        SearchWidgetHelper.validateSearchInputs(
            context,
            eventProvider,
            2,
            { requestType -> getLocation(requestType) },
            dojDataState,
            validateReturnDateOfJourneyData = null,
            tupleFilterId = tupleFilterId,
            campaignFilterId = campaignFilterId,
            isFromPromoScreen = true
        )
    }

    // Handles the location selected event.
    fun onLocationSelected(
        requestType: RequestType,
        updatedLocation: CityData?
    ) {
        when (requestType) {
            // A null location clears that side of the route.
            RequestType.SOURCE -> srcDataState.value = updatedLocation
            RequestType.DESTINATION -> dstDataState.value = updatedLocation
        }
    }

    fun onPromoCardClick(
        context: Context,
        srcData: CityData? = null,
        dstData: CityData? = null,
        campaignFilterId: Int? = null,
        tupleFilterId: Int? = null,
        eventProvider: BaseEventProvider = BusHomeEventProvider()
    ) {
        // When no communicator is available, the calendar is never shown and the call has no
        // further effect.
        val coreCommunicatorInstance = AppCommunicatorHelper.getCoreCommunicatorInstance()
        // Null arguments keep the existing selections instead of clearing them.
        srcData?.let { srcDataState.value = it }
        dstData?.let { dstDataState.value = it }


        // Without both cities the calendar is not shown and nothing happens.
        if (srcDataState.value != null && dstDataState.value != null) {
            // Show the calendar; once a date is picked, check the offer for that journey.
            eventProvider.promoCalendarDisplayed("RevampedPromoPage")
            coreCommunicatorInstance
                ?.let { communicator ->
                    communicator.openCalendarDialog(context) {
                        // The callback value is cast to Intent, which throws a ClassCastException
                        // if anything else arrives.
                        val doj = it as Intent
                        // A missing extra defaults to 0 for day, month and year alike.
                        val dayOfMonth = doj.getIntExtra("dayOfMonth", 0)
                        val month = doj.getIntExtra("month", 0)
                        val year = doj.getIntExtra("year", 0)
                        val calendar = Calendar.getInstance()
                        // The month extra goes straight to Calendar.set, which treats months as
                        // zero-based. Hours and minutes keep the current time.
                        calendar[year, month] = dayOfMonth
                        dojDataState.value =
                            SearchWidgetHelper.getDateOfJourneyFromCalendar(calendar)
                        eventProvider.promoCalendarTapped("RevampedPromoPage")
                        // The ids given to this click are carried through the callback into the
                        // offer check.
                        checkOfferAvailability(campaignFilterId, tupleFilterId)
                    }

                }

        }
    }

    // Handles the event when the search bottom sheet is closed.
    fun onSearchBottomSheetClosed() {
        showSearchBottomSheet.value = false
    }

    // Handles the event when the search card is clicked.
    fun onSearchCardClicked() {
        showSearchBottomSheet.value = true
    }

    fun onSearchClicked(
        dojData: DateOfJourneyData? = null,
        eventProvider: BaseEventProvider = BusHomeEventProvider()
    ) {
        dojData?.let { dojDataState.value = it }
        // The journey must have all three values and two different cities. For example, source and
        // destination both with city id 5 emit SEARCH_WIDGET_ERROR instead of running a check.
        if (srcDataState.value != null && dstDataState.value != null && dojDataState.value != null
            && (srcDataState.value?.cityId != dstDataState.value?.cityId)
        ) {
            eventProvider.checkForPromosClicked(
                srcDataState.value?.name ?: "NA",
                dstDataState.value?.name ?: "NA",
                "RevampedPromoPage"
            )
            // The sheet is hidden right away, and checkOfferAvailability hides it again once its
            // request finishes.
            checkOfferAvailability(null, 15)
            showSearchBottomSheet.value = false
        } else {
            viewModelScope.launch {
                toastEvents.emit(MessageType.SEARCH_WIDGET_ERROR)
            }
        }
    }

    /**
     * Handles the click on the source selection button by launching the source picker.
     */
    fun onSourceSelectClicked(
        context: Context,
        srcLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>
    ) {
        // Unlike the destination picker, no location lookup is passed here.
        SearchWidgetHelper.openSrcLocationPicker(
            context = context,
            launcher = srcLauncher,
            eventProvider = BusHomeEventProvider(),
            lob = "Common"
        )
    }

    // Handles the event when the swap button is clicked.
    fun onSwapClicked() {
        // The temporary copy is needed because the first assignment overwrites the source. If one
        // side is null, the null moves to the other side.
        val tempSrc: CityData? = srcDataState.value
        srcDataState.value = dstDataState.value
        dstDataState.value = tempSrc
    }

    // Handles the event when "Today" is clicked.
    fun onTodayClicked() {
        val calendar: Calendar = Calendar.getInstance()
        // onSearchClicked stores this date first, so the check uses today even if another date was
        // chosen before.
        onSearchClicked(
            SearchWidgetHelper.getDateOfJourneyFromCalendar(
                calendar
            )
        )
    }

    // Handles the event when "Tomorrow" is clicked.
    fun onTomorrowClicked() {
        val calendar = Calendar.getInstance()
        // Calendar.add rolls over month and year, so 31 December becomes 1 January of the next
        // year.
        calendar.add(Calendar.DATE, 1)
        onSearchClicked(
            SearchWidgetHelper.getDateOfJourneyFromCalendar(
                calendar
            )
        )
    }
}
