/*
 * Shows a modal bottom sheet where the user picks one preference item from a radio list and
 * confirms it. PreferencesBottomSheet owns the sheet state and the view model, and it pushes the
 * caller's loading flag into the model on each recomposition. It passes the list to
 * PreferencesBottomSheetContent, which keeps the pending selection locally and reports the chosen
 * item back through a callback. For a changed choice the outer function dispatches update actions,
 * sends an analytics id and calls OnActionClicked. Closing goes through hiding the sheet, and
 * SheetClose is called only once it is no longer visible.
 */
package com.lorralin.core.preferenceSwitch.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataProperties
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.RModalBottomSheet
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.list.items.ActionType
import com.belvalix.rubi.crystals.list.items.ContentAlignment
import com.belvalix.rubi.crystals.list.items.ListItemAction
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.titles.TitleActionProvider
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.base.flywheel.BaseFlywheelViewModel
import com.lorralin.core.base.flywheel.BaseViewModelFactory
import com.lorralin.core.preferenceSwitch.entities.action.PreferenceSwitchAction
import com.lorralin.core.preferenceSwitch.entities.states.PreferenceSwitchComponentState
import com.lorralin.core.preferenceSwitch.helpers.PreferenceItem
import com.lorralin.core.preferenceSwitch.helpers.PreferenceSwitchDependencyProvider
import com.lorralin.core.preferenceSwitch.helpers.PreferenceSwitchHelper
import com.lorralin.core.preferenceSwitch.helpers.PreferenceType
import com.lorralin.core.utils.AppUtils
import kotlinx.coroutines.launch

@Composable
fun PreferencesBottomSheet(
    title: String,
    selectedItem: PreferenceItem,
    preferenceType: PreferenceType,
    showSheet: Boolean,
    items: List<PreferenceItem>,
    isConfirmLoading: Boolean = false,
    UpdateSheetType: () -> Unit,
    SheetClose: () -> Unit,
    OnActionClicked: () -> Unit,
    Analytics: (String) -> Unit,
    model: BaseFlywheelViewModel<PreferenceSwitchComponentState> = viewModel(factory = BaseViewModelFactory {
        PreferenceSwitchDependencyProvider.getPreferenceSwitchViewModel()
    })
) {
    // This runs on every recomposition rather than once, so the model's confirm-loading state
    // follows isConfirmLoading whenever the caller changes it.
    model.dispatch(PreferenceSwitchAction.ConfirmButtonLoading(isConfirmLoading))
    // Keyed on Unit, so UpdateSheetType runs once when this composable enters the composition and
    // not on later recompositions.
    LaunchedEffect(Unit) {
        UpdateSheetType.invoke()
    }
    // Sheet state and scope are remembered outside the showSheet check, so they persist across
    // recompositions while the sheet is toggled.
    val sheetState = rememberModalBottomSheetState(true)
    val scope = rememberCoroutineScope()
    if (showSheet) {
        val sheetData = BottomSheetDataProperties(
            title = title
        )

        val sheetDesign = BottomSheetDesign(
            isCloseEnabled = true
        )

        RModalBottomSheet(
            sheetState = sheetState,
            bottomSheetData = sheetData,
            design = sheetDesign,
            provider = object : ActionProvider {
                override fun performedAction(action: Action) {
                    when (action) {
                        is TitleActionProvider.ActionClicked,
                        is BottomSheetAction.BottomSheetCloseTap,
                        is BottomSheetAction.BottomSheetDismissRequest -> {
                            // The hide animation runs in the remembered scope, and SheetClose
                            // fires only if the sheet really ended up hidden. A hide that leaves
                            // it visible reports no close.
                            scope.launch { sheetState.hide() }.invokeOnCompletion {
                                if (!sheetState.isVisible) {
                                    SheetClose.invoke()
                                }
                            }
                        }
                    }
                }
            }
        ) {
            // The lambda is the confirm callback: it receives the row selected inside the content,
            // either from the button or from a tap when autoConfirm is set.
            PreferencesBottomSheetContent(
                item = selectedItem,
                items = items,
                isLoading = isConfirmLoading,
            ) { item ->
                if (item != selectedItem) {
                    // This is dispatched before the update and again after OnActionClicked, so the
                    // model shows loading around the whole change.
                    model.dispatch(PreferenceSwitchAction.ConfirmButtonLoading(true))
                    model.dispatch(PreferenceSwitchAction.UpdateUserNewPreference(item, preferenceType))
                    // Analytics receives the string that PreferenceSwitchHelper.LangId derives
                    // from the chosen item's id.
                    val langId = PreferenceSwitchHelper.LangId(item.id)
                    Analytics(langId)

                    OnActionClicked.invoke()
                    model.dispatch(PreferenceSwitchAction.ConfirmButtonLoading(true))
                }
                // This reads the isConfirmLoading parameter from the current composition, not the
                // loading state just dispatched. The sheet therefore hides on confirm unless the
                // caller already reports loading.
                if (!isConfirmLoading) {
                    scope.launch { sheetState.hide() }.invokeOnCompletion {
                        if (!sheetState.isVisible) {
                            SheetClose.invoke()
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun PreferencesBottomSheetContent(
    item: PreferenceItem? = null,
    items: List<PreferenceItem>,
    isLoading: Boolean,
    autoConfirm: Boolean = false,
    onConfirmClick: (PreferenceItem) -> Unit
) {
    // remember has no key, so the local selection is seeded from item once and is not reset if the
    // caller later passes a different item.
    val selectedSheet = remember {
        mutableStateOf(item)
    }

    // The lambda's item shadows the parameter item. From here on it means the list row.
    items.forEachIndexed { index, item ->
        RListItem(
            dataProperties = ListItemDataProperties(
                title = item.title,
                iconType = item.iconType,
                iconSource = item.iconUrl,
            ),
            properties = RowContentProperties(
                actionType = ActionType.RADIO_ACTION,
                contentAlignment = ContentAlignment.CENTER,
                rowImageType = item.listIconType,
                isActionSelected = item.id == selectedSheet.value?.id,
                isDividerEnable = index != items.lastIndex,
                dividerPadding = 16.dp,
            ),
            onAction = {
                when (it) {
                    is ListItemAction.ItemClicked, is ListItemAction.actionClicked -> {
                        selectedSheet.value = item
                        // With autoConfirm, a tap confirms immediately instead of waiting for the
                        // button.
                        if (autoConfirm) {
                            onConfirmClick.invoke(selectedSheet.value!!)
                        }
                    }
                }
            }
        )
    }
    // The confirm button is shown only when autoConfirm is off, because taps confirm on their own
    // otherwise.
    AnimatedVisibility(visible = !autoConfirm) {
        RButton(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            buttonText = AppUtils.getStringResource(com.lorralin.core.resource.R.string.confirm),
            isLoading = isLoading
        ) {
            // Confirms the locally held selection, which is the last tapped row or else the
            // initial item.
            onConfirmClick.invoke(selectedSheet.value!!)
        }
    }

}
