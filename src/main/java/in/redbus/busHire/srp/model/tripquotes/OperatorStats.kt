/*
 * Holds an operator's active fleet count, booking count and language list from JSON and makes them
 * Parcelable. Each nullable Int is written as a flag int and then its value, and the list is
 * written with writeStringList. The Parcel constructor reads them back in the same order, using
 * createStringArrayList for the list.
 */
package `in`.redbus.busHire.srp.model.tripquotes

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class OperatorStats(
		@SerializedName("ActiveFleetCount") val activeFleetCount: Int?,
		@SerializedName("BookingCount") val bookingCount: Int?,
		@SerializedName("LanguageList") val languageList: List<String>?
) : Parcelable {
	constructor(source: Parcel) : this(
			if (source.readInt() != 0) source.readInt() else null,
			if (source.readInt() != 0) source.readInt() else null,
			source.createStringArrayList()
	)

	override fun describeContents() = 0

	// Nullable counts are preceded by a flag: 1 when present, 0 when null
	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		if (activeFleetCount != null) {
			writeInt(1)
			writeInt(activeFleetCount)
		} else {
			writeInt(0)
		}
		if (bookingCount != null) {
			writeInt(1)
			writeInt(bookingCount)
		} else {
			writeInt(0)
		}
		// A null list round-trips as null through createStringArrayList.
		writeStringList(languageList)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<OperatorStats> = object : Parcelable.Creator<OperatorStats> {
			override fun createFromParcel(source: Parcel): OperatorStats = OperatorStats(source)
			override fun newArray(size: Int): Array<OperatorStats?> = arrayOfNulls(size)
		}
	}
}
