/*
 * One listener class serves several views and picks its behavior from the integer kind. BACK and
 * CLEAR cast the target to LocationPickerFragment and dispatch to its view model, and CLEAR also
 * empties the search field. Any other kind casts the target to a single location item and
 * dispatches a selection built from that item's state id.
 */
package com.lorralin.locationpicker.ui

import android.view.View
import com.lorralin.locationpicker.entities.LocationPickerAction
import com.lorralin.locationpicker.entities.LocationPickerState
import `in`.redbus.android.common.actions.OnBackPressedAction

class ActionClickListener(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            BACK -> {
                (target as LocationPickerFragment).viewModel.dispatch(OnBackPressedAction)
            }
            CLEAR -> {
                (target as LocationPickerFragment).apply {
                    viewModel.dispatch(LocationPickerAction.SearchAction.ClearAction)
                    binding!!.editSearchQuery.text.clear()
                }
            }
            else -> {
                (target as LocationSingleItemModel).apply {
                    // SELECT reaches this branch through else, so any kind other than 0 or 1
                    // selects. The state's id is cast to String before it is wrapped in
                    // SelectLocationAction.
                    dispatchAction(((target.state as LocationPickerState.LocationItemState.LocationSingleItemState).id as String).let(LocationPickerAction::SelectLocationAction))
                }
            }
        }
    }

    companion object {
        const val BACK = 0
        const val CLEAR = 1
        const val SELECT = 2
    }
}
