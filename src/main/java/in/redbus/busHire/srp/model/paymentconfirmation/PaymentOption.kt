/*
 * Describes how a hire can be paid and what has already been paid. Gson reads it from the listed
 * keys, and it passes between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must keep one field order: the five nested payment objects first, then
 * the eight Boolean flags. Adding or reordering a field means changing both methods and the
 * constructor call together.
 */
package `in`.redbus.busHire.srp.model.paymentconfirmation

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * How a hire can be paid (in full, in part, split with the driver, plus extras) and what has been
 * paid so far.
 */
data class PaymentOption(
    @SerializedName("AdditionalPayment")
    val additionalPayment: AdditionalPayment?,
    @SerializedName("BalancePayment")
    val balancePayment: BalancePayment?,
    @SerializedName("DistributedPayment")
    val distributedPayment: DistributedPayment?,
    @SerializedName("FullPayment")
    val fullPayment: FullPayment?,
    @SerializedName("PartialPayment")
    val partialPayment: PartialPayment?,
    @SerializedName("CanPay")
    val canPay: Boolean?,
    @SerializedName("CanPayAdditionalPayment")
    val canPayAdditionalPayment: Boolean?,
    @SerializedName("CanPayBalance")
    val canPayBalance: Boolean?,
    @SerializedName("IsBalancePaid")
    val isBalancePaid: Boolean?,
    @SerializedName("IsDistributedPaymentPartialPaid")
    val isDistributedPaymentPartialPaid: Boolean?,
    @SerializedName("IsFullAmountPaid")
    val isFullAmountPaid: Boolean?,
    @SerializedName("IsFullPaid")
    val isFullPaid: Boolean?,
    @SerializedName("IsPartialPaid")
    val isPartialPaid: Boolean?
) : Parcelable {

    // Nested payments go through writeParcelable and the flags through writeValue, both of which
    // record null themselves.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable stores each object's class name before its fields, and readParcelable
        // uses that name with the loader to rebuild it. A null is written as a marker and reads
        // back as null.
        parcel.writeParcelable(additionalPayment, flags)
        parcel.writeParcelable(balancePayment, flags)
        parcel.writeParcelable(distributedPayment, flags)
        parcel.writeParcelable(fullPayment, flags)
        parcel.writeParcelable(partialPayment, flags)
        parcel.writeValue(canPay)
        parcel.writeValue(canPayAdditionalPayment)
        parcel.writeValue(canPayBalance)
        parcel.writeValue(isBalancePaid)
        parcel.writeValue(isDistributedPaymentPartialPaid)
        parcel.writeValue(isFullAmountPaid)
        parcel.writeValue(isFullPaid)
        parcel.writeValue(isPartialPaid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentOption> {
        override fun createFromParcel(parcel: Parcel): PaymentOption {
            // This class's loader is used to find the nested payment classes when they are read
            // back.
            val loader = PaymentOption::class.java.classLoader
            // The arguments are positional and must match the write order exactly. Reading a flag
            // where a payment object was written would misread the rest of the parcel.
            return PaymentOption(
                parcel.readParcelable(loader),
                parcel.readParcelable(loader),
                parcel.readParcelable(loader),
                parcel.readParcelable(loader),
                parcel.readParcelable(loader),
                parcel.readValue(loader) as Boolean?,
                parcel.readValue(loader) as Boolean?,
                parcel.readValue(loader) as Boolean?,
                parcel.readValue(loader) as Boolean?,
                parcel.readValue(loader) as Boolean?,
                parcel.readValue(loader) as Boolean?,
                parcel.readValue(loader) as Boolean?,
                parcel.readValue(loader) as Boolean?)
        }

        /**
         * Returns an array of the requested size filled with nulls, for the framework to fill.
         */
        override fun newArray(size: Int): Array<PaymentOption?> {
            return arrayOfNulls(size)
        }
    }
}
