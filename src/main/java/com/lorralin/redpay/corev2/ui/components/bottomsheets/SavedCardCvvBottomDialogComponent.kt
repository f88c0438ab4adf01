/*
 * Shows a bottom sheet that asks for the CVV of the saved card currently selected in the payment
 * state, and turns the user's input into dispatched actions. SavedCardCvvBottomDialogComponent
 * reads the selected section and instrument from RedPayState. Only when that instrument is a saved
 * card does it render SavedCardCvvBottomDialogContent; otherwise it draws an empty 200dp spacer.
 * The content composable keeps its own CVV text, visibility and checkbox state and reports changes
 * through callbacks, while the outer composable validates the CVV, dispatches payment, consent and
 * toast actions, and calls dismiss. If the sheet leaves composition before a valid CVV is
 * submitted, it dispatches a reset of the selected instrument.
 */
package com.lorralin.redpay.corev2.ui.components.bottomsheets

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.lorralin.redpay.corev2.R
import com.lorralin.redpay.corev2.ui.base.Colors
import com.lorralin.redpay.corev2.ui.components.BottomDialogHeader
import com.lorralin.redpay.corev2.ui.components.SaveCardOptionComponent
import com.lorralin.redpay.corev2.ui.components.ViesOptInComponent
import com.lorralin.redpay.foundationv2.entities.actions.NoOtpAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayCardAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundationv2.entities.states.PaymentInstrumentState
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import com.lorralin.redpay.foundationv2.entities.states.SelectedPaymentInstrumentState
import com.lorralin.redpay.foundationv2.entities.states.SelectedPaymentSectionState
import com.lorralin.redpay.foundationv2.utilities.RedPayUtilities

/**
 * Connects the CVV sheet to the store: each user event becomes a dispatched Action, and dismiss is
 * called after a valid submission or when the close button is pressed. The content slot is passed
 * through unchanged and drawn above the pay button.
 */
