/*
 * Drives the summary screen shown after bus points and seats are picked. It reads the bus, seat
 * layout, reschedule and promotion data from the launching intent and builds the toolbar text. It
 * fetches bus details and, when neither the intent nor the store has one, the seat layout. Every
 * emission goes through update, which copies a base state and resets the one-shot fields, so
 * screenStateFlow is only written there. Network replies are observed on the main thread and their
 * disposables handed to the base view model. processIntent has to run first, because the redirect
 * methods and the booking type code read the bus, layout and reschedule data it stores.
 */
package `in`.redbus.android.busBooking.bpdpSelection

import android.content.Intent
import com.lorralin.core.base.ResourceRepository
import com.lorralin.core.entities.common.postbooking.CancellationReschedulableData
import com.lorralin.core.entities.seat.SeatLayoutData
import com.lorralin.core.utils.data.FeatureConfig
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseViewModelK
import `in`.redbus.android.busBooking.seatLayoutBottomSheet.BusDetailsInfo
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.GenericPromotion
import `in`.redbus.android.data.objects.search.BusData
import `in`.redbus.android.data.objects.seat.BusDetails
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.login.network.RBNetworkCallSingleObserver
import `in`.redbus.android.login.network.RbNetworkRxAdapter
import `in`.redbus.android.mvp.network.SeatLayoutRequestBuilder
import `in`.redbus.android.pokus.Pokus
import `in`.redbus.android.util.DateUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * onActivityResult re-reads the chosen seats only for a result with this request code.
 */
const val REQID_SEATLAYOUT=101

/**
 * View model of [BpDpSeatSummaryScreen]. The screen reads the seat, boarding and dropping point
 * summary from [screenState]; lists, toasts and redirections are one-shot: they are set only in
 * the state that carries them, and the next state clears them again.
 */
