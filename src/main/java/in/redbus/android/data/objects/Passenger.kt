/*
 * Holds one traveller's details, with Gson annotations mapping each property to its JSON key and
 * Parcelable support for passing it between Android components. writeToParcel writes the fields in
 * a fixed order, and the parcel constructor reads them back in that same order. CREATOR exposes
 * that constructor to the platform. Strings start empty, and a null string read from a parcel also
 * becomes empty.
 */
package `in`.redbus.android.data.objects

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Passenger : Parcelable {
    @SerializedName("Gender")
    var gender = ""
    @SerializedName("EmailID")
    var emailId = ""
    @SerializedName("MobileNo")
    var mobileNo = ""
    @SerializedName("UserName")
    var userName = ""
    @SerializedName("FirstName")
    var firstName = ""
    @SerializedName("LastName")
    var lastName = ""
    @SerializedName("IdProofType")
    var IdProofType = ""
    @SerializedName("ProofId")
    var ProofId = ""
    @SerializedName("RucNumber")
    var rucNumber = ""
    @SerializedName("RucReason")
    var rucReason = ""
    @SerializedName("RucAddress")
    var rucAddress = ""

    @SerializedName("IsPrimaryPassenger")
    var isPrimaryPassenger = false
    @SerializedName("age")
    var age = 0
    constructor()

    /**
     * Reads must match the writeToParcel order exactly. Moving, adding or removing a field on only
     * one side shifts every later read, so values land in the wrong properties.
     */
    constructor(parcel: Parcel) {
        gender = parcel.readString() ?: ""
        emailId = parcel.readString() ?: ""
        mobileNo = parcel.readString() ?: ""
        userName = parcel.readString() ?: ""
        // The primary flag travels as one byte: 1 for true and 0 for false. Any nonzero byte reads
        // back as true.
        isPrimaryPassenger = parcel.readByte().toInt() != 0
        firstName = parcel.readString() ?: ""
        lastName = parcel.readString() ?: ""
        IdProofType = parcel.readString() ?: ""
        ProofId = parcel.readString() ?: ""
        age = parcel.readInt()
        rucNumber = parcel.readString() ?: ""
        rucReason = parcel.readString() ?: ""
        rucAddress = parcel.readString() ?: ""
    }

    /**
     * Returns 0 because no special objects such as file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(gender)
        parcel.writeString(emailId)
        parcel.writeString(mobileNo)
        parcel.writeString(userName)
        parcel.writeByte((if (isPrimaryPassenger) 1 else 0).toByte())
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(IdProofType)
        parcel.writeString(ProofId)
        parcel.writeInt(age)
        parcel.writeString(rucNumber)
        parcel.writeString(rucReason)
        parcel.writeString(rucAddress)
    }

    /**
     * Parcelable requires a companion named CREATOR. newArray returns an array of the requested
     * size filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<Passenger> {
        override fun createFromParcel(parcel: Parcel): Passenger {
            return Passenger(parcel)
        }

        override fun newArray(size: Int): Array<Passenger?> {
            return arrayOfNulls(size)
        }
    }

}
