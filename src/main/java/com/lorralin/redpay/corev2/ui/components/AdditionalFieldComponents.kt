/*
 * Renders the visible entries of an AdditionalFieldState as Compose input widgets and reports each
 * user edit back through the dispatch callback as a RedPayAdditionalFieldAction.
 * AdditionalFieldComponents walks the field map, keeps only entries whose show flag is set, and
 * picks a composable by the item's subtype. Each text-style composable keeps its own local input,
 * copied from the state once. It cleans every keystroke with a length cap, then a character
 * filter, then a leading trim, and dispatches the cleaned value. The spinner turns option ids into
 * display names but dispatches the chosen id.
 */
package com.lorralin.redpay.corev2.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.textfield.RTextField
import com.lorralin.redpay.corev2.R
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAdditionalFieldAction
import com.lorralin.redpay.foundationv2.entities.states.AdditionalFieldState
import com.lorralin.redpay.foundationv2.utilities.DavipalataDniNumberCategory

@Composable
fun AdditionalAlphaNumericFieldComponent(
    modifier: Modifier = Modifier,
    additionalFieldItemState: AdditionalFieldState.AdditionalFieldItemState.AlphaNumeric,
    dispatch: (Action) -> Unit
) {
    // Remember the input value for the text field
    var input by remember {
        // remember has no key, so the state's input is read only when this field first enters
        // composition; later changes to additionalFieldItemState.input reach the field only
        // through the "~" reset below.
        mutableStateOf(additionalFieldItemState.input)
    }

    // Reset input if it matches the default placeholder "~"
    if(input.isNotBlank() && additionalFieldItemState.input == "~"){
        // The effect is keyed on the state's input and only runs while the local text is
        // non-blank, so a blank field is left alone. Once it clears the text, the condition turns
        // false and the effect leaves composition. If the state's input is still "~" when the user
        // types again, the effect re-enters and clears that text as well.
        LaunchedEffect(key1 = additionalFieldItemState.input) {
            input = ""
        }
    }

    // Placeholder text for the text field
    val placeholder = stringResource(id = R.string.enter_text)

    // Define keyboard options for the text field
    val keyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Text,
        imeAction = ImeAction.Done
    )

    // Get error message if exists
    val errorMessage = if (additionalFieldItemState.isError) additionalFieldItemState.errorMessage else null
    // The error text is passed only while isError is true, so a leftover errorMessage is not shown
    // on a valid field. In onValueChange the length cap is applied before filtering, so the limit
    // counts raw characters. With inputLimit 4, typing "ab-c1" becomes "ab-c" and then "abc",
    // leaving three characters.
    RTextField(
        value = input,
        modifier = modifier.fillMaxWidth(),
        placeholder = placeholder,
        label = additionalFieldItemState.name,
        supportingText = errorMessage,
        keyboardOptions = keyboardOptions,
        onValueChange = {
            input = it.take(additionalFieldItemState.inputLimit)
                .filter { c -> c.isLetterOrDigit() }
                .trimStart()

            dispatch(
                RedPayAdditionalFieldAction.ChangedAction.TextChangedAction(
                    additionalFieldItemState.id,
                    input
                )
            )
        },
        isError = additionalFieldItemState.isError,
        singleLine = true
    )
}


/**
 * Email input is only capped and trimmed at the start, with no character filter, so inner spaces
 * survive: "  a b@x" becomes "a b@x". The field name serves as both placeholder and label.
 */
@Composable
fun AdditionalEmailFieldComponent(
    modifier: Modifier = Modifier,
    additionalFieldItemState: AdditionalFieldState.AdditionalFieldItemState.Email,
    dispatch: (Action) -> Unit
) {
    // Remember the input value for the email field
    var input by remember {
        mutableStateOf(additionalFieldItemState.input)
    }
    // Reset input if it matches the default placeholder "~"
    if(input.isNotBlank() && additionalFieldItemState.input == "~"){
        LaunchedEffect(key1 = additionalFieldItemState.input) {
            input = ""
        }
    }

    // Define keyboard options for the email field
    val keyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Email,
        imeAction = ImeAction.Done
    )

    // Get error message if exists
    val errorMessage = if (additionalFieldItemState.isError) additionalFieldItemState.errorMessage else null

    // The 8dp vertical padding adds to the 8dp spacing that the parent Column puts between fields.
    RTextField(
        value = input,
        modifier = modifier
            .padding(vertical = 8.dp)
            .fillMaxWidth(),
        placeholder = additionalFieldItemState.name,
        label = additionalFieldItemState.name,
        supportingText = errorMessage,
        keyboardOptions = keyboardOptions,
        onValueChange = {
            input = it.take(additionalFieldItemState.inputLimit).trimStart()
            dispatch(RedPayAdditionalFieldAction.ChangedAction.EmailChangedAction(additionalFieldItemState.id, input))
        },
        isError = additionalFieldItemState.isError,
        singleLine = true
    )
}


