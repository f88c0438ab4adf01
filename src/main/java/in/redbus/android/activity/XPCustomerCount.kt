/*
 * Holds per-category customer counts, mapped to JSON keys such as adultCount by Gson and passed
 * between components as a Parcelable. Adults is a plain int; seniors, children and infants may be
 * null, so each is parcelled as a 1/0 flag followed by the value only when present.
 */
package `in`.redbus.android.activity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class XPCustomerCount(
    @Expose
    @SerializedName("adultCount")
    var adults: Int=0,
    @Expose
    @SerializedName("seniorCount")
    var seniors: Int?=0,
    @Expose
    @SerializedName("childCount")
    var children: Int?=0,
    @Expose
    @SerializedName("infantCount")
    var infants: Int?=0
) : Parcelable {
    /**
     * Nulls count as zero, e.g. adults 2, seniors null, children 1, infants 0 gives 3.
     */
    fun sum(): Int = adults + (seniors ?: 0) + (children ?: 0) + (infants ?: 0)

    /**
     * For each nullable count, takeIf keeps a non-zero flag and run then reads the value; a 0 flag
     * yields null without reading further, matching writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(adults)
            if (seniors != null) {
                writeInt(1)
                writeInt(seniors!!)
            } else {
                writeInt(0)
            }
            if (children != null) {
                writeInt(1)
                writeInt(children!!)
            } else {
                writeInt(0)
            }
            if (infants != null) {
                writeInt(1)
                writeInt(infants!!)
            } else {
                writeInt(0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<XPCustomerCount> {
            override fun createFromParcel(parcel: Parcel): XPCustomerCount {
                return XPCustomerCount(parcel)
            }

            override fun newArray(size: Int): Array<XPCustomerCount?> {
                return arrayOfNulls(size)
            }
        }
    }
}
