/*
 * Holds one operator review parsed by Gson and makes it Parcelable so it can be passed between
 * Android components. A Parcel is read back by position only, so writeToParcel and
 * createFromParcel must handle the thirteen fields in the same order and with the same read and
 * write types. Nullable numbers get a presence flag before the value, while strings go straight
 * through writeString and readString, which carry null themselves.
 */
package `in`.redbus.busHire.srp.model.tripquotes

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Review (

        @SerializedName("BusQuality")
    val busQuality : Int?,

        @SerializedName("DOJStart")
    val dOJStart : String?,

        @SerializedName("Dest")
    val dest : String?,

        @SerializedName("IsOutstation")
    val isOutstation : Int?,

        @SerializedName("Name")
    val name : String?,

        @SerializedName("OpId")
    val opId : Int?,

        @SerializedName("OpName")
    val opName : String?,

        @SerializedName("OverallRating")
    val overallRating : Double?,

        @SerializedName("Punctuality")
    val punctuality : String?,

        @SerializedName("Reviews")
    val reviews : String?,

        @SerializedName("Source")
    val source : String?,

        @SerializedName("StaffBehaviour")
    val staffBehaviour : Int?,

        @SerializedName("VehicleType")
    val vehicleType : String?
): Parcelable {
    companion object CREATOR : Parcelable.Creator<Review> {
        // Nullable numbers are preceded by a presence flag (1 = present, 0 = null)
        override fun createFromParcel(parcel: Parcel): Review {
            // Arguments follow constructor order, which matches the write order; each flag is read
            // just before its value, so one missing or extra read would shift every later field.
            return Review(
                if(parcel.readInt()!=0){
                    parcel.readInt()
                } else null,
                parcel.readString(),
                parcel.readString(),
                if(parcel.readInt()!=0){
                    parcel.readInt()
                } else null,
                parcel.readString(),
                if(parcel.readInt()!=0){
                    parcel.readInt()
                } else null,
                parcel.readString(),
                if(parcel.readInt()!=0){
                    // overallRating is the only Double: an Int flag comes first, then readDouble,
                    // so a rating of 4.5 was written as Int 1 followed by Double 4.5.
                    parcel.readDouble()
                } else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if(parcel.readInt()!=0){
                    parcel.readInt()
                } else null,
                parcel.readString()
            )

        }

        /**
         * Lets Android build typed arrays of Review; every slot starts as null.
         */
        override fun newArray(size: Int): Array<Review?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in declaration order; any change here needs the matching change in
     * createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // let returns the Unit from writeInt, which is never null, so the elvis branch runs only
        // when busQuality is null; a null writes a single 0, while 3 writes 1 and then 3.
        busQuality?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        }?:parcel.writeInt(0)

        parcel.writeString(dOJStart)
        parcel.writeString(dest)
        isOutstation?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        }?:parcel.writeInt(0)
        parcel.writeString(name)
        opId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        }?:parcel.writeInt(0)
        parcel.writeString(opName)

        overallRating?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        }?:parcel.writeInt(0)
        parcel.writeString(punctuality)
        parcel.writeString(reviews)
        parcel.writeString(source)
        staffBehaviour?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        }?:parcel.writeInt(0)
        parcel.writeString(vehicleType)
    }
}