@Composable
fun SavedCardCvvBottomDialogComponent(
    state: RedPayState,
    dispatch: (Action) -> Unit,
    context: Context,
    dismiss: () -> Unit,
    content: @Composable (() -> Unit)? = null,
) {
    // Holds the CVV most recently reported by the content's text field, already cut to four
    // characters there; onClickPayNow validates this copy, not the field's own state.
    var cvv by remember { mutableStateOf("") }
    //  To reset the state when the composable is disposed && tokenize consent flag is false, we store the
    //  section and instrument ids
    val sectionId = remember { mutableIntStateOf(0) }
    // Kept in remembered state rather than read from the current RedPayState, so onDispose can
    // still use the last saved-card ids after the state has moved on.
    val instrumentId = remember { mutableIntStateOf(0) }
    //  Tokenize consent state
    var isTokenizationConsentGiven by remember { mutableStateOf(false) }

    // Throws IllegalStateException if no payment section is selected, so this sheet must only be
    // shown after a section has been chosen.
    val selectedPaymentSection: SelectedPaymentSectionState = checkNotNull(state.paymentInstrumentsState.selectedPaymentSectionState)
    // A null instrument, a null instrument state or a non-saved-card instrument all fall through
    // to the spacer at the end.
    val selectedPaymentInstrument: SelectedPaymentInstrumentState? = selectedPaymentSection.selectedPaymentInstrumentState
    selectedPaymentInstrument?.let { selectedPaymentInstrumentState ->
        selectedPaymentInstrumentState.paymentInstrumentState?.let { paymentInstrumentState ->
            if (paymentInstrumentState is PaymentInstrumentState.SavedCardState) {
                // Rewritten on every recomposition, so a change of selected card updates the ids
                // that the reset on dispose will use.
                sectionId.intValue = selectedPaymentSection.sectionId
                instrumentId.intValue = paymentInstrumentState.id
                // The Unit key makes the effect start once, when this branch first enters
                // composition; its onDispose runs when the sheet is removed and reads the current
                // flag and ids at that moment.
                DisposableEffect(key1 = Unit) {
                    onDispose {
                        //  Reset the selected instrument if the CVV was never submitted
                        if (!isTokenizationConsentGiven) {
                            // Only reached when no valid CVV was submitted, for example when the
                            // user closes the sheet with the close button, so the card does not
                            // stay selected.
                            dispatch(
                                RedPayPaymentInstrumentAction.ResetSelectedPaymentInstrumentAction(
                                    instrumentId.intValue,
                                    sectionId.intValue
                                )
                            )
                        }
                    }
                }

                //  VIES consent checkbox visibility
                val cardEligibility = state.paymentInstrumentsState.noOtpEligibilityCheckState.cardEligibilityCheckDataItems[paymentInstrumentState.savedCard.cardToken]
                //  Show the checkbox only for cards that are eligible for VIES and not yet enrolled
                val showViesOptIn = if (cardEligibility != null) {
                    (cardEligibility.isEligibleForVies && !cardEligibility.isEnrolledForVies)
                } else {
                    // No eligibility entry for this card token means the VIES checkbox stays
                    // hidden.
                    false
                }

                val cardNumber = paymentInstrumentState.savedCard.cardNumber
                // Captured for the VIES callback, which sends consent together with this card
                // token.
                val cardToken = paymentInstrumentState.savedCard.cardToken
                // The tokenization flag passed here comes from the instrument state and only seeds
                // the checkbox; the local isTokenizationConsentGiven is a different value that
                // marks a successful submission.
                SavedCardCvvBottomDialogContent(
                    cardNumber = cardNumber,
                    isTokenizeSupported = paymentInstrumentState.savedCard.tokenizeSupport,
                    isTokenizationConsentGiven = paymentInstrumentState.isTokenizationConsentGiven,
                    showViesOptIn = showViesOptIn,
                    logo = paymentInstrumentState.card.logo,
                    onValueChange = {
                        cvv = it
                    },
                    onClickPayNow = {
                        val isValid = RedPayUtilities.isCvvValid(
                            cardNumber.take(6),
                            paymentInstrumentState.card.id,
                            cvv,
                            state.paymentInstrumentsState.generalPaymentInstrumentsState.paymentInstrumentsResponse?.iMetaInfo?.isCVEXNReq,
                            paymentInstrumentState.paymentInstrumentData.templateId
                        )
                        //  If CVV is valid, pay
                        if (isValid) {
                            // Set before dismiss so that, when the sheet is disposed, onDispose
                            // sees true and skips the reset of the selected instrument.
                            isTokenizationConsentGiven = true
                            // Validation uses the first six characters of cardNumber, the card id,
                            // the CVV, the optional isCVEXNReq flag from the response meta info
                            // and the template id; only a passing result reaches this dispatch.
                            dispatch(RedPayCardAction.ValidateSavedCardCvvAction(cvv))
                            dismiss()
                        }
                        //  If CVV is invalid, show toast
                        else {
                            // The string is read through context because this runs in a click
                            // callback, where the composable stringResource cannot be called.
                            val toastMsg = context.getString(com.lorralin.redpay.foundationv2.R.string.cvv_invalid)
                            dispatch(
                                RedPayUiAction.ShowToastAction(toastMsg)
                            )
                        }
                    },
                    onClickClose = {
                        dismiss()
                    },
                    onTokenizationConsentChanged = {
                        dispatch(
                            RedPayCardAction.UpdateCardTokenizationConsentStatusAction(
                                it,
                                paymentInstrumentState.paymentInstrumentData.sectionId,
                                paymentInstrumentState.paymentInstrumentData.instrumentId
                            )
                        )
                    },
                    onViesConsentChanged = { isViesConsentGiven ->
                        dispatch(NoOtpAction.UpdateViesConsentStatusAction(isViesConsentGiven, cardToken))
                    },
                    content = content
                )
                // Ends the function here so the empty spacer below is drawn only when no saved
                // card is selected.
                return
            }
        }
    }
    // Placeholder height for the sheet while there is no saved card to show.
    Spacer(
        Modifier
            .fillMaxWidth()
            .height(200.dp)
    )
}

/**
 * Lays out the sheet: header with close button, card number and logo, CVV field, info block, the
 * optional tokenization and VIES checkboxes, the content slot and the pay button. It sends no
 * actions itself; every event goes through the callbacks.
 */
