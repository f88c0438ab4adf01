/*
 * Shows the result of applying an offer code inside a rounded surface box, with a success body or
 * a failure body chosen by isSuccess. The public composable starts a one-shot 4000 ms timer that
 * calls dismiss, and both bodies also pass the same dismiss to their own controls, so a timeout
 * and a user tap end in the same callback. The success body builds styled text from theme
 * typography, while the failure body hands its layout to the info bottom sheet container.
 */
package com.lorralin.feature.payment.ui.components.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.bottomsheet.infocontainer.InfoBottomSheetData
import com.belvalix.rubi.common.gems.bottomsheet.infocontainer.RInfoBottomSheetContainer
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localColors
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.ui.components.bottomdialog.PaymentBottomSheetHeader

import kotlinx.coroutines.delay

/**
 * Failure body that shows the offer code in the alert colour with an optional message, and reaches
 * dismiss only through the container's actions lambda.
 */
@Composable
private fun OfferFailureDialogContent(offerCode: String, message: String?, dismiss: () -> Unit) {
    val data = InfoBottomSheetData(
        primaryCtaText = stringResource(R.string.okay),
    )
    RInfoBottomSheetContainer(
        data =data,
        additionalContent = {
            Column(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                RText(
                    text = offerCode,
                    modifier = Modifier.padding(top = 16.dp),
                    color = RColor.ALERT.color,
                    style = MaterialTheme.localTypography.body_b,
                    textAlign = TextAlign.Center
                )
                // When message is null, only the offer code is shown.
                if (message != null) {
                    RText(text = message, modifier = Modifier.padding(top = 16.dp), textAlign = TextAlign.Center)
                }
            }
        },
        actions = {
            dismiss()
        }
    )
}

@Composable
private fun OfferSuccessDialogContent(
    offerCode: String,
    oldOfferCode: String?,
    amountSaved: String?,
    dismiss: () -> Unit
) {
    // Built on every composition even when amountSaved is null, but it is only displayed when
    // amountSaved is non-null. For example, "$1" gives the you_are_saving_ text, a space, a bold
    // "$1", a space and the on_this_ticket text.
    val saving = buildAnnotatedString {
        withStyle(style = MaterialTheme.localTypography.subhead_r.toSpanStyle()) {
            append(stringResource(id = R.string.you_are_saving_))
            append(" ")
        }
        withStyle(style = MaterialTheme.localTypography.subhead_b.toSpanStyle()) {
            append(amountSaved)
        }
        withStyle(style = MaterialTheme.localTypography.subhead_r.toSpanStyle()) {
            append(" ")
            append(stringResource(id = R.string.on_this_ticket))
        }
    }
    Column(
        modifier = Modifier.fillMaxWidth().background(RColor.FULLWHITE.color),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The header's close action and the button below both call the same dismiss as the
        // auto-close timer.
        PaymentBottomSheetHeader(onDismiss = { dismiss() })
        // An animIteration of Int.MAX_VALUE keeps the joy animation looping for as long as the
        // dialog stays open.
        RImageView(
            imageModel = RContent(
                type = RContentType.LOTTIE_RAW,
                source = R.raw.joy,
                scaleType = ContentScale.FillBounds,
                animIteration = Int.MAX_VALUE
            ),
            modifier = Modifier.size(100.dp),
            scale = ContentScale.FillBounds
        )
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The removed-coupon line and its 8 dp spacer appear only when an earlier code was
            // replaced.
            if (oldOfferCode != null) {
                // No space is inserted between the old code and the coupon_is_removed text, so any
                // gap must come from the string resource, as in a bold "BYE" followed directly by
                // that text.
                val removed = buildAnnotatedString {
                    withStyle(style = MaterialTheme.localTypography.subhead_b.toSpanStyle()) {
                        append(oldOfferCode)
                    }
                    withStyle(style = MaterialTheme.localTypography.subhead_r.toSpanStyle()) {
                        append(stringResource(id = R.string.coupon_is_removed))
                    }
                }
                RText(text = removed)
                Spacer(modifier = Modifier.height(8.dp))
            }
            // Joined by plain concatenation with one space, so "RB200" becomes "RB200 " followed
            // by the applied_successfully_ text.
            RText(
                text = offerCode + " " + stringResource(id = R.string.applied_successfully_),
                color = MaterialTheme.localColors.success,
                style = MaterialTheme.localTypography.body_b
            )
            if (amountSaved != null) RText(text = saving)
        }
        RButton(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp),
            buttonText = stringResource(id = R.string.yay),
            onClick = {
                dismiss()
            }
        )
    }
}

/**
 * Stacks both bodies in one column so that both can be checked in a single preview.
 */
@Preview(showBackground = false)
@Composable
private fun OfferSuccessDialogContentPreview() {
    Column {
        OfferSuccessDialogContent(offerCode = "RB200", oldOfferCode = "BYE", amountSaved = "$1", dismiss = {})
        OfferFailureDialogContent(offerCode ="offerCode", message = "message", {})
    }
}

@Composable
fun OfferUsageDialogComponent(
    isSuccess: Boolean,
    offerCode: String,
    oldOfferCode: String?,
    amountSaved: String?,
    message: String?,
    dismiss: () -> Unit
) {
    // The dialog closes itself after four seconds
    LaunchedEffect(Unit) {
        // Keyed on Unit, the effect starts once when the dialog enters composition. Later changes
        // to any parameter do not restart the timer, and leaving composition cancels the delay
        // before dismiss runs.
        delay(4000)
        dismiss()
    }
    // The padding is applied before the background, so the outer 16 dp margin stays unpainted and
    // only the inner area gets the surface colour with extra-large rounded corners.
    Box(
        modifier = Modifier
            .padding(16.dp)
            .background(
                MaterialTheme.colorScheme.surface,
                MaterialTheme.shapes.extraLarge
            )
    ) {
        // isSuccess alone decides the body. The failure body ignores oldOfferCode and amountSaved,
        // and the success body ignores message.
        if (isSuccess)
            OfferSuccessDialogContent(
                offerCode = offerCode,
                oldOfferCode = oldOfferCode,
                amountSaved = amountSaved,
                dismiss = dismiss
            )
        else OfferFailureDialogContent(
            offerCode = offerCode,
            message = message,
            dismiss = dismiss
        )
    }

}
