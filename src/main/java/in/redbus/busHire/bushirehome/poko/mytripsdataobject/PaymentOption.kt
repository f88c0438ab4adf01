package `in`.redbus.busHire.bushirehome.poko.mytripsdataobject

data class PaymentOption(
        val AdditionalPayment: AdditionalPayment,
        val BalancePayment: BalancePayment,
        val CanPay: Boolean,
        val CanPayAdditionalPayment: Boolean,
        val CanPayBalance: Boolean,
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
        val PartialPayment: PartialPayment,
        val QuoteCode: String,
        val Status: Int
)
