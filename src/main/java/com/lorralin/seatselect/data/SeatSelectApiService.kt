/*
 * Retrofit contract for fetching fare breakups of chosen seats on a route and journey date,
 * emitting one NetworkResponse that holds either fares keyed by string or an ErrorResponse.
 */
package com.lorralin.seatselect.data

import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.seatselect.entities.reqres.SeatFareResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface SeatSelectApiService {

    /**
     * routeId and doj are substituted into the path, while seatCSV and bT are sent as query
     * parameters.
     */
    @GET("Bus/v3/OOFareBreakUp/{routeId}/{doj}")
    fun getSeatFare(
        @Path("routeId") routeId: Int,
        @Path("doj") doj: String,
        @Query("seatCSV") seatCSV: String,
        @Query("bT") bookingType: String
    ): Single<NetworkResponse<Map<String, SeatFareResponse>, ErrorResponse>>
}
