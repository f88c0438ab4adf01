/*
 * Routes taps on the search widget's source and destination fields to the shared search routine
 * and then reports an analytics action, dropping every other action. The search routine and the
 * analytics sink come from the caller, and state is passed as a Compose State so each tap sees its
 * current value.
 */
package com.lorralin.feature.ondcAuto.ui.home

import androidx.compose.runtime.State
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.search.widget.BasicSearchType
import com.belvalix.rubi.crystals.search.widget.SearchWidgetActions
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoHomeActions
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoHomeScreenState
import com.lorralin.feature.ondcAuto.entities.data.ClientInfoData
import com.lorralin.feature.ondcAuto.entities.data.RecentSearchData

class OndcAutoActionProvider(
    private val state: State<OndcAutoHomeScreenState>,
    private val searchFunction: (List<RecentSearchData>?, List<ClientInfoData>?, Boolean) -> Unit,
    private val actionHandler: (OndcAutoHomeActions) -> Unit,
) : ActionProvider {
    override fun performedAction(action: Action) {
        when (action) {
            is SearchWidgetActions.BasicSearchWidgetAction -> {
                when (action.searchView) {
                    BasicSearchType.SOURCE -> {
                        // The flag is true for the source field and false for the destination
                        // field, and the search call runs before the analytics action is sent.
                        onSearchAction(searchFunction, state, true)
                        actionHandler(OndcAutoHomeActions.SearchWidgetAnalyticAction(true))
                    }

                    BasicSearchType.DESTINATION -> {
                        onSearchAction(searchFunction, state, false)
                        actionHandler(OndcAutoHomeActions.SearchWidgetAnalyticAction(false))
                    }

                    else -> {}
                }
            }
        }
    }
}
