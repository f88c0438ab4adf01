/*
 * Parcels one chat user, including a nullable active flag, so it can travel inside ChatData;
 * reading must follow the exact order of writing.
 */
package `in`.redbus.greenride.models

import android.os.Parcel
import android.os.Parcelable

data class ChatUserData(val emailHash:String,
                        val imageUrl: String,
                        val displayName: String,
                        val id: String,
                        val gender : Int,
                        val isActive: Boolean? =false):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(emailHash)
        parcel.writeString(imageUrl)
        parcel.writeString(displayName)
        parcel.writeString(id)
        // Gender is stored as a raw Int with no range check.
        parcel.writeInt(gender)
        // presence flag first, then the value only when it is set
        parcel.writeInt(if (isActive == null) 0 else 1)
        if (isActive != null)
            parcel.writeInt(if (isActive) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChatUserData> {
        override fun createFromParcel(parcel: Parcel): ChatUserData {
            val emailHash = parcel.readString()
            val imageUrl = parcel.readString()
            val displayName = parcel.readString()
            val id = parcel.readString()
            val gender  = parcel.readInt()
            // The second readInt runs only when the presence flag is non-zero, matching the write
            // side; for example flag 1 then 0 gives false, and flag 0 gives null.
            val isActive :Boolean? = if (parcel.readInt()!=0) parcel.readInt() != 0 else null
            // Any string read back as null makes the !! throw.
            return ChatUserData(emailHash!!,imageUrl!!, displayName!!, id!!,gender, isActive)
        }

        override fun newArray(size: Int): Array<ChatUserData?> {
            return arrayOfNulls(size)
        }
    }
}
