/*
 * Gson model carrying the identifiers of a booked activity (city, rate plan, rate inventory), its
 * freehold flag and an optional date; @SerializedName fixes each JSON key.
 */
package `in`.redbus.android.data.objects.foodmodel.xpdetails

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only date may be null, and rateInventoryID is Long while the other identifiers are Int.
 */
data class XPCartDetails(

    @SerializedName("activityID")
    @Expose
    var activityID: Int,

    @SerializedName("cityID")
    @Expose
    var cityID: Int,

    @SerializedName("ratePlanID")
    @Expose
    var ratePlanID: Int,


    @SerializedName("rateInventoryID")
    @Expose
    var rateInventoryID: Long,


    @SerializedName("isFreehold")
    @Expose
    var isFreehold: Boolean,

    @SerializedName("date")
    @Expose
    var date: String?
)
