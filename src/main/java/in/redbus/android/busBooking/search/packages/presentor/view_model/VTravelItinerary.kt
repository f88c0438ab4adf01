/*
 * Copies a TravelItinerary's fields into this object and precomputes display strings for the
 * journey date, the date and month, and the 12-hour time, so the views can show them directly. It
 * also implements Parcelable so instances can be passed between Android components. The Parcel
 * constructor and writeToParcel must handle the same fields, in the same order and with the same
 * types. CREATOR rebuilds instances from that stream.
 */
package `in`.redbus.android.busBooking.search.packages.presentor.view_model

import android.os.Parcel
import android.os.Parcelable

import `in`.redbus.android.busBooking.ratingAndReview.presentor.view_model.Mapper
import `in`.redbus.android.busBooking.search.packages.entity.TravelItinerary
import `in`.redbus.android.util.DateUtils

/**
 * mapFrom fills in and returns this same instance rather than creating a new one, so mapping onto
 * a shared instance overwrites its earlier values.
 */
class VTravelItinerary() : TravelItinerary(), VBaseItinerary, Parcelable, Mapper<VTravelItinerary, TravelItinerary> {

    var dateOfJourneyDDMMYYYY: String = ""
    var dateAndMonth: String = ""
    var timeOfDay12Hour: String = ""
    /**
     * mapFrom never sets this value; it changes only through itineraryDayCount or when read from a
     * parcel, and it starts at 0.
     */
    var dayCount: Int = 0

    override val itineraryDateAndMonth: String
        get() = dateAndMonth

    /**
     * Backed by dayCount, so a value set through the interface is also written to the parcel.
     */
    override var itineraryDayCount: Int
        get() = dayCount
        set(value) {
            dayCount = value
        }

    override fun mapFrom(e: TravelItinerary): VTravelItinerary {
        this.title = e.title
        this.busType = e.busType
        this.busTravels = e.busTravels
        this.ratings = e.ratings
        this.ratingCount = e.ratingCount
        this.travelDescription = e.travelDescription
        this.travelDetail = e.travelDetail
        this.sourceId = e.sourceId
        this.destinationId = e.destinationId
        this.routeId = e.routeId
        // When e.time is null, the date-and-month and time strings stay empty; the journey date
        // depends only on dateOfJourney.
        dateOfJourneyDDMMYYYY = if (e.dateOfJourney != null) DateUtils.formatDate(e.dateOfJourney, "dd/MM/yyyy") else ""
        dateAndMonth = if (e.time != null) DateUtils.formatDate(e.time, "dd MMM") else ""
        // The "hh" and "a" pattern gives a zero-padded 12-hour clock with a marker, so a time of
        // 14:05 becomes "02:05 PM".
        timeOfDay12Hour = if (e.time != null) DateUtils.formatDate(e.time, "hh:mm a") else ""
        this.isOnwardJourney = e.isOnwardJourney
        return this
    }

    // Reads fields in the same order as writeToParcel writes them
    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        busType = parcel.readString()
        busTravels = parcel.readString()
        ratings = parcel.readDouble()
        ratingCount = parcel.readInt()
        travelDescription = parcel.readString()
        travelDetail = parcel.readString()
        sourceId = parcel.readInt()
        destinationId = parcel.readInt()
        routeId = parcel.readLong()
        // Falls back to "" so these non-null properties stay non-null even if the parcel holds a
        // null string.
        dateOfJourneyDDMMYYYY = parcel.readString() ?: ""
        dayCount = parcel.readInt()
        dateAndMonth = parcel.readString() ?: ""
        timeOfDay12Hour = parcel.readString() ?: ""
        // Only a byte of 1 reads as true, matching the 1 or 0 written for isOnwardJourney.
        isOnwardJourney = parcel.readByte() == 1.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(busType)
        parcel.writeString(busTravels)
        parcel.writeDouble(ratings)
        parcel.writeInt(ratingCount)
        parcel.writeString(travelDescription)
        parcel.writeString(travelDetail)
        parcel.writeInt(sourceId)
        parcel.writeInt(destinationId)
        parcel.writeLong(routeId)
        parcel.writeString(dateOfJourneyDDMMYYYY)
        parcel.writeInt(dayCount)
        parcel.writeString(dateAndMonth)
        parcel.writeString(timeOfDay12Hour)
        parcel.writeByte(if (isOnwardJourney) 1 else 0)
    }

    override fun describeContents(): Int {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VTravelItinerary> {
        override fun createFromParcel(parcel: Parcel): VTravelItinerary {
            return VTravelItinerary(parcel)
        }

        override fun newArray(size: Int): Array<VTravelItinerary?> {
            // Returns an array with every slot null, for the framework to fill.
            return arrayOfNulls(size)
        }
    }
}
