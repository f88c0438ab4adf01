/*
 * Click handler for a section chip. It checks the chip, collapses the app bar, calls fling on the
 * nested scroll view with zero velocity, then smooth-scrolls the view to the section group's
 * position plus a fixed offset.
 */
package `in`.redbus.android.foodandfun.ui.fragment

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.chip.Chip
import `in`.redbus.android.R
import `in`.redbus.android.util.Constants

private class HorizontalChipClickListener(
    private val chip: Chip,
    private val group: ViewGroup,
    private val fragment: XPDetailsFragment,
    private val tag: Constants.XPDetailsSectionTag,
    private val offset: Int
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        chip.isChecked = true
        val offsetViewBounds = Rect()
        fragment.requireView().findViewById<AppBarLayout>(R.id.appbarLayout).setExpanded(false)
        fragment.requireView().findViewById<NestedScrollView>(R.id.nsv).fling(0)
        // The group's y is relative to its parent. For example, a y of 400 with an offset of -50
        // scrolls to 350.
        fragment.requireView().findViewById<NestedScrollView>(R.id.nsv).smoothScrollTo(0, group.y.toInt() + offset)
        view.getHitRect(offsetViewBounds)
    }
}
