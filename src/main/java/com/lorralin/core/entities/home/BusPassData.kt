/*
 * Holds one bus pass entry as Gson reads it from JSON, with each property bound to its
 * SerializedName key, as a subtype of AbstractPersonalizedData.
 */
package com.lorralin.core.entities.home

import com.google.gson.annotations.SerializedName

/**
 * The property names differ from the JSON keys in two places: dateOfRealization is read into
 * expiryDate, and travelsName into travels. Only sourceId, destinationId and isOpenTicket are
 * non-nullable.
 */
data class BusPassData(
    @SerializedName("dateOfRealization") val expiryDate: Long?,
    @SerializedName("source") val source: String? = "",
    @SerializedName("destination") val destination: String? = "",
    @SerializedName("sourceId") val sourceId: Long,
    @SerializedName("destinationId") val destinationId: Long,
    @SerializedName("travelsName") val travels: String? = "",
    @SerializedName("isOpenTicket") val isOpenTicket: Boolean,
    @SerializedName("uuid") val uuid: String?,
    @SerializedName("name") val name: String? = "",
    @SerializedName("itemType") val itemType: String? = "",
    @SerializedName("status") val status: String?,
    @SerializedName("isRoundTrip") val isRoundTrip: Boolean?,
    @SerializedName("text") val text: String?,
    @SerializedName("tin") val tin: String? = "",
    @SerializedName("passDetails") val passDetails: PassDetails?
) : AbstractPersonalizedData()
