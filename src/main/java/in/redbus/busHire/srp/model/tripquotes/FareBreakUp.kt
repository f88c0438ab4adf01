/*
 * Holds one labelled fare amount from JSON and makes it Parcelable. The Parcel constructor reads a
 * string, then a flag int, and reads a double only when that flag is nonzero, mirroring
 * writeToParcel.
 */
package `in`.redbus.busHire.srp.model.tripquotes

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FareBreakUp(
		@SerializedName("Label") val label: String?,
		@SerializedName("Value") val value: Double?
) : Parcelable {
	/**
	 * A null value takes one int (0), and a present one takes an int (1) plus a double.
	 */
	constructor(source: Parcel) : this(
			source.readString(),
			if (source.readInt() != 0) source.readDouble() else null
	)

	override fun describeContents() = 0

	// Nullable values are preceded by a flag: 1 when present, 0 when null
	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		writeString(label)
		if (value != null) {
			writeInt(1)
			writeDouble(value)
		} else {
			writeInt(0)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<FareBreakUp> = object : Parcelable.Creator<FareBreakUp> {
			override fun createFromParcel(source: Parcel): FareBreakUp = FareBreakUp(source)
			override fun newArray(size: Int): Array<FareBreakUp?> = arrayOfNulls(size)
		}
	}
}
