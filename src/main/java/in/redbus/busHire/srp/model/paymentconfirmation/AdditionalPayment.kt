/*
 * Holds five nullable additional-payment amounts that Gson fills from the JSON keys in the
 * annotations, and lets them be passed through an Android Parcel. writeToParcel and the Parcel
 * constructor walk the fields in declaration order: an int presence flag, then the double if the
 * value is present. Because the reader takes fields strictly by position, any reorder, addition or
 * removal must be made identically on both sides, or every later field is read misaligned. CREATOR
 * is what the Android framework calls to rebuild an instance, and it just delegates to the Parcel
 * constructor.
 */
package `in`.redbus.busHire.srp.model.paymentconfirmation

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AdditionalPayment(
        @SerializedName("AdditionalAmount")
        val additionalAmount: Double?,
        @SerializedName("AdditionalDiscount")
        val additionalDiscount: Double?,
        @SerializedName("AdditionalFinal")
        val additionalFinal: Double?,
        @SerializedName("AdditionalServiceTax")
        val additionalServiceTax: Double?,
        @SerializedName("AdditionalTotal")
        val additionalTotal: Double?
) : Parcelable
{
    // Each value is preceded by a presence flag (1 = present, 0 = null)
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) parcel.readDouble() else null,
            if (parcel.readInt() != 0) parcel.readDouble() else null,
            if (parcel.readInt() != 0) parcel.readDouble() else null,
            if (parcel.readInt() != 0) parcel.readDouble() else null,
            if (parcel.readInt() != 0) parcel.readDouble() else null)

    // Example: additionalAmount = 250.0 with the other four null writes the sequence 1, 250.0, 0,
    // 0, 0, 0, which is six values in all.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(additionalAmount !== null) {
            parcel.writeInt(1)
            parcel.writeDouble(additionalAmount)
        } else {
            parcel.writeInt(0)
        }
        if(additionalDiscount !== null) {
            parcel.writeInt(1)
            parcel.writeDouble(additionalDiscount)
        } else {
            parcel.writeInt(0)
        }
        if(additionalFinal !== null) {
            parcel.writeInt(1)
            parcel.writeDouble(additionalFinal)
        } else {
            parcel.writeInt(0)
        }
        if(additionalServiceTax !== null) {
            parcel.writeInt(1)
            parcel.writeDouble(additionalServiceTax)
        } else {
            parcel.writeInt(0)
        }
        if(additionalTotal !== null) {
            parcel.writeInt(1)
            parcel.writeDouble(additionalTotal)
        } else {
            parcel.writeInt(0)
        }
    }

    // Zero because no file descriptors or other special objects are written into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdditionalPayment> {
        override fun createFromParcel(parcel: Parcel): AdditionalPayment {
            return AdditionalPayment(parcel)
        }

        /**
         * The framework fills the null slots itself; it needs this typed array for Parcelable
         * arrays.
         */
        override fun newArray(size: Int): Array<AdditionalPayment?> {
            return arrayOfNulls(size)
        }
    }
}
