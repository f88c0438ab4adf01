/*
 * Shows a modal bottom sheet for unlocking a streak's trip rewards, composed only while the
 * state's unlockCardClicked holds an item and a true flag. The title uses the primo string when
 * the streak's id equals the PRIMO opId, and the regular one otherwise. A close tap and a dismiss
 * request take the same path: hide the sheet in a coroutine, then dispatch UnlockBottomSheetAction
 * with shouldOpen false and a null item. The body renders StreaksUnlockContainer on a gradient
 * chosen from the streak's opId and clipped to a WavyShape.
 */
package com.lorralin.streaks.ui.components.common

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.bottomsheet.RModalBottomSheetV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataPropertiesV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.lorralin.core.utils.AppUtils
import com.lorralin.streaks.R
import com.lorralin.streaks.entities.actions.StreaksAction
import com.lorralin.streaks.entities.states.StreakItemState
import com.lorralin.streaks.entities.states.StreaksState
import com.lorralin.streaks.utils.Constants

import kotlinx.coroutines.launch

@Composable
fun TripRewardsUnlockBottomSheet(state: StreaksState, dispatch: (Action) -> Unit) {
    // All three checks must pass for anything to be composed, so once the state clears the pair or
    // sets its flag to false, the sheet leaves composition.
    if (state.unlockCardClicked != null && state.unlockCardClicked.second && state.unlockCardClicked.first != null) {
        // The item must be a StreakItemState.Qualified, because the cast fails for any other
        // subtype.
        val streak = state.unlockCardClicked.first as StreakItemState.Qualified?
        val coroutineScope = rememberCoroutineScope()
        val modalBottomSheetState = rememberModalBottomSheetState(
            true,
        )
        RModalBottomSheetV2(
            sheetState = modalBottomSheetState,
            bottomSheetData = BottomSheetDataPropertiesV2(
                header = BottomSheetDataPropertiesV2.Header(
                    title = if (streak?.id == Constants.StreakOpIdCollection.PRIMO.opId) AppUtils.getStringResource(
                        R.string.primo_tr_title
                    ) else AppUtils.getStringResource(R.string.tr_title),
                    trailingImageModel = RContent(
                        RContentType.LOCAL_ID, com.belvalix.rubi.crystals.R.drawable.rubi_ic_cross_icon,
                    )
                ),
            ),
            design = BottomSheetDesign(
                titleStyle = TitleStyle.LARGE,
                isCloseEnabled = false,
                contentPadding = false,
                disableHeaderDivider = false,
                isNavigationEnabled = false
            ),
            onClick = {
                when (it) {
                    is BottomSheetAction.BottomSheetCloseTap -> {
                        // hide() animates the sheet away, and invokeOnCompletion runs after that
                        // coroutine finishes or is cancelled.
                        coroutineScope.launch { modalBottomSheetState.hide() }.invokeOnCompletion {
                            // The action is dispatched only if the sheet really ended up hidden,
                            // so a hide that is interrupted while the sheet is still visible
                            // leaves the state open.
                            if (!modalBottomSheetState.isVisible) {
                                dispatch(
                                    StreaksAction.UnlockBottomSheetAction(
                                        shouldOpen = false,
                                        item = null
                                    )
                                )
                            }
                        }
                    }

                    is BottomSheetAction.BottomSheetDismissRequest -> {
                        // A dismiss request is handled the same way as the close tap, so both
                        // routes reset the state only after the sheet is hidden.
                        coroutineScope.launch { modalBottomSheetState.hide() }.invokeOnCompletion {
                            if (!modalBottomSheetState.isVisible) {
                                dispatch(
                                    StreaksAction.UnlockBottomSheetAction(
                                        shouldOpen = false,
                                        item = null
                                    )
                                )
                            }
                        }
                    }

                    else -> {

                    }
                }
            },
            content = {
                state.unlockCardClicked?.first?.let {
                    // The gradient is clipped to a wave with a 20dp period and a 6dp amplitude.
                    // Padding is applied inside that shape, and later size changes of the
                    // container animate over 500 ms.
                    StreaksUnlockContainer(
                        dispatch, it as StreakItemState.Qualified, state, Modifier
                            .fillMaxWidth()
                            .background(
                                StreaksBrush.defaultGradient(
                                    Constants.StreakOpIdCollection.fromOpId(
                                        it.id
                                    )
                                ),
                                WavyShape(
                                    period = 20.dp,
                                    amplitude = 6.dp
                                )
                            )
                            .padding(16.dp)
                            .animateContentSize(animationSpec = tween(500))
                    )
                }
            }
        )
    }
}
