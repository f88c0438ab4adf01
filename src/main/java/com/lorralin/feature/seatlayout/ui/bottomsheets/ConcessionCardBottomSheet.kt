/*
 * Shows a modal bottom sheet where the user picks one of two concession types, general public or
 * senior citizen, and then moves on to the customer info step. The sheet is drawn only while
 * showSheet is true. The choice is held in remembered local state that starts at the first item.
 * Closing gestures animate the sheet away and then report it hidden through dispatch. The proceed
 * button sends the chosen type through parentDispatch, then hides the sheet and opens customer
 * info through dispatch.
 */
package com.lorralin.feature.seatlayout.ui.bottomsheets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.bottomsheet.concessionType.ConcessionItem
import com.belvalix.rubi.common.gems.bottomsheet.concessionType.ConcessionTypeBottomSheet
import com.belvalix.rubi.common.gems.bottomsheet.concessionType.ConcessionTypeSheetActions
import com.belvalix.rubi.common.gems.bottomsheet.concessionType.ConcessionTypeSheetData
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataProperties
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.RModalBottomSheet
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.titles.TitleActionProvider
import com.lorralin.core.resource.R
import com.lorralin.feature.seatlayout.entities.actions.BpDpActions
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutActions
import com.lorralin.feature.seatlayout.entities.states.ConcessionType
import com.lorralin.feature.seatlayout.entities.states.getEnumFromString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun ConcessionCardBottomSheet(
    showSheet: Boolean = false,
    dispatch: (Action) -> Unit,
    parentDispatch: (Action) -> Unit,
) {
    val context = LocalContext.current
    val sheetState = rememberModalBottomSheetState()

    val coroutineScope: CoroutineScope = rememberCoroutineScope()

    // The list is rebuilt on every recomposition. Each itemId is a ConcessionType value, so the
    // selected id can be turned back into the enum with getEnumFromString. The age strings get 60
    // as their format argument.
    val list = arrayListOf(
        ConcessionItem(
            itemId = ConcessionType.NORMAL.value,
            title = stringResource(R.string.text_general_public),
            subTitle = stringResource(R.string.text_age_below_60, 60)
        ),
        ConcessionItem(
            itemId = ConcessionType.SENIOR_CITIZEN.value,
            title = stringResource(R.string.text_senior_citizen),
            subTitle = stringResource(R.string.text_age_above_60, 60),
            overlineText = stringResource(R.string.text_concession_value)
        )
    )

    // The state is remembered outside the showSheet check, so the selection persists while the
    // sheet is hidden and shown again. It is reset only when this composable leaves composition.
    val selectedId = remember {
        mutableStateOf(list[0].itemId)
    }

    // When showSheet is false, nothing is drawn, but the remembered state above is kept.
    if (showSheet) {
        RModalBottomSheet(
            sheetState = sheetState,
            bottomSheetData = BottomSheetDataProperties(
                title = stringResource(R.string.choose_concession_type)
            ),
            design = BottomSheetDesign(contentPadding = false, disableHeaderDivider = true),
            provider = object : ActionProvider {
                override fun performedAction(action: com.belvalix.rubi.crystals.foundation.crystal.Action) {
                    // Only a title click, a dismiss request or a close tap closes the sheet; any
                    // other action is ignored.
                    if (action is TitleActionProvider.ActionClicked || action is BottomSheetAction.BottomSheetDismissRequest ||
                        action is BottomSheetAction.BottomSheetCloseTap) {

                        coroutineScope.launch {
                            sheetState.hide()
                        }.invokeOnCompletion {
                            if (!sheetState.isVisible) {
                                dispatch.invoke(
                                    BpDpActions.HandleConcessionCardSheetVisibility(
                                        isVisible = false
                                    )
                                )
                            }
                        }
                    }
                }
            }
        ) {
            ConcessionTypeBottomSheet(
                data = ConcessionTypeSheetData(list, stringResource(R.string.proceed_text)),
                selectedItem = selectedId.value,
                actions = {
                    when (it) {
                        is ConcessionTypeSheetActions.ItemClicked -> {
                            // Tapping an item only changes the local selection; nothing is
                            // dispatched until the proceed button is clicked.
                            selectedId.value = it.item.itemId
                        }

                        ConcessionTypeSheetActions.CtaClicked -> {
                            // The chosen type goes to the parent first, so it is already sent when
                            // the customer info step is opened below.
                            parentDispatch.invoke(
                                SeatLayoutActions.UpdateConcessionTypeToState(
                                    concessionType = getEnumFromString(selectedId.value)
                                )
                            )
                            // Unlike the close gestures, this path hides the sheet through state
                            // straight away, with no hide animation or isVisible check.
                            dispatch.invoke(
                                BpDpActions.HandleConcessionCardSheetVisibility(
                                    isVisible = false
                                )
                            )
                            dispatch.invoke(
                                BpDpActions.OpenCustInfo(context, parentDispatch, true)
                            )
                        }
                    }
                }
            )
        }
    }
}
