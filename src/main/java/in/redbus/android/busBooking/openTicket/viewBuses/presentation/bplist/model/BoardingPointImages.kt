/*
 * Holds a boarding point's image list and base URL, filled from the JSON fields named in the
 * annotations and passed between screens as a Parcelable. writeToParcel writes the image count,
 * then each image, then the base URL, and createFromParcel must read them back in exactly that
 * order.
 */
package `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.bplist.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BoardingPointImages(@SerializedName("img") val images: List<Image>,
                               @SerializedName("imgBaseUrl") val imageBaseUrl: String):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeInt(images.size)
        for(i in images){
            // Each Image writes its three strings inline with no separator, so reading depends on
            // the count written above.
            i.writeToParcel(parcel,0)
        }
        parcel.writeString(imageBaseUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BoardingPointImages> {
        override fun createFromParcel(parcel: Parcel): BoardingPointImages {

            val image: MutableList<Image> = mutableListOf()
            val imgCount =  parcel.readInt()
            // A count of 0 gives the empty range 0..-1, so the list stays empty.
            for (i in 0..imgCount -1)
                image.add(Image.createFromParcel(parcel))
            val imageBase:String= parcel.readString()!!
            return BoardingPointImages(image,imageBase)
        }

        override fun newArray(size: Int): Array<BoardingPointImages?> {
            return arrayOfNulls(size)
        }
    }
}
