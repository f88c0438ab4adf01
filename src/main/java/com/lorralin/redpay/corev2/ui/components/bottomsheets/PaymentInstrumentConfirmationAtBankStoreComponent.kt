/*
 * Builds a bottom sheet that confirms a cash payment at a bank or store. The stateful entry reads
 * the selected section and instrument from RedPayState, derives the logo URL lists and a time
 * limit, and passes plain values to a stateless content composable that the preview also drives.
 * The content places optional texts, logo grids and a timer snippet inside BottomSheetContentV2,
 * then a footer with the pay button and a payment-via label. A confirmation flag, shared by the
 * pay callback and a dispose effect, decides whether leaving the sheet resets the chosen
 * instrument.
 */
package com.lorralin.redpay.corev2.ui.components.bottomsheets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.bottomsheet.BottomSheetContentV2
import com.belvalix.rubi.common.gems.snippet.RSnippet
import com.belvalix.rubi.common.gems.snippet.SnippetType
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.flowlayout.RFlowAlignment
import com.belvalix.rubi.crystals.flowlayout.RFlowLayout
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.snippet.SnippetData
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.redpay.corev2.R
import com.lorralin.redpay.corev2.utilities.DateTimeUtils
import com.lorralin.redpay.corev2.utilities.parseHtml
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import com.alrovex.flywheel.Action

/**
 * Shows the localized payment-via label beside a local logo in one vertically centred row, 10dp
 * apart, with 12dp of space above; the caller's modifier is kept and the padding is added to it.
 */
@Composable
fun PaymentByPagoEffect(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.padding(top = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RText(
            text = stringResource(id = R.string.payment_via),
            style = RLocalTypography.subhead_m.textStyle
        )

        RImageView(
            imageModel = RContent(
                type = RContentType.LOCAL_ID,
                source = R.drawable.ic_pago_efectivo
            )
        )
    }
}


/**
 * Maps RedPayState to the content's parameters and wires the callbacks. Confirming dispatches
 * PaymentInstrumentConfirmedAction and then calls dismiss. Leaving the sheet any other way
 * dispatches a reset of the selected instrument when the effect is disposed.
 */
