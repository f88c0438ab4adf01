/*
 * Carries a title with a list of description strings and makes them parcelable, writing the title
 * then the list and reading them back in that same order.
 */
package `in`.redbus.greenride.models

import android.os.Parcel
import android.os.Parcelable

data class GuideLineItems(
    val title: String,
    val description: List<String>
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel wrote them; a null title or list throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.createStringArrayList()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeStringList(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GuideLineItems> {
        override fun createFromParcel(parcel: Parcel): GuideLineItems {
            return GuideLineItems(parcel)
        }

        override fun newArray(size: Int): Array<GuideLineItems?> {
            return arrayOfNulls(size)
        }
    }
}
