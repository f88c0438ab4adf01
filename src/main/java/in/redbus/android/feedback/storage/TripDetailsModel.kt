/*
 * Carries one trip's details between Android components as a Parcelable. The parcel constructor
 * must read fields in the exact order writeToParcel writes them, and both Serializable fields come
 * last.
 */
package `in`.redbus.android.feedback.storage

import android.os.Parcel
import android.os.Parcelable
import `in`.redbus.android.myBookings.LocalUgcPushHelper
import java.util.Date

class TripDetailsModel() : Parcelable {
    var journeyDate: Date? = null
    var source: String? = ""
    var destination: String? = ""
    var busOperator: String? = ""
    var tin: String? = ""
    var orderItemUUID: String? = null
    var userName : String = ""
    var pushType : LocalUgcPushHelper.PushType = LocalUgcPushHelper.PushType.FIRST_PUSH

    /**
     * Null strings come back as empty, so an orderItemUUID that was null before parcelling reads
     * back as "".
     */
    constructor(parcel: Parcel) : this() {
        source = parcel.readString() ?: ""
        destination = parcel.readString() ?: ""
        busOperator = parcel.readString() ?: ""
        tin = parcel.readString() ?: ""
        orderItemUUID = parcel.readString() ?: ""
        userName = parcel.readString() ?: ""
        // The cast is non-null because pushType always holds a value when written.
        pushType = parcel.readSerializable() as LocalUgcPushHelper.PushType
        // journeyDate may have been written as null, so the nullable cast keeps that.
        journeyDate = parcel.readSerializable() as Date?
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(source)
        parcel.writeString(destination)
        parcel.writeString(busOperator)
        parcel.writeString(tin)
        parcel.writeString(orderItemUUID)
        parcel.writeString(userName)
        parcel.writeSerializable(pushType)
        parcel.writeSerializable(journeyDate)
    }

    /**
     * Named CREATOR so the Parcelable contract can find it as the static creator.
     */
    companion object CREATOR : Parcelable.Creator<TripDetailsModel> {
        override fun createFromParcel(parcel: Parcel): TripDetailsModel {
            return TripDetailsModel(parcel)
        }

        override fun newArray(size: Int): Array<TripDetailsModel?> {
            return arrayOfNulls(size)
        }
    }

}
