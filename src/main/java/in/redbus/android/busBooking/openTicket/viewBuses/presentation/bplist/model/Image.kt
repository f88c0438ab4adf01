/*
 * Holds one image's three URL strings, filled from JSON and parcelled as three strings in field
 * order.
 */
package `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.bplist.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Image(@SerializedName("image") val image: String,
                 @SerializedName("thumb") val thumb: String,
                 @SerializedName("webp") val webp: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(image)
        parcel.writeString(thumb)
        parcel.writeString(webp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Image> {
        override fun createFromParcel(parcel: Parcel): Image {
            // Reads the strings in the order writeToParcel wrote them (image, thumb, webp); the !!
            // makes a null string throw rather than build an Image with a null field.
            return Image(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Image?> {
            return arrayOfNulls(size)
        }
    }
}
