/*
 * Holds bus details that Gson maps from JSON keys, and passes them across Android components as a
 * Parcelable. Strings go through writeString, which records null itself, while each nullable Int
 * is written as a presence flag and then its value. createFromParcel reads the eight fields back
 * in the same order.
 */
package `in`.redbus.busHire.srp.model.quotedetail

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BusType(

	@SerializedName("BusMake")
	val busMake: String?,

	@SerializedName("FormattedString")
	val formattedString: String?,

	@SerializedName("Id")
	val id: Int?,

	@SerializedName("IsAc")
	val isAc: Int?,

	@SerializedName("IsSleeper")
	val isSleeper: Int?,

	@SerializedName("NumberOfSeats")
	val numberOfSeats: Int?,

	@SerializedName("OtherInfo")
	val otherInfo: String?,

	@SerializedName("SeatingType")
	val seatingType: String?
) : Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(busMake);
		parcel.writeString(formattedString);
		// Example: an id of 42 writes the ints 1 and 42. A null id writes a single 0, and the
		// reader then yields null without reading a value.
		if(id!=null) {
			parcel.writeInt(1);
			parcel.writeInt(id);
		} else
			parcel.writeInt(0);
		if(isAc!=null) {
			parcel.writeInt(1);
			parcel.writeInt(isAc);
		} else
			parcel.writeInt(0);
		if(isSleeper!=null) {
			parcel.writeInt(1);
			parcel.writeInt(isSleeper);
		} else
			parcel.writeInt(0);
		if(numberOfSeats!=null) {
			parcel.writeInt(1);
			parcel.writeInt(numberOfSeats);
		} else
			parcel.writeInt(0);
		parcel.writeString(otherInfo);
		parcel.writeString(seatingType);
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<BusType> = object:Parcelable.Creator<BusType> {

			override fun createFromParcel(parcel: Parcel): BusType {
				return BusType(
					parcel.readString(),
					parcel.readString(),
					if(parcel.readInt()!=0) parcel.readInt() else null,
					if(parcel.readInt()!=0) parcel.readInt() else null,
					if(parcel.readInt()!=0) parcel.readInt() else null,
					if(parcel.readInt()!=0) parcel.readInt() else null,
					parcel.readString(),
					parcel.readString()
				);
			}

			// Returns an array of the requested size filled with nulls, for use when typed arrays
			// are read from a Parcel.
			override fun newArray(size: Int): Array<BusType?> {
				return arrayOfNulls(size);
			}
		}
	}
}
