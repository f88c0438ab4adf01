/*
 * Holds a cancellation record that Gson fills from the keys named in each SerializedName
 * annotation, and passes it between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the fields in the same order. Nullable Boolean and Int fields
 * travel as a presence flag followed by the value, while the strings go straight through
 * writeString and readString.
 */
package `in`.redbus.busHire.srp.model.paymentconfirmation

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CancellationData(
    @SerializedName("IsOtpVerificationRequired")
    var isOtpVerificationRequired: Boolean?,
    @SerializedName("IsDOJOver")
    var isDOJOver: Boolean?,
    @SerializedName("QuoteCode")
    var quoteCode: String?,
    @SerializedName("IsCancelled")
    var isCancelled: Boolean?,
    @SerializedName("CompletedOn")
    var completedOn: String?,
    @SerializedName("RefundAmount")
    var refundAmount: String?,
    @SerializedName("TripId")
    var tripId: String?,
    @SerializedName("CustomerId")
    var customerId: Int?,
    @SerializedName("Mobile")
    var mobile: String?,
    @SerializedName("Status")
    var status: String?,
    @SerializedName("TripStatus")
    var tripStatus: String?,
    @SerializedName("UserId")
    var userId: String?,
    @SerializedName("DOJStart")
    var dOJStart: String?
):Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them. Each flagged field reads
     * its flag first and reads a value only when the flag is nonzero, so a flag of 0 gives null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it != 0)parcel.readInt()!=0 else null },
        parcel.readInt().let { if (it != 0)parcel.readInt()!=0 else null },
        parcel.readString(),
        parcel.readInt().let { if (it != 0)parcel.readInt()!=0 else null },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it != 0)parcel.readInt() else null },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // Example: true writes 1 then 1, false writes 1 then 0, and null writes only 0, so the
        // reader takes one or two ints depending on the flag.
        isOtpVerificationRequired?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }

        isDOJOver?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }

        parcel.writeString(quoteCode)

        isCancelled?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }

        parcel.writeString(completedOn)
        parcel.writeString(refundAmount)
        parcel.writeString(tripId)
        // Uses the same flag scheme as the Booleans, but the second int carries the id itself.
        customerId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(mobile)
        parcel.writeString(status)
        parcel.writeString(tripStatus)
        parcel.writeString(userId)
        parcel.writeString(dOJStart)
    }

    override fun describeContents(): Int {
       return 0
    }

    /**
     * The Android Parcelable mechanism looks up this companion by the name CREATOR, and it
     * rebuilds instances through the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<CancellationData> {
        override fun createFromParcel(parcel: Parcel): CancellationData {
            return CancellationData(parcel)
        }

        override fun newArray(size: Int): Array<CancellationData?> {
            return arrayOfNulls(size)
        }
    }
}
