/*
 * Creates MyVouchersViewModel with the two use cases it needs.
 */
package `in`.redbus.android.payment.myvouchers.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import `in`.redbus.android.payment.myvouchers.domain.GetMyVoucherItems
import `in`.redbus.android.payment.myvouchers.domain.GetOrderStatus

class MyVouchersViewModelFactory(
    private val getMyVoucherItems: GetMyVoucherItems,
    private val getOrderStatus: GetOrderStatus
) : ViewModelProvider.NewInstanceFactory() {
    /**
     * Ignores modelClass and always returns MyVouchersViewModel through an unchecked cast.
     * Requesting any other ViewModel type fails at the caller's cast.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return MyVouchersViewModel(getMyVoucherItems, getOrderStatus) as T
    }
}
