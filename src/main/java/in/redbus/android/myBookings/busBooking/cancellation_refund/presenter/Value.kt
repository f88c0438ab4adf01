/*
 * Pairs an amount with a currency-type string, filled by Gson from the keys currencyType and
 * amount, and passed through a Parcel.
 */
package `in`.redbus.android.myBookings.busBooking.cancellation_refund.presenter

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Value() : Parcelable {
    @SerializedName("currencyType")
    @Expose
    var currencyType: String? = null

    @SerializedName("amount")
    @Expose
    var amount = 0.0
    /**
     * Reads the string and then the double, the same order writeToParcel writes them.
     */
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

    companion object CREATOR : Parcelable.Creator<Value> {
        override fun createFromParcel(parcel: Parcel): Value {
            return Value(parcel)
        }

        override fun newArray(size: Int): Array<Value?> {
            return arrayOfNulls(size)
        }
    }
}
