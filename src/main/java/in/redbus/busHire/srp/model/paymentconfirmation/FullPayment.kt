/*
 * Carries a booking's full-payment amounts, discount state, paid date and tax, read by Gson from
 * JSON and passed between Android components as a Parcelable. writeToParcel and the secondary
 * constructor form a pair. Each nullable number or flag goes after an int presence marker, but
 * fullPaidDate is written as a bare string. The reader has to take in all nine fields in the order
 * the writer puts them out. If a property is added, removed or reordered on only one side, later
 * fields are read from the wrong positions.
 */
package `in`.redbus.busHire.srp.model.paymentconfirmation

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FullPayment(
    @SerializedName("FullAmount")
    val fullAmount: Double?,
    @SerializedName("FullAmountWithInsurance")
    val fullAmountWithInsurance: Double?,
    @SerializedName("FullDiscount")
    val fullDiscount: Double?,
    @SerializedName("FullDiscountApplied")
    val fullDiscountApplied: Boolean?,
    @SerializedName("FullFinal")
    val fullFinal: Double?,
    @SerializedName("FullPaidAmount")
    val fullPaidAmount: Double?,
    @SerializedName("FullPaidDate")
    val fullPaidDate: String?,
    @SerializedName("FullServiceTax")
    val fullServiceTax: Double?,
    @SerializedName("FullTotal")
    val fullTotal: Double?
):Parcelable{
    /**
     * Each conditional reads the presence int first and reads the value only when that int is
     * nonzero. A null field therefore takes one int in the parcel, and a present field takes the
     * int plus its value.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are written as a presence flag followed by the value
        if (fullAmount != null) {
            parcel.writeInt(1)
            parcel.writeDouble(fullAmount)
        } else {
            parcel.writeInt(0)
        }
        if (fullAmountWithInsurance != null) {
            parcel.writeInt(1)
            parcel.writeDouble(fullAmountWithInsurance)
        } else {
            parcel.writeInt(0)
        }
        if (fullDiscount != null) {
            parcel.writeInt(1)
            parcel.writeDouble(fullDiscount)
        } else {
            parcel.writeInt(0)
        }
        // For example, false is written as the int pair 1, 0, and null as a single 0.
        if (fullDiscountApplied != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (fullDiscountApplied) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (fullFinal != null) {
            parcel.writeInt(1)
            parcel.writeDouble(fullFinal)
        } else {
            parcel.writeInt(0)
        }
        if (fullPaidAmount != null) {
            parcel.writeInt(1)
            parcel.writeDouble(fullPaidAmount)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(fullPaidDate)
        if (fullServiceTax != null) {
            parcel.writeInt(1)
            parcel.writeDouble(fullServiceTax)
        } else {
            parcel.writeInt(0)
        }
        if (fullTotal != null) {
            parcel.writeInt(1)
            parcel.writeDouble(fullTotal)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FullPayment> {
        override fun createFromParcel(parcel: Parcel): FullPayment {
            return FullPayment(parcel)
        }

        override fun newArray(size: Int): Array<FullPayment?> {
            return arrayOfNulls(size)
        }
    }
}
