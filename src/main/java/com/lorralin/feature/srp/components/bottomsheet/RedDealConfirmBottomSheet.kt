/*
 * Shows a red deal confirmation modal bottom sheet while the screen state's bottomSheetState map
 * holds true under "openRedDealConfirmBottomSheet". State is collected from the flow in a
 * lifecycle-aware way, seeded with getState(). Each of the four handled sheet actions hides the
 * sheet in a coroutine, then, once hiding ends and the sheet is no longer visible, dispatches
 * CloseRedDealConfirmBottomSheetAction with an opted status and a label naming the action. Only
 * the primary action tap sends opted status 1.
 */
package com.lorralin.feature.srp.components.bottomsheet

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.bottomsheet.RModalBottomSheetV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataPropertiesV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.lorralin.feature.srp.R as SrpR
import com.lorralin.feature.srp.entities.actions.SrpAnalyticsAction
import com.lorralin.feature.srp.entities.states.SrpScreenState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

@Composable
fun RedDealConfirmBottomSheet(
    getState: () -> SrpScreenState,
    states: Flow<SrpScreenState>,
    dispatch: (Action) -> Unit
) {
    // Passing getState() as the initial value makes the first composition use the current state
    // instead of waiting for the flow's first emission.
    val state = states.collectAsStateWithLifecycle(getState())
    // This scope is bound to the composition, so a hide launched here is cancelled if the
    // composable leaves the composition.
    val scope = rememberCoroutineScope()
    // With partial expansion skipped, the sheet is either fully expanded or hidden, with no
    // half-height stop.
    val redDealDialogSheet =
        rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // This requires the composition's context to be an Activity; the cast throws a
    // ClassCastException for any other context.
    val activity = LocalContext.current as Activity

    // A missing key makes the lookup return null, and comparing with true treats that the same as
    // false, so nothing is drawn.
    if (state.value.bottomSheetState["openRedDealConfirmBottomSheet"] == true) {
        // The header icons use local drawable resource ids rather than remote images.
        val data = BottomSheetDataPropertiesV2(
            header = BottomSheetDataPropertiesV2.Header(
                title = stringResource(SrpR.string.redDeal_confirm_title) ,
                subTitle = stringResource(SrpR.string.redDeal_confirm_subtitle),
                leadingImageModel = RContent(type = RContentType.LOCAL_ID, source = com.belvalix.rubi.crystals.R.drawable.offer_icons),
                trailingImageModel = RContent(type=RContentType.LOCAL_ID,source=com.belvalix.rubi.crystals.R.drawable.rubi_ic_cross_icon)
            ),
            footer = BottomSheetDataPropertiesV2.Footer(
                actionText = stringResource(SrpR.string.redDeal_confirm_tap),
                secondaryText = stringResource(SrpR.string.redDeal_cancel_tap)
            ),
        )
        val design = BottomSheetDesign(
            titleStyle = TitleStyle.LARGE
        )

        // The trailing lambda is empty because the sheet builds all of its content from the data
        // and design objects.
        RModalBottomSheetV2(
            sheetState = redDealDialogSheet,
            bottomSheetData = data,
            design = design,
            onClick = { action ->
                when (action) {
                    is BottomSheetAction.BottomSheetCloseTap -> {
                        // hide() suspends until the hide animation ends. invokeOnCompletion runs
                        // whether the coroutine finishes normally or is cancelled.
                        scope.launch {
                            redDealDialogSheet.hide()
                        }.invokeOnCompletion {
                            // If the hide was cancelled and the sheet is still showing, nothing is
                            // dispatched, so the close event is sent only when the sheet has
                            // actually gone.
                            if (!redDealDialogSheet.isVisible) {
                                // The close icon counts as not opting in, so it sends status 0.
                                dispatch(
                                    SrpAnalyticsAction.CloseRedDealConfirmBottomSheetAction(
                                        redDealOptedStatus = 0,
                                        action = "Close Icon"
                                    )
                                )
                            }
                        }
                    }

                    is BottomSheetAction.BottomSheetActionTap -> {
                        scope.launch {
                            redDealDialogSheet.hide()
                        }.invokeOnCompletion {
                            if (!redDealDialogSheet.isVisible) {
                                // This is the only branch that reports opted status 1.
                                dispatch(
                                    SrpAnalyticsAction.CloseRedDealConfirmBottomSheetAction(
                                        redDealOptedStatus = 1,
                                        action = "Show redDeal"
                                    )
                                )
                            }
                        }
                    }

                    is BottomSheetAction.BottomSheetSecondaryActionTab -> {
                        scope.launch {
                            redDealDialogSheet.hide()
                        }.invokeOnCompletion {
                            if (!redDealDialogSheet.isVisible) {
                                // The secondary tap also sends status 0, and only its label sets
                                // it apart from the close icon.
                                dispatch(
                                    SrpAnalyticsAction.CloseRedDealConfirmBottomSheetAction(
                                        redDealOptedStatus = 0,
                                        action = "Don't show redDeal"
                                    )
                                )
                            }
                        }
                    }

                    is BottomSheetAction.BottomSheetDismissRequest -> {
                        scope.launch {
                            redDealDialogSheet.hide()
                        }.invokeOnCompletion {
                            if (!redDealDialogSheet.isVisible) {
                                // A dismiss request sends status 0 with the label "Outside
                                // Clicked". Sheet actions other than these four fall to the empty
                                // else branch and dispatch nothing.
                                dispatch(
                                    SrpAnalyticsAction.CloseRedDealConfirmBottomSheetAction(
                                        redDealOptedStatus = 0,
                                        action = "Outside Clicked"
                                    )
                                )
                            }
                        }
                    }
                    else -> {}
                }
            }
        ) {}
    }
}
