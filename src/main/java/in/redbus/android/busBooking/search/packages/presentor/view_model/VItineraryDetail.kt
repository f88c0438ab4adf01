/*
 * Turns an ItineraryDetail into a parcelable form whose entries are the screen-side itinerary
 * types, each tagged with the day of the trip it falls on. mapFrom walks the source list in order,
 * picks the matching mapper by the runtime type of each entry, and numbers the days by watching
 * for a change in the day of month between neighbouring entries. writeToParcel writes each entry
 * after an integer type tag (0 travel, 1 stay, 2 food, 3 activity). The Parcel constructor reads
 * that tag to choose which class to rebuild, so the two tag tables must stay in step.
 */
package `in`.redbus.android.busBooking.search.packages.presentor.view_model

import android.os.Parcel
import android.os.Parcelable
import `in`.redbus.android.busBooking.ratingAndReview.presentor.view_model.Mapper
import `in`.redbus.android.busBooking.search.packages.entity.ActivityItinerary
import `in`.redbus.android.busBooking.search.packages.entity.FoodItinerary
import `in`.redbus.android.busBooking.search.packages.entity.ItineraryDetail
import `in`.redbus.android.busBooking.search.packages.entity.StayItinerary
import `in`.redbus.android.busBooking.search.packages.entity.TravelItinerary
import `in`.redbus.android.util.DateUtils
import java.util.LinkedList

class VItineraryDetail() : ItineraryDetail(), Parcelable, Mapper<VItineraryDetail, ItineraryDetail> {
    /**
     * Filled by mapFrom or by the Parcel constructor; both append, so each call adds to the list
     * rather than replacing it.
     */
    val vItineraryList = LinkedList<VBaseItinerary>()

    override fun mapFrom(e: ItineraryDetail): VItineraryDetail {
        itineraryId = e.itineraryId
        var date = ""
        var dayCount = 0
        // A null source list leaves vItineraryList empty, but the id, terms and dress code are
        // still copied.
        e.itineraryList?.forEach {
            val itineraryDate = DateUtils.formatDate(it.time, "dd")
            val res =
            when (it) {
            is TravelItinerary -> VTravelItinerary().mapFrom(it)
            is StayItinerary -> VStayItinerary().mapFrom(it)
            is FoodItinerary -> VFoodItinerary().mapFrom(it)
            else -> VActivityItinerary().mapFrom(it as ActivityItinerary)
        }

            // a new day starts whenever the day of month changes
            if(date != itineraryDate) {
                // Only the day of month of neighbouring entries is compared, so entries on the
                // 30th, 30th, 31st and 1st get days 1, 1, 2 and 3. The order of the source list
                // therefore decides the numbering.
                dayCount++
            }
            res.itineraryDayCount = dayCount
            vItineraryList.add(res)
            date = itineraryDate
        }
        termsAndConditions = e.termsAndConditions
        dressCode = e.dressCode
        return this
    }

    constructor(parcel: Parcel) : this() {
        itineraryId = parcel.readInt()
        // The count written by writeToParcel tells how many tag-and-item pairs follow.
        val size = parcel.readInt()
        var i = size
        while (i>0) {
            val type = parcel.readInt()
            when(type) {
                // If readParcelable gives null or another type, an empty item of the tagged class
                // is added instead, so the list keeps the written length.
                0 -> vItineraryList.add((parcel.readParcelable(VTravelItinerary::class.java.classLoader) as? VTravelItinerary) ?: VTravelItinerary())
                1 -> vItineraryList.add((parcel.readParcelable(VStayItinerary::class.java.classLoader) as? VStayItinerary) ?: VStayItinerary())
                2 -> vItineraryList.add((parcel.readParcelable(VFoodItinerary::class.java.classLoader) as? VFoodItinerary) ?: VFoodItinerary())
                else -> vItineraryList.add((parcel.readParcelable(VActivityItinerary::class.java.classLoader) as? VActivityItinerary) ?: VActivityItinerary())
            }
            i--
        }

        // readStringList fills the lists the object already holds instead of assigning new ones.
        parcel.readStringList(termsAndConditions)
        parcel.readStringList(dressCode)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(itineraryId)
        parcel.writeInt(vItineraryList.size)
        // each item is preceded by a type tag that the Parcel constructor reads back
        vItineraryList.forEach {
            when(it) {
                is VTravelItinerary -> {
                    parcel.writeInt(0)
                    parcel.writeParcelable(it, flags)
                }
                is VStayItinerary -> {
                    parcel.writeInt(1)
                    parcel.writeParcelable(it, flags)
                }
                is VFoodItinerary -> {
                    parcel.writeInt(2)
                    parcel.writeParcelable(it, flags)
                }
                else -> {
                    parcel.writeInt(3)
                    parcel.writeParcelable(it as VActivityItinerary, flags)
                }
            }
        }
        parcel.writeStringList(termsAndConditions)
        parcel.writeStringList(dressCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VItineraryDetail> {
        override fun createFromParcel(parcel: Parcel): VItineraryDetail {
            return VItineraryDetail(parcel)
        }

        override fun newArray(size: Int): Array<VItineraryDetail?> {
            return arrayOfNulls(size)
        }
    }

}
