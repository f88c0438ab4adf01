/*
 * Wraps a seat-selection network data store and a shared booking store behind suspend functions,
 * each of which switches to the injected dispatcher first. Network calls hand back NetworkResponse
 * values unchanged, while booking-store reads and writes go through runCatching, so thrown
 * exceptions become Result failures. Selected seats are stored per route id, except in one
 * overload that converts seat response items to SeatData and saves that list. A bundled JSON asset
 * can also be parsed into the same response type as the seat layout call.
 */
package com.lorralin.seatselect.data

import android.content.Context

import com.google.gson.Gson
import com.lorralin.common.entities.reqres.vehicledetail.VehicleDetailRequest
import com.lorralin.common.entities.reqres.vehicledetail.VehicleDetailResponse
import com.lorralin.core.entities.seat.SeatData
import com.lorralin.core.entities.seat.SeatDataResponse
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.AppUtils
import com.lorralin.seatselect.entities.general.SeatSelectInput
import com.lorralin.seatselect.entities.reqres.SeatDataRequest
import com.lorralin.seatselect.entities.reqres.SeatFareRequest
import com.lorralin.seatselect.entities.reqres.SeatFareResponse
import com.lorralin.seatselect.entities.reqres.SeatStatusRequest
import com.lorralin.seatselect.entities.reqres.SeatStatusResponse
import com.lorralin.seatselect.helpers.SeatSelectHelper

import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.util.AuthUtils
import com.lorralin.core.utils.DevUtils

import java.io.IOException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The dispatcher defaults to Dispatchers.IO, and every suspend method below runs on whichever
 * dispatcher is passed here.
 */
class SeatSelectRepository constructor(
    private val seatSelectNetworkDataStore: SeatSelectNetworkDataStore,
    private val context: Context,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val gson: Gson,
    val bookingDataStore: BookingDataStore
) {

    fun isUserSignedIn(): Boolean {
        return AuthUtils.isUserSignedIn()
    }

    suspend fun getSeatFare(request: SeatFareRequest): NetworkResponse<Map<String, SeatFareResponse>, ErrorResponse> =
        withContext(dispatcher) {
            seatSelectNetworkDataStore.getSeatFare(request)
        }

    suspend fun getVehicleDetail(request: VehicleDetailRequest): NetworkResponse<VehicleDetailResponse, ErrorResponse> =
        withContext(dispatcher) {
            // The request is split into headers, path and query parameters before the call,
            // whereas fare and status requests are passed whole.
            seatSelectNetworkDataStore.getVehicleDetail(
                request.getHeaders(),
                request.getPathParams(),
                request.getQueryParams()
            )
        }

    suspend fun getSeatStatus(request: SeatStatusRequest): NetworkResponse<SeatStatusResponse, ErrorResponse> =
        withContext(dispatcher) {
            seatSelectNetworkDataStore.getSeatStatus(request)
        }

    suspend fun getSelectedSeats(routeId: Int): Result<List<String>> = withContext(dispatcher) {
        kotlin.runCatching {
            // A null list for the route and an empty list both end in a failure, so callers cannot
            // tell a missing entry from a cleared selection.
            val selectedSeats = bookingDataStore.selectedSeatsByRouteId.get(routeId)
            // A missing or empty selection is reported as a failure
            if (selectedSeats.isNullOrEmpty())
                // The exception carries no message, and runCatching turns it into Result.failure.
                throw Exception()
            else
                selectedSeats

        }
    }

    suspend fun updateSelectedSeats(
        routeId: Int,
        selectedSeatIds: List<String>
    ): Result<Unit> = withContext(dispatcher) {
        kotlin.runCatching {
            // Any list already stored for this route is replaced.
            bookingDataStore.selectedSeatsByRouteId[routeId] = selectedSeatIds
        }
    }

    suspend fun updateSelectedSeats(
        seatResponseItems: Collection<SeatDataResponse.SeatResponseItem>,
        routeId: Int
    ): Result<List<SeatData>> = withContext(dispatcher) {
        kotlin.runCatching {
            val resSelectedSeats = mutableListOf<SeatData>()
            seatResponseItems.forEach { selectedSeat ->
                val selectedSeatJson =
                    gson.toJson(selectedSeat, SeatDataResponse.SeatResponseItem::class.java)
                // Gson writes each item to JSON and reads it back as SeatData, so only fields with
                // matching JSON names carry over; the rest keep Gson's defaults.
                val selectedSeatData = gson.fromJson(selectedSeatJson, SeatData::class.java)
                // Every converted seat is marked selected before it is stored.
                selectedSeatData.isSelected = true
                resSelectedSeats.add(selectedSeatData)
            }

            // A new ArrayList is built from the collected seats, so later changes to
            // resSelectedSeats do not reach the store.
            bookingDataStore.setSelectedSeats(ArrayList(resSelectedSeats))

            // Because runCatching is inline, this return exits withContext directly with the list;
            // an exception from an earlier conversion still becomes a failure.
            return@withContext Result.success(resSelectedSeats)
        }
    }

    suspend fun getDateOfJourney(routeId: Int): Result<String> = withContext(dispatcher) {
        kotlin.runCatching {
            bookingDataStore.dateOfJourneyData.getDateOfJourney(routeId)
        }
    }

    suspend fun updateNitroData(nitroType: Int): Result<Unit> = withContext(dispatcher) {
        kotlin.runCatching {
            // A type of 0 turns the nitro flow off, and any other value turns it on. For example,
            // a type of 2 sets the flow on and stores 2.
            bookingDataStore.setNitroFlow(nitroType != 0)
            bookingDataStore.setNitroType(nitroType)
        }
    }

    suspend fun getSeatLayoutData(
        request: SeatDataRequest,
        boardingId: String?,
        droppingId: String?,
    ): NetworkResponse<SeatDataResponse, ErrorResponse> =
        withContext(dispatcher) {
            // Null boarding or dropping ids are forwarded as they are.
            seatSelectNetworkDataStore.getSeatData(
                request.pathParams,
                request.queryParams,
                boardingId,
                droppingId
            )
        }

    suspend fun getSeatDataFromAsset(): NetworkResponse<SeatDataResponse, ErrorResponse> =
        withContext(dispatcher) {
            val seatDataResponseRaw =
                DevUtils.loadJSONFromAsset("seat_data_seater_sleeper_response.json", context)
            val seatDataResponse: NetworkResponse<SeatDataResponse, ErrorResponse> =
                if (seatDataResponseRaw is String) {
                    NetworkResponse.Success(
                        Gson().fromJson(seatDataResponseRaw, SeatDataResponse::class.java)
                    )
                } else {
                    NetworkResponse.NetworkError(seatDataResponseRaw as IOException)
                }
            return@withContext seatDataResponse
        }

    suspend fun getSeatDataRequest(seatSelectInput: SeatSelectInput): Result<SeatDataRequest> =
        withContext(dispatcher) {
            kotlin.runCatching {
                // The app's currency name is added to the input, and any exception from building
                // the request becomes a failure.
                SeatSelectHelper.getSeatDataRequest(
                    seatSelectInput,
                    AppUtils.getAppCurrencyName()
                )
            }
        }
}
