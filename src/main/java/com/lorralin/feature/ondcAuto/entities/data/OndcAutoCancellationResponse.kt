/*
 * Gson-mapped model of a cancellation reply: order and ride status, order id, charges, a price
 * breakup and a question with tag options. Every property is nullable and defaults to null, so an
 * absent JSON key leaves it null.
 */
package com.lorralin.feature.ondcAuto.entities.data

import com.google.gson.annotations.SerializedName

/**
 * The property names differ from the JSON keys: status reads "orderStatus" and state reads
 * "rideStatus".
 */
data class OndcAutoCancellationResponse(
    @SerializedName("orderStatus")
    val status: String? = null,

    @SerializedName("rideStatus")
    val state: String? = null,

    @SerializedName("order_id")
    val order_id: String? = null,

    @SerializedName("cancellationCharges")
    val cancellationCharges: Charges? = null,

    @SerializedName("breakup")
    val breakup: List<Breakup>? = null,

    @SerializedName("price")
    val price: Charges? = null,

    @SerializedName("questions")
    val questions: Question? = null

    ) {
    data class Breakup(
        @SerializedName("value")
        val value: String? = null,

        @SerializedName("title")
        val title: String? = null
    )

    /**
     * Amounts arrive as strings, not numbers, so callers must parse value themselves.
     */
    data class Charges(
        @SerializedName("currency")
        val currency: String? = null,

        @SerializedName("value")
        val value: String? = null
    )

    /**
     * Unlike the other keys, these JSON keys start with a capital letter.
     */
    data class Question(
        @SerializedName("Id")
        val id: String? = null,

        @SerializedName("Text")
        val text: String? = null,

        @SerializedName("TagOptions")
        val tagOptions: List<TagOption>? = null
    )

    data class TagOption(
        @SerializedName("Identifier")
        val identifier: String? = null,

        @SerializedName("Message")
        val message: String? = null
    )
}
