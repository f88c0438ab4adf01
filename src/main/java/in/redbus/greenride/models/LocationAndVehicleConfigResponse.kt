/*
 * Bundles vehicles with home, office, other and recently searched addresses, mapped from JSON keys
 * through Gson's SerializedName, and makes the bundle parcelable. writeToParcel and
 * createFromParcel must walk the fields in the same order: vehicles, home, office, other
 * addresses, recent searches. The two single addresses go through writeParcelable, vehicles and
 * other addresses are written item by item with writeParcelable, and recent searches are written
 * inline through their own writeToParcel and read back through their CREATOR.
 */
package `in`.redbus.greenride.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import `in`.redbus.android.data.objects.wheels.HomeOfficeAddress
import `in`.redbus.android.data.objects.wheels.RecentSearchAddress
import `in`.redbus.android.data.objects.wheels.Vehicle

data class LocationAndVehicleConfigResponse(
    @SerializedName("VehicleDriver") val vehicleDriver: ArrayList<Vehicle>? = null,
    @SerializedName("HomeAddress") var homeAddress: HomeOfficeAddress?,
    @SerializedName("OfficeAddress") var officeAddress: HomeOfficeAddress?,
    @SerializedName("OtherAddress") var otherAddress: ArrayList<HomeOfficeAddress>? = null,
    @SerializedName("RecentSearchedAddress") var recentSearchedAddress: ArrayList<RecentSearchAddress>? = null): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each list is written as a presence flag, then its size and items
        if (vehicleDriver != null) {
            parcel.writeInt(1)
            parcel.writeInt(vehicleDriver.size)
            for (v: Vehicle in vehicleDriver)
                parcel.writeParcelable(v, flags)
        } else {
            parcel.writeInt(0)
        }
        // Single addresses need no presence flag, because writeParcelable records a null itself
        // and readParcelable returns it as null.
        parcel.writeParcelable(homeAddress, flags)
        parcel.writeParcelable(officeAddress, flags)
        if (otherAddress != null) {
            parcel.writeInt(1)
            // The !! is needed because otherAddress is a var, so Kotlin cannot smart-cast it after
            // the null check.
            parcel.writeInt(otherAddress!!.size)
            for (v: HomeOfficeAddress in otherAddress!!)
                parcel.writeParcelable(v, flags)
        } else {
            parcel.writeInt(0)
        }
        if (recentSearchedAddress != null) {
            parcel.writeInt(1)
            parcel.writeInt(recentSearchedAddress!!.size)
            for (v: RecentSearchAddress in recentSearchedAddress!!)
                // Items are written without a class name header, so reading must call
                // RecentSearchAddress.CREATOR directly rather than readParcelable.
                v.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LocationAndVehicleConfigResponse> {
        override fun createFromParcel(parcel: Parcel): LocationAndVehicleConfigResponse {
            // A zero flag yields null rather than an empty list, keeping null and empty apart; an
            // empty list writes 1 then 0 and reads back as an empty list.
            var veh = if (parcel.readInt() != 0) {
                val list = arrayListOf<Vehicle>()
                // The range is built once, so this readInt consumes the size before any item is
                // read; a size of 3 then reads exactly three parcelables.
                for (i in 0 until parcel.readInt())
                    list.add(parcel.readParcelable(LocationAndVehicleConfigResponse::class.java.classLoader)!!)
                list
            } else {
                null
            }
            val home = parcel.readParcelable<HomeOfficeAddress>(LocationAndVehicleConfigResponse::class.java.classLoader)
            val office = parcel.readParcelable<HomeOfficeAddress>(LocationAndVehicleConfigResponse::class.java.classLoader)
            val other = if (parcel.readInt() != 0) {
                val list = arrayListOf<HomeOfficeAddress>()
                for (i in 0 until parcel.readInt())
                    list.add(parcel.readParcelable(LocationAndVehicleConfigResponse::class.java.classLoader)!!)
                list
            } else {
                null
            }
            val recent = if (parcel.readInt() != 0) {
                val list = arrayListOf<RecentSearchAddress>()
                for (i in 0 until parcel.readInt())
                    // Mirrors the inline write, so each item reads its own fields straight from
                    // the current parcel position.
                    list.add(RecentSearchAddress.CREATOR.createFromParcel(parcel))
                list
            } else {
                null
            }
            // Arguments follow the constructor order, which matches the order the fields were
            // read.
            return LocationAndVehicleConfigResponse(veh, home, office, other, recent)
        }

        override fun newArray(size: Int): Array<LocationAndVehicleConfigResponse?> {
            return arrayOfNulls(size)
        }
    }
}
