/*
 * Holds the top-level addons reply as Gson reads it and parcels it for passing between Android
 * components. The success flag, the nested data object and the addon id list are written and read
 * back in the same fixed order.
 */
package `in`.redbus.android.data.objects.velrenia.v3

import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
class Addons() : Parcelable {

    @SerializedName("success")
    var isSuccess: Boolean = false

    @SerializedName("data")
    var dataResponse: AddonsDataResponse? = null

    @SerializedName("addon_ids")
    var addonIds: List<String>? = null

    constructor(parcel: Parcel) : this() {
        // The flag is packed into one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        isSuccess = parcel.readByte() != 0.toByte()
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
