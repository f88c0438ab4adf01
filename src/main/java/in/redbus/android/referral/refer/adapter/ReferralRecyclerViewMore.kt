package `in`.redbus.android.referral.refer.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The trailing "view more" row of the referral history: a tap asks for the next page.
 */
class ReferralRecyclerViewMore(view: View) : RecyclerView.ViewHolder(view) {

    fun bindData(listener: ReferralTransactionAdapter.OnItemClickListener) {
        itemView.setOnClickListener { listener.onItemClick() }
    }
}
