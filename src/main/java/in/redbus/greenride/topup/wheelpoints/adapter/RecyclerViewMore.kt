package `in`.redbus.greenride.topup.wheelpoints.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The trailing "view more" row of the wheels history: a tap asks for the next page (as ReferralRecyclerViewMore does). */
class RecyclerViewMore(view: View) : RecyclerView.ViewHolder(view) {

    fun bindData(listener: RpoolHistoryAdapter.OnItemClickListener) {
        itemView.setOnClickListener { listener.onItemClick() }
    }
}
