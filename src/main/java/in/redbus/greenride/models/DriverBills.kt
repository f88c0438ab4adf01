package `in`.redbus.greenride.models

import android.os.Parcel
import android.os.Parcelable

/**
 * The driver's side of a trip summary: the driver's ride and profile (what the rating sheet reads).
 * Gson keys = field names (GUESS). Parcelled by hand; createFromParcel reads in write order.
 */
data class DriverBills(val driverData: DriverData? = null, val user: ProfileDetails? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(driverData, flags)
        parcel.writeParcelable(user, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DriverBills> {
        override fun createFromParcel(parcel: Parcel): DriverBills = DriverBills(
            parcel.readParcelable(DriverData::class.java.classLoader),
            parcel.readParcelable(ProfileDetails::class.java.classLoader)
        )

        override fun newArray(size: Int): Array<DriverBills?> = arrayOfNulls(size)
    }
}
