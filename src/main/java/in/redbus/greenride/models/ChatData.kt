/*
 * Carries a chat's strings and its users through an Android Parcel; writeToParcel and
 * createFromParcel must keep the same field order.
 */
package `in`.redbus.greenride.models

import android.os.Parcel
import android.os.Parcelable

data class ChatData(val fbToken: String,
                    val emailHash: String,
                    val chatType: String,
                    val drideId: String ="",
                    val users: List<ChatUserData>): Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fbToken)
        parcel.writeString(emailHash)
        parcel.writeString(chatType)
        parcel.writeString(drideId)
        // The count goes first so the reader knows how many ChatUserData records follow.
        parcel.writeInt(users.size)
        users.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChatData> {
        override fun createFromParcel(parcel: Parcel): ChatData {
            val fbToken = parcel.readString()
            val emailHash = parcel.readString()
            val chatType = parcel.readString()
            val drideId = parcel.readString()
            val users = mutableListOf<ChatUserData>()
            val size = parcel.readInt()
            // Each user is read by ChatUserData's own creator, in the order it was written; a
            // count of 0 gives an empty list.
            repeat(size) {
                val user = ChatUserData.createFromParcel(parcel)
                users.add(user)
            }
            // The !! calls throw if any string was read back as null.
            return ChatData(fbToken!!, emailHash!!, chatType!!, drideId!!, users)
        }

        override fun newArray(size: Int): Array<ChatData?> {
            return arrayOfNulls(size)
        }
    }
}