@Composable
fun PaymentInstrumentConfirmationAtBankStoreComponent(state: RedPayState, dispatch: (Action) -> Unit,dismiss: () -> Unit) {
    val holderState = state.paymentInstrumentsState.selectedPaymentSectionState
    // Throws IllegalStateException when there is no selected section or no selected instrument.
    // After this check the compiler treats holderState as non-null, which is why later lines use
    // it without safe calls.
    val selectedPaymentInstrumentState = checkNotNull(holderState?.selectedPaymentInstrumentState)
    // Remembered across recompositions so the dispose effect below reads the value that the pay
    // callback set, not the value from the first composition.
    val isConfirmed= remember { mutableStateOf(false) }


    // Keyed on Unit, so the effect starts once and its onDispose runs only when the sheet leaves
    // composition, not on recomposition.
    DisposableEffect(Unit) {
        onDispose {
            if (!isConfirmed.value){
                dispatch(
                    RedPayPaymentInstrumentAction.ResetSelectedPaymentInstrumentAction(
                        selectedPaymentInstrumentState.instrumentId,
                        holderState.sectionId
                    )
                )
            }

        }
    }
    val paymentInstrumentsResponse =
        state.paymentInstrumentsState.generalPaymentInstrumentsState.paymentInstrumentsResponse
    val metaInfo = paymentInstrumentsResponse?.iMetaInfo

    val title = holderState.paymentSectionState.paymentSectionData.name
    val instructionSection =
        holderState.paymentSectionState.paymentSectionData.sectionMessage
    val instructionMessage =
        selectedPaymentInstrumentState.paymentInstrumentState.paymentInstrumentData.instructionMessage
    // Fails fast when the response, its meta info or the base URL is missing. This also lets the
    // compiler treat metaInfo as non-null in the logo lookups below.
    val offlineInstrumentsBaseUrl =
        checkNotNull(metaInfo?.offlineInstrumentsLogo?.offlineInstrumentsBaseUrl)
    // Section id 97 takes the zimpler bank list and every other section takes the offline bank
    // list. Each entry is prefixed with the base URL, so base "B/" and entry "a.png" become
    // "B/a.png". A missing list stays null, and its header is then not drawn.
    val bankLogoList =
        if(holderState.sectionId == 97) metaInfo.offlineInstrumentsLogo?.zimplerBankLogoUrls?.map { offlineInstrumentsBaseUrl + it } as ArrayList?
        else metaInfo.offlineInstrumentsLogo?.offlineBankLogoUrls?.map { offlineInstrumentsBaseUrl + it } as ArrayList?
    val storeLogoList =
        when {
            // Only section 28 gets store logos; for every other section the list is null and the
            // stores block is not drawn.
            holderState.sectionId == 28 ->
                metaInfo.offlineInstrumentsLogo?.offlineStoreLogoUrl?.map { offlineInstrumentsBaseUrl + it } as ArrayList?

            else -> null
        }
    // The time limit applies only to offline instruments. A null duration, or an online
    // instrument, leaves amountText null, which hides the timer snippet.
    val blockDuration =
        when {
            selectedPaymentInstrumentState.paymentInstrumentState.paymentInstrumentData.isOffline ->
                state.paymentInstrumentsState.generalPaymentInstrumentsState.paymentInstrumentsResponse?.offlineBlockDuration
            else -> null
        }
    val blockTime = blockDuration?.let { DateTimeUtils.convertMinutesToHours(it) }

    val generateVoucher = stringResource(id = R.string.generate_voucher)

    // The pay callback sets isConfirmed before it dispatches and dismisses, so the later dispose
    // sees true and skips the reset. Cancel only dismisses, so the reset still runs.
    PaymentInstrumentConfirmationAtBankStoreContent(
        title = title,
        sectionMessage = instructionSection,
        instructionMessage = instructionMessage,
        bankLogoUrls = bankLogoList,
        storeLogoUrls = storeLogoList,
        amountText = blockTime,
        buttonText = generateVoucher,
        onClickPayNow = {
                        isConfirmed.value=true
            dispatch(RedPayPaymentInstrumentAction.PaymentInstrumentConfirmedAction)
            dismiss()
        },
        onClickCancel = { dismiss() }
    )

}


/**
 * Stateless layout: a sheet body followed by a footer, laid out top to bottom in a Column. Every
 * nullable argument removes its own section when null.
 */
@Composable
fun PaymentInstrumentConfirmationAtBankStoreContent(
    modifier: Modifier = Modifier,
    title: String,
    sectionMessage: String?,
    instructionMessage: String?,
    bankLogoUrls: List<String>?,
    storeLogoUrls: List<String>?,
    amountText: String?,
    buttonText: String,
    onClickPayNow: () -> Unit,
    onClickCancel: () -> Unit,
) {

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Both a close tap and a dismiss request call onClickCancel, and every other sheet action
        // is ignored. The dismiss request is matched by equality with a new instance, while the
        // close tap is matched by type.
        BottomSheetContentV2(
            title = title,
            onClick = { action ->
                if (action is BottomSheetAction.BottomSheetCloseTap || action == BottomSheetAction.BottomSheetDismissRequest())
                    onClickCancel()
            },
            // Was addDividerAtTop = false, isFullScreen = true: this BottomSheetContentV2 draws no divider above its header and
            // takes no height flag; its own footer action stays off (the pay button is the FooterComponent below).
            actionText = null,
            ) {
            BottomSheetContent(
                title = sectionMessage,
                message = instructionMessage,
                bankLogoUrls = bankLogoUrls,
                storeLogoUrls = storeLogoUrls,
                amountText = amountText
            )

        }
        // Drawn outside BottomSheetContentV2, so the pay button sits below the sheet body instead
        // of inside its slot.
        FooterComponent(
            buttonText = buttonText,
            onClick = onClickPayNow
        )
    }

}

/**
 * Gives the button the full width inside 16dp padding and centres the payment-via row under it.
 */
