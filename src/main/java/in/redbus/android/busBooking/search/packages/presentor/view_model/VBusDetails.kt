/*
 * Builds a display model of a bus's boarding, dropping and rest-stop points plus its images and
 * facilities, and carries it between components as a Parcelable. mapFrom wraps each entity point
 * in a new VBusPoint and appends it to the matching list in source order. Each of the five
 * collections is written as a count followed by its items, and the Parcel constructor reads the
 * sections back in the same fixed order.
 */
package `in`.redbus.android.busBooking.search.packages.presentor.view_model

import android.os.Parcel
import android.os.Parcelable

import `in`.redbus.android.busBooking.ratingAndReview.presentor.view_model.Mapper
import `in`.redbus.android.busBooking.search.packages.entity.BusDetails

import java.util.LinkedList

class VBusDetails() : BusDetails(), Parcelable, Mapper<VBusDetails, BusDetails> {

    // presentation props
    var vBoardingPoints: LinkedList<VBusPoint> = LinkedList()
    var vDroppingPoints: LinkedList<VBusPoint> = LinkedList()
    var vRestStops: LinkedList<VBusPoint> = LinkedList()

    /**
     * A null source list is skipped, leaving the matching point list as it was.
     */
    override fun mapFrom(e: BusDetails): VBusDetails  {
        e.boardingPoints?.forEach {
            vBoardingPoints.add(VBusPoint().mapFrom(it))
        }

        e.droppingPoints?.forEach {
            vDroppingPoints.add(VBusPoint().mapFrom(it))
        }

        e.restStops?.forEach {
            vRestStops.add(VBusPoint().mapFrom(it))
        }
        busImages = e.busImages
        busFacilities = e.busFacilities

        return this
    }

    constructor(parcel: Parcel) : this() {
        // Each loop runs len times and reads nothing for a count of zero or below; a point that
        // reads back as null is replaced by a blank VBusPoint so the list still has the written
        // number of entries.
        var len: Int = parcel.readInt()
        while (len > 0) {
            vBoardingPoints.add(parcel.readParcelable<VBusPoint>(VBusPoint::class.java.classLoader) ?: VBusPoint())
            len--
        }
        len = parcel.readInt()
        while (len > 0) {
            vDroppingPoints.add(parcel.readParcelable<VBusPoint>(VBusPoint::class.java.classLoader) ?: VBusPoint())
            len--
        }
        len = parcel.readInt()
        while (len > 0) {
            vRestStops.add(parcel.readParcelable<VBusPoint>(VBusPoint::class.java.classLoader) ?: VBusPoint())
            len--
        }
        len = parcel.readInt()
        while (len > 0) {
            busImages.add(parcel.readString())
            len--
        }
        len = parcel.readInt()
        while (len > 0) {
            // The Int key is read before its value, matching the key-then-value order that
            // writeToParcel uses for each facility.
            busFacilities[parcel.readInt()] = parcel.readString()
            len--
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(vBoardingPoints.size)
        for (point in vBoardingPoints) parcel.writeParcelable(point, flags)
        parcel.writeInt(vDroppingPoints.size)
        for (point in vDroppingPoints) parcel.writeParcelable(point, flags)
        parcel.writeInt(vRestStops.size)
        for (point in vRestStops) parcel.writeParcelable(point, flags)
        parcel.writeInt(busImages.size)
        for (image in busImages) parcel.writeString(image)
        parcel.writeInt(busFacilities.size)
        for ((key, value) in busFacilities) {
            // The !! asserts that every facility key is present, since each entry is written as a
            // plain Int.
            parcel.writeInt(key!!)
            parcel.writeString(value)
        }
    }

    companion object CREATOR : Parcelable.Creator<VBusDetails> {
        override fun createFromParcel(parcel: Parcel): VBusDetails {
            return VBusDetails(parcel)
        }

        override fun newArray(size: Int): Array<VBusDetails?> {
            return arrayOfNulls(size)
        }
    }
}
