/*
 * Wraps the seat-selection network calls: seat layout, seat status, seat fares and vehicle detail.
 * Layout, status and vehicle detail all go through networkAssistant.getNetworkResponse with a
 * relative url, a response class and ErrorResponse as the error type. The fare call instead uses
 * seatSelectApiService, awaits its Rx result as a coroutine and turns any thrown failure into
 * NetworkResponse.InternalError. The class keeps no state beyond its two injected dependencies, so
 * the calls can be made in any order.
 */
package com.lorralin.seatselect.data

import com.lorralin.common.entities.reqres.vehicledetail.VehicleDetailResponse
import com.lorralin.core.entities.seat.SeatDataResponse
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.seatselect.entities.reqres.SeatFareRequest
import com.lorralin.seatselect.entities.reqres.SeatFareResponse
import com.lorralin.seatselect.entities.reqres.SeatStatusRequest
import com.lorralin.seatselect.entities.reqres.SeatStatusResponse
import `in`.redbus.networkmodule.HTTPRequestMethod
import kotlinx.coroutines.rx2.await

class SeatSelectNetworkDataStore(
    private val networkAssistant: NetworkAssistant,
    private val seatSelectApiService: SeatSelectApiService,
) {

    suspend fun getSeatData(
        pathParams: Map<String, String>,
        queryParams: Map<String, Any?>,
        tuplePos: String?,
        uuidAtSrp: String?
    ): NetworkResponse<SeatDataResponse, ErrorResponse> {
        // Only non-empty values are sent as headers
        val headers = HashMap<String, Any>()
        // When both values are null or empty, the headers map is still passed, just empty.
        if (!tuplePos.isNullOrEmpty()) {
            headers["InvPos"] = tuplePos
        }
        if (!uuidAtSrp.isNullOrEmpty()) {
            headers["UuidAtSRP"] = uuidAtSrp
        }
        // The braces in the url mark the names routeId, dateOfJourney and operatorId, which the
        // caller's pathParams map is meant to supply.
        return networkAssistant.getNetworkResponse(
            SeatDataResponse::class.java,
            HTTPRequestMethod.GET,
            url = "Bus/v1/SeatLayout/{routeId}/{dateOfJourney}/{operatorId}",
            headers = headers,
            errorResponseType = ErrorResponse::class.java,
            pathParams = pathParams,
            queryParams = queryParams
        )
    }

    /**
     * POST with only a body: no headers, path or query params are passed.
     */
    suspend fun getSeatStatus(
        requestBody: SeatStatusRequest
    ): NetworkResponse<SeatStatusResponse, ErrorResponse> =
        networkAssistant.getNetworkResponse(
            SeatStatusResponse::class.java,
            HTTPRequestMethod.POST,
            url = "Bus/v1/SeatStatus",
            requestBody = requestBody,
            errorResponseType = ErrorResponse::class.java
        )

    suspend fun getSeatFare(
        seatFareRequest: SeatFareRequest
    ): NetworkResponse<Map<String, SeatFareResponse>, ErrorResponse> {
        // Any throwable from building the call or awaiting it is caught here, so callers receive a
        // NetworkResponse value rather than an exception.
        return runCatching {
            // Seat ids are sent as one comma-separated string, e.g. ["A1", "B2"] becomes "A1,B2";
            // an empty list gives "".
            seatSelectApiService.getSeatFare(
                routeId = seatFareRequest.routeId,
                doj = seatFareRequest.doj,
                seatCSV = seatFareRequest.selectedSeatIds.joinToString(","),
                bookingType = seatFareRequest.bookingType
            ).await()
        }.getOrElse {
            NetworkResponse.InternalError(it)
        }
    }

  /**
   * Unlike getSeatData, the caller builds the headers map, and pathParams must cover sId, dId,
   * routeId and doj.
   */
  suspend fun getVehicleDetail(
    headers: Map<String, Any>,
    pathParams: Map<String, String>,
    queryParams: Map<String, Any?>
): NetworkResponse<VehicleDetailResponse, ErrorResponse> = networkAssistant.getNetworkResponse(
    responseType = VehicleDetailResponse::class.java,
    httpRequestMethod = HTTPRequestMethod.GET,
    url = "Bus/v3/Details/{sId}/{dId}/{routeId}/{doj}",
    headers = headers,
    errorResponseType = ErrorResponse::class.java,
    pathParams = pathParams,
    queryParams = queryParams
)


}
