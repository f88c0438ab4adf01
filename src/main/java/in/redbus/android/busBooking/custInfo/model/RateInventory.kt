/*
 * Maps one rate inventory entry from JSON through Gson, pairing prices for several traveller types
 * with date and time strings, availability, a cutoff flag and unit limits, and reading the
 * cancellation policy list from the key cancellationPolicy.
 */
package `in`.redbus.android.busBooking.custInfo.model

import com.google.gson.annotations.SerializedName
import `in`.redbus.android.data.objects.mytrips.ticketDetails.AddonCancellationPolicyData

/**
 * Gson builds this class without calling its constructor, so a missing numeric or boolean key
 * leaves 0 or false despite the non-null types, while missing strings or the policy list stay
 * null.
 */
data class RateInventory(
    @SerializedName("rateInventoryID")
    val rateInventoryID: Long,
    @SerializedName("unitPrice")
    val unitPrice: Int,
    @SerializedName("childPrice")
    val childPrice: Int,
    @SerializedName("infantPrice")
    val infantPrice: Int,
    @SerializedName("seniorPrice")
    val seniorPrice: Int,
    @SerializedName("date")
    val date: String?,
    @SerializedName("startTime")
    val startTime: String?,
    @SerializedName("endTime")
    val endTime: String?,
    @SerializedName("availableCount")
    val availableCount: Int,
    @SerializedName("isCutOffPassed")
    val isCutOffPassed: Boolean,
    @SerializedName("duration")
    val duration: Int,
    @SerializedName("minimumUnits")
    val minimumUnits: Int,
    @SerializedName("maxUnits")
    val maxUnits: Int,
    @SerializedName("expiryDate")
    val expiryDate: String?,
    @SerializedName("cancellationPolicy")
    val addonCancellationPolicyDataList: List<AddonCancellationPolicyData>?
)
