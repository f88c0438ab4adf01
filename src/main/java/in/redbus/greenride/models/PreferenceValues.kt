/*
 * Pairs a key of any type with display text and makes the pair Parcelable so it can be written to
 * and rebuilt from a Parcel.
 */
package `in`.redbus.greenride.models

import android.os.Parcel
import android.os.Parcelable

data class PreferenceValues(val key: Any, var text: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue records the key's runtime type so that readValue can rebuild it, and a key
        // type that Parcel does not support makes the write throw.
        parcel.writeValue(key)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PreferenceValues> {
        override fun createFromParcel(parcel: Parcel): PreferenceValues {
            return PreferenceValues(
                    parcel.readValue(Any::class.java.classLoader) as Any,
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<PreferenceValues?> {
            return arrayOfNulls(size)
        }
    }
}
