/*
 * Models a payment offer response as Gson-mapped data classes, where each @SerializedName key,
 * often a short code, maps onto a readable Kotlin property. The top level holds an optional
 * back-button display, a list of eligible offers and a display style string. The back-button
 * display nests offer data, which in turn carries optional nudge and discount blocks.
 */
package com.lorralin.payment.entities.reqres

import com.google.gson.annotations.SerializedName

data class PaymentOfferResponse(
    @SerializedName("BackBtnDisplay") val backBtnDisplay: BackBtnDisplay?,
    @SerializedName("EligibleOffers") val eligibleOffers: List<EligibleOffer>?,
    @SerializedName("DisplayStyle") val displayStyle: String?
) {

    /**
     * Each entry pairs an offer code and description with two flags: pO maps to isPartnerOffer and
     * bck to isBackButtonOffer; discountPer stays a string.
     */
    data class EligibleOffer(
        @SerializedName("oC") val offerCode: String,
        @SerializedName("dT") val desc: String,
        @SerializedName("url") val offerIcon: String?,
        @SerializedName("pO") val isPartnerOffer: Boolean,
        @SerializedName("tC") val tncDetail: String?,
        @SerializedName("bck") val isBackButtonOffer: Boolean,
        @SerializedName("discountPer")
        val discountPer: String?
    )

    /**
     * Only type and offerData are declared non-null here.
     */
    data class BackBtnDisplay(
        @SerializedName("actionBtnText") val actionBtnText: String?,
        @SerializedName("Data") val offerData: OfferData,
        @SerializedName("description") val description: String?,
        @SerializedName("type") val type: String
    ) {
        /**
         * offerValue is this block's only numeric field.
         */
        data class OfferData(
            @SerializedName("oT") val title: String?,
            @SerializedName("CC") val offerCode: String?,
            @SerializedName("img") val image: String?,
            @SerializedName("msg") val message: String?,
            @SerializedName("nudge") val nudge: Nudge?,
            @SerializedName("Discount") val discount: Discount?,
            @SerializedName("offerValue") val offerValue: Double?
        ) {
            data class Nudge(
                @SerializedName("bgColor") val bgColor: String,
                @SerializedName("borderColor") val borderColor: String,
                @SerializedName("imgURL") val imgURL: String,
                @SerializedName("title") val title: String
            )
            /**
             * All three values, including OP and DP, are read as strings.
             */
            data class Discount(
                @SerializedName("Text") val text: String,
                @SerializedName("OP") val op: String,
                @SerializedName("DP") val dp: String
            )
        }
    }

}
