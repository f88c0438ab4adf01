/*
 * Turns a FiltersTag entity into a Parcelable view model that can be passed through an Android
 * Parcel. mapFrom copies the entity's fields in. The parcel constructor reads filterId, optionText
 * and filterCount in the same order that writeToParcel writes them. CREATOR rebuilds instances
 * from that stream.
 */
package `in`.redbus.android.busBooking.ratingAndReview.presentor.view_model

import android.os.Parcel
import android.os.Parcelable

import `in`.redbus.android.busBooking.ratingAndReview.entity.FiltersTag

class VFiltersTag() : FiltersTag(), Parcelable ,Mapper<VFiltersTag , FiltersTag> {

    constructor(parcel: Parcel) : this() {
        filterId = parcel.readInt()
        optionText = parcel.readString()
        filterCount = parcel.readInt()
    }

    /**
     * Overwrites this instance's fields and returns this instead of a new object, so callers chain
     * it on a freshly built VFiltersTag().
     */
    override fun mapFrom(e: FiltersTag) : VFiltersTag {
        filterId = e.filterId
        optionText = e.optionText
        filterCount = e.filterCount
        return this
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(filterId)
        parcel.writeString(optionText)
        parcel.writeInt(filterCount)
    }

    companion object CREATOR : Parcelable.Creator<VFiltersTag> {
        override fun createFromParcel(parcel: Parcel): VFiltersTag {
            return VFiltersTag(parcel)
        }

        override fun newArray(size: Int): Array<VFiltersTag?> {
            return arrayOfNulls(size)
        }
    }

}
