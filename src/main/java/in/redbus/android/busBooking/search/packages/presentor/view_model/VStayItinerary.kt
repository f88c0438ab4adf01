/*
 * Holds one hotel stay of a package itinerary for display and for passing through Android parcels.
 * mapFrom copies the hotel details, ratings, flags, image map and amenity map from a
 * StayItinerary. It also formats the time as a day-month string and a 12-hour clock string, both
 * empty when the time is null. The code that assembles the whole itinerary sets dayCount
 * afterwards through itineraryDayCount. The Parcel constructor reads the fields in exactly the
 * order writeToParcel writes them, then reads each map as a size followed by that many key-value
 * pairs.
 */
package `in`.redbus.android.busBooking.search.packages.presentor.view_model

import android.os.Parcel
import android.os.Parcelable
import `in`.redbus.android.busBooking.ratingAndReview.presentor.view_model.Mapper
import `in`.redbus.android.busBooking.search.packages.entity.StayItinerary
import `in`.redbus.android.util.DateUtils

class VStayItinerary() : StayItinerary(), VBaseItinerary, Parcelable, Mapper<VStayItinerary, StayItinerary> {
    var dateAndMonth : String = ""
    var timeOfDay12Hour : String = ""
    var dayCount : Int = 0

    override val itineraryDateAndMonth: String
        get() = dateAndMonth
    override var itineraryDayCount: Int
        get() = dayCount
        set(count) {
            dayCount = count
        }

    override fun mapFrom(e: StayItinerary): VStayItinerary {
        title = e.title
        hotelName = e.hotelName
        hotelType = e.hotelType
        hotelStar = e.hotelStar
        hotelDescription = e.hotelDescription
        ratings = e.ratings
        ratingCount = e.ratingCount
        hasHotWater = e.isHasHotWater
        hasAcRoom = e.isHasAcRoom
        hotelImages = e.hotelImages
        amenities = e.amenities
        dateAndMonth = if (e.time != null) DateUtils.formatDate(e.time, "dd MMM") else ""
        timeOfDay12Hour = if (e.time != null) DateUtils.formatDate(e.time, "hh:mm a") else ""
        return this
    }

    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        hotelName = parcel.readString()
        hotelType = parcel.readString()
        hotelStar = parcel.readDouble()
        hotelDescription = parcel.readString()
        ratings = parcel.readDouble()
        ratingCount = parcel.readInt()
        // Each boolean travels as a single byte, 1 for true and 0 for false, matching
        // writeToParcel.
        hasHotWater = parcel.readByte().toInt() != 0
        hasAcRoom = parcel.readByte().toInt() != 0
        dayCount = parcel.readInt()
        dateAndMonth = parcel.readString() ?: ""
        timeOfDay12Hour = parcel.readString() ?: ""

        // Entries are added to the hotelImages map the object already holds; for example, a size
        // of 2 is followed by key1, value1, key2, value2.
        var mapCount = parcel.readInt()
        while (mapCount > 0) {
            hotelImages[parcel.readString()] = parcel.readString()
            mapCount--
        }

        mapCount = parcel.readInt()
        while (mapCount > 0) {
            // amenities is keyed by Int, so each pair is read as an int key and then a string
            // value.
            amenities[parcel.readInt()] = parcel.readString()
            mapCount--
        }

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(hotelName)
        parcel.writeString(hotelType)
        parcel.writeDouble(hotelStar)
        parcel.writeString(hotelDescription)
        parcel.writeDouble(ratings)
        parcel.writeInt(ratingCount)
        parcel.writeByte(if(hasHotWater) 1 else 0)
        parcel.writeByte(if(hasAcRoom) 1 else 0)
        parcel.writeInt(dayCount)
        parcel.writeString(dateAndMonth)
        parcel.writeString(timeOfDay12Hour)

        // The size is written first so the reader knows how many pairs to consume before the
        // amenities block starts.
        parcel.writeInt(hotelImages.size)
        hotelImages.forEach {
            parcel.writeString(it.key)
            parcel.writeString(it.value)
        }

        parcel.writeInt(amenities.size)
        amenities.forEach {
            parcel.writeInt(it.key)
            parcel.writeString(it.value)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VStayItinerary> {
        override fun createFromParcel(parcel: Parcel): VStayItinerary {
            return VStayItinerary(parcel)
        }

        override fun newArray(size: Int): Array<VStayItinerary?> {
            return arrayOfNulls(size)
        }
    }

}
