/*
 * Shows an NEFT bank-details form built from RefundAccountsState: a scrolling list of dropdown and
 * text fields, then a divider and a save button. NeftFormView dispatches a form reset once when it
 * first appears and places InputFieldView in a weighted scroll column. Its save button hides the
 * keyboard, clears focus, sets the loading flag and then dispatches SaveNeft. Field edits and
 * saves leave only as actions through dispatch, and the fields are read from state.neftForm.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.resource.R
import com.lorralin.core.utils.AppUtils
import com.lorralin.profile.bankNeft.entities.actions.RefundAccUIAction
import com.lorralin.profile.bankNeft.entities.actions.RefundAccUIDataAction
import com.lorralin.profile.bankNeft.entities.states.RefundAccountsState
import com.lorralin.profile.bankNeft.ui.components.NEFTDropDown
import com.lorralin.profile.bankNeft.ui.components.NeftEditTextField

@Composable
fun InputFieldView(state: RefundAccountsState, dispatch: (Action) -> Unit) {
    // remember has no key, so without the effect below this state would keep the first neftForm
    // across recompositions; the effect replaces it whenever state.neftForm changes.
    val formState = remember { mutableStateOf(state.neftForm) }
    // Keep the displayed form fields in sync with the state's form
    LaunchedEffect(state.neftForm) {
        formState.value = state.neftForm
    }

    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The index is passed as position so each field's dispatched actions can refer to its place in
        // the form. Field types other than "dropdown" or "text" render nothing.
        formState.value.forEachIndexed { index, fieldDetails ->
            when (fieldDetails.fieldType) {
                "dropdown" -> NEFTDropDown(fieldDetails, state = state, dispatch = dispatch, position = index)
                "text" -> NeftEditTextField(fieldDetails, dispatch = dispatch, position = index)
            }
        }
    }
}

@Composable
fun NeftFormView(state: RefundAccountsState, dispatch: (Action) -> Unit) {
    // This can be null when no software keyboard controller is available, which is why hide() is
    // called with a safe call below.
    val localSoftwareKeyboardController: SoftwareKeyboardController? = LocalSoftwareKeyboardController.current
    val focusManager: FocusManager = LocalFocusManager.current
    val scrollState = rememberScrollState()

    // Keyed on Unit, so ResetFormData is sent only when NeftFormView enters composition, not on
    // later recompositions; leaving and returning to the screen sends it again.
    LaunchedEffect(Unit) {
        dispatch(RefundAccUIDataAction.ResetFormData)
    }

    Column(
        modifier = Modifier
            .fillMaxHeight()
            .background(RColor.COMPONENT.getColor()),
        verticalArrangement = Arrangement.Top
    ) {
        // weight(1f, fill = false) lets the fields take only the height they need, capped at what
        // the divider and button leave. Long forms then scroll inside this column rather than
        // pushing the button off screen.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f, fill = false)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top
        ) {
            InputFieldView(state, dispatch)
        }
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(RColor.DIVIDER.getColor())
        )
        // The loading action is dispatched before SaveNeft so the spinner, driven by
        // state.isBtnLoading, shows while saving. This composable never sets it back to false.
        RButton(
            modifier = Modifier
                .fillMaxWidth()
                .zIndex(1f)
                .padding(16.dp),
            onClick = {
                localSoftwareKeyboardController?.hide()
                focusManager.clearFocus()
                dispatch(RefundAccUIAction.UpdateBtnLoadingState(isLoading = true))
                dispatch(RefundAccUIDataAction.SaveNeft)
            },
            buttonText = AppUtils.getStringResource(stringRsc = R.string.save_bank_det),
            isLoading = state.isBtnLoading
        )
    }
}