/**
 * Lays out every field whose show flag is true in one full-width column with 8dp gaps, in the
 * iteration order of additionalFields. Items that are hidden, or whose subtype matches no branch,
 * produce no UI at all.
 */
@Composable
fun AdditionalFieldComponents(
    modifier: Modifier = Modifier,
    additionalFieldState: AdditionalFieldState,
    dispatch: (Action) -> Unit
) {
    // Each field is wrapped in key(fieldKey), so its remembered input stays with that field when
    // others are shown, hidden or reordered, rather than staying with a position in the list.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Filter and display only the fields that are marked to be shown
        additionalFieldState.additionalFields
            .filterValues { it.show }
            .forEach { (fieldKey, component) ->
                key(fieldKey) {
                    // Each subtype gets its own composable; any subtype not listed falls to the
                    // else branch and is skipped silently.
                    when (component) {
                        is AdditionalFieldState.AdditionalFieldItemState.Email -> {
                            AdditionalEmailFieldComponent(
                                additionalFieldItemState = component,
                                dispatch = dispatch
                            )
                        }

                        is AdditionalFieldState.AdditionalFieldItemState.Number -> {
                            AdditionalNumberFieldComponent(
                                additionalFieldItemState = component,
                                dispatch = dispatch
                            )
                        }

                        is AdditionalFieldState.AdditionalFieldItemState.Option -> {
                            AdditionalOptionComponent(
                                additionalFieldItemState = component,
                                dispatch = dispatch
                            )
                        }

                        is AdditionalFieldState.AdditionalFieldItemState.Phone -> {
                            AdditionalPhoneFieldComponent(
                                additionalFieldItemState = component,
                                dispatch = dispatch
                            )
                        }

                        is AdditionalFieldState.AdditionalFieldItemState.Text -> {
                            AdditionalTextFieldComponent(
                                additionalFieldItemState = component,
                                dispatch = dispatch
                            )
                        }

                        is AdditionalFieldState.AdditionalFieldItemState.AlphaNumeric ->{
                            AdditionalAlphaNumericFieldComponent(
                                additionalFieldItemState = component,
                                dispatch = dispatch
                            )
                        }

                        is AdditionalFieldState.AdditionalFieldItemState.Spinner ->{
                            AdditionalSpinnerComponent(additionalFieldItemState = component, dispatch = dispatch)
                        }

                        else -> {}
                    }
                }
            }
    }
}


/**
 * Number keeps digits only, again after the length cap. With inputLimit 3, "1a23" is cut to "1a2"
 * and then filtered to "12". The value is dispatched as a string, so leading zeros such as "007"
 * are kept.
 */
@Composable
fun AdditionalNumberFieldComponent(
    modifier: Modifier = Modifier,
    additionalFieldItemState: AdditionalFieldState.AdditionalFieldItemState.Number,
    dispatch: (Action) -> Unit
) {
    // Remember the input value for the number field
    var input by remember {
        mutableStateOf(additionalFieldItemState.input)
    }
    // Reset input if it matches the default placeholder "~"
    if(input.isNotBlank() && additionalFieldItemState.input == "~"){
        LaunchedEffect(key1 = additionalFieldItemState.input) {
            input = ""
        }
    }

    // Define keyboard options for the number field
    val keyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Number,
        imeAction = ImeAction.Done
    )

    // Get error message if exists
    val errorMessage =
        if (additionalFieldItemState.isError) additionalFieldItemState.errorMessage else null

    RTextField(
        value = input,
        modifier = modifier
            .padding(vertical = 8.dp)
            .fillMaxWidth(),
        placeholder = additionalFieldItemState.name,
        label = additionalFieldItemState.name,
        supportingText = errorMessage,
        keyboardOptions = keyboardOptions,
        onValueChange = {
            input = it.take(additionalFieldItemState.inputLimit)
                .filter { c -> c.isDigit() }
                .trimStart()
            dispatch(RedPayAdditionalFieldAction.ChangedAction.NumberChangedAction(
                additionalFieldItemState.id,
                input))
        },
        isError = additionalFieldItemState.isError,
        singleLine = true
    )
}


/**
 * Phone uses the same digits-only cleaning as Number, so characters like "+", "-" and spaces are
 * dropped: "+57 300" becomes "57300". It differs from Number only in its keyboard type and in
 * dispatching PhoneChangedAction.
 */
