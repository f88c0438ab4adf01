/*
 * Holds a currency type and an amount parsed by Gson from "currencyType" and "amount", and passes
 * them through Parcels by writing the string first and then the double.
 */
package `in`.redbus.android.myBookings.busBooking.cancellation_refund.presenter

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Fare() : Parcelable {
    @Expose @SerializedName("currencyType") var currencyType: String ?= null
    /**
     * Stays 0.0 when the JSON omits the key, since the no-argument constructor runs this
     * initializer.
     */
    @Expose @SerializedName("amount") var amount: Double =0.0

    constructor(parcel: Parcel) : this() {
        currencyType = parcel.readString()
        amount = parcel.readDouble()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currencyType)
        parcel.writeDouble(amount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Fare> {
        override fun createFromParcel(parcel: Parcel): Fare {
            return Fare(parcel)
        }

        override fun newArray(size: Int): Array<Fare?> {
            return arrayOfNulls(size)
        }
    }


}
