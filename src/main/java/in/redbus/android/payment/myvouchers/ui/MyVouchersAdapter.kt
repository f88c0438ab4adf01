/*
 * Feeds voucher items into a RecyclerView, with list diffing done by MyVoucherItemDiffCallback.
 * Each bind passes the holder its item, the time left until payment expiry and the three
 * callbacks, then calls bind. Recycling unbinds the holder so its timer and listeners stop.
 */
package `in`.redbus.android.payment.myvouchers.ui

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

class MyVouchersAdapter(
    private val itemCallBack: (String) -> Unit,
    private val buttonCallBack: (String) -> Unit,
    private val countDownFinishedCallBack: (String) -> Unit
) : ListAdapter<MyVoucherItem, MyVoucherItemModel>(MyVoucherItemDiffCallback()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MyVoucherItemModel {
        return MyVoucherItemModel.create(parent)
    }

    override fun onBindViewHolder(
        holder: MyVoucherItemModel,
        position: Int
    ) = getItem(position).run {
        holder.myVoucherItem = this
        // Recomputed on every bind from the absolute expiry, e.g. an expiry 90,000 ms ahead gives
        // a 90,000 ms countdown; a past expiry gives a negative value.
        holder.updatedMillisUntilFinished = paymentExpiresInMilliSeconds - System.currentTimeMillis()
        holder.itemCallBack = itemCallBack
        holder.buttonCallBack = buttonCallBack
        holder.countDownFinishedCallBack = countDownFinishedCallBack
        holder.bind()
    }

    override fun onViewRecycled(holder: MyVoucherItemModel) {
        // Runs before the superclass call, so the holder's timer is cancelled as the view is
        // recycled.
        holder.unbind()
        super.onViewRecycled(holder)
    }
}
