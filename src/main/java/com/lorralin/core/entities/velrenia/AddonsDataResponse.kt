/*
 * Holds the list of order details that AddonOrderDetailResponse.CREATOR rebuilds from a Parcel.
 * Only that list is written to and read from the Parcel, so failure stays null on any copy built
 * from a Parcel.
 */
package com.lorralin.core.entities.velrenia

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class AddonsDataResponse() : Parcelable {

    @SerializedName("failure")
    var failure: Any? = null

    @SerializedName("orderDetails")
    var addonOrderDetailResponse: List<AddonOrderDetailResponse>? = null

    constructor(parcel: Parcel) : this() {
        // writeTypedList and createTypedArrayList form a pair: a null list reads back as null, and
        // each element is rebuilt through AddonOrderDetailResponse's constructor.
        addonOrderDetailResponse = parcel.createTypedArrayList(AddonOrderDetailResponse.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(addonOrderDetailResponse)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddonsDataResponse> {
        override fun createFromParcel(parcel: Parcel): AddonsDataResponse {
            return AddonsDataResponse(parcel)
        }

        override fun newArray(size: Int): Array<AddonsDataResponse?> {
            return arrayOfNulls(size)
        }
    }
}
