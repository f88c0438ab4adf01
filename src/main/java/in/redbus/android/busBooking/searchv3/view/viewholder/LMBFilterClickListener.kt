/*
 * Handles taps on the chips of a two-row filter strip so that at most one chip across both rows is
 * selected at a time. Every listener shares the static LMBViewHolder.lastSelectedFilter, a Triple
 * of (index, view id, row id) where -1 means nothing is selected. A tap first clears the chip
 * recorded there if it is a different view. It then toggles the tapped chip, updates the cached
 * bus filter flag and reports the outcome to the holder's click listener.
 */
package `in`.redbus.android.busBooking.searchv3.view.viewholder

import android.view.View
import android.widget.TextView

import com.lorralin.core.entities.srp.LMBFilter

import `in`.redbus.android.persistance.AppMemCache

/**
 * Mode 0 reads the tapped item from firstRow and records firstRowId, while mode 1 uses secondRow
 * and secondRowId. Both public constructors take the same types, so the argument order picks the
 * mode: holder first gives 1 and firstRow first gives 0. view.tag must be an Int index into the
 * chosen row's list, and textView is the chip whose style is toggled.
 */
class LMBFilterClickListener private constructor(
    private val mode: Int,
    private val holder: LMBViewHolder,
    private val firstRow: List<Any>,
    private val secondRow: List<Any>,
    private val textView: TextView
) : View.OnClickListener {

    // Listener for a filter of the second row
    constructor(holder: LMBViewHolder, secondRow: List<Any>, firstRow: List<Any>, textView: TextView) :
        this(1, holder, firstRow, secondRow, textView)

    // Listener for a filter of the first row
    constructor(firstRow: List<Any>, holder: LMBViewHolder, secondRow: List<Any>, textView: TextView) :
        this(0, holder, firstRow, secondRow, textView)

    override fun onClick(view: View) {
        if (mode == 0) {
            // These values are read before anything changes, so they still describe the previously
            // selected chip after lastSelectedFilter is reset below.
            val (lastIndex, lastViewId, lastRowId) = LMBViewHolder.lastSelectedFilter
            val selectedRowId = view.id
            val lmbFilterData = firstRow[view.tag as Int] as LMBFilter.LMBFilterData

            // Only a different chip is cleared here, and retapping the selected chip is left to
            // the toggle below. The id is searched for in both containers, and lastRowId decides
            // which row's item is reset.
            if (lastViewId != -1 && lastViewId != selectedRowId) {
                val firstRowView = holder.firstRowContainer.findViewById<View>(lastViewId)
                val secondRowView = holder.secondRowContainer.findViewById<View>(lastViewId)
                if (lastRowId == holder.firstRowId && firstRowView != null) {
                    (firstRowView as TextView).let {
                        holder.applyUnselectedStyle(it)
                        (firstRow.getOrNull(lastIndex) as? LMBFilter.LMBFilterData)?.isSelected = false
                        LMBViewHolder.lastSelectedFilter = Triple(-1, -1, -1)
                    }
                } else if (lastRowId == holder.secondRowId && secondRowView != null) {
                    (secondRowView as TextView).let {
                        (secondRow.getOrNull(lastIndex) as? LMBFilter.LMBFilterData)?.isSelected = false
                        holder.applyUnselectedStyle(secondRowView)
                        LMBViewHolder.lastSelectedFilter = Triple(-1, -1, -1)
                    }
                }
            }

            // A selected chip becomes unselected and the triple returns to all -1. Otherwise the
            // chip is selected and recorded with its index, view id and row id.
            if (view.isSelected) {
                AppMemCache.getBusFilters()?.isLmbFilterSelected = false
                holder.applyUnselectedStyle(textView)
                lmbFilterData.isSelected = false
                LMBViewHolder.lastSelectedFilter = Triple(-1, -1, -1)
            } else {
                AppMemCache.getBusFilters()?.isLmbFilterSelected = true
                holder.applySelectedStyle(textView)
                lmbFilterData.isSelected = true
                LMBViewHolder.lastSelectedFilter = Triple(view.tag as Int, view.id, holder.firstRowId)
            }
            // The flag is true only when a chip ended up selected. The !! throws if the holder has
            // no click listener.
            holder.clickListener!!.onLMBFilterClick(view.tag as Int, lmbFilterData, LMBViewHolder.lastSelectedFilter.first != -1)
            holder.clickListener!!.setAppliedFilterIndicatorAction()
        } else {
            holder.clickListener!!.setAppliedFilterIndicatorAction()
            val (lastIndex, lastViewId, lastRowId) = LMBViewHolder.lastSelectedFilter
            val lmbFilterData = secondRow[view.tag as Int] as LMBFilter.LMBFilterData
            val secondRowId = holder.secondRowId

            // For example, suppose lastSelectedFilter is (2, idA, firstRowId) and a second-row
            // chip tagged 0 is tapped. Chip idA is unstyled and firstRow[2] is deselected. The
            // tapped chip is then selected, the triple becomes (0, its id, secondRowId), and
            // onLMBFilterClick receives true.
            if (lastViewId != -1 && lastViewId != view.id) {
                val firstRowView = holder.firstRowContainer.findViewById<View>(lastViewId) as? TextView
                val secondRowView = holder.secondRowContainer.findViewById<View>(lastViewId) as? TextView
                if (lastRowId == holder.firstRowId && firstRowView != null) {
                    holder.applyUnselectedStyle(firstRowView)
                    (firstRow.getOrNull(lastIndex) as? LMBFilter.LMBFilterData)?.isSelected = false
                    LMBViewHolder.lastSelectedFilter = Triple(-1, -1, -1)
                } else if (lastRowId == secondRowId && secondRowView != null) {
                    (secondRow.getOrNull(lastIndex) as? LMBFilter.LMBFilterData)?.isSelected = false
                    holder.applyUnselectedStyle(secondRowView)
                    LMBViewHolder.lastSelectedFilter = Triple(-1, -1, -1)
                }
            }

            if (view.isSelected) {
                holder.applyUnselectedStyle(textView)
                lmbFilterData.isSelected = false
                LMBViewHolder.lastSelectedFilter = Triple(-1, -1, -1)
                AppMemCache.getBusFilters()?.isLmbFilterSelected = false
            } else {
                AppMemCache.getBusFilters()?.isLmbFilterSelected = true
                holder.applySelectedStyle(textView)
                lmbFilterData.isSelected = true
                LMBViewHolder.lastSelectedFilter = Triple(view.tag as Int, view.id, secondRowId)
            }
            holder.clickListener!!.onLMBFilterClick(view.tag as Int, lmbFilterData, LMBViewHolder.lastSelectedFilter.first != -1)
            holder.clickListener!!.setAppliedFilterIndicatorAction()
        }
    }
}
