/*
 * Lists transaction history in a RecyclerView, where a null entry in the list stands for a "view
 * more" row bound to the click listener. The adapter changes the list it was given, so the
 * caller's list and the adapter's are the same object. addList and clearList change the list and
 * then redraw everything. getLastRecordIdFromTransactionList and removeViewMoreElementFromList
 * both look only at the last element. The companion constants are the billing group names and sign
 * prefixes that RpoolHistoryRow matches against.
 */
package `in`.redbus.greenride.topup.wheelpoints.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import `in`.redbus.greenride.R
import `in`.redbus.greenride.models.WheelWalletHistoryResponse

class RpoolHistoryAdapter(val history: ArrayList<WheelWalletHistoryResponse?>, val listener: OnItemClickListener) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    /**
     * These ids only have to differ from each other, because getItemViewType derives the type from
     * whether the entry is null.
     */
    private var VIEW_TYPE_ITEM = 0
    private val VIEW_TYPE_LOADING = 1

    fun addList(transactionList: ArrayList<WheelWalletHistoryResponse?>) {
        // notifyDataSetChanged rebinds every row, not just the appended ones.
        history.addAll(transactionList)
        notifyDataSetChanged()
    }

    fun clearList() {
        history.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = history.size

    // A null entry stands for the "view more" row
    override fun getItemViewType(position: Int): Int {
        return if (history[position] == null) VIEW_TYPE_LOADING else VIEW_TYPE_ITEM
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        val item = history[position]
        // A transaction row is bound only when its entry is non-null. The footer row gets the
        // listener instead of data.
        when (holder) {
            is RpoolHistoryRow -> {
                item?.let {
                    holder.bindData(item)
                }
            }
            is RecyclerViewMore -> {
                holder.bindData(listener)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        // Any view type other than VIEW_TYPE_ITEM gets the footer layout.
        if (viewType == VIEW_TYPE_ITEM) {
            return RpoolHistoryRow(LayoutInflater.from(parent.context).inflate(R.layout.wheels_history_row, parent, false))
        } else {
            return RecyclerViewMore(LayoutInflater.from(parent.context).inflate(R.layout.recycler_view_more, parent, false))
        }
    }

    interface OnItemClickListener {
        fun onItemClick()
    }

    /**
     * MINUS and PLUS carry a trailing space because they fill the separate sign text view in front
     * of the amount.
     */
    companion object {

        const val RIDE = "RIDE"
        const val OFFER = "OFFER"
        const val REFERRAL = "REFERRAL"
        const val PAX_RIDE = "PAX_RIDE"
        const val PAX_RIDE_CANCEL = "PAX_RIDE_CANCEL"
        const val DEPOSIT = "DEPOSIT"
        const val PROMOTION_POINT = "PROMOTION_POINT"
        const val REDEEM = "REDEEM"
        const val OFFER_EXPIRED = "OFFER_EXPIRED"
        const val REDEEM_CANCEL = "REDEEM_CANCEL"
        const val DONATION = "DONATION"
        const val CASHBACK = "CASHBACK"
        const val DONATE = "DONATE"
        const val MINUS = "- "
        const val PLUS = "+ "
    }

    /**
     * Returns -1 when the list is empty or its last entry is the null footer. Example: [entry with
     * ID 40, null] gives -1, while [entry with ID 40] gives 40.
     */
    fun getLastRecordIdFromTransactionList(): Int {
        if (this.history.isNotEmpty()) {
            val responseFromTranscationList = this.history[this.history.lastIndex]
            responseFromTranscationList?.let { return responseFromTranscationList.ID }
        }
        return -1
    }

    /**
     * Whatever sits last is removed, whether or not it is the null footer, and an empty list is
     * left alone.
     */
    fun removeViewMoreElementFromList() {
        if (this.history.isNotEmpty()) {
            notifyItemRemoved(this.history.lastIndex)
            this.history.removeAt(this.history.lastIndex)
        }
    }
}
