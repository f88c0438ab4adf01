/*
 * Holds a nullable END/START pair that Gson maps from JSON, and makes it Parcelable so Android can
 * pass it between components. writeToParcel and the Parcel constructor must agree on field order
 * and on the presence flag written before each value.
 */
package `in`.redbus.busHire.srp.model.paymentconfirmation

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class OtpData(
        @SerializedName("END")
        val end: Int?,
        @SerializedName("START")
        val start: Int?
) : Parcelable {
    /**
     * Reads in the order writeToParcel wrote them, end first and then start. A zero flag yields
     * null without consuming a value.
     */
    constructor(source: Parcel) : this(
            if (source.readInt() != 0) source.readInt() else null,
            if (source.readInt() != 0) source.readInt() else null
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            if (end != null) {
                writeInt(1)
                writeInt(end)
            } else {
                writeInt(0)
            }
            if (start != null) {
                writeInt(1)
                writeInt(start)
            } else {
                writeInt(0)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OtpData> = object : Parcelable.Creator<OtpData> {
            override fun createFromParcel(source: Parcel): OtpData = OtpData(source)
            override fun newArray(size: Int): Array<OtpData?> = arrayOfNulls(size)
        }
    }
}
