/*
 * Shows a modal bottom sheet of radio-style preference rows and reports the user's choice back
 * through a dispatch callback. PreferencesBottomSheet registers the preference type with the
 * screen state once. While isShown is true, it hosts PreferencesBottomSheetContent inside the
 * sheet. The content keeps the pending selection locally and passes it to onConfirmClick, either
 * when the confirm button is pressed or, with autoConfirm, on each row tap. Both close paths run
 * the sheet's hide animation first and only then dispatch ShowPreferenceBottomSheet(false), so the
 * caller turns isShown off after the sheet has left the screen.
 */
package com.lorralin.profile.myAccount.ui.bottomsheets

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
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataProperties
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.RModalBottomSheet
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.list.items.ActionType
import com.belvalix.rubi.crystals.list.items.ContentAlignment
import com.belvalix.rubi.crystals.list.items.ListItemAction
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.titles.TitleActionProvider
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.resource.R
import com.lorralin.core.utils.AppUtils
import com.lorralin.profile.myAccount.entities.actions.ProfileAnalyticActions
import com.lorralin.profile.myAccount.entities.actions.ProfileScreenAction
import com.lorralin.profile.myAccount.helper.PreferenceItem
import com.lorralin.profile.myAccount.helper.PreferenceType
import kotlinx.coroutines.launch

/**
 * The caller drives visibility: isShown goes false only in response to the dispatched
 * ShowPreferenceBottomSheet action, and stayOpen keeps the sheet up after a confirm.
 */
@Composable
internal fun PreferencesBottomSheet(
    title: String,
    selectedItem: PreferenceItem,
    preferenceType: PreferenceType,
    isShown: Boolean,
    items: List<PreferenceItem>,
    stayOpen: Boolean = false,
    dispatch: (Action) -> Unit
){
    // Keyed on Unit, so the type is dispatched once when this composable enters composition, not
    // on recomposition and not when preferenceType later changes.
    LaunchedEffect(Unit) {
        dispatch(
            ProfileScreenAction.UpdatedBottomSheetTypeAtState(
                preferenceType
            )
        )
    }
    // Remembered across recompositions so that both close paths hide the same sheet instance.
    val sheetState = rememberModalBottomSheetState(true, {false})
    // Scope tied to this composable; hide coroutines launched from it are cancelled if it leaves
    // composition.
    val scope = rememberCoroutineScope()
    if (isShown) {
        RModalBottomSheet(
            sheetState = sheetState,
            bottomSheetData = BottomSheetDataProperties(
                title = title
            ),
            design = BottomSheetDesign(),
            provider = object : ActionProvider {
                override fun performedAction(action: com.belvalix.rubi.crystals.foundation.crystal.Action) {
                    // The title action, close tap and dismiss request all take the same close
                    // path; any other sheet action is ignored.
                    if (action is TitleActionProvider.ActionClicked
                        || action is BottomSheetAction.BottomSheetCloseTap
                        || action is BottomSheetAction.BottomSheetDismissRequest
                    ) {
                        scope.launch {
                            sheetState.hide()
                        }.invokeOnCompletion {
                            // invokeOnCompletion also runs when hide is cancelled, so this check
                            // keeps the close action from being dispatched while the sheet is
                            // still visible.
                            if (!sheetState.isVisible) {
                                dispatch(ProfileScreenAction.ShowPreferenceBottomSheet(false, preferenceType))

                            }
                        }
                    }
                }
            }
        ) {
            // confirmEnabled is fixed to true, so the button is always clickable; autoConfirm
            // keeps its default of false, so a choice is sent only on confirm.
            PreferencesBottomSheetContent(
                initialItem = selectedItem,
                items = items,
                confirmEnabled = true,
                onConfirmClick = { selectedValue ->
                    if (selectedValue != selectedItem) {
                        // Only a changed choice is sent: re-confirming the current item skips the
                        // update and analytics, but the sheet still closes unless stayOpen is set.
                        dispatch(ProfileScreenAction.ConfirmButtonLoading(true))
                        dispatch(ProfileScreenAction.UpdateUserNewPreference(selectedValue,preferenceType))
                        dispatch(ProfileAnalyticActions.UserChangesPreferenceAnalytic(preferenceType, selectedValue.title))
                        dispatch(ProfileScreenAction.ConfirmButtonLoading(true))
                    }
                    if (!stayOpen) {
                        // Same hide-then-dispatch sequence as the close actions above, so isShown
                        // goes false only after the animation ends.
                        scope.launch {
                            sheetState.hide()
                        }.invokeOnCompletion {
                            if (!sheetState.isVisible) {
                                dispatch(ProfileScreenAction.ShowPreferenceBottomSheet(false, preferenceType))
                            }
                        }
                    }
                }
            )
        }
    }
}

/**
 * Holds only the pending selection as state; the caller decides what to do with the confirmed
 * item.
 */
@Composable
internal fun PreferencesBottomSheetContent(
    initialItem: PreferenceItem? = null,
    items: List<PreferenceItem>,
    confirmEnabled: Boolean,
    autoConfirm: Boolean = false,
    onConfirmClick: (PreferenceItem) -> Unit,
) {
    // Remembered without a key, so a later change to initialItem does not reset the pending
    // selection; null means no row starts selected.
    val selectedValue = remember { mutableStateOf(initialItem) }

    // A divider goes under every row except the last: with 3 items, indices 0 and 1 get one and
    // index 2 does not.
    items.forEachIndexed { i, item ->
        val isLast = i != items.lastIndex
        // Selection is matched by id, so a row shows as checked even when initialItem is a
        // different instance with the same id.
        RListItem(
            dataProperties = ListItemDataProperties(
                title = item.title,
                iconType = item.iconType,
                iconSource = item.iconUrl
            ),
            properties= RowContentProperties(
                actionType = ActionType.RADIO_ACTION,
                rowImageType = item.listIconType,
                isDividerEnable = isLast,
                isActionSelected = item.id == selectedValue.value?.id,
                contentAlignment = ContentAlignment.CENTER

            ),
            onAction = { action ->
                when (action) {
                    is ListItemAction.ItemClicked -> {
                        // Tapping the row body and tapping its radio control have the same effect.
                        selectedValue.value = item
                        // With autoConfirm, each tap is reported at once and the confirm button
                        // below is hidden.
                        if (autoConfirm) {
                            onConfirmClick(selectedValue.value!!)
                        }
                    }
                    is ListItemAction.actionClicked -> {
                        selectedValue.value = item
                        if (autoConfirm) {
                            onConfirmClick(selectedValue.value!!)
                        }
                    }
                    else -> Unit
                }
            }
        )
    }

    // The button animates out when autoConfirm is on, because taps already confirm.
    AnimatedVisibility(visible = !autoConfirm) {
        RButton(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            buttonText = AppUtils.getStringResource(R.string.confirm),
            enabled = confirmEnabled,
            onClick = {
                onConfirmClick(selectedValue.value!!)
            }
        )
    }

}
