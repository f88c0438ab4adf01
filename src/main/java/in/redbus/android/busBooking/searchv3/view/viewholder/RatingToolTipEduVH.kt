/*
 * Shows the rating tooltip education row in search results and passes taps on its layout, title or
 * hint to the list's click listener.
 */
package `in`.redbus.android.busBooking.searchv3.view.viewholder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.searchv3.view.adapter.SrpAdapter

class RatingToolTipEduVH(var rootView: View) : RecyclerView.ViewHolder(rootView), View.OnClickListener {
    private val ratingTooltipLayout: LinearLayout =  rootView.findViewById(R.id.rating_tooltip_layout)
    private val ratingTooltipTitle: TextView = rootView.findViewById(R.id.rating_tooltip_title)
    private val ratingHint: TextView = rootView.findViewById(R.id.rating_hint)


    private var clickListener: SrpAdapter.RecyclerItemClickListener? = null

    /**
     * Stores the listener, forces the row visible and makes this holder the click handler for all
     * three views.
     */
    fun bind(clickListener: SrpAdapter.RecyclerItemClickListener) {
        this.clickListener = clickListener
        rootView.visibility = View.VISIBLE
        ratingTooltipLayout.setOnClickListener(this)
        ratingTooltipTitle.setOnClickListener(this)
        ratingHint.setOnClickListener(this)
    }
    override fun onClick(view: View?) {
        // A null view or any other id is ignored, and before the first bind the listener is null,
        // so taps do nothing.
        when (view?.id) {
            R.id.rating_tooltip_layout,
            R.id.rating_tooltip_title,
            R.id.rating_hint -> clickListener?.onBORatingToolTipClick()
        }
    }
}
