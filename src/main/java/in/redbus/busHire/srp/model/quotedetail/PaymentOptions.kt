/*
 * Holds which ways a quote can be paid, the payment objects themselves and an insurance amount.
 * Gson reads it, and it is carried as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * share one fixed order: five nested payments, six Boolean flags, then insuranceAmount as a
 * Double. DistributedPayment and PartialPayment come from the payment confirmation models; the
 * other three nested types are resolved in this package.
 */
package `in`.redbus.busHire.srp.model.quotedetail

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import `in`.redbus.busHire.srp.model.paymentconfirmation.DistributedPayment
import `in`.redbus.busHire.srp.model.paymentconfirmation.PartialPayment

/**
 * The ways a quote can be paid (in full, in part, split with the driver, plus extras) and which of
 * them are open now.
 */
data class PaymentOptions(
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
    @SerializedName("CanPayDistributedPaymentPartial")
    val canPayDistributedPaymentPartial: Boolean?,
    @SerializedName("CanPayFull")
    val canPayFull: Boolean?,
    @SerializedName("CanPayPartial")
    val canPayPartial: Boolean?,
    @SerializedName("InsuranceAmount")
    val insuranceAmount: Double?
) : Parcelable {

    // Nested payments go through writeParcelable and the rest through writeValue, both of which
    // record null themselves.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each object's class name goes ahead of its fields so the reader can rebuild the right
        // type. A null object is written as a marker and reads back as null.
        parcel.writeParcelable(additionalPayment, flags)
        parcel.writeParcelable(balancePayment, flags)
        parcel.writeParcelable(distributedPayment, flags)
        parcel.writeParcelable(fullPayment, flags)
        parcel.writeParcelable(partialPayment, flags)
        parcel.writeValue(canPay)
        parcel.writeValue(canPayAdditionalPayment)
        parcel.writeValue(canPayBalance)
        parcel.writeValue(canPayDistributedPaymentPartial)
        parcel.writeValue(canPayFull)
        parcel.writeValue(canPayPartial)
        // insuranceAmount is written last, so it must also be read last.
        parcel.writeValue(insuranceAmount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentOptions> {
        override fun createFromParcel(parcel: Parcel): PaymentOptions {
            val loader = PaymentOptions::class.java.classLoader
            // Values are read by position in the order they were written. The final readValue is
            // cast to Double? and the six before it to Boolean?, so swapping two of them would
            // throw ClassCastException or assign values to the wrong fields.
            return PaymentOptions(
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
                parcel.readValue(loader) as Double?)
        }

        /**
         * Returns an array of the requested size filled with nulls.
         */
        override fun newArray(size: Int): Array<PaymentOptions?> {
            return arrayOfNulls(size)
        }
    }
}
