/*
 * Backs the boarding- and dropping-point selection step by fetching the seat layout and a fare
 * breakup, working out fare totals for the selected seats, and adding the user's distance to each
 * boarding point. Every outcome is published through one StateFlow of BpDpSelectionScreenState,
 * and each update copies the current state so fields it does not set are kept. Both network calls
 * run through Rx singles observed on the main thread, and their disposables are registered with
 * the base class. The distance step runs in a coroutine on the IO dispatcher and hands its result
 * back on the main thread. getRedDeals stores seat-level fares that getRedDealsData later returns,
 * and fetchSeatLayout raises the refreshed flag that isSLDaraRefreshed reads.
 */
package `in`.redbus.android.busBooking.bpdpSelection

import android.content.Context

import androidx.lifecycle.viewModelScope

import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.entities.common.DistanceMatrixResponse
import com.lorralin.core.entities.seat.SeatData
import com.lorralin.core.entities.seat.SeatLayoutData
import com.lorralin.core.network.seatLayout.repository.SeatLayoutRepository
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.AppUrlUtil
import com.lorralin.core.utils.AppUtils

import `in`.redbus.android.App
import `in`.redbus.android.base.BaseViewModelK
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.seat.OOFareBreakUpData
import `in`.redbus.android.data.objects.seat.OOFareBreakUpResponse
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.login.network.RBNetworkCallSingleObserver
import `in`.redbus.android.login.network.RbNetworkRxAdapter
import `in`.redbus.android.network.networkmodue.utils.BusNetworkRequestBuilderUtil
import `in`.redbus.android.pokus.Pokus
import `in`.redbus.android.util.LocationUtils
import `in`.redbus.android.util.PriceFormatter
import `in`.redbus.networkmodule.HTTPRequestMethod
import `in`.redbus.networkmodule.RequestPOJO

