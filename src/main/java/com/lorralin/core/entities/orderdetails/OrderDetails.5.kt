package com.lorralin.core.entities.orderdetails

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
class OrderDetails(
    @SerializedName("passDetails")
    val passDetailsArray: @RawValue List<PassDetails>? = null,
    @SerializedName("paxlist")
    val paxlist: @RawValue List<Paxlist?>? = null,
) : Parcelable {

    /**
     * Gson builds this without calling the constructor, so a missing supportedBP or supportedDP
     * key leaves null, not an empty map.
     */
    @Parcelize
    data class PassDetails(
        @SerializedName("availedCount")
        val availedCount:Int,
        @SerializedName("expiryDays")
        val expiryDays:Int,
        @SerializedName("noOfTransactions")
        val noOfTransactions:Int,
        @SerializedName("ridesLeft")
        val ridesLeft:Int,
        @SerializedName("validationRule")
        val validationRule:Int,
        @SerializedName("expiryDate")
        val expiryDate:String,
        @SerializedName("passType")
        val passType:String,
        @SerializedName("isBpDpCoupon")
        val isBpDpCoupon:Boolean,
        @SerializedName("supportedBP")
        val supportedBP:HashMap<String,String>? =HashMap(),
        @SerializedName("supportedDP")
        val supportedDP:HashMap<String,String>?=HashMap()
    ): Parcelable

    /**
     * Only name can change after parsing.
     */
    @Parcelize
    data class Paxlist(
        @SerializedName("SeatNo")
        val seatno: String,
        @SerializedName("Name")
        var name: String,
        @SerializedName("Age")
        val age: Int?,
        @SerializedName("Gender")
        val gender: String?,
        @SerializedName("Fare")
        val fare: Float?,
        @SerializedName("PNR")
        val pnr: String,
        @SerializedName("MPaxList")
        val mpaxlist: Mpaxlist,
    ) : Parcelable
}
