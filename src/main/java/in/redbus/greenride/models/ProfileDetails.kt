/*
 * Carries a user's profile, which Gson can read from JSON and which can be written to a Parcel.
 * The SerializedName alternates let Gson accept either spelling of several keys, such as image or
 * ImageUrl. writeToParcel and createFromParcel must handle fields in the same order, because a
 * Parcel stores no field names.
 */
package `in`.redbus.greenride.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Fields without SerializedName, such as key and mobile, are matched by Gson under their Kotlin
 * property names.
 */
data class ProfileDetails(
    @SerializedName(value = "image", alternate = arrayOf("ImageUrl"))
    val image: String,
    val key: String,
    @SerializedName(value = "name", alternate = arrayOf("UserName"))
    val name: String,
    @SerializedName(value = "companyName", alternate = arrayOf("CompanyName"))
    val companyName: String? = null,
    @SerializedName(value = "userHash")
    val userHash: String? = null,
    @SerializedName(value = "Gender", alternate = arrayOf("gender"))
    val gender: Int,
    val mobile : String? ="",
    val maskCall: Boolean =false,
    val emergencyNo : String? = "",
    val userVerifiedBy: Int = 1 ,
    val covidVerified: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(image)
        parcel.writeString(key)
        parcel.writeString(name)
        parcel.writeString(companyName)
        parcel.writeString(userHash)
        parcel.writeInt(gender)
        parcel.writeString(mobile)
        // Booleans travel as ints: true is written as 1 and comes back as true because 1 != 0.
        parcel.writeInt(if(maskCall) 1 else 0)
        parcel.writeString(emergencyNo)
        parcel.writeInt(userVerifiedBy)
        parcel.writeInt(if(covidVerified) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProfileDetails> {
        override fun createFromParcel(parcel: Parcel): ProfileDetails {
            // Reads follow the write order exactly, so adding a field means changing both methods
            // at the same position.
            return ProfileDetails(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt() != 0
                )
        }

        override fun newArray(size: Int): Array<ProfileDetails?> {
            return arrayOfNulls(size)
        }
    }
}
