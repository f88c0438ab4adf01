/*
 * Holds an image, a message and an action text and URL, filled from JSON by Gson under the
 * serialized names, and passed between Android components as a Parcelable. The Parcel constructor
 * reads four nullable strings in the same order that writeToParcel writes them, and CREATOR
 * rebuilds each instance through that constructor.
 */
package `in`.redbus.android.busBooking.openTicket.purchase.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SafetyDetails (
    @SerializedName("img")
    val img: String?,

    @SerializedName("msg")
    val msg: String?,

    @SerializedName("actionText")
    val actionText: String?,

    @SerializedName("actionUrl")
    val actionUrl: String?
): Parcelable {
    constructor(parcel: Parcel) : this(
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString()) {
    }

    /**
     * Parcels have no field names, so this order must match the constructor's reads exactly; a new
     * field must be added at the same position in both, or every later value shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(img)
    parcel.writeString(msg)
    parcel.writeString(actionText)
    parcel.writeString(actionUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SafetyDetails> {
        override fun createFromParcel(parcel: Parcel): SafetyDetails {
            return SafetyDetails(parcel)
        }

        override fun newArray(size: Int): Array<SafetyDetails?> {
            return arrayOfNulls(size)
        }
    }
}
