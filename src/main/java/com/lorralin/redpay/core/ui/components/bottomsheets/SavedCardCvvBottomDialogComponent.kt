/*
 * Shows a bottom sheet that asks for the CVV of the saved card currently selected in RedPayState,
 * and turns the user's input into dispatched actions. The stateful
 * SavedCardCvvBottomDialogComponent reads the selected section and instrument, looks up No-OTP
 * eligibility by card token, and passes plain values and callbacks to
 * SavedCardCvvBottomDialogContent. On Pay Now it checks the CVV with RedPayUtilities and either
 * dispatches the CVV and dismisses, or shows a toast. When the sheet leaves composition without a
 * verified CVV, it dispatches a reset of the selected instrument. A preview renders the content
 * with fixed sample values.
 */
package com.lorralin.redpay.core.ui.components.bottomsheets

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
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
import com.lorralin.redpay.core.R
import com.lorralin.redpay.core.ui.base.Colors
import com.lorralin.redpay.core.ui.components.BottomDialogHeader
import com.lorralin.redpay.core.ui.components.SaveCardOptionComponent
import com.lorralin.redpay.core.ui.components.ViesOptInComponent
import com.lorralin.redpay.foundation.entities.actions.NoOtpAction
import com.lorralin.redpay.foundation.entities.actions.RedPayCardAction
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundation.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundation.entities.data.dortarix.CardEligibilityCheckData
import com.lorralin.redpay.foundation.entities.states.PaymentInstrumentState
import com.lorralin.redpay.foundation.entities.states.RedPayState
import com.lorralin.redpay.foundation.utilities.RedPayUtilities
import java.util.Locale

/**
 * Stateful wrapper that needs a selected payment section in state, and throws if there is none.
 * Sheet visibility stays with the caller through dismiss; this function only decides what to
 * dispatch before and after dismissal.
 */
