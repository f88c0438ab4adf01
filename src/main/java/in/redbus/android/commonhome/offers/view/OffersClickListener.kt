/*
 * Handles two kinds of clicks, chosen by the type given at construction: going back from the
 * offers activity, or moving the highlighted vertical in the vertical adapter, reading the clicked
 * position from the view's tag.
 */
package `in`.redbus.android.commonhome.offers.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.root.Vertical

class OffersClickListener(private val vh: Any, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        // 0: back navigation from the offers screen; any other type: vertical selection in the adapter
        when (type) {
            0 -> (vh as OffersActivity).onBackPressed()
            else -> (vh as OffersVerticalItemAdapter).run {
                val pos = v.tag as Int
                // Clicking the row that is already selected does nothing.
                if (pos != selectedPosition) {
                    val vertical = verticals
                    // The old row is redrawn only if it exists and is still inside the list, so
                    // with selectedPosition 5 and 3 verticals nothing stale is redrawn.
                    if (selectedPosition != RecyclerView.NO_POSITION && selectedPosition < vertical.size) {
                        notifyItemChanged(selectedPosition)
                    }
                    selectedPosition = pos
                    notifyItemChanged(selectedPosition)
                    callback.onVerticalSelected(vertical[pos])
                }
            }
        }
    }

}
