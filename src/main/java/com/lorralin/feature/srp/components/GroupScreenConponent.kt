/*
 * Renders the group details view of search results in Compose. GroupScreen turns back presses,
 * load-more requests and tuple taps into dispatched actions, then passes them to
 * GroupScreenContent. GroupScreenContent shows the list in group mode with a close button overlaid
 * in the top-right corner. Inline filter chip events go through performFilterAction, which maps
 * them to either opening the filter sheet or applying a group contextual filter.
 */
package com.lorralin.feature.srp.components

import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ripple
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.filters.InlineFilterAction
import com.belvalix.rubi.crystals.imageview.RIcon
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.ui.R
import com.lorralin.feature.srp.entities.actions.FilterScreenActions
import com.lorralin.feature.srp.entities.actions.SrpNavigateAction
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.feature.srp.helpers.SrpUtils
import java.util.HashMap
import kotlinx.collections.immutable.ImmutableList

@Composable
fun GroupScreen(
    state: ImmutableList<SearchUiItemState>,
    dispatch: (Action) -> Unit,
    groupId: Int? = null,
    coachMarkData:HashMap<String,Boolean>,
    isLoadingMore :Boolean
) {

    val onBackPress = {
        dispatch(SrpNavigateAction.CloseGroupDetailsScreen)
    }
    // BackHandler is passed false, so system back is not intercepted here; onBackPress runs only
    // when the close icon is tapped.
    BackHandler(false,onBackPress)
    Log.i("GROUP_FILTER ", "GROUP_FILTER ::GroupScreen")

    // Each load-more request carries the non-persistent filter for groupId, which stays null when
    // the caller passes no group id.
    val onLoadMore:()->Unit = {
        dispatch(SrpScreenAction.GroupLoadMoreAction(SrpUtils.getNonPersistentFilter(groupId)))
    }

    val onTupleClick:(String, Int) -> Unit = { id,index ->
        dispatch(SrpScreenAction.OnTupleClick(id = id, index = index))
    }
    
    GroupScreenContent(dispatch, state, isLoadingMore, onBackPress, onLoadMore, coachMarkData, onTupleClick)

}

@Composable
fun GroupScreenContent(  dispatch: (Action) -> Unit,
                                 items: ImmutableList<SearchUiItemState>,
                                 isLoadingMore: Boolean,
                                 onBackPress: () -> Unit,
                                 onLoadMore: () -> Unit,coachMarkData:HashMap<String,Boolean>,onTupleClick: (String, Int) -> Unit){
    // pv is the Scaffold content padding, applied to the Box so the content respects the Scaffold
    // layout.
    Scaffold() { pv->
        if (items.isNotEmpty()) {
            Box(modifier = Modifier.padding(pv)){
                SrpUiList(
                    Modifier,
                    items,
                    onLoadMore,
                    onTupleClick,
                    dispatch,
                    coachMarkData,
                    inlineFilterAction = { action->
                        performFilterAction(dispatch, action)
                    },
                    isLoadMore = isLoadingMore,
                    isGroupScreen = true
                )
                // Placed after the list in the same Box, so it draws on top of the list, aligned
                // to the top-right corner.
                CloseIcon(Modifier.align(Alignment.TopEnd)) {
                    onBackPress.invoke()
                }
            }
        }
    }
}

@Composable
private fun CloseIcon(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The radial gradient fades from the component color at the center to transparent, giving the
    // icon a soft circular backdrop.
    Box(modifier
        .padding(8.dp)
        .background(
            brush = Brush.radialGradient(
                listOf(RColor.COMPONENT.color, RColor.TRANSPARENT.color)
            )
        )) {
        // remember keeps one interaction source across recompositions, so press and ripple state
        // survive redraws.
        val interactionSource = remember {
            MutableInteractionSource()
        }
        // An unbounded ripple with a 24dp radius can spread past the icon's own bounds.
        val ripple = androidx.compose.material3.ripple(bounded = false, radius = 24.dp)
        RIcon(
            Modifier.clickable(interactionSource, ripple, onClick = onClick),
            painterResource(id = R.drawable.close),
            iconSize = 36.dp,
            ""
        )
    }
}

// The "sort" chip opens the full filter sheet instead of applying a contextual filter
private fun performFilterAction(dispatch: ((Action) -> Unit)?, action: InlineFilterAction) {
    // Only the all-filters and single-filter variants act; every other InlineFilterAction is
    // ignored. With a null dispatch, no action is sent.
    when(action){
        is InlineFilterAction.AllFilterClicked ->{
            dispatch?.invoke(FilterScreenActions.OpenFilterBottomSheet(true))
        }
        is InlineFilterAction.FilterClicked ->{
            if(action.data.key == "sort"){
                dispatch?.invoke(FilterScreenActions.OpenFilterBottomSheet(true))
            }else{
                // Any key other than sort sends the chip's data unchanged as a group contextual
                // filter.
                dispatch?.invoke(FilterScreenActions.GroupContextualFilterClicked(action.data))
            }
        }

        else  ->{}
    }
}
