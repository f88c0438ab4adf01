/*
 * Wraps a cancellation policy's map from policy text to amount so it can be parcelled. mapFrom
 * assigns the entity's map to policyToAmount, and the parcel holds the entry count followed by
 * alternating key and value strings.
 */
package `in`.redbus.android.busBooking.search.packages.presentor.view_model

import android.os.Parcel
import android.os.Parcelable

import `in`.redbus.android.busBooking.ratingAndReview.presentor.view_model.Mapper
import `in`.redbus.android.busBooking.search.packages.entity.CancellationPolicy

class VCancellationPolicy() : CancellationPolicy(), Parcelable, Mapper<VCancellationPolicy, CancellationPolicy> {

    override fun mapFrom(e: CancellationPolicy): VCancellationPolicy {
        policyToAmount = e.policyToAmount
        return this
    }

    constructor(parcel: Parcel) : this() {
        // A count of zero or less leaves the map empty; each pass reads a key and then its value,
        // so a repeated key keeps only its last value.
        var len: Int = parcel.readInt()
        while (len > 0) {
            policyToAmount[parcel.readString()] = parcel.readString()
            len--
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(policyToAmount.size)
        for ((key, value) in policyToAmount) {
            parcel.writeString(key)
            parcel.writeString(value)
        }
    }

    companion object CREATOR : Parcelable.Creator<VCancellationPolicy> {
        override fun createFromParcel(parcel: Parcel): VCancellationPolicy {
            return VCancellationPolicy(parcel)
        }

        override fun newArray(size: Int): Array<VCancellationPolicy?> {
            return arrayOfNulls(size)
        }
    }
}
