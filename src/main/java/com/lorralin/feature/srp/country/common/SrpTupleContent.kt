/*
 * Composes one tuple card and decides, per route, whether its RedDeal animation should run,
 * reporting that decision through onAction. The decision uses routeIds, routeIdsWithDeal and the
 * tuple's enhanced RedDeal text. The card reads its animate and show flags from two caller-owned
 * mutable states. It reads the used-times value from a shared BooleanRef.
 */
package com.lorralin.feature.srp.country.common

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lorralin.feature.srp.components.SrpTupleCard
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import kotlin.jvm.internal.Ref

/** Renders a bus tuple card and reports whether its RedDeal should animate. */
private class SrpTupleContent(
    private val routeIds: Set<Int>,
    private val item: SearchUiItemState,
    private val routeIdsWithDeal: List<Int>,
    private val onAction: ((SrpScreenAction) -> Unit)?,
    private val tupleAction: (Any, Any, Any, Any, Any) -> Unit,
    private val animateState: MutableState<Boolean>,
    private val showState: MutableState<Boolean>,
    private val expanded: Boolean,
    private val flag: Ref.BooleanRef,
    private val count: Boolean?
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Only TupleUiItemState items are accepted; other subtypes throw on this cast.
        val tupleState = (item as SearchUiItemState.TupleUiItemState).tupleItemState
        val routeId = tupleState.routeId
        // The result has three values: false, true, or null when no rule applies. Example: routeId
        // 7 in routeIds gives false even if it is also in routeIdsWithDeal. routeId 9, only in
        // routeIdsWithDeal and with non-null enhancedRedDealText, gives true. routeId 9 with null
        // text gives null.
        val showAnimation = when {
            // routes in this set never animate the RedDeal
            routeId in routeIds -> false
            // otherwise animate when the route is listed and has enhanced RedDeal text
            routeId in routeIdsWithDeal && routeId !in routeIds && tupleState.enhancedRedDealText != null -> true
            else -> null
        }
        // Dispatched when the card enters composition and whenever showAnimation changes.
        LaunchedEffect(showAnimation) {
            // A null decision is still dispatched, so whoever handles this action must accept
            // null.
            onAction?.invoke(SrpScreenAction.UpdateAnimateRedDealAction(showAnimation))
        }
        // flag.element is a plain field read, so changing the BooleanRef does not trigger
        // recomposition by itself. animateState and showState are snapshot states, so changes to
        // them do.
        SrpTupleCard(
            modifier = Modifier.padding(horizontal = 16.dp),
            state = item,
            tupleANdFlixValidityAction = tupleAction,
            onAction = onAction,
            animateRedDeal = animateState.value,
            showRedDealAnimation = showState.value,
            pos = tupleState.tuplePos,
            expanded = expanded,
            usedTimes = flag.element,
            singleToWoBusPos = count,
            busLeft = tupleState.busLeft
        )
    }
}
