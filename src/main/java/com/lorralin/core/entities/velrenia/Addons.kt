/*
 * Wraps an add-on API result: a success flag, a data block holding the order details, and a list
 * of addon_ids. It is copied through a Parcel by hand, and the constructor reads the fields back
 * in the order writeToParcel writes them.
 */
package com.lorralin.core.entities.velrenia

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Addons() : Parcelable {

    @SerializedName("success")
    var isSuccess: Boolean = false

    @SerializedName("data")
    var dataResponse: AddonsDataResponse? = null

    @SerializedName("addon_ids")
    var addonIds: List<String>? = null

    constructor(parcel: Parcel) : this() {
        // The flag is written as a byte, 1 or 0, and any byte other than zero reads back as true.
        isSuccess = parcel.readByte() != 0.toByte()
        // A null dataResponse is written as a null Parcelable and reads back as null.
        dataResponse = parcel.readParcelable(AddonsDataResponse::class.java.classLoader)
        addonIds = parcel.createStringArrayList()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (isSuccess) 1 else 0)
        parcel.writeParcelable(dataResponse, flags)
        parcel.writeStringList(addonIds)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Addons> {
        override fun createFromParcel(parcel: Parcel): Addons {
            return Addons(parcel)
        }

        override fun newArray(size: Int): Array<Addons?> {
            return arrayOfNulls(size)
        }
    }
}
