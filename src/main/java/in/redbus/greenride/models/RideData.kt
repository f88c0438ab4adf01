/*
 * Holds a ride's driver name, an integer pickup value and passenger name, and parcels them through
 * a static CREATOR field.
 */
package `in`.redbus.greenride.models

import android.os.Parcel
import android.os.Parcelable

class RideData (val driverName: String, val pickUpAt:Int, val paxName:String):Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(driverName)
        parcel.writeInt(pickUpAt)
        parcel.writeString(paxName)
    }

    /**
     * Android looks up Parcelable creators through a static CREATOR field, which the companion
     * object exposes via JvmField with an instance of this class.
     */
    class Creator : Parcelable.Creator<RideData> {
        override fun createFromParcel(source: Parcel): RideData? {
            // Reads string, int, string, matching the order writeToParcel writes them.
            return RideData(
                source.readString()!!,
                source.readInt(),
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RideData?> {
           return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RideData> = Creator()
    }
}
