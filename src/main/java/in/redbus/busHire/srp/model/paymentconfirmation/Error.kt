/*
 * Holds an error code and message read by Gson and passed between components as a Parcelable, with
 * the code sent as a presence flag plus a value.
 */
package `in`.redbus.busHire.srp.model.paymentconfirmation

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Error(
    @SerializedName("ErrorCode")
    val errorCode: Int?,
    @SerializedName("ErrorMsg")
    val errorMsg: String?
):Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it != 0)parcel.readInt() else  null},
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The let writes the flag 1 and returns the code for the outer writeInt, so 404 becomes 1
        // then 404. A null code makes the outer call write just 0, which matches what the
        // constructor reads.
        parcel.writeInt(errorCode?.let {
            parcel.writeInt(1)
            it
        }?: 0)
        parcel.writeString(errorMsg)
    }

    override fun describeContents(): Int {
      return 0
    }

    companion object CREATOR : Parcelable.Creator<Error> {
        override fun createFromParcel(parcel: Parcel): Error {
            return Error(parcel)
        }

        override fun newArray(size: Int): Array<Error?> {
            return arrayOfNulls(size)
        }
    }
}
