/*
 * Holds an add-on's fare breakdown as Gson reads it from JSON, and carries it across an Android
 * Parcel. The Parcel constructor and writeToParcel must use the same field order and types.
 */
package com.lorralin.core.entities.velrenia

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class AddonFareBreakupResponse() : Parcelable {

    @SerializedName("baseFare")
    var baseFare: Float = 0f

    @SerializedName("discount")
    var discount: Int = 0

    @SerializedName("walletCore")
    var walletCore: Int = 0

    @SerializedName("walletOffer")
    var walletOffer: Int = 0

    @SerializedName("taxes")
    var taxes: Double = 0.0

    @SerializedName("totalAmount")
    var totalAmount: Float = 0f

    /**
     * Reads the fields in the same order writeToParcel writes them. Swapping two reads of the same
     * type, such as discount and walletCore, would swap their values without any error. A type
     * mismatch would shift every read after it.
     */
    constructor(parcel: Parcel) : this() {
        baseFare = parcel.readFloat()
        discount = parcel.readInt()
        walletCore = parcel.readInt()
        walletOffer = parcel.readInt()
        taxes = parcel.readDouble()
        totalAmount = parcel.readFloat()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(baseFare)
        parcel.writeInt(discount)
        parcel.writeInt(walletCore)
        parcel.writeInt(walletOffer)
        parcel.writeDouble(taxes)
        parcel.writeFloat(totalAmount)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion through the name CREATOR and uses it to rebuild instances and
     * typed arrays.
     */
    companion object CREATOR : Parcelable.Creator<AddonFareBreakupResponse> {
        override fun createFromParcel(parcel: Parcel): AddonFareBreakupResponse {
            return AddonFareBreakupResponse(parcel)
        }

        override fun newArray(size: Int): Array<AddonFareBreakupResponse?> {
            return arrayOfNulls(size)
        }
    }
}
