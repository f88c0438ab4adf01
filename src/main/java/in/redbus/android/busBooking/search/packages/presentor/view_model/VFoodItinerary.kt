/*
 * Holds one food stop of a package itinerary in a form the screen and Android parcels can use.
 * mapFrom copies the text fields from a FoodItinerary and turns its time into a day-month string
 * and a 12-hour clock string, both empty when the time is null. mapFrom does not set dayCount; the
 * code that builds the whole itinerary fills it in afterwards through itineraryDayCount.
 * writeToParcel and the Parcel constructor must keep the same field order, because a Parcel is
 * read back strictly in sequence.
 */
package `in`.redbus.android.busBooking.search.packages.presentor.view_model

import android.os.Parcel
import android.os.Parcelable
import `in`.redbus.android.busBooking.ratingAndReview.presentor.view_model.Mapper
import `in`.redbus.android.busBooking.search.packages.entity.FoodItinerary
import `in`.redbus.android.util.DateUtils

class VFoodItinerary() : FoodItinerary(), VBaseItinerary, Parcelable, Mapper<VFoodItinerary, FoodItinerary> {
    var dateAndMonth : String = ""
    var timeOfDay12Hour : String = ""
    /**
     * Day number within the trip, set through itineraryDayCount; it stays 0 until that happens.
     */
    var dayCount : Int = 0

    override val itineraryDateAndMonth: String
        get() = dateAndMonth
    override var itineraryDayCount: Int
        get() = dayCount
        set(count) {
            dayCount = count
        }

    /**
     * Returns this same instance, so a new object can be created and filled in one expression, as
     * VItineraryDetail does.
     */
    override fun mapFrom(e: FoodItinerary): VFoodItinerary {
        title = e.title
        foodTitle = e.foodTitle
        foodDescription = e.foodDescription
        mealDescription = e.mealDescription
        serveType = e.serveType
        dateAndMonth = if (e.time != null) DateUtils.formatDate(e.time, "dd MMM") else ""
        timeOfDay12Hour = if (e.time != null) DateUtils.formatDate(e.time, "hh:mm a") else ""
        return this
    }

    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        foodTitle = parcel.readString()
        foodDescription = parcel.readString()
        mealDescription = parcel.readString()
        serveType = parcel.readString()
        dayCount = parcel.readInt()
        // The elvis fallback keeps these non-null fields non-null even when the parcel holds a
        // null string.
        dateAndMonth = parcel.readString() ?: ""
        timeOfDay12Hour = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(foodTitle)
        parcel.writeString(foodDescription)
        parcel.writeString(mealDescription)
        parcel.writeString(serveType)
        parcel.writeInt(dayCount)
        parcel.writeString(dateAndMonth)
        parcel.writeString(timeOfDay12Hour)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VFoodItinerary> {
        override fun createFromParcel(parcel: Parcel): VFoodItinerary {
            return VFoodItinerary(parcel)
        }

        override fun newArray(size: Int): Array<VFoodItinerary?> {
            return arrayOfNulls(size)
        }
    }

}