@Composable
fun AdditionalPhoneFieldComponent(
    modifier: Modifier = Modifier,
    additionalFieldItemState: AdditionalFieldState.AdditionalFieldItemState.Phone,
    dispatch: (Action) -> Unit
) {
    // Remember the input value for the phone field
    var input by remember {
        mutableStateOf(additionalFieldItemState.input)
    }
    // Reset input if it matches the default placeholder "~"
    if(input.isNotBlank() && additionalFieldItemState.input == "~"){
        LaunchedEffect(key1 = additionalFieldItemState.input) {
            input = ""
        }
    }

    // Define keyboard options for the phone field
    val keyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Phone,
        imeAction = ImeAction.Done
    )

    // Get error message if exists
    val errorMessage =
        if (additionalFieldItemState.isError) additionalFieldItemState.errorMessage else null

    RTextField(
        value = input,
        modifier = modifier
            .padding(vertical = 8.dp)
            .fillMaxWidth(),
        placeholder = additionalFieldItemState.name,
        label = additionalFieldItemState.name,
        supportingText = errorMessage,
        keyboardOptions = keyboardOptions,
        onValueChange = {
            input = it.take(additionalFieldItemState.inputLimit)
                .filter { c -> c.isDigit() }
                .trimStart()
            dispatch(RedPayAdditionalFieldAction.ChangedAction.PhoneChangedAction(
                additionalFieldItemState.id,
                input))
        },
        isError = additionalFieldItemState.isError,
        singleLine = true
    )
}


/**
 * Shows a selector of options built from the state's itemsMap. The current choice is held locally
 * as an option id, and each new choice is dispatched as an OptionSelectedAction carrying that id.
 */
@Composable
fun AdditionalSpinnerComponent(
    additionalFieldItemState: AdditionalFieldState.AdditionalFieldItemState.Spinner,
    dispatch: (Action) -> Unit
) {
    // This is captured once per composition of the field, like the text inputs, so a later change
    // to the state's selectedItem does not move the selection.
    var selectedItem by remember { mutableStateOf(additionalFieldItemState.selectedItem) }
    // The id-to-name map is also remembered without a key; it is built from itemsMap as it was on
    // first composition and is not rebuilt afterwards.
    val itemsMap = remember {
        getOptionList(additionalFieldItemState.itemsMap)
    }
    // The text shown falls back to an empty string when the selected id is absent from the map,
    // for example when nothing has been chosen yet.
    val selectedItemValue = itemsMap[selectedItem] ?: ""

    // The selector receives the ids with their display names and the current id.
    // updateSelectedOption stores the new id locally before dispatching it, so the shown text
    // updates on the next recomposition.
    OptionUiComponent(
        hintText = additionalFieldItemState.name,
        label = additionalFieldItemState.label,
        isError = additionalFieldItemState.isError,
        errorMessage = additionalFieldItemState.errorMessage,
        textFieldString = selectedItemValue,
        options = itemsMap,
        selectedOption = selectedItem,
        headerTitles = additionalFieldItemState.name,
        updateSelectedOption = {
            selectedItem = it
            dispatch(RedPayAdditionalFieldAction.ChangedAction.OptionSelectedAction(
                additionalFieldItemState.id,
                selectedItem
            ))
        }
    )
}


/**
 * Text keeps letters only, after the length cap. Digits, punctuation and spaces are removed, so
 * "Ana Maria" becomes "AnaMaria". isLetter also accepts letters outside ASCII, such as accented
 * ones.
 */
@Composable
fun AdditionalTextFieldComponent(
    modifier: Modifier = Modifier,
    additionalFieldItemState: AdditionalFieldState.AdditionalFieldItemState.Text,
    dispatch: (Action) -> Unit
) {
    // Remember the input value for the text field
    var input by remember {
        mutableStateOf(additionalFieldItemState.input)
    }
    // Reset input if it matches the default placeholder "~"
    if(input.isNotBlank() && additionalFieldItemState.input == "~"){
        LaunchedEffect(key1 = additionalFieldItemState.input) {
            input = ""
        }
    }

    // Define keyboard options for the text field
    val keyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Text,
        imeAction = ImeAction.Done
    )

    // Get error message if exists
    val errorMessage =
        if (additionalFieldItemState.isError) additionalFieldItemState.errorMessage else null

    RTextField(
        value = input,
        modifier = modifier
            .padding(vertical = 8.dp)
            .fillMaxWidth(),
        placeholder = additionalFieldItemState.name,
        label = additionalFieldItemState.name,
        supportingText = errorMessage,
        keyboardOptions = keyboardOptions,
        onValueChange = {
            input = it.take(additionalFieldItemState.inputLimit)
                .filter { c -> c.isLetter() }
                .trimStart()
            dispatch(RedPayAdditionalFieldAction.ChangedAction.TextChangedAction(
                additionalFieldItemState.id,
                input))
        },
        isError = additionalFieldItemState.isError,
        singleLine = true
    )
}


// Maps each option id to its display name
private fun getOptionList(itemsMap: Map<String, DavipalataDniNumberCategory>): Map<String, String> {
    // A HashMap is used, so the order in which options are iterated depends on hashing and not on
    // the order of the incoming itemsMap.
    val options = HashMap<String, String>()
    // Each entry keeps its id as the key and uses the category's name property as the text shown
    // to the user. An empty itemsMap gives an empty map, and the selector then has no options.
    for ((id, category) in itemsMap) {
        options[id] = category.name
    }
    // The result is a new map, so later writes to it do not touch the itemsMap passed in.
    return options
}
