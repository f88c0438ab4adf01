/*
 * Holds a bus-hire quote list and a status, filled by Gson from the JSON keys "Response" and
 * "Status", and lets the whole tree be sent through Android Parcels. Each level writes its fields
 * in writeToParcel and reads them back in the same order in its Parcel constructor, which its
 * CREATOR companion calls. Nested parts are written by their own writeToParcel and read back
 * through their CREATOR. Nullable objects and Ints are preceded by a 1/0 flag, while Strings use
 * writeString/readString, which carry null themselves. Inside this class, Response and Status mean
 * the nested types, not the top-level classes of the same name in this package.
 */
package `in`.redbus.busHire.bushirehome.poko

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class QuoteDetailsPoko(
    @SerializedName("Response") val response: Response?,
    @SerializedName("Status") val status: Status?
) : Parcelable {

    // Each nullable part is preceded by a presence flag (1 = present, 0 = null)
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else Response.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else Status.CREATOR.createFromParcel(parcel) }
    ) {
    }

    /**
     * Mirrors the Parcel constructor: response's flag and body come before status's, and each body
     * must follow its own flag directly, or every later read is misaligned. The flags argument is
     * not used, and nested parts are written with 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (response != null) {
            parcel.writeInt(1)
            response.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (status != null) {
            parcel.writeInt(1)
            status.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    data class Response(
        @SerializedName("Data") val quoteData: List<QuoteData>?
    ) : Parcelable {
        // A presence flag, then the item count, then the items themselves
        constructor(parcel: Parcel) : this(
            parcel.readInt().let {
                // The Int read right after the flag sets the list size, and each slot reads one
                // QuoteData in turn, so items come back in the order they were written. An empty
                // list is written as 1, 0 and reads back as an empty list, not null.
                if (it == 0) null else MutableList(parcel.readInt()) { QuoteData.CREATOR.createFromParcel(parcel) }
            }
        ) {
        }

        /**
         * A list of two items writes 1, then 2, then each item's fields; a null list writes only
         * 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (quoteData != null) {
                parcel.writeInt(1)
                parcel.writeInt(quoteData.size)
                for (data in quoteData) {
                    data.writeToParcel(parcel, 0)
                }
            } else {
                parcel.writeInt(0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * One quote row from the "Data" array; the JSON key "BoardingPoint" fills srcCityName,
         * while "SrcCityName" fills srcCity.
         */
        data class QuoteData(
            @SerializedName("DestCityName") val destCityName: String?,
            @SerializedName("NumOfPax") val numOfPax: Int?,
            @SerializedName("NumberOfQuotes") val numberOfQuotes: Int?,
            @SerializedName("BoardingPoint") val srcCityName: String?,
            @SerializedName("TripId") val tripId: String?,
            @SerializedName("BusType") val busType: String?,
            @SerializedName("MinFinalFare") val minFinalFare: String?,
            @SerializedName("QuoteCode") val quoteCode: String?,
            @SerializedName("OperatorName") val opName: String?,
            @SerializedName("DOJStart") val dojStart: String?,
            @SerializedName("SrcCityName") val srcCity: String?,
            @SerializedName("CipherForInTrip") val cipherForInTrip: String?,
            @SerializedName("CipherForRating") val cipherForRating: String?,
            @SerializedName("PlainTripId") val plainTripId: String?,
            @SerializedName("TripStatus") val tripStatus: String?,
            @SerializedName("DriverName") val driverName: String?
        ) : Parcelable {
            /**
             * Reads in exactly the order writeToParcel writes: destCityName, the two flagged Ints,
             * then the thirteen remaining Strings. Any field that is added, removed or moved must
             * change on both sides.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            ) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(destCityName)
                // A count of 3 is written as 1 then 3, and null as a lone 0, so the reader takes a
                // second Int only after it sees 1.
                if (numOfPax != null) {
                    parcel.writeInt(1)
                    parcel.writeInt(numOfPax)
                } else {
                    parcel.writeInt(0)
                }
                if (numberOfQuotes != null) {
                    parcel.writeInt(1)
                    parcel.writeInt(numberOfQuotes)
                } else {
                    parcel.writeInt(0)
                }
                parcel.writeString(srcCityName)
                parcel.writeString(tripId)
                parcel.writeString(busType)
                parcel.writeString(minFinalFare)
                parcel.writeString(quoteCode)
                parcel.writeString(opName)
                parcel.writeString(dojStart)
                parcel.writeString(srcCity)
                parcel.writeString(cipherForInTrip)
                parcel.writeString(cipherForRating)
                parcel.writeString(plainTripId)
                parcel.writeString(tripStatus)
                parcel.writeString(driverName)
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Response's Parcel constructor uses this to rebuild each list item.
             */
            companion object CREATOR : Parcelable.Creator<QuoteData> {
                override fun createFromParcel(parcel: Parcel): QuoteData {
                    return QuoteData(parcel)
                }

                override fun newArray(size: Int): Array<QuoteData?> {
                    return arrayOfNulls(size)
                }
            }
        }

        companion object CREATOR : Parcelable.Creator<Response> {

            override fun createFromParcel(parcel: Parcel): Response {
                return Response(parcel)
            }

            override fun newArray(size: Int): Array<Response?> {
                return arrayOfNulls(size)
            }


        }


    }

    data class Status(
        @SerializedName("StatusCode") val statusCode: Int?,
        @SerializedName("StatusMsg") val statusMsg: String?
    ) : Parcelable {
        /**
         * statusCode needs the 1/0 flag because a Parcel Int cannot hold null, while readString
         * returns a null statusMsg by itself.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            parcel.readString()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (statusCode != null) {
                parcel.writeInt(1)
                parcel.writeInt(statusCode)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(statusMsg)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Status> {
            override fun createFromParcel(parcel: Parcel): Status {
                return Status(parcel)
            }

            override fun newArray(size: Int): Array<Status?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Unparcelling starts here, and the response flag is read first to match writeToParcel.
     */
    companion object CREATOR : Parcelable.Creator<QuoteDetailsPoko> {

        override fun createFromParcel(parcel: Parcel): QuoteDetailsPoko {
            return QuoteDetailsPoko(parcel)
        }

        override fun newArray(size: Int): Array<QuoteDetailsPoko?> {
            return arrayOfNulls(size)
        }
    }

}
