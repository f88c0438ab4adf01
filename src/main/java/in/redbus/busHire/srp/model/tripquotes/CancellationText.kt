/*
 * Holds one cancellation-policy entry built from the JSON keys DateEnd, DateStart, RefundAmount
 * and Text, and passes it between Android components as a Parcelable. The Parcel constructor reads
 * the four strings in the order writeToParcel writes them, and CREATOR hands that constructor to
 * the platform.
 */
package `in`.redbus.busHire.srp.model.tripquotes

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CancellationText(
		@SerializedName("DateEnd") val dateEnd: String?,
		@SerializedName("DateStart") val dateStart: String?,
		@SerializedName("RefundAmount") val refundAmount: String?,
		@SerializedName("Text") val text: String?
) : Parcelable {
	/**
	 * The read order must match writeToParcel, or fields are silently swapped.
	 */
	constructor(source: Parcel) : this(
			source.readString(),
			source.readString(),
			source.readString(),
			source.readString()
	)

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		writeString(dateEnd)
		writeString(dateStart)
		writeString(refundAmount)
		writeString(text)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<CancellationText> = object : Parcelable.Creator<CancellationText> {
			override fun createFromParcel(source: Parcel): CancellationText = CancellationText(source)
			override fun newArray(size: Int): Array<CancellationText?> = arrayOfNulls(size)
		}
	}
}
