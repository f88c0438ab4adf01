/*
 * Request body that Gson turns into JSON to start a payment, with each property written under its
 * SerializedName key. The defaults let callers set only what applies: ids and offer code stay
 * null, flags stay false and offerSelectionMode stays 0. By default Gson leaves out null fields,
 * so unset ids are absent from the JSON rather than sent as null.
 */
package com.lorralin.payment.entities.reqres

import com.google.gson.annotations.SerializedName

/**
 * isAddOn and isAddOnOpted default to null rather than false, so unless they are set they are
 * omitted instead of sent as false. Some property names differ from their keys: onwardTripId goes
 * out as onwardItemuuId.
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

    // GUESS: JSON keys are the field names (the order-session middleware sends them; no key for them is in the tree)
    @SerializedName("isCouponSelected")
    val isCouponSelected: Boolean = false,

    @SerializedName("isAssuranceServiceSelected")
    val isAssuranceServiceSelected: Boolean = false,

    )
