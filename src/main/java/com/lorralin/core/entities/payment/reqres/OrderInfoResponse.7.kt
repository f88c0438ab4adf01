package com.lorralin.core.entities.payment.reqres

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields by reflection and does not enforce Kotlin nullability, so a non-null
 * type here can still hold null if the key is missing from the JSON.
 */
class OrderInfoResponse(
    @SerializedName("pnr")
    val pnr: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("poiName")
    val poiName: String?,
    @SerializedName("poiAddress")
    val poiAddress: String?,
    @SerializedName("totalAmount")
    val totalAmount: Double,
    @SerializedName("travelDate")
    val travelDate: Long,
    @SerializedName("deviceToken")
    val deviceToken: String,
    @SerializedName("passDetails")
    val passDetails: ItemInfoResponse.PassDetails?,
    @SerializedName("packageInfo")
    val packageInfo: ItemInfoResponse.PackageInfoResponse?,
    @SerializedName("exchangeRates")
    val exchangeRates: ExchangeRateResponse,
    @SerializedName("itemInfo")
    val itemInfo: ArrayList<ItemInfoResponse>?,
    @SerializedName("mpaxList")
    val mpaxList: ArrayList<String>,
    @SerializedName("paymentsList")
    val paymentsList: ArrayList<PaymentsList>?,
    @SerializedName("droppingInfo")
    val droppingInfo: ArrayList<DropInfoResponse>?,
) {
    /**
     * name is private, so only Gson can set it and outside code cannot read it.
     */
    class ItemInfoResponse(
        @SerializedName("name")
        private val name: String?,
        @SerializedName("value")
        val value: Double,
        @SerializedName("pos")
        val pos: Int
    ) {

        /**
         * The JSON keys are numeric strings, so each property binds only through its
         * SerializedName. Renaming a property leaves the wire format unchanged.
         */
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
        )

        data class PackageInfoResponse(
            @SerializedName("id")
            private val id: Int,
            @SerializedName("name")
            private val name: String,
            @SerializedName("day")
            private val day: Int,
            @SerializedName("night")
            private val night: Int
        )

        /**
         * A count missing from the payload reads as 0, not null, so absent data looks the same as
         * a real zero.
         */
        data class PassDetails(
            @SerializedName("validationRule")
            val validationRule: Int,
            @SerializedName("noOfTransactions")
            val noOfTransactions: Int,
            @SerializedName("availedCount")
            val availedCount: Int,
            @SerializedName("expiryDays")
            val expiryDays: Int,
            @SerializedName("ridesLeft")
            val ridesLeft: Int
        )
    }
}
