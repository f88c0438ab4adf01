/*
 * Gson-mapped payload for showing the NEFT refund form: order identifiers, refund message and
 * amount, saved account details and the form description.
 */
package com.lorralin.core.entities.profile

import com.google.gson.annotations.SerializedName

/**
 * Only formDetails is declared non-null without a default; every other field is nullable and
 * defaults to null.
 */
data class ShowNeftFormResponse(
    @SerializedName("orderUuid")
    val orderUuid: String? = null,
    @SerializedName("orderItemUuid")
    val orderItemUuid: String? = null,
    @SerializedName("refundMsg")
    val refundMsg: String? = null,
    @SerializedName("accountDetails")
    val accountDetails: SavedAccountDetails? = null,
    @SerializedName("formDetails")
    val formDetails: FormDetails,
    @SerializedName("showRefundBreakupLink")
    val showRefundBreakupLink: Boolean? = null,
    @SerializedName("refundAmount")
    val refundAmount: RefundAmount? = null
)
