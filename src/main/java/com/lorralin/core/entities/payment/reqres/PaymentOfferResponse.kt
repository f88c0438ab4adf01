/*
 * Models the JSON of a payment-offer reply for Gson, where each SerializedName maps a short or
 * capitalised JSON key to a readable Kotlin property. The top level holds an optional back-button
 * offer, a list of eligible offers and a display style string, and the nested classes mirror the
 * nesting of the JSON objects.
 */
package com.lorralin.core.entities.payment.reqres

import com.google.gson.annotations.SerializedName

/**
 * The eligibleOffers list and each of its elements are nullable, so both a missing array and a
 * JSON null entry inside it are accepted.
 */
data class PaymentOfferResponse(
    @SerializedName("BackBtnDisplay")
    val backBtnDisplay: BackBtnDisplay?,
    @SerializedName("EligibleOffers")
    val eligibleOffers: List<EligibleOffer?>?,
    @SerializedName("DisplayStyle")
    val displayStyle: String?
) {
    /**
     * Both type and offerData are non-null in Kotlin, but Gson sets fields by reflection, so a
     * missing key can still leave them null at runtime.
     */
    data class BackBtnDisplay(
        @SerializedName("actionBtnText")
        val actionBtnText: String?,
        @SerializedName("Data")
        val offerData: OfferData,
        @SerializedName("description")
        val description: String?,
        @SerializedName("type")
        val type: String
    ) {
        /**
         * Holds the offer details found under the Data key; offerValue is a Double, so a
         * fractional JSON number keeps its fraction.
         */
        data class OfferData(
            @SerializedName("oT")
            val title: String?,
            @SerializedName("CC")
            val offerCode: String?,
            @SerializedName("img")
            val image: String?,
            @SerializedName("msg")
            val message: String?,
            @SerializedName("nudge")
            val nudge: Nudge?,
            @SerializedName("Discount")
            val discount: Discount?,
            @SerializedName("offerValue")
            val offerValue: Double?
        ){
            /**
             * The OP and DP values are kept as raw strings, not parsed numbers.
             */
            data class Discount(
                @SerializedName("Text")
                val text: String,
                @SerializedName("OP")
                val op: String,
                @SerializedName("DP")
                val dp: String
            )
            /**
             * The colour values and the image URL are stored as plain strings.
             */
            data class Nudge(
                @SerializedName("bgColor")
                val bgColor: String,
                @SerializedName("borderColor")
                val borderColor: String,
                @SerializedName("imgURL")
                val imgURL: String,
                @SerializedName("title")
                val title: String
            )
        }
    }
    /**
     * Holds one entry of the eligibleOffers array; pO and bck map to the two Boolean flags, and
     * discountPer is a string.
     */
    data class EligibleOffer(
        @SerializedName("oC")
        val offerCode: String,
        @SerializedName("dT")
        val desc: String,
        @SerializedName("url")
        val offerIcon: String?,
        @SerializedName("pO")
        val isPartnerOffer: Boolean,
        @SerializedName("tC")
        val tncDetail: String?,
        @SerializedName("bck")
        val isBackButtonOffer:Boolean,
        @SerializedName("discountPer")
        val discountPer:String?
    )
}
