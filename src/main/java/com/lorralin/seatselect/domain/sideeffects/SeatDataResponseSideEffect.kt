/*
 * Turns seat-select screen actions into seat layout loads. A seat data action takes the input from
 * the current state, asks the repository to build a request and fetch the layout, then dispatches
 * the layout with derived seat-selection limits or a toast plus an error action. A second action
 * dispatches a fixed sample input instead of fetching anything. Results reach the screen only
 * through dispatch, and state is only read through awaitState. readPreferenceFromLocalSeatJson
 * parses a bundled asset into a response and is not called within this class.
 */
package com.lorralin.seatselect.domain.sideeffects

import android.os.Bundle
import com.caldroid.R
import com.google.gson.Gson
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.entities.seat.SeatDataResponse
import com.lorralin.core.entities.seat.SeatLayoutData
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.L
import com.lorralin.seatselect.data.SeatIconProvider
import com.lorralin.seatselect.data.SeatSelectRepository
import com.lorralin.seatselect.entities.actions.SeatSelectAnalyticsAction
import com.lorralin.seatselect.entities.actions.SeatSelectScreenAction
import com.lorralin.seatselect.entities.general.SeatSelectInput
import com.lorralin.seatselect.entities.general.SelectedBus
import com.lorralin.seatselect.entities.reqres.SeatDataRequest
import com.lorralin.seatselect.entities.states.SeatSelectScreenState
import `in`.redbus.android.App
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.common.actions.ShowToastAction
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.search.BusData
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class SeatDataResponseSideEffect constructor(
    private val seatSelectRepository: SeatSelectRepository,
    private val resourceRepository: ResourceRepository,
    seatIconProvider: SeatIconProvider,
    private val bookingDataStore:BookingDataStore,
    private val gson: Gson,
    stateReserve: StateReserve<SeatSelectScreenState>,
    dispatchers: DispatcherProvider
) : SideEffect<SeatSelectScreenState>(stateReserve, dispatchers) {
    /**
     * Log tag for the debug line written when a seat data request starts.
     */
    private val tag = "SS_SE_SEAT_DATA"

    init {
        // UNDISPATCHED runs this block on the constructing thread until it first suspends. The
        // collect call is therefore reached before init returns, rather than whenever the
        // dispatcher schedules it.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actions.collect {
                handleActions(it)
            }
        }
    }

    /**
     * Handles only the two actions below and ignores every other action. Each one gets its own
     * coroutine, so repeated GetSeatDataAction dispatches can run their loads at the same time.
     */
    private fun handleActions(action: Action) {
        if (action is SeatSelectScreenAction.GetSeatDataAction) {
            scope.launch {
                // Throws IllegalStateException if the state has no input yet, which ends this
                // coroutine without dispatching an error.
                val seatSelectInput = checkNotNull(awaitState().seatSelectInput)
                L.d(tag, "Seat Data => requesting for $seatSelectInput")
                // Returns a Result. Its failure branch skips the network call entirely.
                val getSeatDataRequestResult = seatSelectRepository.getSeatDataRequest(seatSelectInput)
                // A failure to build the request is printed and reported to the screen as an
                // error.
                if (getSeatDataRequestResult.exceptionOrNull() == null) {
                    // getOrThrow cannot throw here, because the failure was ruled out on the line
                    // above.
                    val request = getSeatDataRequestResult.getOrThrow()
                    getSeatData(seatSelectInput, request)
                } else {
                    val throwable = getSeatDataRequestResult.exceptionOrNull()
                    throwable?.printStackTrace()
                    val selectedBus = seatSelectInput.selectedBus
                    // A Throwable that is not an Exception is wrapped so the error action always
                    // carries an Exception. The route name joins source and destination with an
                    // underscore, for example "Chennai_Thanjavur".
                    showSeatDataError(
                        throwable as? Exception ?: Exception(throwable),
                        "${selectedBus.sourceName}_${selectedBus.destinationName}",
                        selectedBus.travelsName.toString()
                    )
                }
            }
        } else if (action is SeatSelectScreenAction.LoadSeatDataFromAssetAction) {
            // Feeds a fixed sample bus and input into the screen
            scope.launch {
                // Names of another version moved to the declared parameters by position; the sample leaves the rest empty.
                val busData = SelectedBus(
                    routeId = -1,
                    operatorId = -1,
                    sourceId = -1,
                    destinationId = -1,
                    sourceName = "Chennai",
                    destinationName = "Thanjavur",
                    boardingPointId = null,
                    droppingPointId = null,
                    travelsName = "Sunrise Coaches",
                    startTime = "08:00 AM",
                    endTime = "06:00 PM",
                    startDate = "Mon, 26 Jan",
                    endDate = "Mon, 27 Jan",
                    averageRating = 4.2f,
                    ratingCount = null,
                    isSafetyRatingAvailable = false,
                    isRedDealsAvailable = false,
                    nitroType = null,
                    nitroFlow = false,
                    personalizedFilterId = null,
                    personalizedType = null,
                    eligibleNudges = null,
                    isRtc = false,
                    isLmbFlow = false,
                    tuplePos = null,
                    isNewBusOperator = false
                )
                // Only the fields below are set, so any other SeatSelectInput property keeps its
                // default value.
                val seatSelectInput = SeatSelectInput(
                    selectedBus = busData,
                    journeyDate = "2022-04-01",
                    quota = SeatSelectInput.QuotaType.GENERAL,
                    rescheduleData = null,
                    isExactMatch = false,
                    isFromWft = false,
                    isGftRetryBooking = false,
                    rebookResponse = null,
                    gftFlowSession = null,
                    inputParams = null,
                    genderFailure = null,
                    blockFemaleDoubleSeat = false,
                    errorMessage = null,
                    boardingPointId = null,
                    droppingPointId = null,
                    isFromDynamicDeeplink = false,
                    bundle = Bundle(),
                    isSpecialCampaign = false
                )
                // The sample input is dispatched with an empty BusData, so nothing here calls the
                // repository.
                dispatch(SeatSelectScreenAction.UpdateSeatSelectInputAction(seatSelectInput, BusData()))
            }
        }
    }

    /**
     * Maps the four NetworkResponse cases. Only Success goes on to processing, and each failure
     * goes through showSeatDataError with the same route and travels names.
     */
    private suspend fun getSeatData(input: SeatSelectInput, request: SeatDataRequest) {
        val selectedBus = input.selectedBus
        val result = seatSelectRepository.getSeatLayoutData(request, selectedBus.tuplePos, input.uuidAtSrp)
        when (result) {
            is NetworkResponse.Success -> {
                processSeatDataResponse(input, request, result.body)
            }
            is NetworkResponse.ServerError -> {
                // The server error body may be null or carry no exception, so a plain Exception
                // keeps the error action non-null.
                val error = result.body?.exception ?: Exception()
                showSeatDataError(
                    error,
                    "${selectedBus.sourceName}_${selectedBus.destinationName}",
                    selectedBus.travelsName.toString()
                )
            }
            is NetworkResponse.NetworkError -> {
                showSeatDataError(
                    result.error,
                    "${selectedBus.sourceName}_${selectedBus.destinationName}",
                    selectedBus.travelsName.toString()
                )
            }
            is NetworkResponse.InternalError -> {
                showSeatDataError(
                    result.exception,
                    "${selectedBus.sourceName}_${selectedBus.destinationName}",
                    selectedBus.travelsName.toString()
                )
            }
        }
    }

    private fun showSeatDataError(ex: Exception, routeName: String, travelsName: String) {
        // The toast is dispatched before the error action, so the user sees the message whatever
        // the screen then does with the error.
        dispatch(ShowToastAction(resourceRepository.getString(R.string.oops_something_went_wrong)))
        dispatch(SeatSelectScreenAction.ErrorLoadingSeatDataResponseAction(ex, routeName, travelsName))
    }

    private suspend fun processSeatDataResponse(
        input: SeatSelectInput,
        request: SeatDataRequest,
        seatDataResponse: SeatDataResponse
    ) {
        // The response's seat list, indexed by seat id. If two seats share an id, the later one in
        // the list wins.
        val totalSeats = seatDataResponse.seatlist
        val seatMap = totalSeats.associateBy { it.id }
        // During a round trip where seats are already stored in the shared BookingDataStore
        // instance, the count starts at that number. Otherwise it is 1.
        val selectedSeatsCount = if (bookingDataStore.isRoundTripSelection
                && BookingDataStore.getInstance().selectedSeats != null
                && BookingDataStore.getInstance().selectedSeats.isNotEmpty()
        ) BookingDataStore.getInstance().selectedSeats.size else 1
        // Precedence is single lady first, which gives 1. Next comes a round trip with stored
        // seats, which gives their count. Then the response's own limit, if it is non-zero. Else
        // 6. Example: not single lady, not a round trip, response limit 0, which gives 6.
        val maxAllowedSelection =
            if (bookingDataStore.isUserOptedForSingleLady) 1
            else if (bookingDataStore.isRoundTripSelection
                && BookingDataStore.getInstance().selectedSeats != null
                && BookingDataStore.getInstance().selectedSeats
                    .isNotEmpty()
            ) BookingDataStore.getInstance().selectedSeats.size
            else if (seatDataResponse.maxAllowedSelection != 0) seatDataResponse.maxAllowedSelection
            else 6
        val maxSelectionAllowedForReschedule = input.rescheduleData?.lstPassengerInfo?.size
        // A reschedule overrides every rule above. Two passengers in the reschedule data give 2
        // even when the response allows 6.
        val maxAllowed = maxSelectionAllowedForReschedule ?: maxAllowedSelection
        // Copies the response into SeatLayoutData through a JSON round trip. Fields whose
        // serialized names match are carried over, and the others keep Gson's defaults.
        val seatLayoutData = gson.fromJson(gson.toJson(seatDataResponse, SeatDataResponse::class.java),SeatLayoutData::class.java)
        dispatch(
            SeatSelectScreenAction.SetSeatDataResponseAction(
                request,
                seatDataResponse,
                seatMap,
                selectedSeatsCount,
                maxAllowed,
                seatDataResponse.isOOSeatFareBrkUp,
                seatLayoutData
            )
        )
        // Nitro data is updated only after the layout action is dispatched, and only when the
        // response has a nitro type.
        seatDataResponse.nitroType?.let { seatSelectRepository.updateNitroData(it.toInt()) }
        seatDataResponse.redDealMeta?.let {
            // The hot-deals analytics event is sent only when red deal metadata exists and reports
            // at least one seat.
            if ( it.seatCount>0 ) {
                dispatch(SeatSelectAnalyticsAction.SendNitroEventsAction("SL load hot deals avbl", it.seatCount.toString()))
            }
        }
    }

    /**
     * Opens the bundled seat layout asset and reads it into a buffer sized by available(), with a
     * single read call. It decodes the bytes as UTF-8 and parses them with a fresh Gson. An
     * IOException is logged and gives null.
     */
    fun readPreferenceFromLocalSeatJson(): SeatDataResponse? {
        val inputStream: InputStream
        return try {
            inputStream = App.getContext().assets.open("seatlayoutResponse.json")
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            val jsonString = String(buffer, charset("UTF-8"))
            Gson().fromJson(jsonString, SeatDataResponse::class.java)
        } catch (e: IOException) {
            L.e(e)
            null
        }
    }
}
