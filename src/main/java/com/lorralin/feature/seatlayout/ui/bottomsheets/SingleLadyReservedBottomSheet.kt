/*
 * Shows a modal bottom sheet with the female-seat warning content under a header with a cross icon
 * and a close control. Action taps, close taps and dismiss requests all take one path: the sheet
 * is hidden on a composition-scoped coroutine, and once that job completes, a close action for
 * this sheet is sent through `dispatch` if the sheet is no longer visible. Any other sheet action
 * is ignored.
 */
package com.lorralin.feature.seatlayout.ui.bottomsheets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.bottomsheet.RModalBottomSheetV2
import com.belvalix.rubi.crystals.R
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataPropertiesV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.lorralin.feature.seatlayout.entities.actions.BottomSheetNavigationAction
import kotlinx.coroutines.launch

@Composable
fun SingleLadyReservedBottomSheet(
    dispatch: (Action) -> (Unit),
) {
    // Skipping the partially expanded state means the sheet is either fully open or hidden, with
    // no half-height stop.
    val modalBottomSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )
    // `hide()` suspends while it animates, so it needs a coroutine; this scope is cancelled when
    // the composable leaves composition.
    val scope = rememberCoroutineScope()
    // Not wrapped in `remember`, so this header data is rebuilt on every recomposition.
    val singleLadyBsContentData = BottomSheetDataPropertiesV2(
        header = BottomSheetDataPropertiesV2.Header(
            title = "",
            trailingImageModel = RContent(
                type = RContentType.LOCAL_ID,
                source = R.drawable.rubi_ic_cross_icon
            )
        )
    )

    RModalBottomSheetV2(
        sheetState = modalBottomSheetState,
        bottomSheetData = singleLadyBsContentData,
        design = BottomSheetDesign(
            titleStyle = TitleStyle.LARGE,
            isCloseEnabled = true,
            disableHeaderDivider = false
        ),
        onClick = {
            when (it) {
                is BottomSheetAction.BottomSheetActionTap,
                is BottomSheetAction.BottomSheetCloseTap,
                is BottomSheetAction.BottomSheetDismissRequest -> {
                    // All three closing events land here, so tapping the action, tapping the cross
                    // and swiping away behave the same.
                    scope.launch {
                        modalBottomSheetState.hide()
                    }.invokeOnCompletion {
                        // Tell the host to drop the sheet once the hide animation has finished
                        if (!modalBottomSheetState.isVisible) {
                            // `invokeOnCompletion` also runs when the job is cancelled, so the
                            // visibility check keeps the close action from going out while the
                            // sheet is still showing.
                            dispatch(
                                BottomSheetNavigationAction.CloseBottomSheet(
                                    "SINGLE_LADY_RES_SHEET"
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
            femaleSeatWarningContent()
        },
    )
}
