package `in`.redbus.busHire.srp.model.paymentconfirmation

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * The booked orders of a booking-order reply, one Data per quote.
 */
data class Response(
    @SerializedName("Data")
    val data: List<Data>?
) : Parcelable {

    // A 1/0 flag and the size precede the list, so a null list and an empty one stay apart.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (data != null) {
            parcel.writeInt(1)
            parcel.writeInt(data.size)
            data.forEach { it.writeToParcel(parcel, 0) }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Response> {
        override fun createFromParcel(parcel: Parcel): Response {
            val data = if (parcel.readInt() != 0) List(parcel.readInt()) { Data.CREATOR.createFromParcel(parcel) } else null
            return Response(data)
        }

        override fun newArray(size: Int): Array<Response?> {
            return arrayOfNulls(size)
        }
    }
}
