/*
 * Holds five optional amounts that Gson reads from capitalised JSON fields, and moves them across
 * Android Parcels. Each amount is written as an int presence flag, followed by the double only
 * when the amount is present. createFromParcel reads the flags and values back in the same order,
 * so the write and read sequences must stay aligned.
 */
package `in`.redbus.busHire.srp.model.tripquotes

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AdditionalPayment(
        @SerializedName(value = "AdditionalAmount") val additionalAmount: Double?,
        @SerializedName(value = "AdditionalDiscount") val additionalDiscount: Double?,
        @SerializedName(value = "AdditionalFinal") val additionalFinal: Double?,
        @SerializedName(value = "AdditionalServiceTax") val additionalServiceTax: Double?,
        @SerializedName(value = "AdditionalTotal") val additionalTotal: Double?): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * For example, an amount of 100.0 with the other four null writes 1, 100.0, 0, 0, 0, 0;
     * reordering fields here without changing the reader would shift every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (additionalAmount != null) {
            parcel.writeInt(1)
            parcel.writeDouble(additionalAmount)
        } else {
            parcel.writeInt(0)
        }
        if (additionalDiscount != null) {
            parcel.writeInt(1)
            parcel.writeDouble(additionalDiscount)
        } else {
            parcel.writeInt(0)
        }
        if (additionalFinal != null) {
            parcel.writeInt(1)
            parcel.writeDouble(additionalFinal)
        } else {
            parcel.writeInt(0)
        }
        if (additionalServiceTax != null) {
            parcel.writeInt(1)
            parcel.writeDouble(additionalServiceTax)
        } else {
            parcel.writeInt(0)
        }
        if (additionalTotal != null) {
            parcel.writeInt(1)
            parcel.writeDouble(additionalTotal)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<AdditionalPayment> {
        override fun createFromParcel(parcel: Parcel): AdditionalPayment {
            // Kotlin evaluates arguments left to right, so each readInt flag is consumed before
            // its readDouble, matching the writer's order.
            return AdditionalPayment(if (parcel.readInt() != 0) parcel.readDouble() else null,
                    if (parcel.readInt() != 0) parcel.readDouble() else null,
                    if (parcel.readInt() != 0) parcel.readDouble() else null,
                    if (parcel.readInt() != 0) parcel.readDouble() else null,
                    if (parcel.readInt() != 0) parcel.readDouble() else null)
        }

        override fun newArray(size: Int): Array<AdditionalPayment?> {
            return arrayOfNulls(size)
        }
    }
}
