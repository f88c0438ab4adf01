/*
 * Shows a bottom sheet that offers to link the selected payment instrument and pay, or to pay
 * without linking. Either choice dispatches a consent update with the instrument and section ids
 * and true or false, then confirms the instrument and dismisses the sheet. A remembered flag
 * records that a choice was made. When the sheet leaves composition, the disposal effect reads
 * that flag, so leaving any other way, such as the close tap, dispatches a reset of the selected
 * instrument instead. The preview renders the sheet with sample data and no-op callbacks.
 */
package com.lorralin.redpay.corev2.ui.components.bottomsheets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.bottomsheet.redpay.RContentInfoBottomSheetContainer
import com.belvalix.rubi.common.gems.bottomsheet.redpay.RContentInfoBottomSheetContainerData
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataPropertiesV2
import com.belvalix.rubi.crystals.extensions.sentenceCase
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.redpay.corev2.R
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayWalletAction
import com.lorralin.redpay.foundationv2.entities.data.PaymentInstrumentData

@Composable
fun LinkWalletBottomSheetComponent(
    paymentInstrumentData: PaymentInstrumentData,
    dispatch: (Action) -> Unit,
    dismiss: () -> Unit
) {
    // Remembered so the value set in the tap handler is the one onDispose later reads; it starts
    // false, so disposal resets the instrument unless one of the two choices below sets it.
    var isLinked = remember { mutableStateOf(false) }

    // If the sheet goes away without a choice, the selected instrument is reset.
    DisposableEffect(Unit) {
        // Runs once when the sheet leaves composition, because the Unit key never changes and the
        // effect is never restarted.
        onDispose {
            if (!isLinked.value) {
                dispatch(
                    RedPayPaymentInstrumentAction.ResetSelectedPaymentInstrumentAction(
                        paymentInstrumentData.instrumentId, paymentInstrumentData.sectionId
                    )
                )
            }
        }
    }

    // Both the header and the description format the instrument name into their string resources.
    val header = stringResource(R.string.pay_with_text, paymentInstrumentData.name)
    val description = stringResource(
        R.string.link_your_wallet_to_enabled_faster_and_secure_transaction, paymentInstrumentData.name
    )
    val negativeButtonText = stringResource(R.string.pay_without_linking_caps_v2)

    // The lead image uses the first image URL; if the list is null or empty, the source is null.
    RContentInfoBottomSheetContainer(
        RContentInfoBottomSheetContainerData(
            leadImage = RContent(
                type = RContentType.IMAGE_URL,
                source = paymentInstrumentData.imageUrls?.firstOrNull()
            ),
            title = header,
            desc = description,
            actionText = stringResource(R.string.link_and_pay_caps_v2).sentenceCase(),
            secondaryText = negativeButtonText,
            header = BottomSheetDataPropertiesV2.Header(title = ""),
        )
    ) { action ->
        if (action is BottomSheetAction.BottomSheetCloseTap) {
            // Close only dismisses and leaves isLinked false, so disposal dispatches the reset.
            dismiss()
        }
        // The secondary button is the pay-without-linking choice, so consent is sent as false.
        if (action is BottomSheetAction.BottomSheetSecondaryActionTab) {
            dispatch(
                RedPayWalletAction.UpdateLinkWalletUserConsentAction(
                    paymentInstrumentData.instrumentId, paymentInstrumentData.sectionId, false
                )
            )
            // Set before dismiss, since dismissing can remove the sheet and run onDispose, which
            // must already see that a choice was made.
            isLinked.value = true
            dispatch(RedPayPaymentInstrumentAction.PaymentInstrumentConfirmedAction)
            dismiss()
        } else if (action is BottomSheetAction.BottomSheetActionTap) {
            // The primary button links and pays, so consent is sent as true; the remaining steps
            // match the branch above.
            dispatch(
                RedPayWalletAction.UpdateLinkWalletUserConsentAction(
                    paymentInstrumentData.instrumentId, paymentInstrumentData.sectionId, true
                )
            )
            isLinked.value = true
            dispatch(RedPayPaymentInstrumentAction.PaymentInstrumentConfirmedAction)
            dismiss()
        }
    }
}

@Preview
@Composable
fun LinkWalletBottomSheetComponentPreview() {
    val paymentInstrumentData = PaymentInstrumentData(
        215, -1, -1, -1,
        imageUrls = listOf(""),
        instrumentName = "TNG Wallet"
    )

    Column(
        modifier = Modifier.background(RColor.COMPONENT.getColor()),
        verticalArrangement = Arrangement.Top
    ) {
        // Dispatch and dismiss are no-ops, so taps in the preview change nothing.
        LinkWalletBottomSheetComponent(paymentInstrumentData, {}, {})
    }
}
