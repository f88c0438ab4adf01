/*
 * Holds the fields of a seat-confirmation request, with Gson names for its JSON keys, and carries
 * them between Android components as a Parcelable. The three strings go into the parcel directly.
 * The trip list is written as a Gson JSON string and parsed back with a TypeToken, so Trips needs
 * no Parcelable of its own. CREATOR rebuilds instances through the parcel constructor.
 */
package `in`.redbus.android.busBooking.openTicket

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

import `in`.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest

class OpenTktSeatConfirmationReq() : Parcelable {

    @SerializedName("SelectedCurrency")
    var selectedCurrency: String? = ""
    @SerializedName("OldOrderId")
    var oldOrderId: String? = ""
    @SerializedName("PassId")
    var passId: String? = ""
    @SerializedName("Trips")
    var trips: List<BusCreteOrderRequest.Trips> = ArrayList()


    /**
     * Fields are read in the same order writeToParcel writes them (currency, old order id, pass
     * id, trips); changing one order without the other mixes the values up.
     */
    constructor(parcel: Parcel) : this() {
        selectedCurrency = parcel.readString()
        oldOrderId = parcel.readString()
        passId = parcel.readString()
        // If Gson yields null for the stored string, trips falls back to an empty list, so it is
        // never null after reading.
        trips = Gson().fromJson<List<BusCreteOrderRequest.Trips>>(parcel.readString(),
                object : TypeToken<List<BusCreteOrderRequest.Trips>>() {}.type) ?: ArrayList()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(selectedCurrency)
        parcel.writeString(oldOrderId)
        parcel.writeString(passId)
        // An empty list is stored as "[]" and reads back as an empty list.
        parcel.writeString(Gson().toJson(trips))
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OpenTktSeatConfirmationReq> {
        override fun createFromParcel(parcel: Parcel): OpenTktSeatConfirmationReq {
            return OpenTktSeatConfirmationReq(parcel)
        }

        override fun newArray(size: Int): Array<OpenTktSeatConfirmationReq?> {
            return arrayOfNulls(size)
        }
    }

}
