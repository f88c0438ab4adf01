/*
 * Holds the profile fields sent when a profile is created, with Gson keys such as PEmail and
 * PMobile set by @SerializedName. Parcelable is written by hand: writeToParcel and the Parcel
 * constructor must use the same field order. The CREATOR companion calls that constructor to
 * rebuild an instance.
 */
package `in`.redbus.greenride.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class CreateProfileData() : Parcelable {

    @SerializedName("PEmail")
    var primaryEmail:String = ""

    @SerializedName("PMobile")
    var primaryMobile:String = ""

    @SerializedName("DisplayName")
    var displayname:String = ""

    /**
     * A new instance gets 91 unless the caller or Gson sets another value.
     */
    @SerializedName("PhoneCode")
    var phonecode:Int = 91

    @SerializedName("OfficeEmail")
    var officeemail:String = ""

    @SerializedName("OfficeName")
    var officename:String = ""

    @SerializedName("PhotoURL")
    var PhotoURL:String = ""

    @SerializedName("Gender")
    var gender:Int = 0

    @SerializedName("RideFor")
    var rideFor:Int = 0


    /**
     * The order is three strings, then gender and phonecode, then three strings, then rideFor. The
     * Parcel constructor must read in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(primaryEmail)
        dest.writeString(primaryMobile)
        dest.writeString(displayname)
        // Gender is written before phonecode, although it is declared after it.
        dest.writeInt(gender)
        dest.writeInt(phonecode)
        dest.writeString(officeemail)
        dest.writeString(officename)
        dest.writeString(PhotoURL)
        dest.writeInt(rideFor)
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

   /**
    * readString can return null, so each string falls back to "" to keep the non-null properties
    * valid.
    */
   protected constructor(parcel: Parcel) : this() {
       this.primaryEmail = parcel.readString() ?: ""
       primaryMobile = parcel.readString() ?: ""
       displayname = parcel.readString() ?: ""
       gender = parcel.readInt()
       phonecode = parcel.readInt()
       officeemail = parcel.readString() ?: ""
       officename = parcel.readString() ?: ""
       PhotoURL = parcel.readString() ?: ""
       rideFor = parcel.readInt()


        }

    /**
     * Naming the companion CREATOR makes Kotlin emit a static CREATOR field, which Android looks
     * up to unparcel the class.
     */
    companion object CREATOR : Parcelable.Creator<CreateProfileData> {
        override fun createFromParcel(parcel: Parcel): CreateProfileData {
            return CreateProfileData(parcel)
        }

        /**
         * The array starts with every slot null, which the nullable element type allows.
         */
        override fun newArray(size: Int): Array<CreateProfileData?> {
            return arrayOfNulls(size)
        }
    }


}
