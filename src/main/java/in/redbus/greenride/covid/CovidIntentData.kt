/*
 * Carries a latitude, longitude and ride type between Android components as a Parcelable, writing
 * and reading the three fields in one fixed order.
 */
package `in`.redbus.greenride.covid

import android.os.Parcel
import android.os.Parcelable

data class CovidIntentData(val lat: Double, val long: Double, val rideType: Int) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(lat)
        parcel.writeDouble(long)
        parcel.writeInt(rideType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CovidIntentData> {
        /**
         * Reads in exactly the order writeToParcel writes: two doubles, then an int; changing
         * either side alone would swap lat and long or misread the int.
         */
        override fun createFromParcel(parcel: Parcel): CovidIntentData {
            return CovidIntentData(
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CovidIntentData?> {
            return arrayOfNulls(size)
        }
    }

}
