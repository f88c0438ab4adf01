/*
 * Shows an inline-filter message and wires its clear action to the adapter's click listener. A
 * ClearFilterClickListener is created with the argument 1.
 */
package `in`.redbus.android.busBooking.searchv3.view.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.searchv3.view.adapter.SrpAdapter

class ClearInlineFilterVH(var rootView : View) : RecyclerView.ViewHolder(rootView) {
	
	fun bind(clickListener: SrpAdapter.RecyclerItemClickListener,isEmptyResult : Boolean) {
		// isEmptyResult picks the message: the no_data_available string when true, otherwise the
		// clear_filter_result string.
		rootView.findViewById<TextView>(R.id.inline_filters_text).text = if (isEmptyResult)  rootView.resources.getString(R.string.no_data_available) else rootView.resources.getString(
			R.string.clear_filter_result)
		rootView.findViewById<TextView>(R.id.clear_inline_filters).setOnClickListener(
			ClearFilterClickListener(
				clickListener, 1
			)
		)
	}
}
