/*
 * Models a booking order reply that Gson fills from the "Error", "Response" and "Status" keys, and
 * makes it Parcelable so it can be written to and rebuilt from an Android Parcel. writeToParcel
 * and the Parcel constructor are mirror images and must keep the same field order. Each nested
 * object writes itself and is read back through its own CREATOR. The nested Response type handles
 * its Data list in the same way.
 */
package `in`.redbus.busHire.srp.model.paymentconfirmation

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BookingOrderResponse(
    @SerializedName("Error")
    val error: Error?,
    @SerializedName("Response")
    val response: Response?,
    @SerializedName("Status")
    val status: Status?
) : Parcelable {
    // Each nullable member is preceded by a presence flag (1 = present, 0 = null)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) Error.CREATOR.createFromParcel(parcel) as Error else null,
        if (parcel.readInt() != 0) Response.CREATOR.createFromParcel(parcel) as Response else null,
        if (parcel.readInt() != 0) Status.CREATOR.createFromParcel(parcel) as Status else null
    ) {
    }

    /**
     * Writes error, then response, then status, which is the order the constructor reads them;
     * reordering either side shifts every later read onto the wrong bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val error = this.error
        if (error != null) {
            parcel.writeInt(1)
            // The nested writer always receives 0 as flags, whatever flags this method was given.
            error.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        val response = this.response
        if (response != null) {
            parcel.writeInt(1)
            response.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        val status = this.status
        if (status != null) {
            parcel.writeInt(1)
            status.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that the Parcelable
     * machinery looks up.
     */
    companion object CREATOR : Parcelable.Creator<BookingOrderResponse> {
        override fun createFromParcel(parcel: Parcel): BookingOrderResponse {
            return BookingOrderResponse(parcel)
        }

        /**
         * The slots start as null and are filled by the caller.
         */
        override fun newArray(size: Int): Array<BookingOrderResponse?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Wraps a nullable list under the "Data" key whose elements may themselves be null.
     */
    data class Response(
        @SerializedName("Data")
        val `data`: List<Data?>?
    ) : Parcelable {
        // List presence flag, then its size, then a presence flag before every element
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) {
                // Example: the list [d1, null] is written as 1, 2, 1, d1's fields, 0. Reading it
                // back gets size 2 and rebuilds [d1, null].
                val size = parcel.readInt()
                val list = ArrayList<Data?>(size)
                repeat(size) {
                    list.add(if (parcel.readInt() != 0) Data.CREATOR.createFromParcel(parcel) as Data else null)
                }
                list
            } else {
                null
            }
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            val data = this.`data`
            if (data != null) {
                parcel.writeInt(1)
                // The size is written before the elements so the reader knows how many element
                // flags to read.
                parcel.writeInt(data.size)
                for (item in data) {
                    if (item != null) {
                        parcel.writeInt(1)
                        item.writeToParcel(parcel, 0)
                    } else {
                        parcel.writeInt(0)
                    }
                }
            } else {
                parcel.writeInt(0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Response> {
            override fun createFromParcel(parcel: Parcel): Response {
                return Response(parcel)
            }

            override fun newArray(size: Int): Array<Response?> {
                return arrayOfNulls(size)
            }
        }
    }
}
