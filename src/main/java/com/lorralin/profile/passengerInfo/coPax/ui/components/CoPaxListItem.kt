/*
 * Renders the co-passenger list as a vertically scrolling column where each entry slides and fades
 * in, can be dragged to reveal a delete control, and opens an edit flow when tapped. Each row owns
 * an AnchoredDraggableState with Center and End anchors. The End anchor sits at the measured width
 * of the delete row, which is kept in one float state shared by all rows and re-applied to the
 * anchors each time that row is placed. Tapping dispatches a navigation action. Deleting
 * dispatches a loader action and then a delete call, and the row snaps back when state reports the
 * deletion for its index as finished.
 */
package com.lorralin.profile.passengerInfo.coPax.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.list.items.ActionType
import com.belvalix.rubi.crystals.list.items.ContentAlignment
import com.belvalix.rubi.crystals.list.items.ListItemAction
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.list.items.RowImageType
import com.belvalix.rubi.crystals.list.items.RowType
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.profile.passengerInfo.coPax.entities.actions.CopaxActions
import com.lorralin.profile.passengerInfo.coPax.entities.actions.CoPaxNavigateActions
import com.lorralin.profile.passengerInfo.coPax.entities.states.CoPaxScreenState
import com.lorralin.profile.passengerInfo.coPax.helper.CopaxUtils
import androidx.compose.foundation.gestures.AnchoredDraggableState
import com.lorralin.profile.passengerInfo.coPax.ui.components.dragItemProfile.DeleteAction
import com.lorralin.profile.passengerInfo.coPax.ui.components.dragItemProfile.DragAnchors
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.snapTo
import androidx.compose.animation.core.exponentialDecay
import com.lorralin.profile.passengerInfo.coPax.ui.components.dragItemProfile.DraggableItem
import kotlin.math.roundToInt

/**
 * Emits one animated, draggable row per entry of state.copaxData and reports user intent only
 * through dispatch.
 */
