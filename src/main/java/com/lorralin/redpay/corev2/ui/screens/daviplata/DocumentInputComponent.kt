/*
 * Builds a Compose screen where the user fills in extra fields for the selected payment instrument
 * and then asks for validation and OTP generation. DocumentInputComponent reads the selected
 * section and instrument from RedPayState. It shows a header (image plus "pay with" title) and
 * AdditionalFieldComponents in a scrollable column, with ConfirmationButton pinned to the bottom
 * of a full-height Box. Field changes and the confirmation both leave through dispatch, so the
 * screen stores no field values itself. A selected section, its UI item and additional field state
 * must all exist, or checkNotNull throws IllegalStateException during composition.
 */
package com.lorralin.redpay.corev2.ui.screens.daviplata

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.extensions.sentenceCase
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.redpay.corev2.R
import com.lorralin.redpay.corev2.ui.components.AdditionalFieldComponents
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAdditionalFieldAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

/**
 * The caller's modifier is applied before the 16dp padding, so the caller controls alignment and
 * width while the button fills the padded area; the label is passed through sentenceCase before
 * display.
 */
@Composable
fun ConfirmationButton(
    modifier: Modifier = Modifier,
    buttonText: String,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier.padding(16.dp)
    ) {
        RButton(
            onClick = {onClick()},
            buttonText = buttonText.sentenceCase(),
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@Composable
fun DocumentInputComponent(
    modifier: Modifier = Modifier,
    state: RedPayState,
    dispatch: (Action) -> Unit
) {
    // Throws IllegalStateException when no payment section is selected, so a selection must be in
    // state before this screen is composed.
    val paymentSectionState = checkNotNull(
        state.paymentInstrumentsState.selectedPaymentSectionState?.paymentSectionState
    )
    // The instrument may be null; the header then receives a null image URL and name and falls
    // back as PaymentHeader and PaymentInstrumentImage describe.
    val selectedPaymentInstrumentState =
        state.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState
    val paymentInstrumentState = selectedPaymentInstrumentState?.paymentInstrumentState
    // remember has no key, so this is set once on first composition (instrument id, or -1 when
    // there is none) and is not reset if the selected instrument changes later.
    val (instrumentId, onInstrumentIdChange) = remember {
        mutableStateOf(paymentInstrumentState?.id ?: -1)
    }
    // The controller can be null, which is why hide() is called with a safe call.
    val softwareKeyboardController = LocalSoftwareKeyboardController.current

        // Filling the height gives the bottom-aligned button the full screen to align against.
        Box(
            modifier = modifier.fillMaxHeight()

                ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The section's sectionId must have an entry in paymentUiItems, otherwise
                // composition fails here.
                val sectionUiState =
                    checkNotNull(state.paymentInstrumentsState.paymentUiItems[paymentSectionState.sectionId])

                // Additional field state is required; AdditionalFieldComponents renders from it
                // and sends its own actions through dispatch.
                val additionalFieldState = checkNotNull(selectedPaymentInstrumentState?.additionalFieldState)


                HeaderSection(paymentInstrumentState?.paymentInstrumentData?.imageUrls?.firstOrNull(), paymentInstrumentState?.paymentInstrumentData?.instrumentName)
                AdditionalFieldComponents(
                    additionalFieldState = additionalFieldState,
                    dispatch = dispatch
                )
            }

            ConfirmationButton(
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

@Composable
fun PaymentHeader(
    title: String?
) {
    val textStyle = RLocalTypography.title2_b.textStyle
    // pay_with_text is formatted with the instrument name, or with the literal "Instruments" when
    // the name is null.
    RText(
        text = stringResource(id = R.string.pay_with_text, title ?: "Instruments"),
        style = textStyle
    )
}

@Composable
fun PaymentInstrumentImage(imageUrl: String?) {
    // A null URL renders nothing and leaves no placeholder space, so the header collapses to the
    // title alone.
    if (imageUrl != null) {
        RImageView(
            imageModel = RContent(
                type = RContentType.IMAGE_URL,
                source = imageUrl
            ),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .height(80.dp)
        )
    }
}

@Composable
fun HeaderSection(imageUrl: String?, instrumentName: String?) {
    Column(
        modifier = Modifier.padding(bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        PaymentInstrumentImage(imageUrl = imageUrl)
        PaymentHeader(title = instrumentName)
    }
}

@Preview(showBackground = true)
@Composable
private fun Preview() {
    // Repeats the screen layout with fixed header values and an empty click handler, so no
    // RedPayState or dispatch is needed to render it.
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .background(RColor.COMPONENT.color)

    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            HeaderSection(imageUrl = " paymentInstrumentState?.paymentInstrumentData?.imageUrls?.firstOrNull()", instrumentName = "Instrument Name")
        }
        ConfirmationButton(
            modifier = Modifier
                .align(alignment = Alignment.BottomCenter)
                .fillMaxWidth(),
            buttonText = stringResource(id = R.string.generate_otp),
            onClick = {
            }
        )
    }

}
