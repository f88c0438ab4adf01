/*
 * Carries one activity's booking details, mapped from JSON by Gson. Each SerializedName key equals
 * its property name, so properties can be renamed without changing the wire keys.
 */
package `in`.redbus.android.busBooking.custInfo.model

import com.google.gson.annotations.SerializedName

/**
 * rateInventories may be null and may also hold null entries, so both need checking.
 */
data class Extra(
    @SerializedName("activityID")
    val activityID: Long,
    @SerializedName("ratePlanID")
    val ratePlanID: Long,
    @SerializedName("vendorCityID")
    val vendorCityID: Int,
    @SerializedName("cityName")
    val cityName: String?,
    @SerializedName("unitType")
    val unitType: Int,
    @SerializedName("instantConfirmation")
    val instantConfirmation: Boolean,
    @SerializedName("hasSlot")
    val hasSlot: Boolean,
    @SerializedName("isAutoredeem")
    val isAutoredeem: Boolean,
    @SerializedName("rateInventories")
    val rateInventories: List<RateInventory?>?,
    @SerializedName("productCategoryTag")
    val productCategoryTag: String?,
    @SerializedName("date")
    val date: String?
)
