/*
 * Carries the trip that a bus-hire quote answers and the customer's details, as Gson reads them
 * from the annotated fields, and flattens both into a Parcel for passing between screens. The
 * write side and the read side both list the fifteen fields in one fixed order: six strings, five
 * nullable ints, then four strings. Adding or moving a field means changing both sides in step;
 * otherwise every later value is read into the wrong property.
 */
package `in`.redbus.busHire.srp.model.quotedetail

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * The hire trip a quote answers and the customer who asked for it. The Int flags are 1 for yes.
 */
data class TripAndCustomer(

	@field:SerializedName("SrcCityName")
	val srcCityName: String?,

	@field:SerializedName("DestCityName")
	val destCityName: String?,

	@field:SerializedName("OnwardViaRoutes")
	val onwardViaRoutes: String?,

	@field:SerializedName("BoardingPoint")
	val boardingPoint: String?,

	@field:SerializedName("DOJStart")
	val dojStart: String?,

	@field:SerializedName("DOJEnd")
	val dojEnd: String?,

	@field:SerializedName("NumOfPax")
	val numOfPax: Int?,

	@field:SerializedName("IsRoundTrip")
	val isRoundTrip: Int?,

	@field:SerializedName("IsAirport")
	val isAirport: Int?,

	@field:SerializedName("IsOutstation")
	val isOutstation: Int?,

	@field:SerializedName("ParallelCustomer")
	val parallelCustomer: Int?,

	@field:SerializedName("GoCarsUrl")
	val goCarsUrl: String?,

	@field:SerializedName("Name")
	val name: String?,

	@field:SerializedName("Email")
	val email: String?,

	@field:SerializedName("Mobile")
	val mobile: String?
) : Parcelable {

	// Nullable ints go through writeValue, which records null itself.
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(srcCityName)
		parcel.writeString(destCityName)
		parcel.writeString(onwardViaRoutes)
		parcel.writeString(boardingPoint)
		parcel.writeString(dojStart)
		parcel.writeString(dojEnd)
		// The five Int? values from here on need readValue at exactly these five positions when
		// read back. writeInt could not tell a missing numOfPax apart from 0.
		parcel.writeValue(numOfPax)
		parcel.writeValue(isRoundTrip)
		parcel.writeValue(isAirport)
		parcel.writeValue(isOutstation)
		parcel.writeValue(parallelCustomer)
		parcel.writeString(goCarsUrl)
		parcel.writeString(name)
		parcel.writeString(email)
		parcel.writeString(mobile)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<TripAndCustomer> {
		override fun createFromParcel(parcel: Parcel): TripAndCustomer {
			// The loader is only handed to readValue; the tagged Integer values read here need no
			// class lookup of their own.
			val loader = Int::class.java.classLoader
			// Arguments follow the constructor order, which is also the write order. For example,
			// the seventh value read is numOfPax and the twelfth is goCarsUrl.
			return TripAndCustomer(
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readValue(loader) as Int?,
				parcel.readValue(loader) as Int?,
				parcel.readValue(loader) as Int?,
				parcel.readValue(loader) as Int?,
				parcel.readValue(loader) as Int?,
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString())
		}

		/**
		 * Returns an array of the given size with every slot null, as Parcel needs for arrays of
		 * this type.
		 */
		override fun newArray(size: Int): Array<TripAndCustomer?> {
			return arrayOfNulls(size)
		}
	}
}
