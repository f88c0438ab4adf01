/*
 * Copies the male and female dress-code strings from a DressCode entity and parcels them as two
 * strings, male first, which the Parcel constructor reads back in the same order.
 */
package `in`.redbus.android.busBooking.search.packages.presentor.view_model

import android.os.Parcel
import android.os.Parcelable

import `in`.redbus.android.busBooking.ratingAndReview.presentor.view_model.Mapper
import `in`.redbus.android.busBooking.search.packages.entity.DressCode

class VDressCode() : DressCode(), Parcelable, Mapper<VDressCode, DressCode> {

    override fun mapFrom(e: DressCode): VDressCode {
        maleCode = e.maleCode
        femaleCode = e.femaleCode
        return this
    }

    constructor(parcel: Parcel) : this() {
        maleCode = parcel.readString()
        femaleCode = parcel.readString()
    }

    override fun describeContents(): Int  = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(maleCode)
        parcel.writeString(femaleCode)
    }

    /**
     * Named CREATOR so Android's parcel machinery can find the factory that rebuilds a VDressCode
     * from a parcel or makes an empty array.
     */
    companion object CREATOR : Parcelable.Creator<VDressCode> {
        override fun createFromParcel(parcel: Parcel): VDressCode {
            return VDressCode(parcel)
        }

        override fun newArray(size: Int): Array<VDressCode?> {
            return arrayOfNulls(size)
        }
    }
}
