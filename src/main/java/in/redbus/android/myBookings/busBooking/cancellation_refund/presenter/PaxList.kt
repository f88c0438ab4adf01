/*
 * Holds one passenger's seat, name, age, gender, fare and PNR as read by Gson from capitalized
 * JSON keys, and moves them through Parcels. Age and fare default to 0 and 0.0 rather than null,
 * so a missing key cannot be told apart from a real zero.
 */
package `in`.redbus.android.myBookings.busBooking.cancellation_refund.presenter

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PaxList() : Parcelable {
    @Expose @SerializedName("SeatNo") var seatNo:   String ? =null
    @Expose @SerializedName("Name")  var name: String ?=null
    @Expose @SerializedName("Age")  var age: Int =0

    @Expose @SerializedName("Gender") var gender: String ?=null
    @Expose @SerializedName("Fare")  var fare: Double =0.0
    @Expose @SerializedName("PNR")  var pnr: String ?=null

    /**
     * The reads mix strings, an int and a double; reading them in any order other than
     * writeToParcel's would return wrong values of the wrong type, not just swapped text.
     */
    constructor(parcel: Parcel) : this() {
        seatNo = parcel.readString()
        name = parcel.readString()
        age = parcel.readInt()
        gender = parcel.readString()
        fare = parcel.readDouble()
        pnr = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(seatNo)
        parcel.writeString(name)
        parcel.writeInt(age)
        parcel.writeString(gender)
        parcel.writeDouble(fare)
        parcel.writeString(pnr)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaxList> {
        override fun createFromParcel(parcel: Parcel): PaxList {
            return PaxList(parcel)
        }

        override fun newArray(size: Int): Array<PaxList?> {
            return arrayOfNulls(size)
        }
    }


}
