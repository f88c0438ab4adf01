/*
 * Handles the keyboard's search action. A non-blank query that differs from the view model's
 * current query is dispatched as a QueryAction, and the event is consumed. Other actions and blank
 * text return false, leaving handling to the default.
 */
package com.lorralin.locationpicker.ui

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.lorralin.locationpicker.entities.LocationPickerAction

class SearchEditorActionListener(
    private val fragment: LocationPickerFragment
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        fragment.binding.editSearchQuery.text.toString().let { searchText ->
            when {
                actionId == EditorInfo.IME_ACTION_SEARCH && !searchText.isBlank() -> {
                    // An unchanged query is not dispatched again, but the search action is still
                    // consumed.
                    if (fragment.viewModel.value.state().query != searchText) {
                        fragment.dispatchAction(searchText.let(LocationPickerAction.SearchAction::QueryAction))
                    }
                    return true
                }
            }
        }

        return false
    }
}
