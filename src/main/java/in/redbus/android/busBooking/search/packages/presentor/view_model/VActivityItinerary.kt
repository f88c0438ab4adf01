/*
 * Turns an ActivityItinerary entity into a display-ready copy and lets it travel between Android
 * components as a Parcelable. mapFrom copies the text fields, derives a day-and-month label and a
 * 12-hour time from the entity's time, and returns the same instance. The Parcel constructor reads
 * fields back in exactly the order writeToParcel writes them, so a new field must go at the same
 * position in both.
 */
package `in`.redbus.android.busBooking.search.packages.presentor.view_model

import android.os.Parcel
import android.os.Parcelable

import `in`.redbus.android.busBooking.ratingAndReview.presentor.view_model.Mapper
import `in`.redbus.android.busBooking.search.packages.entity.ActivityItinerary
import `in`.redbus.android.util.DateUtils

class VActivityItinerary() : ActivityItinerary(), VBaseItinerary, Parcelable, Mapper<VActivityItinerary, ActivityItinerary> {
    // presentable props
    var dateAndMonth = ""
    var timeOfDay12Hour = ""

    override val itineraryDateAndMonth: String
        get() = dateAndMonth
    /**
     * Backing store for itineraryDayCount; mapFrom does not set it, so it stays 0 until a caller
     * assigns the day count.
     */
    var dayCount = 0
    override var itineraryDayCount: Int
        get() = this.dayCount
        set(dayCount) {
            this.dayCount = dayCount
        }

    override fun mapFrom(e: ActivityItinerary): VActivityItinerary {
        title = e.title
        activityTitle = e.activityTitle
        activityDetail = e.activityDetail
        activityDescription = e.activityDescription
        // A null time gives empty strings for both labels; otherwise the same time is formatted
        // twice, so with standard date-pattern letters 14:30 on 5 March reads as 05 Mar and 02:30
        // PM.
        dateAndMonth = if (e.time != null) DateUtils.formatDate(e.time, "dd MMM") else ""
        timeOfDay12Hour = if (e.time != null) DateUtils.formatDate(e.time, "hh:mm a") else ""

        return this
    }

    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        activityTitle = parcel.readString()
        activityDetail = parcel.readString()
        activityDescription = parcel.readString()
        dayCount = parcel.readInt()
        dateAndMonth = parcel.readString() ?: ""
        timeOfDay12Hour = parcel.readString() ?: ""
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(activityTitle)
        parcel.writeString(activityDetail)
        parcel.writeString(activityDescription)
        parcel.writeInt(dayCount)
        parcel.writeString(dateAndMonth)
        parcel.writeString(timeOfDay12Hour)
    }

    companion object CREATOR : Parcelable.Creator<VActivityItinerary> {
        override fun createFromParcel(parcel: Parcel): VActivityItinerary {
            return VActivityItinerary(parcel)
        }

        override fun newArray(size: Int): Array<VActivityItinerary?> {
            return arrayOfNulls(size)
        }
    }
}
