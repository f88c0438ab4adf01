/*
 * Maps a JSON location-search reply onto Kotlin types through Gson's SerializedName keys. Every
 * type is Parcelable, so a parsed reply can be passed between Android components. The main results
 * sit under response, and two optional suggestion lists reuse the same entry type.
 */
package com.lorralin.core.entities.custinfo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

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
) : Parcelable {
    /**
     * numFound is read as its own key and is not computed from results, so the two can differ.
     */
    @Parcelize
    data class Response(
        @SerializedName("docs")
        val results: List<LocationResultResponse>,
        @SerializedName("numFound")
        val numFound: Int
    ) : Parcelable

    @Parcelize
    data class ResponseHeader(
        @SerializedName("QTime")
        val qTime: Int,
        @SerializedName("status")
        val status: Int
    ) : Parcelable

    /**
     * Entries nest: points holds more entries of this same type, and each of those can hold its
     * own list.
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
    ) : Parcelable

    /**
     * No other type in this file refers to this one; it pairs a city and a state with the id read
     * from solrId.
     */
    @Parcelize
    data class CityStateCachedData(
        @SerializedName("city")
        val city: String,
        @SerializedName("state")
        val state: String,
        @SerializedName("solrId")
        val solrId: Long
    ) : Parcelable
}
