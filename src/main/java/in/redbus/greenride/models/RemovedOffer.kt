/*
 * Carries an offer message and its description through Android Parcels, writing and reading both
 * as strings in the same order.
 */
package `in`.redbus.greenride.models

import android.os.Parcel
import android.os.Parcelable

data class RemovedOffer(
    val offerSuccessMsg: String,
   var offerSuccessMsgDesc: String
):Parcelable
{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(offerSuccessMsg)
        parcel.writeString(offerSuccessMsgDesc)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RemovedOffer> {
        override fun createFromParcel(parcel: Parcel): RemovedOffer {
            // Reads fields in writeToParcel's order; a null string in the parcel throws here
            // because of the non-null assertion.
            return RemovedOffer(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RemovedOffer?> {
            return arrayOfNulls(size)
        }
    }

}
