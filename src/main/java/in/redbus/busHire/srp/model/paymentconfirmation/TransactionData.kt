/*
 * Carries one payment record (amount paid, completion time, item id and quote code), filled by
 * Gson from the named JSON keys and passed between Android components as a Parcelable.
 * writeToParcel writes an int presence flag with the optional amount, then three strings, and
 * createFromParcel must read back in that exact order.
 */
package `in`.redbus.busHire.srp.model.paymentconfirmation

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TransactionData(
    @SerializedName("AmountPaid")
    val amountPaid: Double?,
    @SerializedName("PaymentCompletedOn")
    val paymentCompletedOn: String?,
    @SerializedName("PaymentItemId")
    val paymentItemId: String?,
    @SerializedName("QuoteCode")
    val quoteCode: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable double: presence flag followed by the value
        if (amountPaid != null) {
            parcel.writeInt(1)
            parcel.writeDouble(amountPaid)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(paymentCompletedOn)
        parcel.writeString(paymentItemId)
        parcel.writeString(quoteCode)
    }

    companion object CREATOR: Parcelable.Creator<TransactionData> {
        override fun createFromParcel(parcel: Parcel): TransactionData {
            // Arguments are evaluated left to right, so they match the write order; a flag of 0
            // yields a null amount without reading a double.
            return TransactionData(
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TransactionData?> {
            return arrayOfNulls(size)
        }

    }
}
