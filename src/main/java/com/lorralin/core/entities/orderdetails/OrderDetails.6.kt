package com.lorralin.core.entities.orderdetails

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Gson matches JSON keys through the SerializedName values, not the Kotlin property names, so a
 * property can be renamed freely, but changing a key string changes which JSON field is read. Gson
 * builds this class without calling the constructor, so a key missing from the response leaves
 * even a non-null property null at runtime. Parcelize writes and reads the properties in
 * constructor order.
 */
@Parcelize
data class OrderDetails(
    @SerializedName("status")
    val status: String,
    @SerializedName("isCached")
    val isCached: Boolean,
    @SerializedName("orderId")
    val orderId: String,
    @SerializedName("businessUnit")
    val businessUnit: String,
    @SerializedName("businessUnitString")
    val businessUnitString: String,
    @SerializedName("functionName")
    val functionName: String,
    @SerializedName("functionVersion")
    val functionVersion: String,
    @SerializedName("orderDate")
    val orderDate: String,
    @SerializedName("version")
    val version: String,
    @SerializedName("userEmail")
    val userEmail: String,
    @SerializedName("userMobileNumber")
    val userMobileNumber: String,
    @SerializedName("dial_permission")
    val dialPermission: Boolean,
    @SerializedName("sms_permission")
    val smsPermission: Boolean,
    @SerializedName("email_permission")
    val emailPermission: Boolean,
    @SerializedName("primaryOrderId")
    val primaryOrderId: List<String>,
    @SerializedName("juniorOrderId")
    val juniorOrderId: List<String>,
    @SerializedName("isAbhibusOrder")
    val isAbhibusOrder: Boolean,
    @SerializedName("issalespunchedorder")
    val issalespunchedorder: Boolean,
    @SerializedName("isLspAlive")
    val isLspAlive: Boolean,
    @SerializedName("issalespunchedorder0")
    val issalespunchedorder0: Boolean,
    @SerializedName("order")
    val order: Order,
    @SerializedName("payment")
    val payment: Payment,
    @SerializedName("paymentItemList")
    val paymentItemList: MutableList<Paymentitemlist>,
    @SerializedName("additionalInfo")
    val additionalInfo: String,
    @SerializedName("redeemHistory")
    val redeemHistory: List<Any>,
    @SerializedName("enablementCoupon")
    val enablementCoupon: Any?,
    @SerializedName("supportMobileNumber")
    val supportMobileNumber: String,
    @SerializedName("ticket")
    val ticket: Ticket,
    @SerializedName("supportEmail")
    val supportEmail: String,
    @SerializedName("txtTags")
    val txtTags: Any?
) : Parcelable {

    // The Kotlin names here differ from the JSON keys in case, for example orderid reads
    // "orderId". Only paymentSubType is nullable, so it is the only field here typed to allow
    // absence.
    @Parcelize
    data class Paymentitemlist(
        @SerializedName("id")
        val id: String,
        @SerializedName("orderId")
        val orderid: String,
        @SerializedName("pgType")
        val pgtype: String,
        @SerializedName("pgName")
        val pgname: String,
        @SerializedName("businessUnitValue")
        val businessunitvalue: Businessunitvalue,
        @SerializedName("paymentItemValue")
        val paymentitemvalue: Paymentitemvalue,
        @SerializedName("paymentStatus")
        val paymentstatus: String,
        @SerializedName("paymentSessionId")
        val paymentsessionid: String,
        @SerializedName("paymentSystem")
        val paymentsystem: String,
        @SerializedName("paymentSubType")
        val paymentSubType: String?,
        @SerializedName("paymentSystemRefNo")
        val paymentsystemrefno: String,
        @SerializedName("address")
        val address: Address,
        @SerializedName("uuid")
        val uuid: String
    ) : Parcelable

    // The amount only has meaning together with currencytype.
    @Parcelize
    data class Paymentitemvalue(
        @SerializedName("currencyType")
        val currencytype: String,
        @SerializedName("amount")
        val amount: Float
    ) : Parcelable
}
