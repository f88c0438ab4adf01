package `in`.redbus.android.payment.myvouchers.ui

import androidx.recyclerview.widget.DiffUtil

/**
 * A voucher row is the same item while its id is; its content changed when any field did.
 */
class MyVoucherItemDiffCallback : DiffUtil.ItemCallback<MyVoucherItem>() {

    override fun areItemsTheSame(oldItem: MyVoucherItem, newItem: MyVoucherItem): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: MyVoucherItem, newItem: MyVoucherItem): Boolean =
        oldItem == newItem
}
