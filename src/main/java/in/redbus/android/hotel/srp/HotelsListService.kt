/*
 * Retrofit interface for the hotel search endpoint: all three methods issue a GET to the same
 * relative path, search, resolved against the Retrofit base URL. Wrapping the body in Response
 * lets callers read the HTTP status, since a non-2xx reply arrives as a value rather than as an
 * error.
 */
package `in`.redbus.android.hotel.srp

import `in`.redbus.android.hotel.model.HotelsSearchResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface HotelsListService {
    @GET("search")
    fun searchHotels(
        @Query("CtId") ctId: String,
        @Query("CkIn") ckIn: String,
        @Query("CkOut") ckOut: String,
        @Query("NR") nr: String,
        @Query("SrNum") srNum: String,
        @Query("ChNum") chNum: String,
        @Query("ChAge") chAge: String,
        @Query("ApplyOffer") applyOffer: Boolean,
        @Query("dest") dest: String,
        @Query("price") price: Float,
        @Query("dur") dur: Float,
        @Query("ac") ac: Boolean,
        @Query("loc") loc: Int,
        @Query("isCrossSell") isCrossSell: Boolean,
        @Query("customer_meta") customermeta: String,
        @Query("lat") lat: Float,
        @Query("lon") lon: Float
    ): Single<Response<HotelsSearchResponse>>

    /**
     * Uses the same query keys as searchHotels, plus si and ei for the result window. Boolean and
     * Float arguments are written in their string form.
     */
    @GET("search")
    fun searchHotelsPaged(
        @Query("CtId") ctId: String,
        @Query("CkIn") ckIn: String,
        @Query("CkOut") ckOut: String,
        @Query("NR") nr: String,
        @Query("SrNum") srNum: String,
        @Query("ChNum") chNum: String,
        @Query("ChAge") chAge: String,
        @Query("ApplyOffer") applyOffer: Boolean,
        @Query("si") startPos: Int,
        @Query("ei") endPos: Int,
        @Query("dest") dest: String,
        @Query("price") price: Float,
        @Query("dur") dur: Float,
        @Query("ac") ac: Boolean,
        @Query("loc") loc: Int,
        @Query("isCrossSell") isCrossSell: Boolean,
        @Query("customer_meta") customermeta: String,
        @Query("lat") lat: Float,
        @Query("lon") lon: Float
    ): Single<Response<HotelsSearchResponse>>

    /**
     * Each map entry becomes one query pair, so callers can send any parameter set.
     */
    @GET("search")
    fun searchHotelsByQuery(
        @QueryMap queryParams: Map<String, String>
    ): Single<Response<HotelsSearchResponse>>
}
