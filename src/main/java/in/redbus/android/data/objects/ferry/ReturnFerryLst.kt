/*
 * Holds one return ferry option that Gson fills from JSON by the keys named in each
 * SerializedName, and carries it between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must stay in step: every property is written and read in the same order as
 * the primary constructor's parameters. Booleans travel as 0/1 ints, and the nullable ferry list
 * is preceded by a presence flag. Adding, removing or reordering a property means changing the
 * constructor, the reader and the writer together, or every later field is read from the wrong
 * position.
 */
package `in`.redbus.android.data.objects.ferry

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ReturnFerryLst(
        @SerializedName("vType")
        val vType: String?,
        @SerializedName("rid")
        val rid: Int,
        @SerializedName("ferryFrLst")
        val ferryFrLst: List<FerryFrLst>?,
        @SerializedName("dpTime")
        val dpTime: String?,
        @SerializedName("arTime")
        val arTime: String?,
        var isSelected: Boolean,
        var isValidTimeInterval: Boolean,
        @SerializedName("dpTimezone")
        val dpTimezone: String?,
        @SerializedName("arTimeZone")
        val arTimeZone: String?,
        @SerializedName("arrLocalTime")
        val arrLocalTime: String?,
        @SerializedName("duration")
        val durationForFerry: String?,
        @SerializedName("dpCountry")
        val dpCountryForFerry: String?,
        @SerializedName("arrCountry")
        val arrCountryForFerry: String?


) : Parcelable {
    /**
     * Each read consumes the next value in the exact order writeToParcel wrote it, so this
     * argument list must mirror that method line for line.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readInt(),
            // presence flag, then size, then each item
            if (parcel.readInt() != 0) {
                // The size is only present when the flag was 1, so it is read after the flag and
                // never otherwise.
                val size = parcel.readInt()
                val list = ArrayList<FerryFrLst>(size)
                repeat(size) {
                    // Items are rebuilt through FerryFrLst's own CREATOR, which must consume
                    // exactly what FerryFrLst.writeToParcel produced or the remaining fields
                    // shift.
                    list.add(FerryFrLst.CREATOR.createFromParcel(parcel))
                }
                list
            } else {
                // The flag keeps null distinct from empty: null writes 0 and reads back as null,
                // while an empty list writes 1, 0 and reads back as an empty ArrayList.
                null
            },
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    ) {
    }

    /**
     * For a two-item list the parcel holds vType, rid, 1, 2, item one, item two, dpTime, and so
     * on, which is the layout the Parcel constructor expects.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vType)
        parcel.writeInt(rid)
        if (ferryFrLst != null) {
            parcel.writeInt(1)
            parcel.writeInt(ferryFrLst.size)
            for (ferry in ferryFrLst) {
                ferry.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(dpTime)
        parcel.writeString(arTime)
        // Parcel is written here with writeInt rather than a boolean call, and the reader turns
        // any non-zero int back into true.
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(if (isValidTimeInterval) 1 else 0)
        parcel.writeString(dpTimezone)
        parcel.writeString(arTimeZone)
        parcel.writeString(arrLocalTime)
        parcel.writeString(durationForFerry)
        parcel.writeString(dpCountryForFerry)
        parcel.writeString(arrCountryForFerry)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin expose it as the static CREATOR field that Android
     * looks up when rebuilding this type from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ReturnFerryLst> {
        override fun createFromParcel(parcel: Parcel): ReturnFerryLst {
            return ReturnFerryLst(parcel)
        }

        override fun newArray(size: Int): Array<ReturnFerryLst?> {
            return arrayOfNulls(size)
        }
    }
}
