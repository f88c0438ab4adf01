package `in`.redbus.greenride.models

import android.os.Parcel
import android.os.Parcelable

/**
 * A passenger's part of a driver's ride, as the passenger rows read it. Gson keys = field names
 * (GUESS). Parcelled by hand like the models beside it: createFromParcel reads in write order.
 */
data class DpRideDetails(
    val paxRideOption: String = "",
    val pActualStartTime: Int = 0,
    val isSharedFlyWheelRide: Boolean = false,
    val pRideNotes: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paxRideOption)
        parcel.writeInt(pActualStartTime)
        parcel.writeInt(if (isSharedFlyWheelRide) 1 else 0)
        parcel.writeString(pRideNotes)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DpRideDetails> {
        override fun createFromParcel(parcel: Parcel): DpRideDetails =
            DpRideDetails(parcel.readString()!!, parcel.readInt(), parcel.readInt() != 0, parcel.readString())

        override fun newArray(size: Int): Array<DpRideDetails?> = arrayOfNulls(size)
    }
}
