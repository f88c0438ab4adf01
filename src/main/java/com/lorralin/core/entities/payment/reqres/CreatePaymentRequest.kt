/*
 * Gson request body for creating a payment, mapping each Kotlin property to the JSON key named in
 * its annotation. Nullable properties default to null, which Gson leaves out of the output unless
 * serializeNulls is enabled. The Int and non-null Boolean flags are always written.
 */
package com.lorralin.core.entities.payment.reqres

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys differ in casing and wording from the property names. For example, onwardTripId is
 * sent as "onwardItemuuId" and isCoverGeniusPlanSelected as "IsCGSelected", so the annotations
 * must match what the server expects.
 */
class CreatePaymentRequest(
    @SerializedName("orderId")
    val orderId: String? = null,
    @SerializedName("onwardItemuuId")
    val onwardTripId: String? = null,
    @SerializedName("returnItemuuId")
    val returnTripId: String? = null,
    @SerializedName("OfferCode")
    val offerCode: String? = null,
    @SerializedName("offerSelectionMode")
    val offerSelectionMode: Int = 0,
    @SerializedName("IsWalletUsed")
    val isWalletUsed: Boolean = false,
    @SerializedName("IsPayAtBus")
    val isPayAtBus: Boolean = false,
    @SerializedName("IsAddon")
    val isAddOn: Boolean? = null,
    @SerializedName("IsAddOnOpted")
    val isAddOnOpted: Boolean? = null,
    @SerializedName("IsInsuranceSelected")
    val isInsuranceSelected: Boolean = false,
    @SerializedName("IsTPPSelected")
    val isTravelProtectionPlanSelected: Boolean = false,
    @SerializedName("IsCGSelected")
    val isCoverGeniusPlanSelected: Boolean = false,
    @SerializedName("PayData")
    val payData: String? = null,
    @SerializedName("addonUuids")
    val addonUuids:List<String>? = null
)
