/*
 * Holds an operator's rating count, its average and the number of ratings at each star level. Gson
 * reads it, and it is carried as a Parcelable. writeToParcel and createFromParcel use the same
 * order: cnt, overallAvg, then five stars down to one star.
 */
package `in`.redbus.busHire.srp.model.quotedetail

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * An operator's ratings: how many there are, their average and how many gave each star count.
 */
data class Rating(

    @SerializedName("Cnt")
    val cnt: Int?,

    @SerializedName("OverallAvg")
    val overallAvg: Double?,

    @SerializedName("CountOfFive")
    val countOfFive: Int?,

    @SerializedName("CountOfFour")
    val countOfFour: Int?,

    @SerializedName("CountOfThree")
    val countOfThree: Int?,

    @SerializedName("CountOfTwo")
    val countOfTwo: Int?,

    @SerializedName("CountOfOne")
    val countOfOne: Int?
) : Parcelable {

    // writeValue records null itself, so each nullable number reads back as it was written.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue tags each boxed value with its type, so readValue returns an Int or a Double
        // again.
        parcel.writeValue(cnt)
        parcel.writeValue(overallAvg)
        parcel.writeValue(countOfFive)
        parcel.writeValue(countOfFour)
        parcel.writeValue(countOfThree)
        parcel.writeValue(countOfTwo)
        parcel.writeValue(countOfOne)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Rating> {
        override fun createFromParcel(parcel: Parcel): Rating {
            val loader = Rating::class.java.classLoader
            // Only the second value is cast to Double?; the rest are Int?, matching the
            // constructor order. Reading them in a different order would throw ClassCastException
            // or mix up the star counts.
            return Rating(
                parcel.readValue(loader) as Int?,
                parcel.readValue(loader) as Double?,
                parcel.readValue(loader) as Int?,
                parcel.readValue(loader) as Int?,
                parcel.readValue(loader) as Int?,
                parcel.readValue(loader) as Int?,
                parcel.readValue(loader) as Int?)
        }

        /**
         * Returns an array of the requested size filled with nulls.
         */
        override fun newArray(size: Int): Array<Rating?> {
            return arrayOfNulls(size)
        }
    }
}
