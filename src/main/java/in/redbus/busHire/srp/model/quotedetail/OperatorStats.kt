/*
 * Holds an operator's active fleet count and booking count parsed by Gson, and makes them
 * Parcelable. writeToParcel writes each count behind a 1/0 presence flag, and the Parcel
 * constructor reads them back in the same order.
 */
package `in`.redbus.busHire.srp.model.quotedetail

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class OperatorStats(
    @SerializedName("ActiveFleetCount")
    val activeFleetCount: Int?,
    @SerializedName("BookingCount")
    val bookingCount: Int?,
) : Parcelable {
    /**
     * A 0 flag yields null without reading a value int, so a null count takes one int and a
     * present one two; for example, (5, null) is written as 1, 5, 0.
     */
    constructor(parcel: Parcel) : this(
        if(parcel.readInt()!=0){parcel.readInt()}else null,
        if(parcel.readInt()!=0) parcel.readInt() else null
    )

    // Each nullable number is preceded by a 1/0 flag telling whether a value follows
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(activeFleetCount!=null){
            parcel.writeInt(1)
            parcel.writeInt(activeFleetCount)
        }else{
            parcel.writeInt(0)
        }

        if(bookingCount!=null){
            parcel.writeInt(1)
            parcel.writeInt(bookingCount)
        }else{
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OperatorStats> {
        override fun createFromParcel(parcel: Parcel): OperatorStats {
            return OperatorStats(parcel)
        }

        override fun newArray(size: Int): Array<OperatorStats?> {
            return arrayOfNulls(size)
        }
    }
}
