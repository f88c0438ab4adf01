/*
 * Lays out one text chip per route, showing the route's name, with the chip at activePosition in
 * bold. A tap passes the chip's current adapter position to the listener. The caller then decides
 * whether to call setActivePosition, which rebinds all chips so the bold style moves. The nested
 * decoration adds a fixed right gap after every chip.
 */
package `in`.redbus.greenride.editroute

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.greenride.models.RoutesItem

/**
 * One chip per possible route (its name), the active one in bold; a tap reports the route's position.
 */
class WayPointChipsAdapter(
    private val context: Context,
    private val routes: List<RoutesItem>,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts at 0, so the first route is bold until the caller says otherwise. No bounds check is
     * made against routes.
     */
    private var activePosition = 0

    fun setActivePosition(position: Int) {
        activePosition = position
        // A full rebind restyles both the old and the new active chip in one call.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = routes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val chip = holder.itemView as TextView
        chip.text = routes[position].name
        chip.setTypeface(null, if (position == activePosition) Typeface.BOLD else Typeface.NORMAL)
        // The position is read when the click happens, not when the chip is bound, so it stays
        // right after items move.
        chip.setOnClickListener { listener.onItemClick(holder.adapterPosition) }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    // Space between the chips, in pixels.
    class MarginItemDecoration(private val spaceSize: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Only the right edge is offset, so the last chip also gets the gap.
            outRect.right = spaceSize
        }
    }
}
