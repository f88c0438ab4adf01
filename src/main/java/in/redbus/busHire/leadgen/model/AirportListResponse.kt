/*
 * Gson-mapped model of an airport list response: Data wraps an Error, a Response holding
 * AirportData entries, and a Status. Every type implements Parcelable by hand so the whole tree
 * can be passed in a Bundle or Intent. Nullable numbers and nested objects are written as an int
 * presence flag (1 or 0) followed by the value only when the flag is 1. Strings go straight
 * through writeString and readString, which carry null themselves. Each Parcel constructor must
 * read fields in exactly the order writeToParcel wrote them, or every later field is misread.
 */
package `in`.redbus.busHire.leadgen.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Top-level wrapper whose only field is the nullable Data block; a missing "Data" key in the JSON
 * leaves it null.
 */
data class AirportListResponse(
    @SerializedName("Data")
    val `data`: Data?
) : Parcelable {
    /**
     * Fields are parcelled in the order error, response, status, and the Parcel constructor below
     * reads them in that same order.
     */
    data class Data(
        @SerializedName("Error")
        val error: Error?,
        @SerializedName("Response")
        val response: Response?,
        @SerializedName("Status")
        val status: Status?
    ) : Parcelable {
        data class Response(
            @SerializedName("AirportData")
            val airportData: List<AirportData?>?
        ) : Parcelable {
            // Presence flag, element count, then a presence flag per element
            constructor(parcel: Parcel) : this(
                if (parcel.readInt() != 0) {
                    // The count is read only after the list's presence flag is 1. For example, [A,
                    // null] is written as 1, 2, 1, A's fields, 0.
                    val size = parcel.readInt()
                    // Null elements are added back as null entries, so the rebuilt list keeps the
                    // original length and positions.
                    ArrayList<AirportData?>(size).apply {
                        repeat(size) {
                            add(if (parcel.readInt() != 0) AirportData.CREATOR.createFromParcel(parcel) else null)
                        }
                    }
                } else null
            )

            /**
             * The flags argument is not used here, and nested items are always written with 0.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                if (airportData != null) {
                    parcel.writeInt(1)
                    parcel.writeInt(airportData.size)
                    for (item in airportData) {
                        if (item != null) {
                            parcel.writeInt(1)
                            item.writeToParcel(parcel, 0)
                        } else {
                            parcel.writeInt(0)
                        }
                    }
                } else {
                    parcel.writeInt(0)
                }
            }

            /**
             * Returns 0 because none of these models carries file descriptors.
             */
            override fun describeContents(): Int {
                return 0
            }

            /**
             * Android finds the creator through a static field named CREATOR, which is why the
             * companion object has that name.
             */
            companion object CREATOR : Parcelable.Creator<Response> {
                override fun createFromParcel(parcel: Parcel): Response {
                    return Response(parcel)
                }

                /**
                 * Returns an array of the requested length filled with nulls, for the framework to
                 * populate.
                 */
                override fun newArray(size: Int): Array<Response?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * One airport entry from the JSON; any field may be absent and is then null.
             */
            data class AirportData(
                @SerializedName("AirportName")
                val airportName: String?,
                @SerializedName("CityId")
                val cityId: Int?,
                @SerializedName("CityName")
                val cityName: String?,
                @SerializedName("FullLocationName")
                val fullLocationName: String?,
                @SerializedName("GooglePlaceId")
                val googlePlaceId: String?,
                @SerializedName("SocialDistancingCoefficient")
                val socialDistancingCoefficient: Double?,
                @SerializedName("LocationId")
                val locationId: Int?
            ) : Parcelable {
                /**
                 * Strings need no flag because readString returns null where writeString wrote
                 * null. Int and Double fields read a flag first: cityId 5 is read from 1, 5, and a
                 * null cityId from a lone 0.
                 */
                constructor(parcel: Parcel) : this(
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readDouble() else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null
                )

                /**
                 * Write order must match the constructor exactly: airportName, cityId, cityName,
                 * fullLocationName, googlePlaceId, socialDistancingCoefficient, locationId.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(airportName)
                    if (cityId != null) {
                        parcel.writeInt(1)
                        parcel.writeInt(cityId)
                    } else {
                        parcel.writeInt(0)
                    }
                    parcel.writeString(cityName)
                    parcel.writeString(fullLocationName)
                    parcel.writeString(googlePlaceId)
                    // A flag of 0 is written in place of the double, so a null coefficient takes
                    // only one int in the parcel.
                    if (socialDistancingCoefficient != null) {
                        parcel.writeInt(1)
                        parcel.writeDouble(socialDistancingCoefficient)
                    } else {
                        parcel.writeInt(0)
                    }
                    if (locationId != null) {
                        parcel.writeInt(1)
                        parcel.writeInt(locationId)
                    } else {
                        parcel.writeInt(0)
                    }
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<AirportData> {
                    override fun createFromParcel(parcel: Parcel): AirportData {
                        return AirportData(parcel)
                    }

                    override fun newArray(size: Int): Array<AirportData?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        /**
         * Status block of the response; statusCode uses the presence-flag scheme, while statusMsg
         * is a plain nullable string.
         */
        data class Status(
            @SerializedName("StatusCode")
            val statusCode: Int?,
            @SerializedName("StatusMsg")
            val statusMsg: String?
        ) : Parcelable {
            /**
             * Reads the code flag and optional code first, then the message, mirroring
             * writeToParcel below.
             */
            constructor(parcel: Parcel) : this(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString()
            )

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
         * Error here resolves to the sibling AirportListResponse.Error, since Data declares no
         * Error of its own. Each nested object is built from the parcel only when its flag is
         * nonzero.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) Error.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) Response.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) Status.CREATOR.createFromParcel(parcel) else null
        )

        /**
         * Each nested object writes its own fields directly after its flag. That lets the reader
         * hand the parcel to the nested creator at the same position.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (error != null) {
                parcel.writeInt(1)
                error.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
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

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                return Data(parcel)
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Declared at the top level beside Data but used only as Data's error field; both members are
     * nullable.
     */
    data class Error(
        @SerializedName("ErrorCode")
        val errorCode: Int?,
        @SerializedName("ErrorMsg")
        val errorMsg: String?
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString()
        )

        /**
         * Same layout as Status: a flag and optional int code, then the message string.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (errorCode != null) {
                parcel.writeInt(1)
                parcel.writeInt(errorCode)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(errorMsg)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Error> {
            override fun createFromParcel(parcel: Parcel): Error {
                return Error(parcel)
            }

            override fun newArray(size: Int): Array<Error?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads the single presence flag and, when it is 1, delegates the rest of the parcel to Data's
     * creator.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) Data.CREATOR.createFromParcel(parcel) else null
    )

    /**
     * A null data field yields a parcel holding only the int 0, which the constructor above turns
     * back into null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (data != null) {
            parcel.writeInt(1)
            data.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Entry point used when unparcelling the whole response; the nested creators are reached only
     * through it.
     */
    companion object CREATOR : Parcelable.Creator<AirportListResponse> {
        override fun createFromParcel(parcel: Parcel): AirportListResponse {
            return AirportListResponse(parcel)
        }

        override fun newArray(size: Int): Array<AirportListResponse?> {
            return arrayOfNulls(size)
        }
    }
}
