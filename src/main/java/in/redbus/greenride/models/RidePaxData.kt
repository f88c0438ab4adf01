/*
 * Pairs a ride ID and confirmation flag with the passenger's profile so they can be sent through
 * an Android Parcel.
 */
package `in`.redbus.greenride.models

import android.os.Parcel
import android.os.Parcelable

public class RidePaxData (
    val RideId: String,
    var IsConfirmed: Boolean,
    val UserData: ProfileDetails
): Parcelable
{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(RideId)
        // The Boolean is stored as an int, 1 for true and 0 otherwise; the reader treats any
        // nonzero value as true.
        parcel.writeInt(if(IsConfirmed) 1 else 0)
        // The profile is written inline after the ID and flag, so createFromParcel reads it last
        // with ProfileDetails.CREATOR directly.
        UserData.writeToParcel(parcel, 0)

    }

    companion object CREATOR : Parcelable.Creator<RidePaxData> {
        override fun createFromParcel(parcel: Parcel): RidePaxData {
            return RidePaxData(
                parcel.readString()!!,
                parcel.readInt() != 0,
                ProfileDetails.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<RidePaxData?> {
            return arrayOfNulls(size)
        }
    }
}
