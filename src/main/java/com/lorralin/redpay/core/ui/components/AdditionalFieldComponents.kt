/*
 * Renders a column of form inputs from an AdditionalFieldState map, choosing one composable per
 * item subtype and skipping items whose show flag is false. Each input keeps its own remembered
 * copy of the shown text or selection, seeded once from the state. On every edit or pick it writes
 * that copy and dispatches a ChangedAction carrying the item id and the new value. After seeding,
 * the state's input or selectedItem does not overwrite the local copy, except that the "~" marker
 * clears each text input and makes the Option dropdown fall back to its first entry. Free-text
 * inputs cut the edit to inputLimit, filter characters by type, then strip leading whitespace.
 */
package com.lorralin.redpay.core.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalTextInputService
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import com.alrovex.flywheel.Action
import com.lorralin.redpay.foundation.entities.actions.RedPayAdditionalFieldAction
import com.lorralin.redpay.foundation.entities.states.AdditionalFieldState

/**
 * Single-line input that keeps letters and digits only. The edit is cut to inputLimit before
 * filtering, so the limit counts raw characters: with inputLimit 5, typing "ab-c12" takes "ab-c1"
 * and keeps "abc1". The result is sent as a TextChangedAction, the same action the Text field
 * sends.
 */
@Composable
fun AdditionalAlphaNumericFieldComponent(
    modifier: Modifier = Modifier,
    additionalFieldItemState: AdditionalFieldState.AdditionalFieldItemState.AlphaNumeric,
    dispatch: (Action) -> Unit
) {

    // Remembered without a key, so the field is seeded from input only on first composition; later
    // changes to input do not replace what the user sees, apart from the "~" reset below.
    val value = remember {
        mutableStateOf(additionalFieldItemState.input)
    }

    // When the state's input is the "~" marker and the field still shows text, the effect clears
    // the local text. Once cleared, the condition is false and the effect leaves composition. The
    // reset itself dispatches no action.
    if (value.value.isNotBlank() && additionalFieldItemState.input == "~") {
        LaunchedEffect(additionalFieldItemState.input) {
            value.value = ""
        }
    }

    // The caller's modifier is extended rather than replaced, so anything it sets is applied
    // before this padding and width.
    val alphaNumericModifier = modifier
        .padding(vertical = 8.dp)
        .fillMaxWidth()

    // Error text appears under the field only while isError is set; errorMessage is ignored
    // otherwise. Each edit updates the local text first and then dispatches that same filtered
    // string.
    OutlinedTextField(
        modifier = alphaNumericModifier,
        value = value.value,
        label = { Text(additionalFieldItemState.name) },
        supportingText = {
            if (additionalFieldItemState.isError) {
                Text(
                    text = additionalFieldItemState.errorMessage,
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        },
        isError = additionalFieldItemState.isError,
        onValueChange = {
            val text = it.take(additionalFieldItemState.inputLimit).filter { console ->
                console.isLetterOrDigit()
            }.trimStart()

            value.value = text
            dispatch(
                RedPayAdditionalFieldAction.ChangedAction.TextChangedAction(
                    additionalFieldItemState.id, value.value
                )
            )
        },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Done
        ),
        singleLine = true,
    )
}

@Composable
fun AdditionalEmailFieldComponent(
    modifier: Modifier = Modifier,
    additionalFieldItemState: AdditionalFieldState.AdditionalFieldItemState.Email,
    dispatch: (Action) -> Unit
) {

    // Seeded once from input, like the other text inputs; only the "~" marker below changes it
    // from outside.
    val value = remember {
        mutableStateOf(additionalFieldItemState.input)
    }

    // Clears the shown email when the state carries the "~" marker; no action is dispatched for
    // the reset.
    if (value.value.isNotBlank() && additionalFieldItemState.input == "~") {
        LaunchedEffect(additionalFieldItemState.input) {
            value.value = ""
        }
    }

    val emailModifier = modifier
        .padding(vertical = 8.dp)
        .fillMaxWidth()

    OutlinedTextField(
        modifier = emailModifier,
        value = value.value,
        label = { Text(additionalFieldItemState.name) },
        supportingText = {
            if (additionalFieldItemState.isError) {
                Text(
                    text = additionalFieldItemState.errorMessage,
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        },
        isError = additionalFieldItemState.isError,
        onValueChange = {
            val text = it.take(additionalFieldItemState.inputLimit).trimStart()

            value.value = text
            dispatch(
                RedPayAdditionalFieldAction.ChangedAction.EmailChangedAction(
                    additionalFieldItemState.id, value.value
                )
            )
        },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Email,
            imeAction = ImeAction.Done
        ),
        singleLine = true,
    )
}

/**
 * Builds the form by walking the map in its own iteration order and keeping entries whose show is
 * true. Hidden entries leave composition, so their remembered text is dropped and they reseed from
 * the state when shown again.
 */
@Composable
fun AdditionalFieldComponents(
    modifier: Modifier = Modifier, additionalFieldState: AdditionalFieldState,
    dispatch: (Action) -> Unit
) {
    // The modifier applies to this Column only; the child components are called without it and use
    // their default Modifier.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // key ties each child's remembered state to its map key, so showing or hiding one field
        // does not shift another field's text into a neighbouring slot.
        additionalFieldState.additionalFields.filter {
            it.value.show
        }.forEach { it ->
            key(it.key) {
                // Each subtype maps to its own composable; any other subtype falls to the else
                // branch and renders nothing.
                when (val item = it.value) {
                    is AdditionalFieldState.AdditionalFieldItemState.Text -> {
                        AdditionalTextFieldComponent(
                            additionalFieldItemState = item,
                            dispatch = dispatch
                        )
                    }

                    is AdditionalFieldState.AdditionalFieldItemState.Number -> {
                        AdditionalNumberFieldComponent(
                            additionalFieldItemState = item,
                            dispatch = dispatch
                        )
                    }

                    is AdditionalFieldState.AdditionalFieldItemState.Email -> {
                        AdditionalEmailFieldComponent(
                            additionalFieldItemState = item,
                            dispatch = dispatch
                        )
                    }

                    is AdditionalFieldState.AdditionalFieldItemState.AlphaNumeric -> {
                        AdditionalAlphaNumericFieldComponent(
                            additionalFieldItemState = item,
                            dispatch = dispatch
                        )
                    }

                    is AdditionalFieldState.AdditionalFieldItemState.Phone -> {
                        AdditionalPhoneFieldComponent(
                            additionalFieldItemState = item,
                            dispatch = dispatch
                        )
                    }

                    is AdditionalFieldState.AdditionalFieldItemState.Option -> {
                        AdditionalOptionComponent(
                            additionalFieldItemState = item,
                            dispatch = dispatch
                        )
                    }

                    is AdditionalFieldState.AdditionalFieldItemState.Spinner -> {
                        AdditionalSpinnerComponent(
                            additionalFieldItemState = item,
                            dispatch = dispatch
                        )
                    }

                    else -> {
                        // Not Used
                    }
                }
            }
        }
    }
}

/**
 * Keeps only characters for which Char.isDigit is true, which includes non-ASCII decimal digits,
 * after cutting to inputLimit. With limit 4, "12a34" takes "12a3" and keeps "123". It is sent as a
 * NumberChangedAction carrying the string, not a parsed number.
 */
@Composable
fun AdditionalNumberFieldComponent(
    modifier: Modifier = Modifier,
    additionalFieldItemState: AdditionalFieldState.AdditionalFieldItemState.Number,
    dispatch: (Action) -> Unit
) {

    // Seeded once from input; the state does not overwrite it afterwards except through the "~"
    // reset.
    val value = remember {
        mutableStateOf(additionalFieldItemState.input)
    }

    // Clears the shown digits when the state's input is "~".
    if (value.value.isNotBlank() && additionalFieldItemState.input == "~") {
        LaunchedEffect(additionalFieldItemState.input) {
            value.value = ""
        }
    }

    val numberModifier = modifier
        .padding(vertical = 8.dp)
        .fillMaxWidth()

    OutlinedTextField(
        modifier = numberModifier,
        value = value.value,
        label = { Text(additionalFieldItemState.name) },
        supportingText = {
            if (additionalFieldItemState.isError) {
                Text(
                    text = additionalFieldItemState.errorMessage,
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        },
        isError = additionalFieldItemState.isError,
        onValueChange = {
            val text = it.take(additionalFieldItemState.inputLimit).filter { console ->
                console.isDigit()
            }.trimStart()

            value.value = text
            dispatch(
                RedPayAdditionalFieldAction.ChangedAction.NumberChangedAction(
                    additionalFieldItemState.id, value.value
                )
            )
        },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done
        ),
        singleLine = true,
    )
}

/**
 * Read-only dropdown over items. Its selection is remembered locally and seeded once from
 * selectedItem. A pick updates the selection, closes the menu and dispatches OptionSelectedAction
 * with the chosen string.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AdditionalOptionComponent(
    additionalFieldItemState: AdditionalFieldState.AdditionalFieldItemState.Option,
    dispatch: (Action) -> Unit
) {
    val items = additionalFieldItemState.items
    // The menu starts closed; the box flips this flag on each anchor tap and the menu clears it on
    // dismiss or pick.
    val expanded = remember { mutableStateOf(false) }
    val selected = remember { mutableStateOf(additionalFieldItemState.selectedItem) }
    // Holds the anchor field's measured size so the menu can match its width. It is Size.Zero
    // until the first layout pass, which gives a 0dp wide menu before then.
    val textFiledSize = remember { mutableStateOf(Size.Zero) }

    // On the "~" marker the local selection falls back to the first entry, so items must be
    // non-empty here or items[0] throws. The fallback dispatches no action.
    if (selected.value.isNotBlank() && additionalFieldItemState.selectedItem == "~") {
        LaunchedEffect(additionalFieldItemState.selectedItem) {
            selected.value = items[0]
        }
    }

    val modifier = Modifier
        .padding(vertical = 8.dp)
        .fillMaxWidth()

    ExposedDropdownMenuBox(
        expanded = expanded.value,
        onExpandedChange = { expanded.value = !expanded.value },
        modifier = modifier,
    ) {
        // menuAnchor places the menu against this field. The field is read-only and ignores value
        // changes, so its text only ever changes through the selection state.
        OutlinedTextField(
            modifier = Modifier
                .menuAnchor()
                .fillMaxWidth()
                .onGloballyPositioned { coordinates ->
                    textFiledSize.value = coordinates.size.toSize()
                },
            readOnly = true,
            value = selected.value,
            label = {
                if (additionalFieldItemState.selectedItem.isNotBlank()) {
                    // The label reads the state's selectedItem, not the local selection, so right
                    // after a pick it can still read "Select ..." until the state carries a
                    // non-blank selectedItem.
                    Text(additionalFieldItemState.name)
                } else {
                    Text("Select ${additionalFieldItemState.name}")
                }
            },
            trailingIcon = {
                ExposedDropdownMenuDefaults.TrailingIcon(
                    expanded = expanded.value
                )
            },
            onValueChange = { },
            supportingText = {
                if (additionalFieldItemState.isError) {
                    Text(
                        text = additionalFieldItemState.errorMessage,
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            },
            isError = additionalFieldItemState.isError,
            colors = ExposedDropdownMenuDefaults.outlinedTextFieldColors(),
        )
        // The width converts the measured pixel width to dp through the current density, for
        // example 720px at density 2 gives 360dp.
        ExposedDropdownMenu(
            modifier = Modifier
                .width(with(LocalDensity.current) { textFiledSize.value.width.toDp() })
                .background(MaterialTheme.colorScheme.surface),
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false },
        ) {
            // Rows are built by index, so duplicate entries show as separate rows but dispatch the
            // same string.
            items.indices.forEach { index ->
                DropdownMenuItem(
                    text = { Text(text = items[index], style = MaterialTheme.typography.bodySmall) },
                    onClick = {
                        selected.value = items[index]
                        expanded.value = false
                        dispatch(
                            RedPayAdditionalFieldAction.ChangedAction.OptionSelectedAction(
                                additionalFieldItemState.id, selected.value
                            )
                        )
                    },
                    contentPadding = ExposedDropdownMenuDefaults.ItemContentPadding,
                )
            }
        }
    }
}

/**
 * Digits-only like the number field but with the phone keyboard. Symbols such as "+" or "-" and
 * spaces are dropped: with limit 6, "+1 555" takes all six characters and keeps "1555". Sent as
 * PhoneChangedAction.
 */
@Composable
fun AdditionalPhoneFieldComponent(
    modifier: Modifier = Modifier,
    additionalFieldItemState: AdditionalFieldState.AdditionalFieldItemState.Phone,
    dispatch: (Action) -> Unit
) {

    // Seeded once from input; only the "~" marker below changes it from outside.
    val value = remember {
        mutableStateOf(additionalFieldItemState.input)
    }

    // Clears the shown number when the state's input is "~"; the reset dispatches nothing.
    if (value.value.isNotBlank() && additionalFieldItemState.input == "~") {
        LaunchedEffect(additionalFieldItemState.input) {
            value.value = ""
        }
    }

    val phoneModifier = modifier
        .padding(vertical = 8.dp)
        .fillMaxWidth()

    OutlinedTextField(
        modifier = phoneModifier,
        value = value.value,
        label = { Text(additionalFieldItemState.name) },
        supportingText = {
            if (additionalFieldItemState.isError) {
                Text(
                    text = additionalFieldItemState.errorMessage,
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        },
        isError = additionalFieldItemState.isError,
        onValueChange = {
            val text = it.take(additionalFieldItemState.inputLimit).filter { console ->
                console.isDigit()
            }.trimStart()

            value.value = text
            dispatch(
                RedPayAdditionalFieldAction.ChangedAction.PhoneChangedAction(
                    additionalFieldItemState.id, value.value
                )
            )
        },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Phone,
            imeAction = ImeAction.Done
        ),
        singleLine = true,
    )
}

/**
 * Same dropdown behaviour as the Option component, also sending OptionSelectedAction, but with no
 * "~" reset, with the text input service suppressed, and with the field left at default text field
 * colors.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AdditionalSpinnerComponent(
    additionalFieldItemState: AdditionalFieldState.AdditionalFieldItemState.Spinner,
    dispatch: (Action) -> Unit
) {
    val items = additionalFieldItemState.items
    val expanded = remember { mutableStateOf(false) }
    // Seeded once from selectedItem and changed afterwards only by a pick from the menu.
    val selected = remember { mutableStateOf(additionalFieldItemState.selectedItem) }
    // Starts as Size.Zero and is filled in by the anchor's layout pass, which the menu width below
    // reads.
    val textFiledSize = remember { mutableStateOf(Size.Zero) }

    val modifier = Modifier
        .padding(vertical = 8.dp)
        .fillMaxWidth()

    ExposedDropdownMenuBox(
        expanded = expanded.value,
        onExpandedChange = { expanded.value = !expanded.value },
        modifier = modifier,
    ) {
        // Providing a null LocalTextInputService means focusing this read-only field starts no
        // text input session, so tapping it opens no soft keyboard.
        CompositionLocalProvider(
            LocalTextInputService provides null,
        ) {
            OutlinedTextField(
                modifier = Modifier
                    .menuAnchor()
                    .fillMaxWidth()
                    .onGloballyPositioned { coordinates ->
                        textFiledSize.value = coordinates.size.toSize()
                    },
                readOnly = true,
                value = selected.value,
                label = {
                    if (additionalFieldItemState.selectedItem.isNotBlank()) {
                        // As in the Option component, the label follows the state's selectedItem,
                        // not the local selection.
                        Text(additionalFieldItemState.name)
                    } else {
                        Text("Select ${additionalFieldItemState.name}")
                    }
                },
                trailingIcon = {
                    ExposedDropdownMenuDefaults.TrailingIcon(
                        expanded = expanded.value
                    )
                },
                onValueChange = { },
                supportingText = {
                    if (additionalFieldItemState.isError) {
                        Text(
                            text = additionalFieldItemState.errorMessage,
                            color = MaterialTheme.colorScheme.error,
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                },
                isError = additionalFieldItemState.isError,
            )
        }

        // Matches the anchor's measured width, converted from pixels to dp through the current
        // density.
        ExposedDropdownMenu(
            modifier = Modifier
                .width(with(LocalDensity.current) { textFiledSize.value.width.toDp() })
                .background(MaterialTheme.colorScheme.surface),
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false },
        ) {
            // Each pick stores the string locally, closes the menu and dispatches it with this
            // item's id.
            items.indices.forEach { index ->
                DropdownMenuItem(
                    text = { Text(text = items[index], style = MaterialTheme.typography.bodySmall) },
                    onClick = {
                        selected.value = items[index]
                        expanded.value = false
                        dispatch(
                            RedPayAdditionalFieldAction.ChangedAction.OptionSelectedAction(
                                additionalFieldItemState.id, selected.value
                            )
                        )
                    },
                    contentPadding = ExposedDropdownMenuDefaults.ItemContentPadding,
                )
            }
        }
    }
}

/**
 * Letters only: Char.isLetter drops digits, spaces and punctuation. With limit 6, "Ann 2x" takes
 * all six characters and keeps "Annx". Sent as TextChangedAction.
 */
@Composable
fun AdditionalTextFieldComponent(
    modifier: Modifier = Modifier,
    additionalFieldItemState: AdditionalFieldState.AdditionalFieldItemState.Text,
    dispatch: (Action) -> Unit
) {

    // Seeded once from input; later state changes reach the field only through the "~" reset.
    val value = remember {
        mutableStateOf(additionalFieldItemState.input)
    }

    // Clears the shown text when the state's input is "~"; no action is dispatched for the reset.
    if (value.value.isNotBlank() && additionalFieldItemState.input == "~") {
        LaunchedEffect(additionalFieldItemState.input) {
            value.value = ""
        }
    }

    val textModifier = modifier
        .padding(vertical = 8.dp)
        .fillMaxWidth()

    OutlinedTextField(
        modifier = textModifier,
        value = value.value,
        label = { Text(additionalFieldItemState.name) },
        supportingText = {
            if (additionalFieldItemState.isError) {
                // Shown only while isError is set, using the theme's error color.
                Text(
                    text = additionalFieldItemState.errorMessage,
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        },
        isError = additionalFieldItemState.isError,
        onValueChange = {
            val text = it.take(additionalFieldItemState.inputLimit).filter { console ->
                console.isLetter()
            }.trimStart()

            value.value = text
            dispatch(
                RedPayAdditionalFieldAction.ChangedAction.TextChangedAction(
                    additionalFieldItemState.id, value.value
                )
            )
        },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Done
        ),
        singleLine = true,
    )
}
