/*
 * Renders a selectable option field: a text field that the user cannot type into, which opens a
 * bottom sheet of radio rows and reports the chosen item as a dispatched action.
 * AdditionalOptionComponent keeps the selected item in remembered state and builds a map from raw
 * item to display text. It passes both down to OptionUiComponent. OptionUiComponent owns the
 * sheet's open flag, sets it on a press of the field or its trailing icon, and hands the options
 * to OpenInstallmentFeeBottomSheet. A selection flows back up as the raw item key, which updates
 * local state first and is then dispatched.
 */
package com.lorralin.redpay.corev2.ui.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.bottomsheet.RModalBottomSheetV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataPropertiesV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.button.RButtonDefaults
import com.belvalix.rubi.crystals.button.RIconButton
import com.belvalix.rubi.crystals.list.items.ActionType
import com.belvalix.rubi.crystals.list.items.ListItemAction
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.textfield.RTextField
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAdditionalFieldAction
import com.lorralin.redpay.foundationv2.entities.states.AdditionalFieldState

import kotlinx.coroutines.launch

@Composable
fun AdditionalOptionComponent(
    additionalFieldItemState: AdditionalFieldState.AdditionalFieldItemState.Option,
    dispatch: (Action) -> Unit
) {
        val ids =additionalFieldItemState.items
        // This is remembered without a key, so a later selectedItem in a new state object does not
        // reset it. Only user picks and the "~" fallback below change it.
        var selectedIdAppendText = remember {mutableStateOf(additionalFieldItemState.selectedItem)}

        // A "~" selection means no default is set yet; fall back to the first item.
        if (selectedIdAppendText.value.isNotBlank() && additionalFieldItemState.selectedItem == "~") {
            // This runs after composition, so the first frame still holds "~", which has no map
            // entry and shows empty text. It relies on items having at least one entry, since
            // ids[0] is read. The fallback only changes local state; no action is dispatched for
            // it.
            LaunchedEffect(key1 = additionalFieldItemState.selectedItem) {
                selectedIdAppendText.value = ids[0]
            }
        }
        // Rebuilt on every recomposition. Maps each item to its display text: items "1", "2" with
        // appendValue "months" give "1" -> "1 months". A null appendValue leaves the item
        // unchanged. Duplicate items collapse into one entry, and LinkedHashMap iteration
        // follows the order of items.
        val tempMap = LinkedHashMap<String, String>()
        additionalFieldItemState.items.forEach {
            tempMap[it] = "$it${(additionalFieldItemState.appendValue?.let { " $it" } ?: "")}"
        }
        // The lookup uses the raw item as key. A selection not found among the items, such as ""
        // in the preview, shows an empty field and leaves every radio row unselected. Both the
        // label and the sheet header come from name.
        OptionUiComponent(hintText = "", label = additionalFieldItemState.name, isError = additionalFieldItemState.isError, errorMessage = additionalFieldItemState.errorMessage, textFieldString = tempMap[selectedIdAppendText.value]?: "", options = tempMap, selectedOption = selectedIdAppendText.value, headerTitles = additionalFieldItemState.name) { selectedOption ->
            selectedIdAppendText.value = selectedOption
            val action =
                RedPayAdditionalFieldAction.ChangedAction.OptionSelectedAction(additionalFieldItemState.id,selectedIdAppendText.value)
            dispatch(action)
        }
}

