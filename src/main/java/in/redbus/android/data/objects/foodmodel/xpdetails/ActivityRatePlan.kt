/*
 * Describes an activity's rate plan, with its unit type, slot flag, PNR validity rules and rate
 * inventory. It is Parcelable, so it can travel in Intents and Bundles.
 */
package `in`.redbus.android.data.objects.foodmodel.xpdetails

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ActivityRatePlan(
        var activityID: Int,
        var ratePlanID: Int,
        var unitType: Int,
        var name: String,
        var inclusions: String?,
        var hasSlot: Boolean,
        var pnrValidFromTypeID: Int,
        var pnrValidDays: Int,
        var validDaysOfWeek: List<String>,
        var expiryDate: String,
        var rateInventory: List<RateInventory>
) : Parcelable
