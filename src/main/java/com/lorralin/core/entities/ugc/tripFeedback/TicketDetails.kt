/*
 * Holds one ticket's details, filled from JSON by Gson and passed between Android components as a
 * Parcelable.
 */
package com.lorralin.core.entities.ugc.tripFeedback

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TicketDetails(
    @SerializedName("NoOfSeats")
    val noOfSeats: String? = null,
    @SerializedName("OrderItemUUID")
    val orderItemUUID: String? = null,
    @SerializedName("DroppingPoint")
    val droppingPoint: String? = null,
    @SerializedName("DOJDate")
    val dOJDate: String? = null,
    @SerializedName("BusType")
    val busType: String? = null,
    @SerializedName("SelectedLanguage")
    val selectedLanguage: String? = null,
    @SerializedName("destinationLocation")
    val destinationLocation: String? = null,
    @SerializedName("serviceProviderName")
    val serviceProviderName: String? = null,
    @SerializedName("orderItemReferenceNo")
    val orderItemReferenceNo: String? = null,
    @SerializedName("SeatName")
    val seatName: List<String>? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("BoardingPoint")
    val boardingPoint: String? = null,
    @SerializedName("sourceLocation")
    val sourceLocation: String? = null,
    @SerializedName("dateOfService")
    val dateOfService: String? = null,
    @SerializedName("DOJTIme")
    val dOJTIme: String? = null,
) : Parcelable
