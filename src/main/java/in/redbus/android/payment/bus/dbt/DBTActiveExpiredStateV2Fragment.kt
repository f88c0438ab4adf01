package `in`.redbus.android.payment.bus.dbt

/**
 * The voucher-V2 variant of the active/expired voucher screen (DBTActivity uses it for pgTypeId
 * "48" and "-1" when isVoucherV2 is on). It shows the same state as [DBTActiveExpiredStateFragment]
 * and also carries whether the voucher was opened from My Vouchers.
 */
class DBTActiveExpiredStateV2Fragment : DBTActiveExpiredStateFragment() {

    companion object {
        @JvmStatic
        fun newInstance(
            orderID: String,
            paymentMethod: String,
            isExpired: Boolean,
            dbtId: String?,
            isBusPass: Boolean,
            isFromMyVouchers: Boolean
        ): DBTActiveExpiredStateV2Fragment {
            val fragment = DBTActiveExpiredStateV2Fragment()
            val bundle = DBTActiveExpiredStateFragment.newInstance(orderID, paymentMethod, isExpired, dbtId, isBusPass).arguments!!
            bundle.putBoolean("isFromMyVouchers", isFromMyVouchers)
            fragment.arguments = bundle
            return fragment
        }
    }
}
