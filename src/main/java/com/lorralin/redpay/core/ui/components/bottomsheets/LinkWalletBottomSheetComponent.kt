/*
 * Shows a bottom sheet that asks whether to link a wallet for a chosen payment instrument, with a
 * header, extra text for one instrument id and two buttons. Both buttons dispatch a consent action
 * with the instrument and section ids (true to link, false to skip), set a local flag, dispatch a
 * confirmation and call dismiss. When the sheet leaves composition, a dispose hook reads that flag
 * and dispatches a reset of the selected instrument if neither button set it.
 */
package com.lorralin.redpay.core.ui.components.bottomsheets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.lorralin.redpay.core.R
import com.lorralin.redpay.core.ui.components.BottomDialogHeader
import com.lorralin.redpay.core.utilities.parseHtml
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundation.entities.actions.RedPayWalletAction
import com.lorralin.redpay.foundation.entities.data.PaymentInstrumentData

@Composable
fun LinkWalletBottomSheetComponent(
    paymentInstrumentData : PaymentInstrumentData,
    dispatch: (Action) -> Unit,
    dismiss: () -> Unit
) {

    // Held with remember so recomposition keeps it, and read only inside onDispose, where it tells
    // a button exit apart from any other exit.
    val isOkayClicked = remember{
        mutableStateOf(false)
    }

    // Leaving the sheet without choosing either option resets the selected instrument
    DisposableEffect(key1 = Unit, effect = {
        onDispose {
            // The effect is keyed on Unit, so it runs once on entry and disposes only when the
            // sheet leaves composition; the flag is read at that moment, not when the effect was
            // set up.
            if(!isOkayClicked.value) {
                dispatch(
                    RedPayPaymentInstrumentAction.ResetSelectedPaymentInstrumentAction(
                        instrumentId = paymentInstrumentData.instrumentId,
                        sectionId = paymentInstrumentData.sectionId
                    )
                )
            }
        }
    })
    Column {
        // The back click calls dismiss without setting the flag, so leaving through the header
        // always leads to the reset in onDispose.
        BottomDialogHeader(
            text = stringResource(
                id = R.string.link_your_wallet_template,
                paymentInstrumentData.name
            ),
            images = paymentInstrumentData.imageUrls,
            onBackClick = dismiss
        )
        // TNG wallet
        if(paymentInstrumentData.instrumentId == 215){
            // Only this title passes through parseHtml, so its string may carry markup; the
            // subtitle below is shown as plain text.
            Text(
                text = stringResource(id = R.string.tng_link_title_msg).parseHtml(),
                modifier = Modifier.padding(16.dp),
                style = MaterialTheme.typography.bodySmall
            )
            Text(
                text = stringResource(id = R.string.tng_link_subtitle_msg),
                modifier = Modifier.padding(16.dp),
                style = MaterialTheme.typography.bodySmall
            )
        }

        // The order matters: the flag is set before dismiss, because dismissal can dispose the
        // sheet, and the flag must be true by then or the reset would undo the confirmation.
        Button(
            onClick = {
                dispatch(
                    RedPayWalletAction.UpdateLinkWalletUserConsentAction(
                        paymentInstrumentData.instrumentId,
                        paymentInstrumentData.sectionId, isUserOptedToLink = true
                    )
                )
                isOkayClicked.value = true
                dispatch(RedPayPaymentInstrumentAction.PaymentInstrumentConfirmedAction)
                dismiss()
            },
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 8.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(8.dp)
        ) {
            CustomText(
                text = stringResource(id = R.string.ok_i_got_it_text),
                style = MaterialTheme.typography.titleSmall
            )
        }
        // Same steps as the link button with consent false, so skipping the link still confirms
        // the instrument instead of resetting it.
        OutlinedButton(
            onClick = {
                dispatch(
                    RedPayWalletAction.UpdateLinkWalletUserConsentAction(
                        paymentInstrumentData.instrumentId,
                        paymentInstrumentData.sectionId, isUserOptedToLink = false
                    )
                )
                isOkayClicked.value = true
                dispatch(RedPayPaymentInstrumentAction.PaymentInstrumentConfirmedAction)
                dismiss()
            },
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(8.dp)
        ) {
            CustomText(
                text = stringResource(id = R.string.proceed_without_linking),
                style = MaterialTheme.typography.titleSmall
            )
        }
    }
}

@Preview
@Composable
fun LinkWalletBottomSheetComponentPreview(){
    // Dispatch and dismiss are no-ops here, so the buttons and the dispose hook do nothing in the
    // preview.
    LinkWalletBottomSheetComponent(
        paymentInstrumentData = PaymentInstrumentData(
            215,
            -1,
            -1,
            -1,
            instrumentName = "TNG Wallet"
        ),
        dispatch = {},
        dismiss = {}
    )
}
