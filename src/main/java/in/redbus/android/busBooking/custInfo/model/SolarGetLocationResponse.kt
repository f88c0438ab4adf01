/*
 * Gson-mapped, Parcelable models for a location search reply: the top level wraps a result list
 * with its match count, a header with timing and status, an optional state, and optional static
 * and IP-based suggestion lists. All three lists reuse one location entry type. Parcelize
 * generates the parceling code.
 */
package `in`.redbus.android.busBooking.custInfo.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Gson fills fields by reflection, so non-null types such as response can still be null when the
 * key is absent.
 */
@Parcelize
data class SolarGetLocationResponse(
    @SerializedName("response")
    val response: Response,
    @SerializedName("responseHeader")
    val responseHeader: ResponseHeader,
    @SerializedName("state")
    val state: String?,
    @SerializedName("staticSuggestion")
    val staticSuggestions: List<LocationResultResponse>?,
    @SerializedName("ipBasedSuggestion")
    val ipBasedSuggestions: List<LocationResultResponse>?
): Parcelable {

    /**
     * numFound is read from the payload separately and is not derived from the size of results.
     */
    @Parcelize
    data class Response(
        @SerializedName("docs")
        val results: List<LocationResultResponse>,
    @SerializedName("numFound")
        val numFound: Int
    ): Parcelable

    @Parcelize
    data class ResponseHeader(
        @SerializedName("QTime")
        val qTime: Int,
        @SerializedName("status")
        val status: Int
    ): Parcelable

    /**
     * points nests the same type, so each entry can carry its own sub-locations; an absent
     * parentLocation leaves parentLocationId at 0.
     */
    @Parcelize
    data class LocationResultResponse(
        @SerializedName("cc")
        val countryCode: String?,
        @SerializedName("ID")
        val id: Long,
        @SerializedName("locationType")
        val locationType: String,
        @SerializedName("Name")
        val name: String,
        @SerializedName("parentLocation")
        val parentLocationId: Long,
        @SerializedName("parentLocationName")
        val parentLocationName: String?,
        @SerializedName("locationName")
        val locationName: String?,
        @SerializedName("rank")
        val rank: Int?,
        @SerializedName("BpList")
        val points: List<LocationResultResponse>?,
        @SerializedName("VirtualBpFlag")
        val virtualBpFlag: Boolean?
    ): Parcelable

    /**
     * No field of the response holds this type; it is a standalone city, state and solrId record.
     */
    @Parcelize
    data class CityStateCachedData(
        @SerializedName("city")
        val city: String,
        @SerializedName("state")
        val state: String,
        @SerializedName("solrId")
        val solrId: Long
    ): Parcelable
}
