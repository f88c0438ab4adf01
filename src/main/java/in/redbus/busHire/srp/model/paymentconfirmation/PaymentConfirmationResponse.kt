/*
 * Wraps the error, response and status parts of a payment-confirmation reply that Gson maps from
 * JSON, and makes the whole tree Parcelable. Each part is written as a presence flag followed by
 * that part's own writeToParcel output. The matching CREATOR reads it back, so the nesting holds
 * together only while every child reads exactly what it writes.
 */
package `in`.redbus.busHire.srp.model.paymentconfirmation

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PaymentConfirmationResponse(
        @SerializedName("Error")
        val error: Error?,
        @SerializedName("Response")
        val response: Response?,
        @SerializedName("Status")
        val status: Status?
) : Parcelable {
    /**
     * The order Error, Response, Status must match writeToParcel. A zero flag leaves that part
     * null and skips its CREATOR.
     */
    constructor(source: Parcel) : this(
         if (source.readInt()!=0)Error.CREATOR.createFromParcel(source) else null,
            if (source.readInt()!=0)Response.CREATOR.createFromParcel(source) else null,
            if (source.readInt()!=0)Status.CREATOR.createFromParcel(source) else null
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {

        if (error != null){
            writeInt(1)
            // Writes into the same Parcel right after the flag, so the child's fields sit inline
            // between this object's flags.
            error.writeToParcel(this, 0)
        }else{
            writeInt(0)
        }

        if (response != null){
            writeInt(1)
            response.writeToParcel(this, 0)
        }else{
            writeInt(0)
        }

        if (status != null){
            writeInt(1)
            status.writeToParcel(this, 0)
        }else{
            writeInt(0)
        }

    }

    /**
     * A payment confirmation carries the one order it confirms, unlike the booking-order reply.
     */
    data class Response(
        @SerializedName("Data")
        val data: Data?
    ) : Parcelable {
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
         * The named companion serves as the CREATOR that the Parcelable contract looks up. It
         * reads the flag that writeToParcel wrote, then hands off to Data's CREATOR only when that
         * flag is nonzero.
         */
        companion object CREATOR : Parcelable.Creator<Response> {
            override fun createFromParcel(parcel: Parcel): Response =
                Response(if (parcel.readInt() != 0) Data.CREATOR.createFromParcel(parcel) else null)

            override fun newArray(size: Int): Array<Response?> = arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentConfirmationResponse> = object : Parcelable.Creator<PaymentConfirmationResponse> {
            override fun createFromParcel(source: Parcel): PaymentConfirmationResponse = PaymentConfirmationResponse(source)
            override fun newArray(size: Int): Array<PaymentConfirmationResponse?> = arrayOfNulls(size)
        }
    }
}
