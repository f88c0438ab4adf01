/*
 * Models a trip-details JSON reply whose keys Gson maps through SerializedName, and lets it move
 * between Android components as a Parcelable. TripDetailsPoko holds an optional Response and
 * Status, and Response holds an optional list of QuoteData. Each class writes its fields into a
 * Parcel, and its Parcel constructor reads them back in exactly the same order, so the writing and
 * reading sides must always change together. Nullable nested objects and Int fields are preceded
 * by a 0/1 presence flag, while String fields rely on Parcel's own null handling.
 */
package `in`.redbus.busHire.bushirehome.poko

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TripDetailsPoko(
    @SerializedName("Response")
    val response: Response?,
    @SerializedName("Status")
    val status: Status?):Parcelable {
    /**
     * Reads response first and status second, matching writeToParcel. A 0 flag yields null;
     * otherwise the nested Parcel constructor consumes that object's fields before the next flag
     * is read.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Response(parcel),
        if (parcel.readInt() == 0) null else Status(parcel)
    ) {
    }

    /**
     * For a present response and a null status, this writes 1, then the response fields, then 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (response == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // The nested object is always written with flags 0, whatever flags this call received.
            response.writeToParcel(parcel, 0)
        }
        if (status == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            status.writeToParcel(parcel, 0)
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the creator through a static field named CREATOR, which this named
     * companion object supplies.
     */
    companion object CREATOR : Parcelable.Creator<TripDetailsPoko> {
        override fun createFromParcel(parcel: Parcel): TripDetailsPoko {
            return TripDetailsPoko(parcel)
        }

        /**
         * The framework fills the null slots of this array.
         */
        override fun newArray(size: Int): Array<TripDetailsPoko?> {
            return arrayOfNulls(size)
        }
    }

    data class Status(
        @SerializedName("StatusCode")
        val statusCode: Int?,
        @SerializedName("StatusMsg")
        val statusMsg: String?) : Parcelable {
        /**
         * A null statusCode was written as a lone 0, so the second readInt runs only when the flag
         * is 1. For example, code 200 with message "OK" reads back as the ints 1 and 200, followed
         * by the string.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt()==0) null else parcel.readInt(),
            parcel.readString()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if(statusCode==null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                parcel.writeInt(statusCode)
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

    data class Response(
        @SerializedName("Data")
        val quoteData: List<QuoteData>?) : Parcelable {
        // Presence flag, then the item count, then each item without its own flag
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else
            List(parcel.readInt()) { QuoteData.CREATOR.createFromParcel(parcel) }) {
        }

        /**
         * Two items write 1, 2 and then the fields of each item in turn. An empty list writes 1
         * and 0, so it reads back as an empty list rather than null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if(quoteData==null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                parcel.writeInt(quoteData.size)
                for (item in quoteData) {
                    item.writeToParcel(parcel, 0)
                }
            }


        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Response> {
            override fun createFromParcel(parcel: Parcel): Response {
                return Response(parcel)
            }

            override fun newArray(size: Int): Array<Response?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * One quote entry. Every field is nullable, and any key missing from the JSON leaves its
         * field null after Gson parsing.
         */
        data class QuoteData(
            @SerializedName("DestCityName")
            val destCityName: String?,
            @SerializedName("NumOfPax")
            val numOfPax: Int?,
            @SerializedName("NumberOfQuotes")
            val numberOfQuotes: Int?,
            @SerializedName("BoardingPoint")
            val srcCityName: String?,

            @SerializedName("TripId")
            val tripId: String?,
            @SerializedName("BusType")
            val busType: String?,
            @SerializedName("MinFinalFare")
            val minFinalFare: String?,
            @SerializedName("QuoteCode")
            val quoteCode: String?,
            @SerializedName("OperatorName")
            val opName: String?,
            @SerializedName("DOJStart")
            val dojStart: String?,
            @SerializedName("SrcCityName")
            val srcCity: String?,
            @SerializedName("CipherForInTrip")
            val cipherForInTrip: String?,
            @SerializedName("CipherForRating")
            val cipherForRating: String?,
            @SerializedName("PlainTripId")
            val plainTripId: String?):Parcelable {
            /**
             * Reads destCityName, then the two flagged ints, then eleven strings, mirroring
             * writeToParcel. Swapping two String reads would not fail but would silently exchange
             * their values.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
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

            /**
             * Any new field must be written at the same position in which the Parcel constructor
             * reads it, or every later field is read from the wrong offset.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(destCityName)
                // A null count writes only the 0 flag, which the reader uses to skip the value
                // read.
                if(numOfPax==null){
                    parcel.writeInt(0)
                }else{
                    parcel.writeInt(1)
                    parcel.writeInt(numOfPax)
                }

                // Uses the same flag scheme as numOfPax: a value of 5 is written as 1 followed by
                // 5.
                if(numberOfQuotes==null){
                    parcel.writeInt(0)
                }else{
                    parcel.writeInt(1)
                    parcel.writeInt(numberOfQuotes)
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
            }

            /**
             * Returns 0 because this class also holds no file descriptors.
             */
            override fun describeContents(): Int {
                return 0
            }

            /**
             * This creator is what Response's Parcel constructor calls for each list item, so it
             * has to stay in step with QuoteData's field order.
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
    }
}
