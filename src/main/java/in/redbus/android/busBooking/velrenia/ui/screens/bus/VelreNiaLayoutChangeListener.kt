/*
 * Reacts to layout changes of an observed view by dispatching on eventType to one of three
 * targets. It reserves space below the ticket list, delegates to the seat-selection screen or
 * tells a paginating recycler to respond.
 */
package `in`.redbus.android.busBooking.velrenia.ui.screens.bus

import android.view.View
import android.view.ViewGroup
import `in`.redbus.android.busBooking.seatlayout.SeatSelectionScreen
import `in`.redbus.android.view.recycler.RecyclerPaginate

/**
 * The type of target must match eventType: 0 needs VelreNiaV3Fragment, 1 needs
 * SeatSelectionScreen, and any other value needs RecyclerPaginate; a mismatch throws
 * ClassCastException.
 */
class VelreNiaLayoutChangeListener(
    val target: Any,
    val eventType: Int
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        when (eventType) {
            0 -> {
                val fragment = target as VelreNiaV3Fragment
                // The list's bottom margin follows the observed view's height. For example, a 120
                // px view sets a 120 px margin, so the list never sits under it; a zero height
                // leaves the margin unchanged.
                if (view.height > 0) {
                    val layoutParams = fragment.binding.recyclerViewVelreNia.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.bottomMargin = view.height
                    fragment.binding.recyclerViewVelreNia.layoutParams = layoutParams
                }
            }
            1 -> SeatSelectionScreen.adjustBottomSpace(target as SeatSelectionScreen, view)
            else -> (target as RecyclerPaginate).handleLayoutChange()
        }
    }
}
