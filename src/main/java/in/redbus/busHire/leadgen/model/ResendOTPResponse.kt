/*
 * Models a resend-OTP reply made of optional error, response and status parts, which Gson fills
 * from the capitalized JSON keys, and lets the whole tree be passed through an Android Parcel.
 * Each nested type writes and reads only its own fields. The outer type writes a 1 or 0 presence
 * flag before each part and then delegates to that part's writeToParcel. Its parcel constructor
 * reads each flag and calls the matching nested CREATOR. Reads must mirror writes exactly, in the
 * order error, response, status.
 */
package `in`.redbus.busHire.leadgen.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ResendOTPResponse(
    @SerializedName("Error")
    val error: Error?,
    @SerializedName("Response")
    val response: Response?,
    @SerializedName("Status")
    val status: Status?
): Parcelable{
    data class Error(
        @SerializedName("ErrorCode")
        val errorCode: Int?,
        @SerializedName("ErrorMsg")
        val errorMsg: String?
    ): Parcelable {
        /**
         * A nullable Int is stored as a flag followed by the value. For example, errorCode 404 is
         * written as 1 then 404, while null is written as a single 0, so only the flag is read
         * back.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString()
        )

        /**
         * The order here, flag and code and then message, must match the secondary constructor
         * above, or later fields are read from the wrong position.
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

        /**
         * Parcelable lookup finds the creator through the name CREATOR, so this companion must
         * keep that name.
         */
        companion object CREATOR : Parcelable.Creator<Error> {
            override fun createFromParcel(parcel: Parcel): Error {
                return Error(parcel)
            }

            override fun newArray(size: Int): Array<Error?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Response(
        @SerializedName("OtpStatus")
        val otpStatus: String?
    ) : Parcelable {
        /**
         * readString can return null, which fits the nullable otpStatus.
         */
        constructor(parcel: Parcel) : this(parcel.readString())

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(otpStatus)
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
    }

    data class Status(
        @SerializedName("StatusCode")
        val statusCode: Int?,
        @SerializedName("StatusMsg")
        val statusMsg: String?
    ): Parcelable {
        /**
         * Uses the same layout as Error: a flag, an optional code, then the message string.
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
     * Each flag is read immediately before that part's fields, interleaved in the same way
     * writeToParcel emits them.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) Error.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) Response.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) Status.CREATOR.createFromParcel(parcel) else null
    ) {
    }

    /**
     * Each non-null part is written inline after its 1 flag, with flags 0 passed down. A null part
     * costs one int.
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

    companion object CREATOR : Parcelable.Creator<ResendOTPResponse> {
        override fun createFromParcel(parcel: Parcel): ResendOTPResponse {
            return ResendOTPResponse(parcel)
        }

        override fun newArray(size: Int): Array<ResendOTPResponse?> {
            return arrayOfNulls(size)
        }
    }
}
