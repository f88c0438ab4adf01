/*
 * A parcelable set of inputs naming an activity, its city, optional coordinates and an optional
 * date range.
 */
package `in`.redbus.android.data.objects.foodmodel.xpdetails

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from these constructor properties.
 */
@Parcelize
class XPActivityParams(
    var activityId: String,
    var cityId: Int,
    var lat: Double?,
    var lon: Double?,
    var title: String,
    var isFreeHold: Boolean,
    var startDate: String?,
    var endDate: String?,
) : Parcelable
