/*
 * Holds the payment state of one quote as Gson reads it from JSON. Boolean flags say which kinds
 * of payment (full, partial, balance, distributed or additional) can still be paid or are already
 * paid. The matching objects for each kind sit beside the flags.
 */
package `in`.redbus.busHire.bushirehome.poko.mytripsdataobject

import com.google.gson.annotations.SerializedName

data class PaymentOption(
        val AdditionalPayment: AdditionalPayment,
        @SerializedName("BalancePayment") val balancePayment: BalancePayment,
        @SerializedName("CanPay") val canPay: Boolean,
        val CanPayAdditionalPayment: Boolean,
        @SerializedName("CanPayBalance") val canPayBalance: Boolean,
        val CanPayDistributedPaymentPartial: Boolean,
        val CanPayFull: Boolean,
        val CanPayPartial: Boolean,
        val DistributedPayment: DistributedPayment,
        val FullPayment: FullPayment,
        val InsuranceAmount: Double,
        val IsBalancePaid: Boolean,
        val IsDistributedPaymentPartialPaid: Boolean,
        val IsFullAmountPaid: Boolean,
        val IsFullPaid: Boolean,
        val IsInsuranceSelected: Boolean,
        val IsOperatorAcceptingPayment: Boolean,
        val IsPartialPaid: Boolean,
        val IsTimeOver: Boolean,
        @SerializedName("PartialPayment") val partialPayment: PartialPayment,
        val QuoteCode: String,
        val Status: Int
)
