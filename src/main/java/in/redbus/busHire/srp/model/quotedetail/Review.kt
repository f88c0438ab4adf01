/*
 * Holds one operator review that Gson reads from the capitalised JSON keys, and writes it to an
 * Android Parcel. createFromParcel must read the values in the same sequence that writeToParcel
 * writes them, flags included.
 */
package `in`.redbus.busHire.srp.model.quotedetail

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Review(

	@field:SerializedName("BusQuality")
	val busQuality: Int?,

	@field:SerializedName("DOJStart")
	val dOJStart: String?,

	@field:SerializedName("Dest")
	val dest: String?,

	@field:SerializedName("IsOutstation")
	val isOutstation: Int?,

	@field:SerializedName("Name")
	val name: String?,

	@field:SerializedName("OpId")
	val opId: Int,

	@field:SerializedName("OpName")
	val opName: String?,

	@field:SerializedName("OverallRating")
	val overallRating: Double?,

	@field:SerializedName("Punctuality")
	val punctuality: String?,

	@field:SerializedName("Reviews")
	val reviews: String?,

	@field:SerializedName("Source")
	val source: String?,

	@field:SerializedName("StaffBehaviour")
	val staffBehaviour: Int?,

	@field:SerializedName("VehicleType")
	val vehicleType: String?
) : Parcelable {

	// Nullable numbers are preceded by a 1/0 presence flag
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (busQuality != null) {
			parcel.writeInt(1)
			parcel.writeInt(busQuality)
		} else {
			parcel.writeInt(0)
		}
		// Strings are written without a flag because writeString stores null itself.
		parcel.writeString(dOJStart)
		parcel.writeString(dest)
		if (isOutstation != null) {
			parcel.writeInt(1)
			parcel.writeInt(isOutstation)
		} else {
			parcel.writeInt(0)
		}
		parcel.writeString(name)
		// opId is non-null, so it is written bare, with no presence flag in front of it.
		parcel.writeInt(opId)
		parcel.writeString(opName)
		if (overallRating != null) {
			parcel.writeInt(1)
			// The flag for overallRating is followed by a double, not an int, so the reader must
			// call readDouble here.
			parcel.writeDouble(overallRating)
		} else {
			parcel.writeInt(0)
		}
		parcel.writeString(punctuality)
		parcel.writeString(reviews)
		parcel.writeString(source)
		if (staffBehaviour != null) {
			parcel.writeInt(1)
			parcel.writeInt(staffBehaviour)
		} else {
			parcel.writeInt(0)
		}
		parcel.writeString(vehicleType)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<Review> {
		override fun createFromParcel(parcel: Parcel): Review {
			// Kotlin evaluates these arguments left to right, and that keeps the reads in step
			// with the writes. For example, when busQuality is null the first read returns 0, so
			// no second int is read and the next read is the dOJStart string.
			return Review(
				if (parcel.readInt() != 0) parcel.readInt() else null,
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt() != 0) parcel.readInt() else null,
				parcel.readString(),
				parcel.readInt(),
				parcel.readString(),
				if (parcel.readInt() != 0) parcel.readDouble() else null,
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt() != 0) parcel.readInt() else null,
				parcel.readString())
		}

		override fun newArray(size: Int): Array<Review?> {
			return arrayOfNulls(size)
		}
	}
}