import io.reactivex.android.schedulers.AndroidSchedulers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class BpDpSelectionViewModel(
    private val bookingDataStore: BookingDataStore,
    private val seatLayoutRepository: SeatLayoutRepository,
    private val applicationContext: Context
) : BaseViewModelK() {

    /**
     * The mutable flow stays private so only this view model can change screen state, while
     * observers get the read-only screenState view of the same flow.
     */
    private val screenStateFlow = MutableStateFlow(BpDpSelectionScreenState())
    val screenState: StateFlow<BpDpSelectionScreenState> = screenStateFlow


    /**
     * Seat-level fares from the last fare breakup response that held data for the selected route.
     * It stays null until then, and it keeps its old value when a later call fails or returns
     * nothing.
     */
    private var seatLevelFares: Map<String, OOFareBreakUpData.SeatLevelFare?>? = null
    /**
     * Every outcome of fetchSeatLayout sets this to true, whether success, network error or no
     * internet. Callers can clear it again through setSLDataRefreshed.
     */
    private var sLDataRefreshed: Boolean = false
    fun getRedDealsData() = seatLevelFares
    fun isSLDaraRefreshed() = sLDataRefreshed

    fun setSLDataRefreshed(isSLDataRefreshed: Boolean) {
        sLDataRefreshed = isSLDataRefreshed
    }

    /**
     * Joins seat ids with commas and puts none before the first id, so seats A1, A2 and B3 give
     * "A1,A2,B3" and an empty list gives an empty string.
     */
    private fun ArrayList<SeatData>.toSeatsCsv(): String {
        var seatNoCsv = ""
        for (i in 0 until this.size) {
            seatNoCsv = if (seatNoCsv.isNullOrEmpty()) {
                "$seatNoCsv${this[i].id}"
            } else {
                "$seatNoCsv,${this[i].id}"
            }
        }
        return seatNoCsv
    }

    /**
     * When the booking store holds discounted fares, their sum is the total and the seats are
     * ignored. For example, [450, 500] gives 950. Otherwise each seat adds its discount price when
     * that is positive, else its original price, so seats (0, 600) and (540, 600) give 1140.
     */
    private fun calculateTotalFare(selectedSeats: ArrayList<SeatData>): Float {
        var totalFare = 0f
        val discountedFaresList = bookingDataStore.discountedFaresList
        if (!discountedFaresList.isNullOrEmpty()) {
            discountedFaresList.forEach {
                totalFare += it
            }
        } else
            selectedSeats.forEach {
                totalFare += if (it.discountPrice > 0) it.discountPrice else it.originalPrice
            }
        return totalFare
    }


    /**
     * Fills in each boarding point's distance from the user, and the type of near points, by
     * changing the given layout in place. The layout comes back unchanged when location permission
     * or the experiment flag is off, when no location arrives within 1.5 s, or when the distance
     * call fails or takes longer than 2 s.
     */
    private suspend fun getSeatLayoutDataWithBpDistances(seatLayoutData: SeatLayoutData): SeatLayoutData {

        if (!LocationUtils.isFineLocationPermissionGranted(applicationContext) || !Pokus.isLocationBasedNearbyBpDisplayEnabled(true).first) {
            return seatLayoutData
        }

        // A cached location is used first. The async lookup runs only when there is none, and a
        // null from either path ends the method early.
        val userLatLng = LocationUtils.getUserLocation() ?: withTimeoutOrNull(1500L) {
            LocationUtils.getUserLocationAsync(applicationContext).getOrNull()
        } ?: return seatLayoutData


        val userLatLngCsv = "${userLatLng.first},${userLatLng.second}"


        // (-1, -1) marks a boarding point whose coordinates are not a lat,lng pair
        val bpLatLngs = seatLayoutData.boardingPoints.map {
            // A value such as "12.97, 77.59" splits into two trimmed numbers. Anything that does
            // not give exactly two parseable parts falls to the marker pair.
            val bpLatLngList = it.latLng.split(",")
            val lat = bpLatLngList.first().trim().toDoubleOrNull()
            val lng = bpLatLngList.last().trim().toDoubleOrNull()
            if (bpLatLngList.size == 2 && lat != null && lng != null)
                Pair(lat, lng)
            else Pair(-1, -1)
        }
        // Invalid points are still sent as "-1,-1" so the result elements stay index-aligned with
        // boardingPoints. The destinations are joined with "|", as in "12.97,77.59|-1,-1".
        val destinationsCsv = bpLatLngs.joinToString("|") { "${it.first},${it.second}" }


        val distanceMatrixResult = withTimeoutOrNull(2000L) {
            when (val response =
                seatLayoutRepository.calculateDistanceMatrix(userLatLngCsv, destinationsCsv)) {
                is NetworkResponse.Success -> {
                    // Any response other than Success becomes null, which also returns the layout
                    // untouched.
                    response.body as DistanceMatrixResponse
                }

                else -> null
            }
        } ?: return seatLayoutData

        try {
            // The new list holds the same BoardingPointData objects as the original, so the field
            // writes below also change the points the caller already holds.
            val updatedBPsData = ArrayList(seatLayoutData.boardingPoints)
            updatedBPsData.forEachIndexed { index, item ->
                val bp = bpLatLngs[index]

                // Points marked invalid keep their existing distance and type. Only the first row
                // of the matrix is read, since a single origin was sent.
                if (bp.first != -1 && bp.second != -1) {
                    val element = distanceMatrixResult.rows.first().elements[index]

                    // points closer than 150 km to the user get type 2
                    val type =
                        if (element.distance.value < 150000L) 2 else item.bpDpType
                    updatedBPsData[index].distanceFromUserLocationValue = element.distance.value
                    updatedBPsData[index].distanceFromUserLocationText = element.distance.text
                    updatedBPsData[index].bpDpType = type
                }

            }
            // Personalised header points get their distance by matching boardingPointId against
            // the updated list. A header point with no matching id is left as it was.
            val updatedPerzBPData =
                ArrayList<BoardingPointData>(seatLayoutData.perzBoardingPoint)
            seatLayoutData.perzBoardingPoint?.forEachIndexed { index, headerItem ->
                val bpMappedWithPerzItem =
                    updatedBPsData.firstOrNull { it.boardingPointId == headerItem.boardingPointId }
                if (bpMappedWithPerzItem != null) {
                    updatedPerzBPData[index].distanceFromUserLocationValue =
                        bpMappedWithPerzItem.distanceFromUserLocationValue
                    updatedPerzBPData[index].distanceFromUserLocationText =
                        bpMappedWithPerzItem.distanceFromUserLocationText
                }
            }
            // Any exception thrown while walking the matrix or copying the lists is caught below.
            // The layout is then returned with whatever changes were made before the throw.
            seatLayoutData.boardingPoints = updatedBPsData
            seatLayoutData.perzBoardingPoint = updatedPerzBPData

        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return seatLayoutData
    }

    /**
     * Requests the seat layout for the selected route, date and operator, with the chosen boarding
     * and dropping points and the seat-quota options as query parameters. Failure does not stop
     * the flow: each callback clears loading and sets moveToNext.
     */
    fun fetchSeatLayout(isRescheduleFlow: Boolean) {
        screenStateFlow.value = screenStateFlow.value.copy(isLoading = true)
        val mNetworkRequest = BusNetworkRequestBuilderUtil.getDefaultBusRequestBuilder<SeatLayoutData>(
            HTTPRequestMethod.GET,
            "${AppUrlUtil.getBaseUrl()}Bus/v1/SeatLayout/{routeId}/{dateOfJourney}/{operatorId}"
        )
            .addQueryParams(
                hashMapOf<String, Any>(
                    "bpId" to bookingDataStore.getBoardingPoint().boardingPointId,
                    "dpId" to bookingDataStore.getDroppingPoint().boardingPointId,
                    "specialQuota" to if (bookingDataStore.isSeniorCitizenAvail()) "SENIOR_CITIZEN" else "",
                    "isSingleLady" to bookingDataStore.isSingleLadiesAvail(),
                    "catCard" to bookingDataStore.isCatCardCitizenAvail(),
                    "preferdCurrency" to AppUtils.getAppCurrencyName(),
                    "bT" to if (BookingDataStore.getRoundTripBookingDataStore().isRoundTripSelection) "3" else if (isRescheduleFlow) "2" else "1",
                    "fromCity" to BookingDataStore.getInstance().sourceCity.cityId,
                    "toCity" to BookingDataStore.getInstance().destCity.cityId,
                    "isMerge" to true
                )
            )
            .addPathkeyValue(
                hashMapOf<String, Any>(
                    "routeId" to bookingDataStore.getSelectedBus().routeId,
                    "dateOfJourney" to bookingDataStore.getDateOfJourneyData().getDateOfJourney(3),
                    "operatorId" to bookingDataStore.getSelectedBus().operatorId
                )
            )
            .addResponseTypeInstance(
                SeatLayoutData::class.java
            ).build() as RequestPOJO<SeatLayoutData>

        RbNetworkRxAdapter.getResponseAsSingle(mNetworkRequest)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : RBNetworkCallSingleObserver<SeatLayoutData>() {
                override fun onCallSuccess(seatLayoutData: SeatLayoutData?) {
                    sLDataRefreshed = true
                    // The response is stored only under the "V2" merge variant when the server
                    // marks it merged and returns a route id. In that case it replaces the store's
                    // layout and the selected bus's route id. In every other case only the
                    // refreshed flag changes.
                    if (Pokus.tupleMergeExpVariant == "V2" && seatLayoutData?.isMerge == true && seatLayoutData.routeId.isNullOrEmpty().not()) {
                        BookingDataStore.getInstance().seatLayoutData = seatLayoutData
                        BookingDataStore.getInstance().selectedBus.setNewRouteId(
                            seatLayoutData.routeId.toInt())
                    }
                    screenStateFlow.value =
                        screenState.value.copy(isLoading = false, moveToNext = true)
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                    sLDataRefreshed = true
                    screenStateFlow.value =
                        screenState.value.copy(isLoading = false, moveToNext = true)
                }

                override fun onNoInternet() {
                    sLDataRefreshed = true
                    screenStateFlow.value =
                        screenState.value.copy(isLoading = false, moveToNext = true)
                }

            }).also { addDisposable(it) }

    }

    /**
     * Runs the distance step off the main thread and always calls back on Main exactly once. On
     * success it passes the updated layout, which is the same object that was passed in. If
     * anything escapes the step, it passes the input layout.
     */
    fun getModifiedSeatLayoutData(
        seatLayoutData: SeatLayoutData,
        callback: (SeatLayoutData) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                getSeatLayoutDataWithBpDistances(seatLayoutData)
            }.fold(
                onSuccess = { modifiedSeatLayout ->
                    withContext(Dispatchers.Main){
                        callback(modifiedSeatLayout)
                    }
                },
                onFailure = { e ->
                    e.printStackTrace()
                    withContext(Dispatchers.Main){
                        callback(seatLayoutData)
                    }
                }
            )
        }
    }


    /**
     * Fetches the fare breakup for the selected route and date and turns it into the transaction
     * summary. Every path clears loading, sets moveToNext and records the given discPercentage.
     */
    fun getRedDeals(bpId: String="", dpId: String="", isRescheduleFlow: Boolean, discPercentage: String) {
        screenStateFlow.value = screenStateFlow.value.copy(isLoading = true)
        val networkRequest: RequestPOJO<OOFareBreakUpResponse> =
            BusNetworkRequestBuilderUtil.getDefaultBusRequestBuilder<OOFareBreakUpResponse>(
                HTTPRequestMethod.GET,
                "${AppUrlUtil.getBaseUrl()}Bus/v3/OOFareBreakUp/{routeId}/{doj}"
            ).addQueryParams(
                hashMapOf<String, Any>(
                    "bpId" to bpId,
                ).apply {
                    // dpId is sent only when it is non-empty, but bpId is always sent, even when
                    // empty.
                    if (dpId.isNotEmpty())
                        put("dpId", dpId)
                    put("bT",if (BookingDataStore.getRoundTripBookingDataStore().isRoundTripSelection) "3" else if (isRescheduleFlow) "2" else "1")
                    put("seatCSV", bookingDataStore.getSelectedSeats().toSeatsCsv())
                }
            ).addPathkeyValue(
                hashMapOf<String, Any>(
                    "routeId" to bookingDataStore.getSelectedBus().routeId,
                    "doj" to bookingDataStore.getDateOfJourneyData()
                        .getDateOfJourney(3)
                )
            )
                .addResponseTypeInstance(
                    OOFareBreakUpResponse::class.java
                ).build() as RequestPOJO<OOFareBreakUpResponse>

        RbNetworkRxAdapter.getResponseAsSingle(networkRequest)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : RBNetworkCallSingleObserver<OOFareBreakUpResponse?>() {

                override fun onCallSuccess(oOFareBreakUpResponse: OOFareBreakUpResponse?) {
                    // The response is read as a map keyed by route id as a string. Its entry holds
                    // per-seat fares keyed by seat id.
                    val redDealsData =
                        (oOFareBreakUpResponse as HashMap<*, *>?)?.get(
                            bookingDataStore.getSelectedBus().routeId.toString()
                        ) as OOFareBreakUpData?
                    if (redDealsData!=null && redDealsData.seatLevelFares != null) {
                        seatLevelFares = redDealsData.seatLevelFares
                        val selectedSeats = bookingDataStore.getSelectedSeats()
                        var totalFare = 0f
                        var basePriceTotal = 0f
                        for (seat in selectedSeats) {
                            // For each seat found in the map, seatFare adds to the base and
                            // discFare adds to the total. Seats not found add their own
                            // discounted-or-original price to both, so they never create a
                            // discount. For example, A1 in the map (500, 450) and A2 outside it
                            // (0, 600) give base 1100 and total 1050.
                            if (seatLevelFares!!.containsKey(seat.id)) {
                                basePriceTotal += seatLevelFares!![seat.id]?.seatFare ?: 0f
                                totalFare += seatLevelFares!![seat.id]?.discFare ?: 0f
                            } else {
                                val fare =
                                    if (seat.discountPrice > 0) {
                                        basePriceTotal += seat.discountPrice.toFloat()
                                        seat.discountPrice.toFloat()
                                    } else {
                                        basePriceTotal += seat.originalPrice
                                        seat.originalPrice
                                    }
                                totalFare += fare
                            }
                        }
                        val discFare =
                            PriceFormatter.getInstance().getFormattedFare(totalFare.toDouble(), false)
                        val basePrice = PriceFormatter.getInstance()
                            .getFormattedFare(basePriceTotal.toDouble(), false)

                        // The discounted price is shown only when the total is strictly below the
                        // base. An equal or higher total shows the base price alone.
                        val transactionInfo = if (totalFare < basePriceTotal) {
                            BpDpSelectionScreenState.TransactionInfo(
                                seatCount = selectedSeats.size,
                                seats = selectedSeats.toSeatsCsv(),
                                basePrice = "${App.getAppCurrencyUnicode()} ${basePrice}",
                                discPrice = "${App.getAppCurrencyUnicode()} ${discFare}"
                            )
                        } else {
                            BpDpSelectionScreenState.TransactionInfo(
                                seatCount = selectedSeats.size,
                                seats = selectedSeats.toSeatsCsv(),
                                basePrice = "${App.getAppCurrencyUnicode()} ${basePrice}",
                            )
                        }
                        screenStateFlow.value = screenState.value.copy(
                            isLoading = false,
                            transactionInfo = transactionInfo,
                            moveToNext = true,
                            discPercentage = discPercentage
                        )
                    } else {
                        // The route has no entry or no seat-level fares, so the screen moves on
                        // with no transaction summary.
                        screenStateFlow.value = screenState.value.copy(
                            isLoading = false,
                            transactionInfo = null,
                            moveToNext = true,
                            discPercentage = discPercentage
                        )
                    }
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                    screenStateFlow.value = screenState.value.copy(
                        isLoading = false,
                        transactionInfo = null,
                        moveToNext = true,
                        discPercentage = discPercentage
                    )
                }

                override fun onNoInternet() {
                    screenStateFlow.value = screenState.value.copy(
                        isLoading = false,
                        transactionInfo = null,
                        moveToNext = true,
                        discPercentage = discPercentage
                    )
                }
            }).also { addDisposable(it) }
    }

    /**
     * Rebuilds the summary from calculateTotalFare with no discounted price. It clears moveToNext
     * and discPercentage so an observer does not advance again, and it leaves isLoading as it is.
     */
    fun resetTransactionInfo() {

        val selectedSeats = bookingDataStore.getSelectedSeats()
        val basePrice = PriceFormatter.getInstance().getFormattedFare(
            calculateTotalFare(selectedSeats).toDouble(),
            false
        )
        val transaction = BpDpSelectionScreenState.TransactionInfo(
            seatCount = bookingDataStore.getSelectedSeats().size,
            seats = bookingDataStore.getSelectedSeats().toSeatsCsv(),
            basePrice = "${App.getAppCurrencyUnicode()} ${basePrice}",
            null
        )

        screenStateFlow.value =
            screenStateFlow.value.copy(
                transactionInfo = transaction,
                moveToNext = false,
                discPercentage = null
            )
    }
    /**
     * Stops at the first point with a positive offerId and a non-empty discPercentage, and shows
     * the base-price summary for the selected seats. If no point matches, the state is left
     * unchanged. Unlike resetTransactionInfo, this keeps moveToNext and discPercentage.
     */
    fun shouldShowTransactionInfo(boardingPoints:List<BoardingPointData>) {
        for(bp in boardingPoints)
        {
            if(bp.offerId>0 && bp.discPercentage.isNullOrEmpty().not())
            {
                // Its a red deal scenario
                val selectedSeats = bookingDataStore.getSelectedSeats()
                val basePrice = PriceFormatter.getInstance().getFormattedFare(
                    calculateTotalFare(selectedSeats).toDouble(),
                    false
                )
                val transaction = BpDpSelectionScreenState.TransactionInfo(
                    seatCount = selectedSeats.size,
                    seats = selectedSeats.toSeatsCsv(),
                    basePrice = "${App.getAppCurrencyUnicode()} ${basePrice}",
                    null
                )
                screenStateFlow.value =
                    screenStateFlow.value.copy(
                        isLoading = false,
                        transactionInfo = transaction
                    )

                break
            }
        }
    }

    /**
     * A single snapshot of what the screen shows. Each update replaces it with a copy, so
     * observers see one consistent set of values.
     */
    data class BpDpSelectionScreenState(
        var isLoading: Boolean = false,
        val transactionInfo: TransactionInfo? = null,
        val moveToNext: Boolean = false,
        val discPercentage: String? = null,
        val isSLDataRefreshed: Boolean = false,
        ) {
        /**
         * seats is the comma-joined seat id list, and both prices already include the currency
         * symbol. A null discPrice means no discounted price is shown.
         */
        data class TransactionInfo(
            val seatCount: Int, val seats: String, val basePrice: String,
            val discPrice: String? = null
        )
    }
}
