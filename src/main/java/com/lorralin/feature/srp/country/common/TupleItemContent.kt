package com.lorralin.feature.srp.country.common

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.lorralin.feature.srp.components.SrpTupleCard
import com.lorralin.feature.srp.entities.states.SearchUiItemState

/**
 * One tuple row of the common SRP list. An enhanced red deal animates once, when its route is
 * fully visible and has not animated yet (the screen records animated routes).
 * GUESS: the Primo/red deal nudges, greyed ratings and refreshPagination have no slot on the card
 * here; they are taken for the call only.
 */
@Composable
internal fun TupleItemContent(
    animatedTuples: Set<Int>,
    item: SearchUiItemState.TupleUiItemState,
    fullyVisibleIndiesOfRedDealTuples: List<Int>,
    dispatch: ((Action) -> Unit)?,
    click: (String, Int, Boolean, Boolean, SearchUiItemState) -> Unit,
    showSepPrimoNudge: MutableState<Boolean>,
    showEnhancedRedDealNudge: MutableState<Boolean>,
    isGreyedRatingsEnabled: Boolean,
    greyedRatingsDiscount: Boolean,
    refreshPagination: Boolean?
) {
    val routeId = item.tupleItemState.routeId
    SrpTupleCard(
        modifier = Modifier.padding(horizontal = 16.dp),
        data = item,
        cardViewId = click,
        onAction = dispatch,
        state = item.tupleItemState.tuplePos,
        shouldAnimate = routeId in fullyVisibleIndiesOfRedDealTuples && routeId !in animatedTuples
    )
}