@Composable
private fun FooterComponent(
    buttonText: String,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        RButton(
            buttonText = buttonText,
            onClick = onClick,
            modifier = Modifier.fillMaxWidth()
        )
        PaymentByPagoEffect(Modifier.align(Alignment.CenterHorizontally))
    }
}

/**
 * Stacks the optional parts 24dp apart: section text, secondary-coloured instruction text parsed
 * from HTML, bank logos, store logos, then the timer snippet. Each null argument drops its part,
 * and the spacing closes up around it.
 */
@Composable
private fun BottomSheetContent(
    title: String?,
    message: String?,
    bankLogoUrls: List<String>?,
    storeLogoUrls: List<String>?,
    amountText: String?

) {
    Column(
        modifier = Modifier.padding(bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start
    ) {

        title?.let {
            RText(text = it, style = RLocalTypography.subhead_r.textStyle)
        }
        message?.let {
            RText(
                text = it.parseHtml(),
                color=RColor.SECONDARYTEXT.getColor(),
                style = RLocalTypography.subhead_r.textStyle
            )
        }

        // An empty list is not null, so the header is still drawn with no logos, as the preview's
        // empty lists show.
        bankLogoUrls?.let {
            SingleItemFlowLayout(
                title = stringResource(R.string.banks_caps_v2),
                imageUrls = it
            )
        }
        storeLogoUrls?.let {
            SingleItemFlowLayout(
                title = stringResource(R.string.agencies_agents_stores_caps_v2),
                imageUrls = it
            )
        }
        amountText?.let {
            RSnippet(
                modifier = Modifier.fillMaxWidth(),
                data = SnippetData(
                    leadingIcon = RContent(
                        type = RContentType.LOCAL_ID,
                        source = R.drawable.ic_timer_v2
                    ),
                    title = buildAnnotatedString {
                        // Builds one line with the amount in the middle, set in bold weight. With
                        // the preview value "1h:45" it reads: the you-will-have text, a space, a
                        // bold "1h:45", a space, then the closing text.
                        append(stringResource(R.string.you_will_have) + " ")
                        withStyle(
                            style = SpanStyle(
                                fontWeight = RLocalTypography.subhead_b.textStyle.fontWeight
                            )
                        ) {
                            append(it)
                        }
                        append(" " + stringResource(R.string.to_pay_at_the_closest_bank))
                    },
                ),
                type = SnippetType.TYPE_1()
            ) {

            }
        }
    }
}


/**
 * Drives the content with fixed values and empty logo lists, so both headers and the timer appear
 * without any state or dispatch.
 */
@Preview
@Composable
private fun PaymentInstrumentConfirmationAtBankStoreContentPreview() {

    PaymentInstrumentConfirmationAtBankStoreContent(
        modifier = Modifier.background(RColor.COMPONENT.getColor()),
        title = "Pay with cash",
        sectionMessage = "Pay cash in the closest bank, agencies, agents and stores across the country",
        instructionMessage = null,
        bankLogoUrls = listOf(),
        storeLogoUrls = listOf(),
        amountText = "1h:45",
        buttonText = "Generate Voucher",
        onClickPayNow = {},
        onClickCancel = { }
    )
}

/**
 * Draws a bold header over a wrapping flow of 16dp-high remote images, 12dp apart in both
 * directions. It draws nothing when imageUrls is null.
 */
@Composable
private fun SingleItemFlowLayout(
    title: String,
    imageUrls: List<String>?
) {
    if (imageUrls != null)
        Column(
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            RText(
                text = title,
                style = RLocalTypography.body_b.textStyle
            )

            RFlowLayout(
                horizontalSpacing = 12.dp,
                verticalSpacing = 12.dp,
                alignment = RFlowAlignment.START
            ) {
                imageUrls.forEach { url ->
                    RImageView(
                        imageModel = RContent(
                            type = RContentType.IMAGE_URL,
                            source = url
                        ),
                        modifier = Modifier.height(16.dp)
                    )
                }
            }

        }
}
