/*
 * Renders a modal bottom sheet for paying at the bus, and its body shows instructions and a
 * confirm button for a given PaymentInstrumentData. The caller supplies two callbacks and owns the
 * sheet's visibility. dismiss is called when the sheet reports a dismiss request or close tap, and
 * again after confirmation. dispatch is called once, from the confirm button, with
 * PaymentInstrumentConfirmedAction.
 */
package com.lorralin.redpay.corev2.ui.components.bottomsheets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.bottomsheet.RModalBottomSheetV2
import com.belvalix.rubi.common.gems.snippet.RSnippet
import com.belvalix.rubi.crystals.R as CrystalsR
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataPropertiesV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataPropertiesV2.Header
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.snippet.SnippetData
import com.belvalix.rubi.crystals.snippet.SnippetDesign
import com.belvalix.rubi.crystals.text.RHtmlText
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.getLocalTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.redpay.corev2.R
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.data.PaymentInstrumentData

@Composable
fun PayAtBusBottomSheet(
    paymentInstrumentData: PaymentInstrumentData,
    dismiss: () -> Unit,
    dispatch: (Action) -> Unit
) {
    // Passes false for skipPartiallyExpanded, so the sheet state does not rule out a partially
    // expanded position.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    // The header takes its title from the pay_bus string and uses a leading cross image,
    // referenced by a local drawable id rather than a remote source.
    val bottomSheetHeader: Header = Header(
        title = stringResource(id = com.lorralin.redpay.corev2.R.string.pay_bus),
        leadingImageModel = RContent(source = CrystalsR.drawable.rubi_ic_cross_icon, type = RContentType.LOCAL_ID),
    )
    val bottomSheetData = BottomSheetDataPropertiesV2(
        header = bottomSheetHeader,
    )
    // Only isCloseEnabled is set on the design, turned off; every other design property keeps its
    // default.
    val bottomSheetDesign = BottomSheetDesign(
        isCloseEnabled = false,
    )
    // The sheet reports user actions through onClick; only a dismiss request or a close tap
    // reaches the caller's dismiss, and every other BottomSheetAction is ignored.
    RModalBottomSheetV2(
        sheetState = sheetState,
        bottomSheetData = bottomSheetData,
        design = bottomSheetDesign,
        onClick = {
            when (it) {
                is BottomSheetAction.BottomSheetDismissRequest,
                is BottomSheetAction.BottomSheetCloseTap -> {
                    dismiss()
                }
                else -> Unit
            }
        }
    ) {
        // The arguments are passed positionally in the order the details composable declares,
        // which is dispatch before dismiss, the reverse of this function's own parameter order.
        PayAtBusDetailsBottomSheet(paymentInstrumentData, dispatch, dismiss)
    }
}

/**
 * Lays out the sheet body top to bottom: an alert-coloured snippet, a bold heading, the optional
 * HTML instruction message, a secondary-coloured privacy line and a full-width reserve_seat
 * button.
 */
@Composable
fun PayAtBusDetailsBottomSheet(
    paymentInstrumentData: PaymentInstrumentData,
    dispatch: (Action) -> Unit,
    dismiss: () -> Unit,
) {
    Column(
        modifier = Modifier
            .background(RColor.FULLWHITE.color)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The snippet is given an empty click handler, so tapping it does nothing.
        RSnippet(
            Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            data = SnippetData(stringResource(id = R.string.pab_instruction)),
            design = SnippetDesign(background = RColor.ALERTCONTAINER),
            onClick = { }
        )
        RText(
            stringResource(id = R.string.payment_instruction),
            Modifier.padding(bottom = 16.dp),
            RColor.PRIMARYTEXT.color,
            style = MaterialTheme.getLocalTypography().subhead_b
        )
        // instructionMessage may be null, and in that case the HTML block and its 16dp bottom
        // padding are left out. The heading is then followed directly by the privacy text.
        paymentInstrumentData.instructionMessage?.let {
            // The message is rendered as HTML rather than plain text, so markup in it is
            // interpreted.
            RHtmlText(
                htmlText = it,
                modifier = Modifier.padding(bottom = 16.dp),
                color = RColor.PRIMARYTEXT.color,
                style = MaterialTheme.getLocalTypography().subhead_r
            )
        }

        // The 32dp bottom padding, double the spacing used above, sets the button apart from the
        // text.
        RText(
            stringResource(id = R.string.pab_privacy_policy),
            Modifier.padding(bottom = 32.dp),
            RColor.SECONDARYTEXT.color,
            style = MaterialTheme.getLocalTypography().subhead_r,
        )

        // A tap first dispatches the confirmation action and only then asks the caller to dismiss
        // the sheet.
        RButton(
            Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp),
            buttonText = stringResource(id = R.string.reserve_seat),
            onClick = {
                dispatch(RedPayPaymentInstrumentAction.PaymentInstrumentConfirmedAction)
                dismiss()
            }
        )
    }
}
