/*
 * Formats a BusPoint's time as a 12-hour string and keeps its landmark and area names, parcelling
 * those three strings in a fixed order. The raw point time itself is not written to the parcel, so
 * only the formatted text comes back.
 */
package `in`.redbus.android.busBooking.search.packages.presentor.view_model

import android.os.Parcel
import android.os.Parcelable

import `in`.redbus.android.busBooking.ratingAndReview.presentor.view_model.Mapper
import `in`.redbus.android.busBooking.search.packages.entity.BusPoint
import `in`.redbus.android.util.DateUtils

class VBusPoint() : BusPoint(), Parcelable, Mapper<VBusPoint, BusPoint> {

    // presentation props
    var pointTime12Hour = ""

    override fun mapFrom(e: BusPoint): VBusPoint {
        // A null point time yields an empty label rather than a formatted one.
        pointTime12Hour = if (e.pointTime != null) DateUtils.formatDate(e.pointTime,
            "hh:mm a") else ""
        landmarkName = e.landmarkName
        nearByArea = e.nearByArea
        return this
    }

    constructor(parcel: Parcel) : this() {
        // Reads follow the write order; a null time label becomes an empty string, while the two
        // names may stay null.
        pointTime12Hour = parcel.readString() ?: ""
        landmarkName = parcel.readString()
        nearByArea = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pointTime12Hour)
        parcel.writeString(landmarkName)
        parcel.writeString(nearByArea)
    }

    companion object CREATOR : Parcelable.Creator<VBusPoint> {
        override fun createFromParcel(parcel: Parcel): VBusPoint {
            return VBusPoint(parcel)
        }

        override fun newArray(size: Int): Array<VBusPoint?> {
            return arrayOfNulls(size)
        }
    }
}
