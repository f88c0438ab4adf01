/*
 * Carries the partial-payment amounts, dates and discount state that Gson maps from JSON, and
 * flattens them into an Android Parcel so the object can move between components. Numeric and
 * boolean fields are written as a presence flag followed by the value. String fields go straight
 * through writeString, which encodes null on its own. The Parcel constructor reads back field by
 * field in the same declaration order that writeToParcel uses, so adding or reordering a field
 * means changing both in step.
 */
package `in`.redbus.busHire.srp.model.paymentconfirmation

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PartialPayment(
        @SerializedName("BalanceAmount")
        val balanceAmount: Double?,
        @SerializedName("DateOfFinalPayment")
        val dateOfFinalPayment: String?,
        @SerializedName("PartialAmount")
        val partialAmount: Double?,
        @SerializedName("PartialAmountWithInsurance")
        val partialAmountWithInsurance: Int?,
        @SerializedName("PartialDiscount")
        val partialDiscount: Double?,
        @SerializedName("PartialDiscountApplied")
        val partialDiscountApplied: Boolean?,
        @SerializedName("PartialFinal")
        val partialFinal: Double?,
        @SerializedName("PartialPaidAmount")
        val partialPaidAmount: String?,
        @SerializedName("PartialPaidDate")
        val partialPaidDate: String?,
        @SerializedName("PartialServiceTax")
        val partialServiceTax: Double?,
        @SerializedName("PartialTotal")
        val partialTotal: Double?
) : Parcelable {
    /**
     * Each readInt() != 0 consumes a presence flag, and the following value is read only when that
     * flag was 1. For example, a leading 0 followed by a string leaves balanceAmount null, and the
     * string becomes dateOfFinalPayment.
     */
    constructor(source: Parcel) : this(
            if (source.readInt() != 0) source.readDouble() else null,
            source.readString(),
            if (source.readInt() != 0) source.readDouble() else null,
            if (source.readInt() != 0) source.readInt() else null,
            if (source.readInt() != 0) source.readDouble() else null,
            if (source.readInt() != 0) source.readInt() != 0 else null,
            if (source.readInt() != 0) source.readDouble() else null,
            source.readString(),
            source.readString(),
            if (source.readInt() != 0) source.readDouble() else null,
            if (source.readInt() != 0) source.readDouble() else null
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (balanceAmount != null) {
            writeInt(1)
            writeDouble(balanceAmount)
        } else {
            writeInt(0)
        }
        // There is no flag here because writeString records null itself, and the constructor reads
        // it back with readString.
        writeString(dateOfFinalPayment)
        if (partialAmount != null){
            writeInt(1)
            writeDouble(partialAmount)
        }else{
            writeInt(0)
        }
        if (partialAmountWithInsurance != null){
            writeInt(1)
            writeInt(partialAmountWithInsurance)
        }else{
            writeInt(0)
        }
        if (partialDiscount != null){
            writeInt(1)
            writeDouble(partialDiscount)
        }else{
            writeInt(0)
        }
        // The Boolean takes two ints: 1 for present, then 1 or 0 for its value. So false is
        // written as 1, 0, and null as a lone 0.
        if (partialDiscountApplied != null){
            writeInt(1)
            writeInt(if (partialDiscountApplied) 1 else 0)
        }else{
            writeInt(0)
        }
        if (partialFinal != null){
            writeInt(1)
            writeDouble(partialFinal)
        }else{
            writeInt(0)
        }
        // partialPaidAmount and partialPaidDate are Strings, so they are written without flags.
        // They must stay between partialFinal and partialServiceTax to match the constructor.
        writeString(partialPaidAmount)
        writeString(partialPaidDate)
        if (partialServiceTax != null){
            writeInt(1)
            writeDouble(partialServiceTax)
        }else{
            writeInt(0)
        }
        if (partialTotal != null){
            writeInt(1)
            writeDouble(partialTotal)
        }else{
            writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PartialPayment> = object : Parcelable.Creator<PartialPayment> {
            override fun createFromParcel(source: Parcel): PartialPayment = PartialPayment(source)
            override fun newArray(size: Int): Array<PartialPayment?> = arrayOfNulls(size)
        }
    }
}
