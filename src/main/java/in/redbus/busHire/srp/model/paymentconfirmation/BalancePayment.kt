/*
 * Holds nine nullable balance-payment values that Gson maps from the annotated JSON keys, and
 * makes them Parcelable. writeToParcel and the Parcel constructor must visit the fields in the
 * same declaration order. Doubles are written as a presence int followed by the value. The Boolean
 * is written as two ints: presence, then 1 or 0. balancePaidDate gets no presence flag at all.
 * Because every read is positional, changing the order or the set of fields on one side only
 * shifts every later value, for example turning a presence flag into part of a double.
 */
package `in`.redbus.busHire.srp.model.paymentconfirmation

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BalancePayment(@SerializedName("BalanceAmount")
                               val balanceAmount: Double?,
                               @SerializedName("BalanceAmountWithInsurance")
                               val balanceAmountWithInsurance: Double?,
                               @SerializedName("BalanceDiscount")
                               val balanceDiscount: Double?,
                               @SerializedName("BalanceDiscountApplied")
                               val balanceDiscountApplied: Boolean?,
                               @SerializedName("BalanceFinal")
                               val balanceFinal: Double?,
                               @SerializedName("BalancePaidAmount")
                               val balancePaidAmount: Double?,
                               @SerializedName("BalancePaidDate")
                               val balancePaidDate: String?,
                               @SerializedName("BalanceServiceTax")
                               val balanceServiceTax: Double?,
                               @SerializedName("BalanceTotal")
                               val balanceTotal: Double?) : Parcelable
{
    // Each nullable number is preceded by a presence flag (1 = present, 0 = null)
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) parcel.readDouble() else null,
            if (parcel.readInt() != 0) parcel.readDouble() else null,
            if (parcel.readInt() != 0) parcel.readDouble() else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            if (parcel.readInt() != 0) parcel.readDouble() else null,
            if (parcel.readInt() != 0) parcel.readDouble() else null,
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readDouble() else null,
            if (parcel.readInt() != 0) parcel.readDouble() else null)

    // Example: balanceAmount = 500.0, balanceDiscountApplied = false, balancePaidDate = null and
    // the rest null writes 1, 500.0, 0, 0, then 1, 0 for the Boolean, then 0, 0, then the null
    // string, then 0, 0.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(balanceAmount !== null) {
            parcel.writeInt(1)
            parcel.writeDouble(balanceAmount)
        } else {
            parcel.writeInt(0)
        }
        if(balanceAmountWithInsurance !== null) {
            parcel.writeInt(1)
            parcel.writeDouble(balanceAmountWithInsurance)
        } else {
            parcel.writeInt(0)
        }
        if(balanceDiscount !== null) {
            parcel.writeInt(1)
            parcel.writeDouble(balanceDiscount)
        } else {
            parcel.writeInt(0)
        }
        // A Boolean takes two ints when present (1 then 1 or 0) and one int when null. The
        // constructor reads it back with readInt() != 0.
        if(balanceDiscountApplied !== null) {
            parcel.writeInt(1)
            parcel.writeInt(if(balanceDiscountApplied) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if(balanceFinal !== null) {
            parcel.writeInt(1)
            parcel.writeDouble(balanceFinal)
        } else {
            parcel.writeInt(0)
        }
        if(balancePaidAmount !== null) {
            parcel.writeInt(1)
            parcel.writeDouble(balancePaidAmount)
        } else {
            parcel.writeInt(0)
        }
        // This field has no presence flag because writeString accepts null and readString returns
        // null for it. The constructor therefore reads it with a bare readString at this same
        // position.
        parcel.writeString(balancePaidDate)
        if(balanceServiceTax !== null) {
            parcel.writeInt(1)
            parcel.writeDouble(balanceServiceTax)
        } else {
            parcel.writeInt(0)
        }
        if(balanceTotal !== null) {
            parcel.writeInt(1)
            parcel.writeDouble(balanceTotal)
        } else {
            parcel.writeInt(0)
        }
    }

    // Zero because only primitives and a string are written, with no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // This is the framework entry point for rebuilding an instance; it hands the parcel to the
    // secondary constructor, which reads the fields in write order.
    companion object CREATOR : Parcelable.Creator<BalancePayment> {
        override fun createFromParcel(parcel: Parcel): BalancePayment {
            return BalancePayment(parcel)
        }

        override fun newArray(size: Int): Array<BalancePayment?> {
            return arrayOfNulls(size)
        }
    }
}