class BpDpSeatSummaryViewModel(
    private val resourceRepository: ResourceRepository,
    private val bookingDataStore: BookingDataStore,
    private val featureConfig: FeatureConfig,
    private val seatLayoutRequestBuilder: SeatLayoutRequestBuilder
) : BaseViewModelK() {

    private val screenStateFlow = MutableStateFlow(BpDpSeatSummaryScreenState())
    val screenState: StateFlow<BpDpSeatSummaryScreenState> = screenStateFlow

    /**
     * Set only by a successful bus details reply, a null reply included; until then the bus detail
     * screen gets no details and the refund guarantee reads as absent.
     */
    private var busDetails: BusDetails? = null

    /**
     * Reads the selected bus ("SELECTED_BUS") and its seat layout ("SEAT_LAYOUT"), falling back to
     * the booking store, then loads the bus details (they tell whether the refund guarantee
     * applies) and, without a seat layout, the layout for the point lists.
     */
    fun processIntent(intent: Intent) {
        // The intent value wins; the booking store is only a fallback when the extra is missing.
        val busData = intent.getParcelableExtra("SELECTED_BUS") ?: bookingDataStore.selectedBus
        val seatLayout = intent.getParcelableExtra("SEAT_LAYOUT") ?: bookingDataStore.seatLayoutData
        val rescheduleData = intent.getParcelableExtra<CancellationReschedulableData>("RESCHEDULEDATA")
        val genericPromotion = intent.getParcelableExtra<GenericPromotion>("genericPromotion")
        // With no bus at all the screen shows an error, sends redirection 1 and starts no request.
        if (busData == null) {
            update(toastMsg = resourceRepository.getString(R.string.something_went_wrong), redirection = 1)
            return
        }
        update(
            base = screenStateFlow.value.copy(
                toolbarData = getToolbarData(busData),
                busData = busData,
                seatLayout = seatLayout,
                seats = bookingDataStore.selectedSeats,
                genericPromotion = genericPromotion,
                rescheduleData = rescheduleData,
                showChangeSeatsButton = featureConfig.isSeatSelectionEnabled
            )
        )
        // Must follow the update above, because the booking type code that both requests send
        // reads rescheduleData from the current state.
        fetchBusDetails(busData)
        if (seatLayout != null) {
            // The points go out in a second emission, built on the state just set, since update
            // clears them from any state it is not handed them for.
            update(boardingPoints = seatLayout.boardingPoints, droppingPoints = seatLayout.droppingPoints)
        } else {
            fetchSeatLayout(busData)
        }
    }

    /**
     * The seat layout opened by [redirectToSeatLayout] leaves the chosen seats in the booking
     * store, whatever result it sets.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Other request codes, the result code and the returned data are all ignored.
        if (requestCode == REQID_SEATLAYOUT) {
            update(base = screenStateFlow.value.copy(seats = bookingDataStore.selectedSeats))
        }
    }

    fun redirectToSeatLayout() {
        update(redirection = 2)
    }

    fun redirectToCustInfo() {
        // The refund guarantee is judged when the redirect is made, so it reads false before the
        // bus details reply arrives.
        update(redirection = 4, redirectToCustInfo = BpDpSeatSummaryScreenState.RedirectToCustInfo(isRefundGuaranteeAvailable()))
    }

    fun redirectToBusDetail(screenWidth: Float) {
        val state = screenStateFlow.value
        // busDetails may still be null here if its request has not answered or has failed.
        val busDetailsInfo = BusDetailsInfo.Builder()
            .mBusData(state.busData)
            .busDetails(busDetails)
            .routeNotes(state.seatLayout?.routeNotes)
            .dateOfJourney(bookingDataStore.dateOfJourneyData)
            .screenWidth(screenWidth)
            .isRescheduleFlow(state.rescheduleData != null)
            .build()
        update(redirection = 3, busDetailsInfo = busDetailsInfo)
    }

    /**
     * The discounted new-user price is struck through only for the experiment's variant.
     */
    fun showNewUserStrikeThrough(seatLayoutData: SeatLayoutData?): Boolean {
        // A null layout gives false without consulting the experiment; otherwise only the first
        // value of the pair it returns counts.
        return seatLayoutData != null && Pokus.isNewUserStrikeThroughEnabled().first
    }

    /**
     * As the seat layout screen decides: a bus details banner with id 1 is the refund guarantee.
     */
    private fun isRefundGuaranteeAvailable(): Boolean {
        // Missing details or missing banners give false.
        return busDetails?.banners?.any { it.id == 1 } == true
    }

    private fun getBookingTypeCode(): String {
        // Round trip is checked first, so a rescheduled round trip still sends "3"; a plain
        // one-way booking sends "1".
        return if (BookingDataStore.getRoundTripBookingDataStore().isRoundTripSelection) "3"
        else if (screenStateFlow.value.rescheduleData != null) "2" else "1"
    }

    private fun getToolbarData(busData: BusData): BpDpSeatSummaryScreenState.ToolbarData {
        val rating = busData.busRating?.totRt
        return BpDpSeatSummaryScreenState.ToolbarData(
            source = bookingDataStore.sourceCity?.name ?: "",
            destination = bookingDataStore.destCity?.name ?: "",
            operator = busData.travelsName ?: "",
            seatType = busData.busTravel ?: "",
            date = bookingDataStore.dateOfJourneyData?.getDateOfJourney(4) ?: "",
            boardingTime = busData.departureTime ?: "",
            droppingTime = busData.arrivalTime ?: "",
            rating = if (rating != null && rating > 0) rating.toString() else "",
            ratingCount = busData.busRating?.cT ?: "",
            drawableRating = resourceRepository.getDrawable(R.drawable.srp_ratings_icon),
            drawableRatingCount = null,
            // Same bands as the seat select rating badge: under 2.75 red, under 4.0 yellow, else green
            ratingBg = resourceRepository.getColor(
                when {
                    // A missing rating keeps the text empty and gets its own red shade; a rating
                    // of 0.0 also leaves the text empty but falls in the red band, while 3.2 shows
                    // "3.2" on yellow.
                    rating == null -> R.color.ratings_red_a40
                    rating < 2.75 -> R.color.ratings_red
                    rating < 4.0 -> R.color.ratings_yellow
                    else -> R.color.ratings_green
                }
            ),
            bpList = busData.boardingPointsList?.let { ArrayList(it) },
            dpList = busData.droppingPointsList?.let { ArrayList(it) }
        )
    }

    private fun fetchBusDetails(busData: BusData) {
        // The booking type code is read when the request is built, so it reflects the state at
        // that moment.
        RbNetworkRxAdapter.getResponseAsSingle(
            seatLayoutRequestBuilder.getBusDetailsInfo(
                busData.sourceId,
                busData.destinationId,
                busData.routeId,
                DateUtils.getFormattedDate(bookingDataStore.dateOfJourneyData),
                busData.operatorId,
                getBookingTypeCode(),
                busData.perzFilterId,
                busData.perzType,
                busData.eligibleNudges
            )
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : RBNetworkCallSingleObserver<BusDetails>() {
                override fun onCallSuccess(response: BusDetails?) {
                    busDetails = response
                    // Like every update this clears the one-shot fields, so point lists or a
                    // redirection emitted just before are not sent again.
                    update(base = screenStateFlow.value.copy(showBusDetailText = response != null))
                }

                // Without details the bus detail link stays hidden.
                override fun onNetworkError(networkErrorType: NetworkErrorType?) {}

                // Does nothing either, so without a connection the screen keeps its current state
                // and shows no message.
                override fun onNoInternet() {}
            }).also { addDisposable(it) }
    }

    private fun fetchSeatLayout(busData: BusData) {
        // Loading is switched off again in each of the three callbacks below.
        update(base = screenStateFlow.value.copy(loading = true))
        RbNetworkRxAdapter.getResponseAsSingle(
            seatLayoutRequestBuilder.getSeatLayoutData(
                busData.routeId,
                bookingDataStore.dateOfJourneyData.getDateOfJourney(3),
                busData.operatorId,
                com.lorralin.core.utils.AppUtils.getAppCurrencyName(),
                false,
                false,
                null,
                null,
                busData.rbpCampaign?.isValid == true,
                getBookingTypeCode(),
                bookingDataStore.sourceCity.cityId.toInt(),
                bookingDataStore.destCity.cityId.toInt()
            )
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : RBNetworkCallSingleObserver<SeatLayoutData>() {
                override fun onCallSuccess(response: SeatLayoutData?) {
                    // The layout, a null reply included, is written back to the booking store,
                    // which processIntent falls back to.
                    bookingDataStore.seatLayoutData = response
                    // A null reply leaves both point lists null.
                    update(
                        base = screenStateFlow.value.copy(loading = false, seatLayout = response),
                        boardingPoints = response?.boardingPoints,
                        droppingPoints = response?.droppingPoints
                    )
                }

                // Without a layout there is nothing to choose from: back to the search results.
                override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                    update(
                        base = screenStateFlow.value.copy(loading = false),
                        toastMsg = resourceRepository.getString(R.string.something_went_wrong),
                        redirection = 1
                    )
                }

                override fun onNoInternet() {
                    // Same exit as a network error, with the no connection message instead.
                    update(
                        base = screenStateFlow.value.copy(loading = false),
                        toastMsg = resourceRepository.getString(R.string.no_internet_connection),
                        redirection = 1
                    )
                }
            }).also { addDisposable(it) }
    }

    /**
     * Emits [base] with the one-shot fields given here; those not given are cleared.
     */
    private fun update(
        base: BpDpSeatSummaryScreenState = screenStateFlow.value,
        boardingPoints: List<com.lorralin.core.entities.common.BoardingPointData>? = null,
        droppingPoints: List<com.lorralin.core.entities.common.BoardingPointData>? = null,
        toastMsg: String? = null,
        redirection: Int = 0,
        busDetailsInfo: BusDetailsInfo? = null,
        redirectToCustInfo: BpDpSeatSummaryScreenState.RedirectToCustInfo? = null
    ) {
        // Example: redirectToBusDetail emits the current state with redirection 3 and the built
        // info, while points, toast and redirectToCustInfo become null. A state flow drops a value
        // equal to the current one, so repeating the same call with nothing else changed emits
        // nothing; RedirectToCustInfo's equality avoids that for its redirect.
        screenStateFlow.value = base.copy(
            boardingPoints = boardingPoints,
            droppingPoints = droppingPoints,
            toastMsg = toastMsg,
            redirection = redirection,
            busDetailsInfo = busDetailsInfo,
            redirectToCustInfo = redirectToCustInfo
        )
    }
}
