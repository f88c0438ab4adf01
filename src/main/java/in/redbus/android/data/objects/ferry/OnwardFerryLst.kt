/*
 * Describes one onward ferry trip that Gson fills from the annotated JSON keys and that is passed
 * between components as a Parcelable. The Parcel constructor reads fields purely by position, in
 * exactly the order writeToParcel writes them, so adding, removing or moving a field means
 * changing both in step. isSelected has no annotation, so Gson maps it by its own field name.
 */
package `in`.redbus.android.data.objects.ferry

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class OnwardFerryLst(
    @SerializedName("vType")
    val vType: String?,
    @SerializedName("rid")
    val rid: Int,
    @SerializedName("ferryFrLst")
    val ferryFrLst: List<FerryFrLst>,
    @SerializedName("dpTime")
    val dpTime: String?,
    @SerializedName("arTime")
    val arTime: String?,
    var isSelected: Boolean,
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
     * Strings are read back possibly null, which the nullable String properties accept, while rid
     * and the list count are plain ints.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        mutableListOf<FerryFrLst>().apply {
            // ferryFrLst is stored as its size followed by each element, so a zero count gives an
            // empty list.
            repeat(parcel.readInt()) {
                add(FerryFrLst.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),       // Read the durationForFerry from Parcel
        parcel.readString(),       // Read the dpCountryForFerry from Parcel
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vType)
        parcel.writeInt(rid)
        parcel.writeInt(ferryFrLst.size)
        ferryFrLst.forEach { it.writeToParcel(parcel, 0) }
        parcel.writeString(dpTime)
        parcel.writeString(arTime)
        // isSelected travels as an int, with true written as 1 and false as 0, and the constructor
        // reads any nonzero value as true.
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeString(dpTimezone)
        parcel.writeString(arTimeZone)
        parcel.writeString(arrLocalTime)
        parcel.writeString(durationForFerry) // Write the durationForFerry to Parcel
        parcel.writeString(dpCountryForFerry)
        parcel.writeString(arrCountryForFerry)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OnwardFerryLst> {
        override fun createFromParcel(parcel: Parcel): OnwardFerryLst {
            return OnwardFerryLst(parcel)
        }

        override fun newArray(size: Int): Array<OnwardFerryLst?> {
            return arrayOfNulls(size)
        }
    }
}
