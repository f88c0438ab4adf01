/*
 * Wraps the condition strings of a TermsAndConditions so they can be mapped from the entity and
 * sent through an Android Parcel; the list is the only field carried.
 */
package `in`.redbus.android.busBooking.search.packages.presentor.view_model

import android.os.Parcel
import android.os.Parcelable
import `in`.redbus.android.busBooking.ratingAndReview.presentor.view_model.Mapper
import `in`.redbus.android.busBooking.search.packages.entity.TermsAndConditions

class VTermsAndConditions() : TermsAndConditions(), Parcelable, Mapper<VTermsAndConditions, TermsAndConditions> {
    override fun mapFrom(e: TermsAndConditions): VTermsAndConditions {
        conditions = e.conditions
        return this
    }

    constructor(parcel: Parcel) : this() {
        // createStringArrayList builds a fresh list from what writeStringList wrote, and returns
        // null if a null list was written.
        conditions = parcel.createStringArrayList()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(conditions)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VTermsAndConditions> {
        override fun createFromParcel(parcel: Parcel): VTermsAndConditions {
            return VTermsAndConditions(parcel)
        }

        override fun newArray(size: Int): Array<VTermsAndConditions?> {
            return arrayOfNulls(size)
        }
    }
}