@Composable
fun SavedCardCvvBottomDialogComponent(
    state: RedPayState,
    dispatch: (Action) -> Unit,
    context: Context,
    dismiss: () -> Unit,
    extraContent: (@Composable () -> Unit)? = null,
) {
    // Mirrors the text field in the content composable through onValueChange, so the Pay Now
    // lambda validates the latest typed value.
    var cvv: String by remember { mutableStateOf("") }
    // Section and instrument IDs are copied into remembered state during composition, so the
    // dispose callback can still name the instrument to reset.
    var sectionId by remember { mutableIntStateOf(0) }
    var instrumentId by remember { mutableIntStateOf(0) }
    // Becomes true only after a successful CVV check. It is read in onDispose to decide whether
    // the selection must be reset.
    var isCvvVerified by remember { mutableStateOf(false) }

    // checkNotNull throws IllegalStateException when no section is selected. The result is null
    // when the selected instrument is not a SavedCardState. Inside run, this.sectionId comes from
    // the section state and it.id from the saved card.
    val savedCardState: PaymentInstrumentState.SavedCardState? =
        checkNotNull(state.paymentInstrumentsState.selectedPaymentSectionState).run {
            (selectedPaymentInstrumentState?.paymentInstrumentState as? PaymentInstrumentState.SavedCardState)?.also {
                sectionId = this.sectionId
                instrumentId = it.id
            }
        }

    // Without a saved card, a fixed-height spacer fills the sheet so it does not collapse to zero
    // height.
    if (savedCardState != null) {
        // The Unit key makes the effect start once. onDispose fires on dismissal, and also if
        // savedCardState later becomes null, because this branch then leaves composition.
        DisposableEffect(key1 = Unit) {
            onDispose {
                // Keep the selection when the dialog closes after a valid CVV
                if (isCvvVerified) {
                    return@onDispose
                }

                // Uses the remembered IDs instead of savedCardState, which is out of scope of the
                // dispose timing.
                dispatch(
                    RedPayPaymentInstrumentAction.ResetSelectedPaymentInstrumentAction(
                        instrumentId = instrumentId,
                        sectionId = sectionId
                    )
                )
            }
        }

        // Keyed by card token. A missing entry yields null, which makes isViesEligible false
        // below.
        val cardEligibilityCheckDataItem: CardEligibilityCheckData? =
            state.paymentInstrumentsState.noOtpEligibilityCheckState.cardEligibilityCheckDataItems[savedCardState.savedCard.cardToken]

        // VIES opt-in is offered only when the card is eligible and not yet enrolled. Pay Now
        // passes the first six characters of the card number as the BIN, for example
        // "1234xxxxxxxx5678" gives "1234xx".
        SavedCardCvvBottomDialogContent(
            cardNumber = savedCardState.savedCard.cardNumber,
            tokenizeSupport = savedCardState.savedCard.tokenizeSupport,
            tokenizationConsentGiven = savedCardState.isTokenizationConsentGiven,
            isViesEligible = cardEligibilityCheckDataItem?.let { it.isEligibleForVies && !it.isEnrolledForVies } == true,
            logo = savedCardState.card.logo,
            onValueChange = { s: String ->
                cvv = s
            },
            onClickPayNow = {
                val bin: String = savedCardState.savedCard.cardNumber.take(6)

                val imInfo =
                    state.paymentInstrumentsState.generalPaymentInstrumentsState.paymentInstrumentsResponse?.iMetaInfo

                val cvexnReq = imInfo?.isCVEXNReq

                val isCvvValid = RedPayUtilities.isCvvValid(
                    cardNumber = bin,
                    cardId = savedCardState.card.id,
                    cvv = cvv,
                    optionalCvvExpiryDateItems = cvexnReq,
                    templateId = savedCardState.paymentInstrumentData.templateId
                )

                if (isCvvValid) {
                    // Must be set before dismiss(), because dismissal triggers onDispose, which
                    // would otherwise reset the selection just after a valid CVV.
                    isCvvVerified = true

                    // Dispatched before dismiss so the CVV reaches the state holder while this
                    // composition is still active.
                    dispatch(
                        RedPayCardAction.ValidateSavedCardCvvAction(
                            cvv = cvv
                        )
                    )

                    dismiss()
                } else {
                    // On an invalid CVV the sheet stays open and the typed value is kept. The
                    // toast text is resolved through the passed Context, not through
                    // stringResource.
                    dispatch(
                        RedPayUiAction.ShowToastAction(
                            message = context.getString(com.lorralin.redpay.foundation.R.string.cvv_invalid)
                        )
                    )
                }
            },
            onClickClose = { dismiss() },
            onTokenizationConsent = { consentGiven ->
                dispatch(
                    RedPayCardAction.UpdateCardTokenizationConsentStatusAction(
                        isUserGivenConsentForTokenization = consentGiven,
                        sectionId = savedCardState.paymentInstrumentData.sectionId,
                        instrumentId = savedCardState.paymentInstrumentData.instrumentId
                    )
                )
            },
            onViesConsent = { value ->
                dispatch(
                    NoOtpAction.UpdateViesConsentStatusAction(
                        isUserOptedForVies = value,
                        cardToken = savedCardState.savedCard.cardToken
                    )
                )
            },
            extraContent = extraContent
        )
    } else {
        // Fills the sheet's height when there is no saved card to show.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp)
        )
    }
}

/**
 * Holds no app state and only reports user input through callbacks. A null consent callback hides
 * its section even when the matching flag is true.
 */