@Composable
fun OpenInstallmentFeeBottomSheet(
    selectedOption: String,
    isSheetVisible: Boolean,
    options: Map<String, String>,
    headerTitles: String,
    updateBottomSheetState: (visible: Boolean) -> Unit,
    updateSelectedOption: (option: String) -> Unit
) {
    // Both are remembered at this level even while the sheet is hidden, so they outlive the sheet
    // leaving and re-entering composition.
    val sheetState = rememberModalBottomSheetState()
    val coroutineScope = rememberCoroutineScope()

    val header = BottomSheetDataPropertiesV2.Header(title = headerTitles)
    // The sheet is composed only while isSheetVisible is true; clearing the parent flag removes
    // it.
    if (isSheetVisible)
        RModalBottomSheetV2(
            sheetState = sheetState,
            bottomSheetData = BottomSheetDataPropertiesV2(header = header),
            design = BottomSheetDesign(
                isCloseEnabled = true,
                contentPadding = false,
                isNavigationEnabled = false,
            ),
            onClick = {
                when (it) {
                    is BottomSheetAction.BottomSheetCloseTap,
                    is BottomSheetAction.BottomSheetDismissRequest -> {
                        // Dismissal animates the sheet away first. The parent flag is cleared only
                        // once hide() completes and the sheet reports not visible; if it is still
                        // visible, the flag stays true and the sheet stays shown. Other sheet
                        // actions are ignored.
                        coroutineScope.launch {
                            sheetState.hide()
                        }.invokeOnCompletion {
                            if (!sheetState.isVisible) {
                                updateBottomSheetState(false)
                            }
                        }
                    }
                    else -> {}
                }
            },
            content = {
                Column(
                    modifier = Modifier.verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top
                ) {
                    // This draws one radio row per map entry, in map order. The row title is the
                    // display text, while the selected check and the reported value use the key.
                    options.forEach {
                        RListItem(
                            properties =
                            RowContentProperties(
                                actionType = ActionType.RADIO_ACTION,
                                isActionSelected = it.key == selectedOption
                            ),
                            onAction = { action ->
                                when (action) {
                                    is ListItemAction.ItemClicked,
                                    is ListItemAction.actionClicked -> {
                                        // Reports the key, then clears the visibility flag
                                        // directly rather than going through sheetState.hide().
                                        updateSelectedOption(it.key)
                                        updateBottomSheetState(false)
                                    }
                                }
                            },
                            dataProperties = ListItemDataProperties(title = it.value)
                        )
                    }
                }
            }
        )
}

@Composable
fun OptionUiComponent(
    hintText: String,
    label: String? = null,
    isError:Boolean,
    errorMessage:String,
    textFieldString: String,
    options: Map<String, String>,
    selectedOption: String,
    headerTitles: String,
    updateSelectedOption: (option: String) -> Unit,
) {
    // Three paths share this flag: a press on the field, the trailing icon, and the sheet's own
    // close callback.
    val isSheetOpen = remember { mutableStateOf(false) }
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // Keyed on isPressed, so it runs on each press start and release. Only the press start opens
    // the sheet, and a release leaves it open.
    LaunchedEffect(isPressed) {
        if (isPressed) isSheetOpen.value = true
    }
    // onValueChange discards input, so the shown text changes only through textFieldString from
    // the caller. Sharing interactionSource is what lets a press here open the sheet.
    RTextField(
        value = textFieldString,
        modifier = Modifier.fillMaxWidth(),
        placeholder = "",
        trailingIcon = { TrailingDropDownComposable { isSheetOpen.value = true } },
        label = label?:hintText,
        supportingText = if (isError) errorMessage else null,
        onValueChange = { },
        isError = isError,
        interactionSource = interactionSource
    )
    // The trailing lambda forwards the chosen key unchanged to the caller.
    OpenInstallmentFeeBottomSheet(
        selectedOption = selectedOption,
        headerTitles = headerTitles,
        isSheetVisible = isSheetOpen.value,
        options = options,
        updateBottomSheetState = { value -> isSheetOpen.value = value }) {
        updateSelectedOption(it)
    }

}
@Composable
fun TrailingDropDownComposable(onClick: (Boolean) -> Unit) {
    // The Boolean passed to onClick is always true; OptionUiComponent ignores it and sets its flag
    // to true.
    RIconButton(
        colors = RButtonDefaults.buttonDefaultColors(
            RColor.TRANSPARENT
        ),
        onClick = { onClick(true) }
    ) {
        Icon(imageVector = Icons.Filled.ArrowDropDown, contentDescription = null)
    }
}

@Preview
@Composable
private fun AdditionOptionFieldPreview() {
    // selectedItem is blank, so the "~" fallback does not run and the field starts empty, with
    // isError set so the error text is shown below it.
    AdditionalOptionComponent(
        additionalFieldItemState = AdditionalFieldState.AdditionalFieldItemState.Option(
            "",
            "Number of installment",
            "This is a error Message",
            items = listOf("1", "2", "3"),
            selectedItem = "",
            isError = true,
            appendValue = "montsh"
        ),
        dispatch = {}
    )
}
