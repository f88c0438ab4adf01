/*
 * Wraps the per-addon order details of an addons reply and parcels them as a typed list,
 * rebuilding each entry through the AddonOrderDetailResponse creator.
 */
package `in`.redbus.android.data.objects.velrenia.v3

import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
class AddonsDataResponse() : Parcelable {

    @SerializedName("orderDetails")
    var addonOrderDetailResponse: List<AddonOrderDetailResponse>? = null

    /**
     * Because it is typed as Any, Gson fills it with whatever generic map, list, number or string
     * the JSON carries.
     */
    @SerializedName("failure")
    var failure: Any? = null

    constructor(parcel: Parcel) : this() {
        addonOrderDetailResponse = parcel.createTypedArrayList(AddonOrderDetailResponse)
    }

    /**
     * Only the order list is written, so failure comes back null after a Parcel round trip.
     */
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
