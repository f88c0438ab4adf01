/*
 * Holds a reply's status code and message as mapped by Gson, and parcels them: the code as a
 * presence flag plus its value, and the message as a plain string.
 */
package `in`.redbus.busHire.srp.model.paymentconfirmation

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Status(
        @SerializedName("StatusCode")
        val statusCode: Int?,
        @SerializedName("StatusMsg")
        val statusMsg: String?
) : Parcelable {
    /**
     * For statusCode = 200 and statusMsg = null, the Parcel holds 1, then 200, then a null string,
     * and this constructor reads back the same pair.
     */
    constructor(source: Parcel) : this(
            if (source.readInt() != 0) source.readInt() else null,
            source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (statusCode!=null){
            writeInt(1)
            writeInt(statusCode)
        }else{
            writeInt(0)
        }
        writeString(statusMsg)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Status> = object : Parcelable.Creator<Status> {
            override fun createFromParcel(source: Parcel): Status = Status(source)
            override fun newArray(size: Int): Array<Status?> = arrayOfNulls(size)
        }
    }
}
