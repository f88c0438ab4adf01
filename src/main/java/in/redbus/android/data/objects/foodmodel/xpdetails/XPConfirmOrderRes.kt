/*
 * Holds a confirmed activity booking as a Gson model. Each constructor property is bound to the
 * JSON key named in its @SerializedName, so Kotlin property names can change without changing the
 * wire format. @Expose marks every property, so all of them are still read and written when Gson
 * is built to handle only exposed fields. Nested values such as customer details, fare break-up,
 * venue details, PNRs, cancellation policies, support info and gft details are their own model
 * types. Gson fills them in the same pass as this object.
 */
package `in`.redbus.android.data.objects.foodmodel.xpdetails

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * As a data class, its equals, hashCode, toString and copy cover all constructor properties.
 * Because every property is a var, changing one after parsing changes equality and hash as well.
 * Only supportInfo and gft are nullable and default to null, so Kotlin code may leave them out
 * when building an instance. Every other argument must be passed. rateInventoryID is a Long while
 * the other numeric IDs are Int, and bookingID is text.
 */
data class XPConfirmOrderRes(
    @SerializedName("activityID")
    @Expose
    var activityID: Int,
    @SerializedName("ratePlanID")
    @Expose
    var ratePlanID: Int,
    @SerializedName("rateInventoryID")
    @Expose
    var rateInventoryID: Long,
    @SerializedName("bookingID")
    @Expose
    var bookingID: String,
    @SerializedName("tin")
    @Expose
    var tin: String,
    @SerializedName("adultCount")
    @Expose
    var adultCount: Int,
    @SerializedName("childCount")
    @Expose
    var childCount: Int,
    @SerializedName("infantCount")
    @Expose
    var infantCount: Int,
    @SerializedName("seniorCount")
    @Expose
    var seniorCount: Int,
    @SerializedName("cityName")
    @Expose
    var cityName: String,
    @SerializedName("activityName")
    @Expose
    var activityName: String,
    @SerializedName("starRating")
    @Expose
    var starRating: Int,
    @SerializedName("coverImageUrl")
    @Expose
    var coverImageUrl: String,
    @SerializedName("ratePlanName")
    @Expose
    var ratePlanName: String,
    @SerializedName("inclusion")
    @Expose
    var inclusion: String,
    @SerializedName("isFreehold")
    @Expose
    var isFreehold: Boolean,
    @SerializedName("unitType")
    @Expose
    var unitType: Int,
    @SerializedName("customerDetails")
    @Expose
    var customerDetails: XPCustomerInfo,
    @SerializedName("dateOfRealization")
    @Expose
    var dateOfRealization: String,
    @SerializedName("serviceStartTime")
    @Expose
    var serviceStartTime: String,
    @SerializedName("hasSlot")
    @Expose
    var hasSlot: Boolean,
    @SerializedName("startTime")
    @Expose
    var startTime: String,
    @SerializedName("endTime")
    @Expose
    var endTime: String,
    @SerializedName("pnrs")
    @Expose
    var pnrs: List<PNR>,
    @SerializedName("fareBreakUp")
    @Expose
    var fareBreakUp: XPFareBreakUp,
    @SerializedName("qrCode")
    @Expose
    var qrCode: String,
    @SerializedName("venueDetails")
    @Expose
    var venueDetails: BasicVenueDetails,
    @SerializedName("tnc")
    @Expose
    var tnc: String,
    @SerializedName("schedule")
    @Expose
    var schedule: List<String>,
    @SerializedName("docsToCarry")
    @Expose
    var docsToCarry: List<String>,
    @SerializedName("thingsToCarry")
    @Expose
    var thingsToCarry: List<String>,
    @SerializedName("tips")
    @Expose
    var tips: List<String>,
    @SerializedName("inclusions")
    @Expose
    var inclusions: List<String>,
    @SerializedName("exclusions")
    @Expose
    var exclusions: List<String>,
    @SerializedName("howToRedeem")
    @Expose
    var howToRedeem: List<String>,
    @SerializedName("cancellationPolicyArray")
    @Expose
    var cancellationPolicyArray: List<CancellationPolicy>,
    @SerializedName("supportInfo")
    @Expose
    var supportInfo: SupportInfo? = null,
    @SerializedName("status")
    @Expose
    var status: String,
    @SerializedName("isGFT")
    @Expose
    var isGFT: Boolean,
    @SerializedName("gft")
    @Expose
    var gft: GFTDetails? = null
)
