/*
 * Holds one driver's age, average rating, name and rating count, filled by Gson from the JSON keys
 * in the annotations and passed between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must use the same field order, and CREATOR is what the platform calls to
 * rebuild instances.
 */
package `in`.redbus.busHire.srp.model.tripquotes

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TopDriver(

    @field:SerializedName("Age")
    val age: Int?,

    @field:SerializedName("AvgRating")
    val avgRating: Int?,

    @field:SerializedName("Name")
    val name: String?,

    @field:SerializedName("NumberOfRatings")
    val numberOfRatings: Int?
) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes. Each nullable Int is a presence flag
     * followed by a value only when the flag is nonzero.
     */
    constructor(parcel: Parcel) : this(
        if(parcel.readInt()!=0) parcel.readInt() else null,
        if(parcel.readInt()!=0) parcel.readInt() else null,
        parcel.readString(),
        if(parcel.readInt()!=0) parcel.readInt() else null,
        ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, age null and avgRating 4 write 0, then 1 and 4. A missing field has no
        // value slot.
        if (age != null) {
            parcel.writeInt(1)
            parcel.writeInt(age)
        } else {
            parcel.writeInt(0)
        }
        if (avgRating != null) {
            parcel.writeInt(1)
            parcel.writeInt(avgRating)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(name)
        if (numberOfRatings != null) {
            parcel.writeInt(1)
            parcel.writeInt(numberOfRatings)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<TopDriver> {
        override fun createFromParcel(parcel: Parcel): TopDriver {
            return TopDriver(parcel)
        }

        override fun newArray(size: Int): Array<TopDriver?> {
            return arrayOfNulls(size)
        }
    }

}
