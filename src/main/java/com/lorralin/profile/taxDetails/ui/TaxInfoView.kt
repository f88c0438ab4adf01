/*
 * Renders a tax details screen from a TaxDetailsState and reports user input through the dispatch
 * callback instead of changing the state itself. TaxDetailsMainView stacks a scrollable title and
 * field list above a divider and a save button. TaxDetailsView emits one TaxEditTextField per
 * taxInfo entry and passes each entry's position as its index. Each field keeps its own text and
 * error flag, and on every edit it dispatches UpdateValues and then ChangesDetected.
 * ChangesDetected sets isChangesDetected, which decides whether the button shows. Pressing the
 * button clears focus, hides the keyboard and dispatches SaveRuc.
 */
package com.lorralin.profile.taxDetails.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.textfield.RTextField
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.resource.R
import com.lorralin.core.utils.AppUtils
import com.lorralin.profile.passengerInfo.personalInfo.helper.InputValidations
import com.lorralin.profile.taxDetails.entities.actions.TaxDetailsAction
import com.lorralin.profile.taxDetails.entities.actions.TaxDetailsApiAction
import com.lorralin.profile.taxDetails.entities.states.TaxDetailsData
import com.lorralin.profile.taxDetails.entities.states.TaxDetailsState

@Composable
fun TaxDetailsMainView(state: TaxDetailsState, dispatch: (Action) -> Unit) {
    val scrollState = rememberScrollState()
    // The focus manager and keyboard controller are read here so the save button's click handler
    // can use them.
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    Column(modifier = Modifier
        .fillMaxHeight()
        .background(RColor.COMPONENT.getColor()), verticalArrangement = Arrangement.Top) {
        // weight(1f, false) lets the scrolling area shrink to the space left after the divider and
        // button, so those stay on screen when the list is long, without stretching the list when
        // it is short.
        Column(modifier = Modifier
            .fillMaxHeight()
            .weight(1f, false)
            .verticalScroll(scrollState), verticalArrangement = Arrangement.Top) {
            TaxDisclaimerTitle()
            TaxDetailsView(state,dispatch)
        }
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(RColor.DIVIDER.getColor())
        )
        // The button animates in and out as isChangesDetected flips, which the fields drive
        // through ChangesDetected.
        AnimatedVisibility(visible = state.isChangesDetected) {
            // The click clears focus and hides the keyboard, whose controller may be null, before
            // dispatching SaveRuc. isSaveButtonLoading switches the button to its loading look.
            RButton(buttonText = AppUtils.getStringResource(R.string.save_ruc),
                isLoading = state.isSaveButtonLoading,
                modifier = Modifier
                    .fillMaxWidth()
                    .zIndex(1f)
                    .padding(16.dp)
                    .background(RColor.PRIMARY.getColor(), RoundedCornerShape(50)), onClick = {
                    focusManager.clearFocus()
                    keyboardController?.hide()
                    dispatch(TaxDetailsApiAction.SaveRuc)
                })
        }
    }
}

@Composable
fun TaxDetailsView(state: TaxDetailsState, dispatch: (Action) -> Unit) {
    Column(modifier = Modifier.padding(
        start = 16.dp,
        end = 16.dp,
        bottom = 16.dp,
        top = 4.dp
    ), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        // A null taxInfo renders no fields. The index ties each field to its entry for
        // UpdateValues and ChangesDetected.
        state.taxInfo?.forEachIndexed { index, tax ->
            TaxEditTextField(tax, state, dispatch, index)
        }
    }
}

@Composable
fun TaxDisclaimerTitle() {
    RTitle(
        dataProperties = RTitleDataProperties(
            AppUtils.getStringResource(R.string.ruc_sub_title), AppUtils.getStringResource(R.string.ruc_info)
        )
    )
}

@Composable
fun TaxEditTextField(
    taxData: TaxDetailsData, state: TaxDetailsState, dispatch: (Action) -> Unit, index: Int
) {
    // Both values are seeded from taxData only on first composition, because remember has no key;
    // after that, edits live here and go out through dispatch.
    var fieldValueState by remember { mutableStateOf(taxData.fieldValue) }
    var isErrorState by remember { mutableStateOf(taxData.isError) }
    // Only the error flag is resynced when taxData.isError changes, so an error set from state
    // replaces the local one.
    LaunchedEffect(taxData.isError) {
        isErrorState = taxData.isError
    }
    // Leading whitespace is always stripped for display. fieldValueState and the dispatched value
    // keep it unless the field was empty.
    RTextField(value = fieldValueState.trimStart().toString(),
        modifier = Modifier.fillMaxWidth(),
        label = taxData.hint,
        isError = isErrorState,
        placeholder = taxData.fieldName,
        supportingText = if (isErrorState) taxData.errorMsg else "",
        keyboardOptions = KeyboardOptions(),
        onValueChange = { newValue ->
            if (newValue != fieldValueState) {
                // Leading whitespace is trimmed only when the field was empty: typing "  12" into
                // an empty field stores "12", while editing "12" to " 12" keeps the space.
                val value = if (fieldValueState.isEmpty()) {
                    newValue.trimStart().toString()
                } else newValue
                fieldValueState = value
                // The result of isTextFieldDataValid against the field's regex becomes the shown
                // error flag and is sent along with the value.
                isErrorState = InputValidations.isTextFieldDataValid(value, taxData.regex)
                // ChangesDetected reads taxInfo as captured at this composition, so it uses the
                // new value for this field instead of relying on UpdateValues being applied. With
                // saved values "A" and "B", typing "A" back into field 0 while field 1 holds "B"
                // yields false. If taxInfo is null, only this field is compared.
                dispatch(TaxDetailsAction.UpdateValues(index, value, isErrorState))
                // Compares this field and every other field against its existingValue, so the save
                // button hides only when no field differs from its saved value.
                dispatch(TaxDetailsAction.ChangesDetected(state.taxInfo?.withIndex()?.any { (i, tax) ->
                    (if (i == index) value else tax.fieldValue) != tax.existingValue
                } ?: (value != taxData.existingValue)))
            }
        })
}