@Composable
fun ColumnScope.CoPaxListItem(state: CoPaxScreenState, dispatch: (Action) -> Unit) {
    // Used to turn dp values into pixels for the velocity threshold and the enter-slide offset.
    val density = LocalDensity.current
    // Measured pixel width of the delete row. It is a single value shared by every row and serves
    // as the position of the End anchor.
    val actionsWidth = remember { mutableFloatStateOf(0f) }
    // Records the index of the row whose delete control was last tapped, or -1 before any tap.
    val deleteIndex = remember { mutableIntStateOf(-1) }

    // weight with fill = false lets the column take at most the remaining height of the parent yet
    // shrink to its content, scrolling when the list is taller.
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .weight(1f, fill = false)
            .verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.Top
    ) {
        // A null list renders no rows. Because the remember calls below sit inside this loop, each
        // drag and visibility state belongs to a position in the list rather than to a passenger.
        state.copaxData?.forEachIndexed { index, it ->

            val draggableState = remember {
                // The End anchor here uses actionsWidth as it is at first composition (0 before
                // measurement). The offset block below keeps it current.
                AnchoredDraggableState(
                    initialValue = DragAnchors.Center, // Define the initial value
                    anchors = DraggableAnchors {
                        // The release threshold is half the distance between anchors. For example,
                        // with a 200 px delete row, releasing past 100 px settles at End, and
                        // anything less returns to Center.
                        DragAnchors.Center at 0f // Define the anchor for the center position
                        DragAnchors.End at actionsWidth.floatValue // Define the anchor for the end position
                    },
                    positionalThreshold = { distance: Float -> distance * 0.5f }, // Define the positional threshold
                    velocityThreshold = { with(density) { 100.dp.toPx() } }, // Define the velocity threshold
                    snapAnimationSpec = tween(), // Define the animation spec
                    decayAnimationSpec = exponentialDecay()
                )
            }

            // Runs once when the row enters composition, so a new row starts closed.
            LaunchedEffect(Unit) {
                draggableState.snapTo(targetValue = DragAnchors.Center) // Snap to the center position initially
            }
            // The row slides down from 40 dp above its place, expands from the top and fades in
            // from 30 % opacity.
            val enterAnimation = slideInVertically(initialOffsetY = {
                -with(density) {
                    40.dp.roundToPx()
                }
            }) + expandVertically(expandFrom = Alignment.Top) + fadeIn(initialAlpha = 0.3f)
            val exitAnimation = slideOutVertically() + shrinkVertically() + fadeOut(targetAlpha = 0f)
            // Starting at false with a target of true makes the enter animation play the first
            // time the row appears, instead of the row showing at once.
            val visibleState = remember { MutableTransitionState(false).apply { targetState = true } }
            AnimatedVisibility(
                visibleState = visibleState,
                enter = enterAnimation,
                exit = exitAnimation
            ) {

                // The row's background depends on isPersonalInfo: the disabled colour for the
                // user's own entry, the alert surface colour otherwise.
                DraggableItem(
                    state = draggableState,
                    content = {

                        Column(
                            modifier = Modifier
                                .background(RColor.COMPONENT.getColor())
                                .animateContentSize()
                        ) {
                            // The icon is a local resource picked from the passenger's gender by
                            // CopaxUtils.
                            val rowData = ListItemDataProperties(
                                title = it.name,
                                description = it.desc,
                                iconType = RContentType.LOCAL_ID,
                                iconSource = CopaxUtils.getIconBasedOnGender(it.gender)
                            )
                            val textDesignProperties = RTextDesignProperties(
                                textMaxLine = TextLinePolicy.SINGLE_LINE,
                                textType = RLocalTypography.body_m,
                            )
                            // isDividerEnable hides the divider only on the last row. With three
                            // entries, indices 0 and 1 get a divider and index 2 does not.
                            RListItem(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(RColor.COMPONENT.getColor()),
                                properties = RowContentProperties(
                                    actionType = ActionType.NEXTACTION,
                                    contentAlignment = ContentAlignment.CENTER,
                                    rowImageType = RowImageType.CIRCULAR,
                                    titleTextStyle = textDesignProperties,
                                    isDividerEnable = index != state.copaxData.size - 1
                                ), rowType = RowType.TWO_LINE_INFO, dataProperties = rowData,
                                onAction = { action ->
                                    if (action is ListItemAction.ItemClicked || action is ListItemAction.actionClicked) {
                                        dispatch(CoPaxNavigateActions.EditCoPax(it,state.metaInfo))
                                    }
                                },
                            )
                        }

                    }, endContent = {
                        Row(
                            modifier = Modifier
                                .wrapContentHeight()
                                .align(Alignment.CenterEnd)
                                .onGloballyPositioned { coordinates ->
                                    actionsWidth.floatValue = with(density) {
                                        // Converting the pixel width to dp and back yields the
                                        // width in pixels as a float.
                                        coordinates.size.width
                                            .toDp()
                                            .toPx()
                                    }
                                }
                                .offset {
                                    // Updating anchors during placement keeps End in line with the
                                    // latest measured width, even when the width was 0 when the
                                    // state was created.
                                    draggableState.updateAnchors(
                                        DraggableAnchors {
                                            DragAnchors.Center at 0f
                                            DragAnchors.End at actionsWidth.floatValue
                                        }
                                    )
                                    // The row is shifted right by actionsWidth minus the drag
                                    // offset. At Center (offset 0) it sits fully to the right, and
                                    // at End it sits at 0. With a 180 px width and a 60 px drag,
                                    // the shift is 120 px.
                                    val x = -(draggableState.requireOffset())

                                    IntOffset((actionsWidth.floatValue + x).roundToInt(), 0)
                                },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Local flag for the delete control's selected look. It is seeded from
                            // state.deleteLoading on first composition only.
                            var deletingLoading = remember { mutableStateOf(state.deleteLoading) }
                            // True only when state names this row as the deleted index and loading
                            // has ended, meaning this row's deletion has finished.
                            val showLoader =
                                state.deletedIndex != null && state.deletedIndex == index && state.deleteLoading == false
                            // Runs on first composition and each time showLoader changes. It
                            // clears the local flag and closes the row.
                            LaunchedEffect(key1 = showLoader, block = {
                                deletingLoading.value = false
                                draggableState.snapTo(targetValue = DragAnchors.Center)
                            })
                            // The delete control is disabled for the entry flagged isPersonalInfo.
                            DeleteAction(
                                enabled = !it.isPersonalInfo,
                                selected = deletingLoading.value,
                                modifier = Modifier
                                    .wrapContentHeight()
                            ) {
                                // The local flag is set before dispatching, so the control shows
                                // its selected state right away.
                                deleteIndex.intValue = index
                                deletingLoading.value = true
                                // The global loader is switched on before the delete call is
                                // dispatched with the traveller id and row index.
                                dispatch(CopaxActions.DeletionLoader(true))
                                dispatch(CopaxActions.DeletePassengerCall(it.travellerId, index)) // Call delete action
                            }
                        }
                    }, modifier = Modifier
                        .wrapContentHeight()
                        .background(if (it.isPersonalInfo) RColor.BACKGROUNDDISABLED.getColor() else RColor.ALERTSURFACE.getColor())
                )

            }
        }
    }
}