@Composable
fun SavedCardCvvBottomDialogContent(
    modifier: Modifier = Modifier,
    cardNumber: String,
    isTokenizeSupported: Boolean,
    isTokenizationConsentGiven: Boolean,
    showViesOptIn: Boolean,
    @DrawableRes logo: Int,
    onValueChange: (String) -> Unit,
    onClickPayNow: () -> Unit,
    onClickClose: () -> Unit,
    onTokenizationConsentChanged: ((Boolean) -> Unit)?, //  Tokenization consent changed listener
    onViesConsentChanged: ((Boolean) -> Unit)?, //  VIES consent changed listener
    content: @Composable (() -> Unit)? = null,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header's close action is the same onClickClose the caller uses to dismiss the sheet.
        BottomDialogHeader(text = stringResource(R.string.saved_card_cvv_v2), onClose = onClickClose)
        //  Card number label
        Text(
            stringResource(R.string.card_number_v2).uppercase(),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
            color = Colors.steel,
            style = MaterialTheme.typography.bodySmall
        )

        //  Card number
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            //  Masked card number
            Text(
                text = cardNumber,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 16.dp),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )

            // Unspecified tint keeps the logo drawable in its own colors instead of tinting it.
            Icon(
                painter = painterResource(logo),
                contentDescription = null,
                modifier = Modifier.size(28.dp),
                tint = Color.Unspecified
            )
        }

        // rememberSaveable keeps the show or hide choice across configuration changes, while the
        // CVV text below uses remember and starts empty again after recreation.
        var passwordVisible by rememberSaveable { mutableStateOf(false) }
        var cvv by remember {
            mutableStateOf("")
        }
        // Input is cut to four characters before it is stored and reported, so typing "12345"
        // stores and sends "1234"; the field does not filter out non-digit characters.
        OutlinedTextField(
            value = cvv,
            onValueChange = {
                cvv = it.take(4)
                onValueChange(cvv)
            },
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 16.dp)
                .fillMaxWidth(),
            //  Cvv label
            label = {
                Text(text = "CVV")
            },
            trailingIcon = {
                IconButton(onClick = { passwordVisible = !passwordVisible }) {
                    // The trailing icon and the visual transformation both follow passwordVisible,
                    // so one tap switches between masked and plain CVV.
                    Icon(
                        painter =
                        if (passwordVisible) painterResource(R.drawable.ic_visibility_on_v2)
                        else painterResource(R.drawable.ic_visibility_off_v2),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp)
                    )
                }
            },
            visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
        )

        CvvInfoComponent(
            modifier = modifier
                .padding(16.dp)
                .fillMaxWidth()
        )

        //  Tokenization checkbox visibility
        if (isTokenizeSupported && onTokenizationConsentChanged != null) {
            //  Consent state variable
            var isChecked by remember { mutableStateOf(isTokenizationConsentGiven) }
            // The checkbox is seeded once from isTokenizationConsentGiven and afterwards follows
            // only the user's taps, each of which is also reported to the caller.
            SaveCardOptionComponent(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                checked = isChecked,
                text = stringResource(com.lorralin.redpay.foundationv2.R.string.secure_card_rbi_v2),
                onCheckedChange = {
                    isChecked = it
                    onTokenizationConsentChanged(isChecked)
                }
            )
            // The guidelines text appears only together with the tokenization checkbox.
            RbiGuidelinesComponent()
        }

        //  VIES opt in checkbox visibility
        if (showViesOptIn && onViesConsentChanged != null) {
            // Always starts unchecked when the checkbox first appears, whatever consent the store
            // holds.
            var isViesConsentChecked by remember { mutableStateOf(false) }
            ViesOptInComponent(
                checked = isViesConsentChecked,
                onCheckedChange = {
                    isViesConsentChecked = it
                    onViesConsentChanged(it)
                }
            )
        }

        // Caller-supplied content is drawn between the opt-in checkboxes and the pay button.
        content?.invoke()

        //  Pay button
        Button(
            onClick = onClickPayNow,
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 16.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = Color.White
            ),
        ) {
            Text(text = "")
        }
    }
}

@Composable
@Preview
fun SavedCardCvvBottomDialogContentPreview() {
    // Preview with both optional checkboxes hidden, because isTokenizeSupported and showViesOptIn
    // are false, and with no content slot.
    SavedCardCvvBottomDialogContent(
        cardNumber = "1234xxxxxxxx5678",
        isTokenizeSupported = false,
        isTokenizationConsentGiven = false,
        onTokenizationConsentChanged = {},
        logo = -1,
        onValueChange = {},
        onClickPayNow = {},
        onClickClose = {},
        onViesConsentChanged = {},
        showViesOptIn = false,
    )
}
