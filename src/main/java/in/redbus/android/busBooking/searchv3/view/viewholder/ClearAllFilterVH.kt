/*
 * Wires the clear-all-filter button to the adapter's item click listener. A
 * ClearFilterClickListener is created with the argument 0.
 */
package `in`.redbus.android.busBooking.searchv3.view.viewholder

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.searchv3.view.adapter.SrpAdapter

class ClearAllFilterVH(var rootView : View) : RecyclerView.ViewHolder(rootView) {

	fun bind(clickListener: SrpAdapter.RecyclerItemClickListener) {
		// The argument 0 here, and 1 in ClearInlineFilterVH, is the only difference between the
		// listeners these two holders create.
		rootView.findViewById<Button>(R.id.clear_all_filter).setOnClickListener(
			ClearFilterClickListener(
				clickListener, 0
			)
		)
	}
}
