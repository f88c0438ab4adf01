/*
 * Carries six optional fare amounts and makes them Parcelable so they can travel in an Intent or
 * Bundle. The parcel holds only flags and doubles with no names, so writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order. A field written as null is
 * restored as null, not as the 0.0 constructor default.
 */
package `in`.redbus.android.activity

import android.os.Parcel
import android.os.Parcelable

data class XPFareBreakUp(
    var baseFare: Double? = 0.0,
    var discount: Double? = 0.0,
    var walletCore: Double? = 0.0,
    var walletOffer: Double? = 0.0,
    var taxes: Double? = 0.0,
    var totalAmount: Double? = 0.0
) : Parcelable {

    // Each value is written as a presence flag followed by the double when present
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        baseFare?.let {
            writeInt(1)
            writeDouble(it)
        } ?: writeInt(0)


        discount?.let {
            writeInt(1)
            writeDouble(it)
        } ?: writeInt(0)


        walletCore?.let {
            writeInt(1)
            writeDouble(it)
        } ?: writeInt(0)


        walletOffer?.let {
            writeInt(1)
            writeDouble(it)
        } ?: writeInt(0)


        taxes?.let {
            writeInt(1)
            writeDouble(it)
        } ?: writeInt(0)


        totalAmount?.let {
            writeInt(1)
            writeDouble(it)
        } ?: writeInt(0)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<XPFareBreakUp> {
        /**
         * Each argument reads a flag and, only when it is non-zero, the double after it. Arguments
         * are evaluated in order, matching the write sequence from baseFare to totalAmount.
         */
        override fun createFromParcel(source: Parcel): XPFareBreakUp = XPFareBreakUp(
            if (source.readInt() != 0) source.readDouble() else null,
            if (source.readInt() != 0) source.readDouble() else null,
            if (source.readInt() != 0) source.readDouble() else null,
            if (source.readInt() != 0) source.readDouble() else null,
            if (source.readInt() != 0) source.readDouble() else null,
            if (source.readInt() != 0) source.readDouble() else null
        )

        override fun newArray(size: Int): Array<XPFareBreakUp?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<XPFareBreakUp> = Creator()
    }
}
