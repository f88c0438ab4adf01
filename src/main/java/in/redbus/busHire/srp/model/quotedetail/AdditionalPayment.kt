/*
 * Holds five optional extra-charge figures, filled by Gson from the named JSON keys and passed
 * between Android components as a Parcelable. For each field in declaration order, writeToParcel
 * writes an int flag of 1 followed by the double, or a lone flag of 0 when the field is null, and
 * createFromParcel reads the same sequence back. Adding, removing or reordering a field means
 * changing both methods together, or later values are read from the wrong position.
 */
package `in`.redbus.busHire.srp.model.quotedetail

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
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable double: presence flag followed by the value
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
            // Each argument reads a flag and, only when it is nonzero, a double, left to right as
            // written. For example, an amount of 100.0 with the other four fields null is written
            // as 1, 100.0, 0, 0, 0, 0 and rebuilt with only additionalAmount set.
            return AdditionalPayment(
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                if (parcel.readInt() != 0) parcel.readDouble() else null
            )
        }

        override fun newArray(size: Int): Array<AdditionalPayment?> {
            return arrayOfNulls(size)
        }
    }
}
