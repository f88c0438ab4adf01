/*
 * Lists referral history rows for a paged list in which a null entry stands for a trailing
 * view-more row. Callers append pages with addList, empty the list with clearList, and remove the
 * placeholder with removeViewMoreElementFromList before the next page arrives; getItemViewType and
 * onCreateViewHolder both choose the row type from that null check.
 */
package `in`.redbus.android.referral.refer.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils
import `in`.redbus.android.R
import `in`.redbus.android.data.objects.referral.ReferredList

class ReferralTransactionAdapter(val history: ArrayList<ReferredList?>, val listener: OnItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Type code for null entries; real rows use 0, and onCreateViewHolder treats any code other
     * than 0 as a view-more row.
     */
    private val viewMoreType = 1

    fun addList(transactionList: ArrayList<ReferredList?>) {
        history.addAll(transactionList)
        notifyDataSetChanged()
    }

    fun clearList() {
        history.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return history.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (history[position] == null) {
            viewMoreType
        } else 0
    }

    /**
     * Returns the next page number only when the count is an exact multiple of 5, so 10 entries
     * give 3, while 12 entries or an empty list give -1.
     */
    fun getLastPageNum(): Int {
        if (history.isNotEmpty()) {
            return if (history.size % 5 > 0) {
                -1

            } else {
                (history.size / 5 + 1)
            }
        }
        return -1
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val referredList: ReferredList? = history[position]
        val referralTransactionClick: OnItemClickListener = this.listener
        if (viewHolder is ReferralTransactionRow) {
            val referralTransactionRow: ReferralTransactionRow = viewHolder
            // A null entry that reaches a row holder is skipped, and the row keeps whatever it
            // showed before.
            if (referredList != null) {
                referralTransactionRow.bindData(referredList, referralTransactionClick)
            }
        } else if (viewHolder is ReferralRecyclerViewMore) {
            viewHolder.bindData(referralTransactionClick)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val referralTransactionRow = ActivityDetailsUtils.inflateLayout(
                parent,
                R.layout.referral_transaction_row,
                parent,
                false
            )
            ReferralTransactionRow(referralTransactionRow)
        } else {
            val recyclerViewMore = ActivityDetailsUtils.inflateLayout(
                parent,
                R.layout.recycler_view_more,
                parent,
                false
            )
            ReferralRecyclerViewMore(recyclerViewMore)
        }
    }

    /**
     * The caller must make sure the last entry is the view-more placeholder, because it is removed
     * without any check; an empty list is left unchanged.
     */
    fun removeViewMoreElementFromList() {
        if (history.isNotEmpty()) {
            notifyItemRemoved(history.lastIndex)
            history.removeAt(history.lastIndex)
        }
    }

    interface OnItemClickListener {
        fun onItemClick()
        fun onRemindClick(referredData: ReferredList)
    }

    companion object {
        const val CREDITED = "CREDITED"
        const val PENDING = "PENDING"
        const val REJECTED = "REJECTED"
        const val BUS = "BUS"
        const val RPOOL = "RPOOL"
    }
}