@Composable
fun SavedCardCvvBottomDialogContent(
    @Suppress("SameParameterValue") modifier: Modifier = Modifier,
    cardNumber: String,
    tokenizeSupport: Boolean,
    tokenizationConsentGiven: Boolean,
    isViesEligible: Boolean,
    @DrawableRes logo: Int,
    onValueChange: (String) -> Unit,
    onClickPayNow: () -> Unit,
    onClickClose: () -> Unit,
    onTokenizationConsent: ((Boolean) -> Unit)?,
    onViesConsent: ((Boolean) -> Unit)?,
    extraContent: (@Composable () -> Unit)? = null,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        BottomDialogHeader(
            text = stringResource(R.string.saved_card_cvv),
            onBackClick = onClickClose
        )

        // Locale.ROOT keeps uppercasing independent of the device language, avoiding
        // locale-specific case rules.
        Text(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
            text = stringResource(R.string.card_number).uppercase(Locale.ROOT),
            style = MaterialTheme.typography.bodySmall,
            color = Colors.steel
        )

        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // weight(1f) gives the card number all width left after the fixed 28dp logo, so long
            // numbers wrap instead of pushing the logo out.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 16.dp),
                text = cardNumber,
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold,
            )

            // Color.Unspecified draws the card brand logo in its own colors, not the content tint.
            Icon(
                painter = painterResource(logo),
                contentDescription = null,
                modifier = Modifier.size(28.dp),
                tint = Color.Unspecified
            )
        }

        // The field keeps its own copy of the text. It uses remember, so the value is lost on
        // configuration change, while passwordVisible uses rememberSaveable and survives it.
        var cvv: String by remember { mutableStateOf("") }
        var passwordVisible by rememberSaveable { mutableStateOf(false) }

        // Input is cut to four characters before it is stored or forwarded, so typing "12345"
        // leaves "1234" and the caller never sees more than four characters.
        OutlinedTextField(
            value = cvv,
            onValueChange = {
                cvv = it.take(4)
                onValueChange(cvv)
            },
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 16.dp)
                .fillMaxWidth(),
            label = {
                Text(text = "CVV")
            },
            trailingIcon = {
                val image = if (passwordVisible)
                    R.drawable.ic_visibility_on
                else
                    R.drawable.ic_visibility_off

                val painter = painterResource(image)

                IconButton(
                    onClick = {
                        passwordVisible = !passwordVisible
                    }
                ) {
                    // The visibility icon is the only control for the mask. passwordVisible
                    // switches between PasswordVisualTransformation and no transformation.
                    Icon(
                        painter = painter,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp)
                    )
                }
            },
            visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true
        )

        CvvInfoComponent(
            modifier = modifier
                .padding(16.dp)
                .fillMaxWidth()
        )

        // The tokenization consent checkbox and RBI guidelines appear only when the card supports
        // tokenization and a callback is given.
        if (tokenizeSupport && onTokenizationConsent != null) {
            // Seeded once from tokenizationConsentGiven. With no remember key, later changes to
            // that parameter do not update the checkbox.
            var isTokenizationConsentChecked by remember {
                mutableStateOf(
                    tokenizationConsentGiven
                )
            }

            SaveCardOptionComponent(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                checked = isTokenizationConsentChecked,
                text = stringResource(com.lorralin.redpay.foundation.R.string.secure_card_rbi),
            ) {
                // Local state changes first so the checkbox redraws, then the new value goes to
                // the caller.
                isTokenizationConsentChecked = it
                onTokenizationConsent(isTokenizationConsentChecked)
            }

            RbiGuidelinesComponent()
        }

        // The VIES opt-in always starts unchecked, regardless of any earlier consent in state, and
        // reports each toggle.
        if (isViesEligible && onViesConsent != null) {
            var viesConsentState by remember { mutableStateOf(false) }

            ViesOptInComponent(
                checked = viesConsentState,
                onCheckedChange = {
                    viesConsentState = it
                    onViesConsent(viesConsentState)
                }
            )
        }

        // Caller-supplied content goes between the consent options and the Pay Now button.
        extraContent?.invoke()

        // Pressing the button only calls onClickPayNow. Validation and dismissal happen in the
        // caller.
        Button(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 16.dp)
                .fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = Color.White
            ),
            shape = RoundedCornerShape(8.dp),
            onClick = onClickPayNow
        ) {
        }
    }
}

/**
 * Both flags are false, so the preview shows only the header, card row, CVV field, info and
 * button.
 */
@Composable
@Preview
fun SavedCardCvvBottomDialogContentPreview() {
    SavedCardCvvBottomDialogContent(
        cardNumber = "1234xxxxxxxx5678",
        tokenizeSupport = false,
        tokenizationConsentGiven = false,
        isViesEligible = false,
        logo = -1,
        onValueChange = {},
        onClickPayNow = {},
        onClickClose = {},
        onTokenizationConsent = {},
        onViesConsent = {},
    )
}
