package com.lorralin.core.entities.orderdetails

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Holds no state of its own. It only groups the nested payload types.
 */
@Parcelize
class OrderDetails : Parcelable {

    @Parcelize
    data class Businessunitvalue(
        @SerializedName("currencyType")
        val currencytype: String,
        @SerializedName("amount")
        val amount: Float
    ) : Parcelable

    @Parcelize
    data class Dpdetails(
        @SerializedName("Id")
        val id: String,
        @SerializedName("Location")
        val location: String,
        @SerializedName("Address")
        val address: String,
        @SerializedName("Landmark")
        val landmark: String,
        @SerializedName("ContactNo")
        val contactno: String,
        @SerializedName("Time")
        val time: String,
        @SerializedName("ReportingTime")
        val reportingtime: String,
        @SerializedName("name")
        val name: String
    ) : Parcelable

    @Parcelize
    data class Fare(
        @SerializedName("currencyType")
        val currencytype: String,
        @SerializedName("amount")
        val amount: Float
    ) : Parcelable

    @Parcelize
    data class Mpaxlist(
        @SerializedName("1")
        val m1: String,
        @SerializedName("4")
        val m4: String,
        @SerializedName("5")
        val m5: String,
        @SerializedName("6")
        val m6: String,
        @SerializedName("12")
        val m12: String,
        @SerializedName("23")
        val m23: String,
        @SerializedName("22")
        val m22: String,
        @SerializedName("27")
        val m27: String,
        @SerializedName("28")
        val m28: String,
        @SerializedName("1000")
        val m1000: String
    ) : Parcelable
}
