/*
 * Describes the shape of a voucher-list response that Gson parses. Each property binds to the JSON
 * key in its SerializedName annotation, so Kotlin names can change freely but the annotation
 * strings must match the payload exactly. The nesting runs from an outer status code and content,
 * through a list of voucher records, down to each record's trip items and its amount with
 * currency.
 */
package `in`.redbus.android.data.objects.payments.voucher

import com.google.gson.annotations.SerializedName

/**
 * Outer envelope. Both the numeric status code and the content are nullable, so callers must check
 * each before reading deeper.
 */
data class MyVoucherPoko(
    @SerializedName("APIResponseStatusCode")
    val aPIResponseStatusCode: Int?,
    @SerializedName("Content")
    val content: MyVoucherContent?
    ) {

    /**
     * errors holds elements of any type, so Gson keeps each one as whatever generic JSON value it
     * finds. data and status may also be absent.
     */
    data class MyVoucherContent(
        @SerializedName("data")
        val data: List<MyVoucherData>?,
        @SerializedName("errors")
        val errors: List<Any?>?,
        @SerializedName("status")
        val status: String?
    ) {

        /**
         * One voucher record. Only items and expiryTime are nullable; every other field is
         * declared non-null.
         */
        data class MyVoucherData(
            @SerializedName("bankName")
            val bankName: String,
            @SerializedName("expiryTime")
            val expiryTime: String?,
            @SerializedName("isDBT")
            val isDBT: Boolean,
            @SerializedName("items")
            val items: List<BpDpItem>?,
            @SerializedName("orderUuid")
            val orderUuid: String,
            @SerializedName("paymentStatus")
            val paymentStatus: String,
            @SerializedName("paymentUuid")
            val paymentUuid: String,
            @SerializedName("pgName")
            val pgName: String,
            @SerializedName("voucherAmount")
            val voucherAmount: VoucherAmount,
            @SerializedName("voucherCode")
            val voucherCode: String,
            @SerializedName("voucherUrl")
            val voucherUrl: String
        ) {

            /**
             * One trip leg, with source and destination names and ids. serviceProviderId is its
             * only nullable field.
             */
            data class BpDpItem(
                @SerializedName("destinationLocation")
                val destinationLocation: String,
                @SerializedName("destinationLocationId")
                val destinationLocationId: String,
                @SerializedName("journeyType")
                val journeyType: String,
                @SerializedName("primaryBoardingTime")
                val primaryBoardingTime: String,
                @SerializedName("serviceProviderId")
                val serviceProviderId: String?,
                @SerializedName("serviceProviderName")
                val serviceProviderName: String,
                @SerializedName("sourceLocation")
                val sourceLocation: String,
                @SerializedName("sourceLocationId")
                val sourceLocationId: String
            )

            /**
             * amount is a Float, so it is held in single precision. currencyType names its unit as
             * a string.
             */
            data class VoucherAmount(
                @SerializedName("amount")
                val amount: Float,
                @SerializedName("currencyType")
                val currencyType: String
            )
        }
    }
}
