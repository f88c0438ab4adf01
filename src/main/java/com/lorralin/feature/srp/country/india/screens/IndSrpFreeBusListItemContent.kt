/*
 * Draws a free-bus-change row of the search list by handing its state to FreeBusChangeComponent.
 */
package com.lorralin.feature.srp.country.india.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lorralin.feature.srp.components.FreeBusChangeComponent
import com.lorralin.feature.srp.entities.states.SearchUiItemState

@Composable
internal fun LazyItemScope.IndSrpFreeBusListItemContent(state: SearchUiItemState) {
    // state must be a FreeBusChangeUIState, or this cast throws.
    FreeBusChangeComponent(state as SearchUiItemState.FreeBusChangeUIState)
}
