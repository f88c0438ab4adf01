/*
 * Holds a status code and message that Gson reads from StatusCode and StatusMsg, and writes both
 * to a Parcel.
 */
package `in`.redbus.busHire.srp.model.quotedetail

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Status(

	@field:SerializedName("StatusCode")
	val statusCode: Int,

	@field:SerializedName("StatusMsg")
	val statusMsg: String?
) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(statusCode)
		parcel.writeString(statusMsg)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<Status> {
		override fun createFromParcel(parcel: Parcel): Status {
			// Reads the int and then the string, in write order. No flag is needed, because
			// statusCode is non-null and readString gives back null for a null message.
			return Status(
				parcel.readInt(),
				parcel.readString())
		}

		override fun newArray(size: Int): Array<Status?> {
			return arrayOfNulls(size)
		}
	}
}
