/*
 * Shows a modal bottom sheet around the bus-modification layout while showSheet is true.
 * Title-action, close-tap and dismiss events hide the sheet in a coroutine. Once the sheet is no
 * longer visible, it dispatches OpenModifyBottomSheet(false) so the caller can turn showSheet off.
 * The coroutine scope and sheet state are created with remember helpers, so they are kept across
 * recompositions.
 */
package com.lorralin.feature.velrenia.ui.components.bottomsheet

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataProperties
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.RModalBottomSheet
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.titles.TitleActionProvider
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import com.lorralin.feature.velrenia.ui.components.headercomponents.ModifyBusLayout
import kotlinx.coroutines.launch

@Composable
fun ModifyBusBottomSheet(
    dispatch: (Action) -> Unit,
    isEditable: Boolean,
    isHighlighted: Boolean,
    showSheet: Boolean
) {
    val scope = rememberCoroutineScope()

    val sheetState = rememberModalBottomSheetState(
        true
    )

    // When showSheet is false nothing is composed, so the sheet stays in composition until the
    // caller's state changes after the dispatch below.
    if(showSheet) {
        RModalBottomSheet(
            sheetState = sheetState,
            dataProperties = BottomSheetDataProperties(
                title = "",
                subTitle = null,
            ),
            designProperties = BottomSheetDesign(
                titleStyle = TitleStyle.STANDARD,
                closeEnabled = true,
                contentPadding = false,
                headerDividerDisabled = true
            ),
            onEvent = object : ActionProvider {
                override fun performedAction(action: com.belvalix.rubi.crystals.foundation.crystal.Action) {
                    // Only these three actions close the sheet; any other action reaching this
                    // provider is ignored.
                    if (action is TitleActionProvider.ActionClicked ||
                        action is BottomSheetAction.BottomSheetCloseTap ||
                        action is BottomSheetAction.BottomSheetDismissRequest
                    ) {
                        // hide() suspends while the sheet animates away, so it runs in the
                        // remembered scope rather than in this callback.
                        scope.launch {
                            sheetState.hide()
                        }.invokeOnCompletion {
                            // The completion handler also runs if hiding is cancelled, so this
                            // check dispatches only when the sheet really ended up hidden.
                            if (!sheetState.isVisible) {
                                dispatch(VelreNiaAction.OpenModifyBottomSheet(false))
                            }
                        }
                    }
                }
            },
            content = {
                ModifyBusLayout(
                    modifier = Modifier.padding(16.dp),
                    dispatch = dispatch,
                    isEditable = isEditable,
                    isHighlighted = isHighlighted,
                    isFullBottomSheet = true,
                    onModifyClicked = {

                    })

            }
        )
    }
}
