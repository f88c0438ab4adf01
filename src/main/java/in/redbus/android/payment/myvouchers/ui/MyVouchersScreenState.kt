/*
 * Immutable snapshot of the vouchers screen, holding items keyed by voucher id.
 */
package `in`.redbus.android.payment.myvouchers.ui

data class MyVouchersScreenState(
    val loading: Boolean = true,
    val myVoucherItems: LinkedHashMap<String, MyVoucherItem>? = null,
    val refreshing: Boolean = false,
    val exception: Exception? = null
)
