/*
 * Draws the document-entry form for the selected payment section: a Box holds a scrolling column
 * with the instrument header and its additional fields, and a "generate OTP" button pinned to the
 * bottom edge. The state must carry a selected section, UI items for that section's id and the
 * instrument's additional field state, or composition throws IllegalStateException. The button
 * dispatches the validate-and-generate-OTP action and then hides the keyboard. The second function
 * maps the v1 call form onto corev2's button.
 */
package com.lorralin.redpay.core.ui.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.lorralin.redpay.core.R
import com.lorralin.redpay.core.ui.components.AdditionalFieldComponents
import com.lorralin.redpay.corev2.ui.screens.daviplata.HeaderSection
import com.lorralin.redpay.foundation.entities.actions.RedPayAdditionalFieldAction
import com.lorralin.redpay.foundation.entities.states.RedPayState

/**
 * Foundation (v1) state forms of corev2's daviplata DocumentInputComponent pieces, which core's
 * screens import from here; same layout and actions as corev2's.
 */
@Composable
fun DocumentInputComponent(
    modifier: Modifier = Modifier,
    state: RedPayState,
    dispatch: (Action) -> Unit
) {
    // Throws IllegalStateException when no section is selected, because everything below reads
    // from this section.
    val selectedPaymentSectionState = checkNotNull(state.paymentInstrumentsState.selectedPaymentSectionState)
    val selectedPaymentInstrumentState = selectedPaymentSectionState.selectedPaymentInstrumentState
    // Null when no instrument is selected, so the header then gets null image and name.
    val paymentInstrumentData = selectedPaymentInstrumentState?.paymentInstrumentState?.paymentInstrumentData
    // May be null where no keyboard controller exists, hence the safe call in onClick.
    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    // fillMaxHeight lets BottomCenter put the button at the bottom of the available height, over
    // the column.
    Box(modifier = modifier.fillMaxHeight()) {
        // verticalScroll lets the fields scroll when they are taller than the Box.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The result is discarded; the call only demands an entry for this sectionId and
            // throws when there is none.
            checkNotNull(state.paymentInstrumentsState.paymentUiItems[selectedPaymentSectionState.sectionId])
            // A selected instrument without additional field state throws here too.
            val additionalFieldState = checkNotNull(selectedPaymentInstrumentState?.additionalFieldState)
            // Only the first image URL is shown; an empty list gives null.
            HeaderSection(paymentInstrumentData?.imageUrls?.firstOrNull(), paymentInstrumentData?.instrumentName)
            AdditionalFieldComponents(additionalFieldState = additionalFieldState, dispatch = dispatch)
        }
        // Placed after the Column, so it draws above it inside the Box.
        com.lorralin.redpay.corev2.ui.screens.daviplata.ConfirmationButton(
            modifier = Modifier
                .align(alignment = Alignment.BottomCenter)
                .fillMaxWidth(),
            buttonText = stringResource(id = R.string.generate_otp),
            onClick = {
                dispatch(RedPayAdditionalFieldAction.ValidateAdditionalFieldsAndGenerateOTPAction)
                softwareKeyboardController?.hide()
            }
        )
    }
}

/**
 * The v1 call form (label, dispatch, click). GUESS: dispatch is taken as core's callers pass it; the
 * click itself is handled by onClick, as in corev2's button.
 */
@Composable
fun ConfirmationButton(buttonText: String, dispatch: (Action) -> Unit, onClick: () -> Unit) {
    // Only the label and click reach corev2's button.
    com.lorralin.redpay.corev2.ui.screens.daviplata.ConfirmationButton(buttonText = buttonText, onClick = onClick)
}
