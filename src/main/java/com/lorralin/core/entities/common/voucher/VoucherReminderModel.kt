/*
 * Holds one voucher reminder as Gson reads or writes it, with each annotated property mapped to
 * its own JSON key, some in upper case such as "DOJ" and "VOUCHERID". Every property is a mutable
 * var with a default, so Kotlin generates a no-argument constructor, and a key absent from the
 * JSON leaves null, 0 or false in place.
 */
package com.lorralin.core.entities.common.voucher

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class VoucherReminderModel(
    @SerializedName("sName")
    @Expose
    var sName: String? = null,
    @SerializedName("dName")
    @Expose
    var dName: String? = null,
    @SerializedName("depTime")
    @Expose
    var depTime: String? = null,
    var departureTime: String? = null,
    @SerializedName("arrTime")
    @Expose
    var arrTime: String? = null,
    @SerializedName("DOJ")
    @Expose
    var dOJ: String? = null,
    @SerializedName("seatSelectedFare")
    @Expose
    var seatSelectedFare: String? = null,
    @SerializedName("travelsName")
    @Expose
    var travelsName: String? = null,
    @SerializedName("serviceName")
    @Expose
    var serviceName: String? = null,
    @SerializedName("sSNo")
    @Expose
    var sSNo: String? = null,
    @SerializedName("tin")
    @Expose
    var tin: String? = null,
    @SerializedName("timeRemaining")
    @Expose
    var timeRemaining: Long = 0,
    @SerializedName("lastTime")
    @Expose
    var lastTime: Long = 0,
    @SerializedName("DISPLAYTYPE")
    @Expose
    var displayType: String? = null,
    @SerializedName("PAYMENTMETHOD")
    @Expose
    var paymentMethod: String? = null,
    @SerializedName("VOUCHERID")
    @Expose
    var voucherId: String? = null,
    @SerializedName("ORDERID")
    @Expose
    var orderId: String? = null,
    @SerializedName("currency")
    @Expose
    var currency: String? = null,
    @SerializedName("voucherURL")
    @Expose
    var voucherURL: String? = null,
    @SerializedName("noSeats")
    @Expose
    var noSeats: Int = 0,
    @SerializedName("hasCIPCode")
    @Expose
    var hasCIPCode: Boolean= false,
    @SerializedName("bankCode")
    @Expose
    var bankCode: String? = null,
    @SerializedName("pgTypeId")
    @Expose
    var pgTypeId: String? = null,
    @SerializedName("paymentToken")
    @Expose
    var paymentToken: String? = null,
    @SerializedName("displayPiName")
    @Expose
    var displayPiName: String? = null,
    @SerializedName("dbtId")
    @Expose
    var dbtId: String? = null,
    @SerializedName("isBusPass")
    @Expose
    var isBusPass: Boolean = false,
    @SerializedName("totalDiscountText")
    @Expose
    var totalDiscountText:String? = null,
    @SerializedName("timeStamp")
    @Expose
    var timeStamp: Long = 0
)
