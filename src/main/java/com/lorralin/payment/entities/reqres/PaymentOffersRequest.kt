/*
 * Describes the body sent when asking for payment offers: fare amounts, route, operator and
 * travel-date details, contact data, and flags for deals and wallet use. Gson takes each
 * property's SerializedName as its JSON key, so the keys mix capitalised, camel-case and
 * abbreviated forms whatever the Kotlin property names are.
 */
package com.lorralin.payment.entities.reqres

import android.os.Build
import com.google.gson.annotations.SerializedName

/**
 * Three parameters carry defaults: OS, deviceType and salesChannel. They sit between required
 * parameters, so a caller that skips them must pass the later arguments by name. deviceType reads
 * Build.MODEL each time an instance is built. This is a plain class rather than a data class, so
 * it has no generated equals, copy or toString. Dates and age are sent as strings, not parsed
 * types, and isBestPriceRb and isBestPriceOffer go out under the keys isBPGRB and isBPGOffer.
 */
class PaymentOffersRequest(
    @SerializedName("AdditionalVariables")
    val additionalVariables: String,
    @SerializedName("BaseFare")
    val baseFare: Double,
    @SerializedName("BoardingPointId")
    val boardingPointId: Int,
    @SerializedName("Currency")
    val currency: String,
    @SerializedName("DateOfIssue")
    val dateOfIssue: String,
    @SerializedName("DateOfTravel")
    val dateOfTravel: String,
    @SerializedName("NoOfTravellers")
    val noOfTravellers: Int,
    @SerializedName("OS")
    val OS: String = "android",
    @SerializedName("OfferCode")
    val offerCode: String,
    @SerializedName("OperatorId")
    val operatorId: Int,
    @SerializedName("RouteId")
    val routeId: Int,
    @SerializedName("TotalFare")
    val totalFare: Double,
    @SerializedName("age")
    val age: String,
    @SerializedName("CartId")
    val cartId: String,
    @SerializedName("destinationId")
    val destinationId: Int,
    @SerializedName("deviceType")
    val deviceType: String = Build.MODEL,
    @SerializedName("emailId")
    val emailId: String,
    @SerializedName("filters")
    val filters: String,
    @SerializedName("isOpenTicket")
    val isOpenTicket: Boolean,
    @SerializedName("isWalletChecked")
    val isWalletChecked: Boolean,
    @SerializedName("mobileNo")
    val mobileNo: String,
    @SerializedName("opRating")
    val opRating: String,
    @SerializedName("salesChannel")
    val salesChannel: String = "MOBILE_APP",
    @SerializedName("seatMaxFare")
    val seatMaxFare: Double,
    @SerializedName("sortOrder")
    val sortOrder: String,
    @SerializedName("sorting")
    val sorting: String,
    @SerializedName("sourceId")
    val sourceId: Int,
    @SerializedName("trafficSource")
    val trafficSource: String?,
    @SerializedName("redDealDiscount")
    val redDealDiscount: Double?,
    @SerializedName("isNitroReddealApplied")
    val isNitroReddealApplied: Boolean,
    @SerializedName("isNitro")
    val isNitro: Boolean,
    @SerializedName("busItemUuid")
    val busItemUuid: String?,
    @SerializedName("eligibleNudges")
    val eligibleNudges: String?,
    @SerializedName("isBPGRB")
    val isBestPriceRb: Boolean,
    @SerializedName("isBPGOffer")
    val isBestPriceOffer: Boolean
)
