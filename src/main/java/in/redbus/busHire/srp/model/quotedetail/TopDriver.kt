/*
 * Holds a driver's age, average rating, name and rating count, read by Gson and written to a
 * Parcel. Reading must follow the write order, where each number has a presence flag and the name
 * has none.
 */
package `in`.redbus.busHire.srp.model.quotedetail

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TopDriver(

	@field:SerializedName("Age")
	val age: Int?,

	@field:SerializedName("AvgRating")
	val avgRating: Double?,

	@field:SerializedName("Name")
	val name: String?,

	@field:SerializedName("NumberOfRatings")
	val numberOfRatings: Int?
) : Parcelable {

	// Nullable numbers are preceded by a 1/0 presence flag
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (age != null) {
			parcel.writeInt(1)
			parcel.writeInt(age)
		} else {
			parcel.writeInt(0)
		}
		if (avgRating != null) {
			parcel.writeInt(1)
			// The flag for avgRating is followed by a double, so the reader uses readDouble for
			// this field only.
			parcel.writeDouble(avgRating)
		} else {
			parcel.writeInt(0)
		}
		parcel.writeString(name)
		if (numberOfRatings != null) {
			parcel.writeInt(1)
			parcel.writeInt(numberOfRatings)
		} else {
			parcel.writeInt(0)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<TopDriver> {
		override fun createFromParcel(parcel: Parcel): TopDriver {
			// For example, when age is null and avgRating is 4.5, the reads go 0, then 1, then
			// 4.5, then the name, then the flag and value for numberOfRatings.
			return TopDriver(
				if (parcel.readInt() != 0) parcel.readInt() else null,
				if (parcel.readInt() != 0) parcel.readDouble() else null,
				parcel.readString(),
				if (parcel.readInt() != 0) parcel.readInt() else null)
		}

		override fun newArray(size: Int): Array<TopDriver?> {
			return arrayOfNulls(size)
		}
	}
}
