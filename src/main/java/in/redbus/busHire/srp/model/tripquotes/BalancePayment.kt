/*
 * Holds the balance part of a trip quote, filled by Gson from the JSON keys named in
 * SerializedName and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the nine fields in the same order. Each nullable number or
 * flag is written as an int marker, 1 or 0, followed by its value only when present. The date
 * string is written directly because Parcel strings can carry null. Adding or reordering a field
 * means changing both sides together.
 */
package `in`.redbus.busHire.srp.model.tripquotes

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BalancePayment(@SerializedName("BalanceAmount") val balanceAmount: Double?,
                          @SerializedName("BalanceAmountWithInsurance") val balanceAmountWithInsurance: Double?,
                          @SerializedName("BalanceDiscount") val balanceDiscount: Double?,
                          @SerializedName("BalanceDiscountApplied") val balanceDiscountApplied: Boolean?,
                          @SerializedName("BalanceFinal") val balanceFinal: Double?,
                          @SerializedName("BalancePaidAmount") val balancePaidAmount: Double?,
                          @SerializedName("BalancePaidDate") val balancePaidDate: String?,
                          @SerializedName("BalanceServiceTax") val balanceServiceTax: Double?,
                          @SerializedName("BalanceTotal") val balanceTotal: Double?) : Parcelable {
    companion object {
        /**
         * JvmField makes CREATOR a plain static field, which is how Android finds the creator of a
         * Parcelable class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BalancePayment> = object : Parcelable.Creator<BalancePayment> {
            // Reads in exactly the order writeToParcel writes. A marker of 0 yields null without
            // reading a value, so a field written as null uses up only one int here.
            override fun createFromParcel(source: Parcel): BalancePayment = BalancePayment(
                    if (source.readInt() != 0) source.readDouble() else null,
                    if (source.readInt() != 0) source.readDouble() else null,
                    if (source.readInt() != 0) source.readDouble() else null,
                    if (source.readInt() != 0) source.readInt() != 0 else null,
                    if (source.readInt() != 0) source.readDouble() else null,
                    if (source.readInt() != 0) source.readDouble() else null,
                    source.readString(),
                    if (source.readInt() != 0) source.readDouble() else null,
                    if (source.readInt() != 0) source.readDouble() else null
            )

            override fun newArray(size: Int): Array<BalancePayment?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (null != balanceAmount) {
            parcel.writeInt(1)
            parcel.writeDouble(balanceAmount)
        } else {
            parcel.writeInt(0)
        }
        if (null != balanceAmountWithInsurance) {
            parcel.writeInt(1)
            parcel.writeDouble(balanceAmountWithInsurance)
        } else {
            parcel.writeInt(0)
        }
        if (null != balanceDiscount) {
            parcel.writeInt(1)
            parcel.writeDouble(balanceDiscount)

        } else {
            parcel.writeInt(0)
        }
        // The flag is stored as two ints: the marker, then 1 for true or 0 for false. For example,
        // false writes 1 then 0, and it reads back as false rather than null.
        if (null != balanceDiscountApplied) {
            parcel.writeInt(1)
            parcel.writeInt(if (balanceDiscountApplied) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (null != balanceFinal) {
            parcel.writeInt(1)
            parcel.writeDouble(balanceFinal)
        } else {
            parcel.writeInt(0)
        }
        if (null != balancePaidAmount) {
            parcel.writeInt(1)
            parcel.writeDouble(balancePaidAmount)
        } else {
            parcel.writeInt(0)
        }
        // No marker is written here, which matches the bare readString for the seventh constructor
        // argument.
        parcel.writeString(balancePaidDate)

        if (null != balanceServiceTax) {
            parcel.writeInt(1)
            parcel.writeDouble(balanceServiceTax)
        } else {
            parcel.writeInt(0)
        }
        if (null != balanceTotal) {
            parcel.writeInt(1)
            parcel.writeDouble(balanceTotal)
        } else {
            parcel.writeInt(0)
        }
    }
}
