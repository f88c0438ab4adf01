/*
 * Routes clicks from several seat-select screen controls to one of four behaviours, chosen by the
 * integer action id fixed at construction. The behaviours are showing the offers popup below its
 * button, expanding a collapsed bottom sheet, dispatching the selection-completed action, or
 * toggling the footer's selected-seats list. It reads and changes views through the activity's
 * binding, so that binding must be set up before any click arrives.
 */
package com.lorralin.seatselect.ui

import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

import com.caldroid.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lorralin.seatselect.entities.actions.SeatSelectScreenAction
import com.skydoves.balloon.showAlignBottom

class ActivityClickListener(
        private val activity: SeatSelectV2Activity,
        private val actionId: Int
): View.OnClickListener {

    override fun onClick(view: View) {
        // Any id other than 0, 1 or 2 falls through to the footer toggle, so an unknown id toggles
        // the list rather than doing nothing.
        when (actionId) {
            0 -> {
                // If offersPopup is null, the click does nothing.
                activity.offersPopup?.let {
                    activity.binding.buttonShowPopUp.showAlignBottom(it)
                }
            }
            1 -> {
                // Only a collapsed sheet is expanded, and every other state is left unchanged.
                if (activity.bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                    activity.bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            2 -> {
                activity.dispatch(SeatSelectScreenAction.SeatSelectionCompletedAction)
            }
            else -> {
                // The icon is chosen from the visibility before the toggle at the end, so a list
                // that is visible now and about to hide gets the down arrow.
                activity.binding.includeSeatSelectFooter.buttonExpandCollapseSeatSelect.setImageDrawable(
                        ContextCompat.getDrawable(
                                activity, when (activity.binding.includeSeatSelectFooter.recyclerViewSeatSelected.visibility) {
                            View.VISIBLE -> R.drawable.ic_down_arrow
                            else -> R.drawable.ic_up_arrow
                        }
                        )
                )

                // This reads the pre-toggle state too, so a visible list gets the "collapse"
                // description.
                if (activity.binding.includeSeatSelectFooter.recyclerViewSeatSelected.isVisible) {
                    activity.binding.includeSeatSelectFooter.buttonExpandCollapseSeatSelect.contentDescription =
                            activity.binding.includeSeatSelectFooter.buttonExpandCollapseSeatSelect.context.getString(R.string.collapse)
                } else {
                    activity.binding.includeSeatSelectFooter.buttonExpandCollapseSeatSelect.contentDescription =
                            activity.binding.includeSeatSelectFooter.buttonExpandCollapseSeatSelect.context.getString(R.string.expand)
                }

                // The delayed transition must begin before the visibility change so that the
                // change is animated; the footer's bottom layout and its children are excluded
                // from it.
                TransitionManager.beginDelayedTransition(
                        activity.binding.bottomAppBarSeatSelect, AutoTransition().apply {
                    excludeChildren(
                            activity.binding.includeSeatSelectFooter.constrainLayoutSeatSelectFooterBottom,
                            true
                    )
                    interpolator = AccelerateDecelerateInterpolator()
                }
                )
                activity.binding.includeSeatSelectFooter.recyclerViewSeatSelected.isVisible =
                        !activity.binding.includeSeatSelectFooter.recyclerViewSeatSelected.isVisible
            }
        }
    }
}
