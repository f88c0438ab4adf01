/*
 * Renders the previously viewed list as one titled container of fixed-width tuple cards and
 * reports which of them are in view. Item keys at least 80% visible are turned into route ids, and
 * an effect sends those ids through the action callback so the screen can update tuple animation
 * state. Card clicks go to onClick with both flags false, followed by an analytics action.
 */
package com.lorralin.feature.srp.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.container.RContainer
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.entities.actions.SrpAnalyticsAction
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.feature.srp.helpers.SrpUtils
import com.lorralin.feature.srp.utils.visibleItemsWithThreshold

@Composable
fun PreviouslyViewedContainer(
    index: Int,
    onClick: (String, Int, Boolean, Boolean, itemState: SearchUiItemState.TupleUiItemState) -> Unit,
    action: ((Action) -> Unit)? = null,
    uiState: SearchUiItemState.PreviouslyViewedItemState,
    animatedTuples: MutableSet<Int>,
) {
    // Remembered across recompositions and given to RContainer, so the visibility check reads the
    // same list the user scrolls.
    val scrollState = rememberLazyListState()

    // Keys of the items that are at least 80% visible
    val visibleItems = scrollState.visibleItemsWithThreshold(threshold = 0.8f)
        .filterIsInstance<String>()

    // Each key is passed as its string form, and keys that yield no route id are dropped.
    val newlyVisibleTuples = visibleItems.mapNotNull { key ->
        val index = SrpUtils.extractRouteIdFromKey("$key")
        index
    }

    // Runs when the qualifying ids change; skipped when nothing qualifies or no action handler is
    // supplied.
    LaunchedEffect(newlyVisibleTuples) {
        if(newlyVisibleTuples.isNotEmpty() && action != null) {
            action(SrpScreenAction.RequestUpdateTupleAnimationStateAction(newlyVisibleTuples))
        }
    }

    RContainer(
        modifier = Modifier
            .background(color = RColor.COMPONENT.color)
            .testTag("SrpPreviouslyViewId"),
        state = scrollState,
        titleDataProperties = RTitleDataProperties(title = stringResource(id = R.string.previously_viewed_txt))
    ) {
        // One lazy item per entry, in list order; every card gets the container's index as its
        // state.
        uiState.previousViewedList.forEach { tupleItem ->

            val animationTriggered =
                !animatedTuples.contains(tupleItem.tupleItemState.routeId) && tupleItem.tupleItemState.routeId in newlyVisibleTuples
            val shouldAnimate = animationTriggered && animatedTuples.contains(tupleItem.tupleItemState.routeId)
            item {
                SrpTupleCard(
                    modifier = Modifier.width(296.dp),
                    data = tupleItem,
                    cardViewId = { id, position, _, _, itemState ->
                        onClick(id, position, false, false, itemState)
                        action?.invoke(SrpAnalyticsAction.SendPreviouslyViewedTupleClickEventAction)
                    },
                    onAction = action,
                    state = index,
                    shouldAnimate = false,
                    isExpanded = false
                )
            }
        }
    }
}
