/*
 * Holds a quote-detail reply that Gson fills from the keys Data, ImageBaseUrl and TripAndCustomer,
 * and lets it cross an Android Parcel. createFromParcel must read the fields in exactly the order
 * writeToParcel writes them.
 */
package `in`.redbus.busHire.srp.model.quotedetail

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Response(

	@field:SerializedName("Data")
	val quotes: List<Quote>?,

	@field:SerializedName("ImageBaseUrl")
	val imageBaseUrl: String?,

	@field:SerializedName("TripAndCustomer")
	val tripAndCustomer: TripAndCustomer?
) : Parcelable {

	// Nullable values are preceded by a 1/0 presence flag
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (quotes != null) {
			parcel.writeInt(1)
			// The count goes before the items so the reader knows how many Quote records to
			// rebuild; for example, two quotes write 1, 2, then the fields of each quote.
			parcel.writeInt(quotes.size)
			for (quote in quotes) {
				quote.writeToParcel(parcel, 0)
			}
		} else {
			parcel.writeInt(0)
		}
		// writeString accepts null, so the URL needs no presence flag.
		parcel.writeString(imageBaseUrl)
		if (tripAndCustomer != null) {
			parcel.writeInt(1)
			tripAndCustomer.writeToParcel(parcel, 0)
		} else {
			parcel.writeInt(0)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<Response> {
		override fun createFromParcel(parcel: Parcel): Response {
			val quotes: ArrayList<Quote>?
			if (parcel.readInt() != 0) {
				var count = parcel.readInt()
				quotes = ArrayList(count)
				// Reads exactly count quotes. A count of 0 gives an empty non-null list, which
				// differs from the absent case, where the flag is 0 and the list is null.
				while (count != 0) {
					quotes.add(Quote.CREATOR.createFromParcel(parcel))
					count--
				}
			} else {
				quotes = null
			}
			val imageBaseUrl = parcel.readString()
			val tripAndCustomer = if (parcel.readInt() != 0) TripAndCustomer.CREATOR.createFromParcel(parcel) else null
			return Response(quotes, imageBaseUrl, tripAndCustomer)
		}

		override fun newArray(size: Int): Array<Response?> {
			return arrayOfNulls(size)
		}
	}
}
