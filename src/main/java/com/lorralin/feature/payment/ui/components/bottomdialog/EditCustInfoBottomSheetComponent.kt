/*
 * Shows a confirmation bottom sheet before the user edits their customer details, and turns its
 * two footer buttons into actions sent through the caller's dispatch function.
 * EditCustInfoBottomSheetComponent sets up the sheet state and footer texts and passes
 * EditBottomSheetContent in as the sheet body. Taps come back through onClick and are mapped to
 * navigation, payment and analytics actions. EditBottomSheetPreview is a separate tooling preview
 * with its own copy of the layout.
 */
package com.lorralin.feature.payment.ui.components.bottomdialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.bottomsheet.RModalBottomSheetV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataPropertiesV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.entities.actions.PaymentAction
import com.lorralin.feature.payment.entities.actions.PaymentAnalyticsAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction

@Composable
fun EditCustInfoBottomSheetComponent(dispatch: (Action) -> Unit) {
    // Every sheet value change is rejected, so the sheet only closes through its actions.
    val bottomSheetState = rememberModalBottomSheetState(true) { false }
    // Only footer texts are supplied here. The when in onClick below tells the primary tap apart
    // from the secondary tap.
    val v2Data = BottomSheetDataPropertiesV2(
        footer = BottomSheetDataPropertiesV2.Footer(
            actionText = stringResource(R.string.proceed_to_edit_details),
            secondaryText = stringResource(R.string.cancel_text),
        )
    )
    val design = BottomSheetDesign()

    // The sheet is drawn as soon as this composable enters composition. Closing it relies on the
    // DismissBottomSheetAction dispatched below.
    RModalBottomSheetV2(
        sheetState = bottomSheetState,
        bottomSheetData = v2Data,
        content = { EditBottomSheetContent() },
        design = design,
        onClick = { action ->
            when (action) {
                is BottomSheetAction.BottomSheetActionTap -> {
                    // Actions are dispatched in this order. The dismiss comes first, then
                    // ProceedToExitAction with both flags true, then the analytics event.
                    dispatch(RedPayNavigateAction.DismissBottomSheetAction)
                    dispatch(PaymentAction.ProceedToExitAction(true, true))
                    dispatch(PaymentAnalyticsAction.PaymentEditPopupYesAction)
                }

                // The cancel path closes the sheet and logs the refusal without sending any
                // payment action, so the payment flow stays where it was.
                BottomSheetAction.BottomSheetSecondaryActionTab -> {
                    dispatch(RedPayNavigateAction.DismissBottomSheetAction)
                    dispatch(PaymentAnalyticsAction.PaymentEditPopupNoAction)
                }
                else -> {}
            }
        }
    )
}

/**
 * This duplicates the sheet body instead of calling EditBottomSheetContent. It uses the
 * are_you_sure title, a hard-coded body string and a white background, so changes to the real
 * content do not appear here.
 */
@Composable
@Preview
fun EditBottomSheetPreview() {
    Column(
        modifier = Modifier
            .background(RColor.ALWAYSWHITE.color)
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image is loaded from a remote URL and stretched to the column's full width, with
        // vertical padding around it.
        RImageView(
            imageModel = RContent(
                type = RContentType.IMAGE_URL,
                source = "https://cdn.example/images/payatbus/Dont%20go%20back.svg",
                scaleType = ContentScale.FillBounds
            ),
            modifier = Modifier
                .padding(vertical = 8.dp)
                .fillMaxWidth(),
            scale = ContentScale.FillWidth

        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            RText(
                text = stringResource(R.string.are_you_sure),
                style = MaterialTheme.localTypography.title2_b,
                textAlign = TextAlign.Center
            )
            RText(
                text = "Editing your details might result in losing your selected seat",
                modifier = Modifier.padding(horizontal = 16.dp),
                textAlign = TextAlign.Center,
            )
        }
    }
}

@Composable
fun EditBottomSheetContent() {
    // There is no background here, unlike the preview, so the sheet's own surface shows behind the
    // content.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image is the same remote one as in the preview. It is the top element, 24dp above
        // the text block.
        RImageView(
            imageModel = RContent(
                type = RContentType.IMAGE_URL,
                source = "https://cdn.example/images/payatbus/Dont%20go%20back.svg",
                scaleType = ContentScale.FillBounds
            ),
            modifier = Modifier
                .padding(vertical = 8.dp)
                .fillMaxWidth(),
            scale = ContentScale.FillWidth

        )
        // The inner column adds horizontal padding and spaces the title and body 8dp apart,
        // tighter than the outer 24dp gap.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            RText(
                text = stringResource(R.string.edit_details),
                style = MaterialTheme.localTypography.title2_b,
                textAlign = TextAlign.Center
            )
            // The body has a further 16dp of horizontal padding, so it wraps narrower than the
            // title.
            RText(
                text = stringResource(R.string.update_seat_details),
                modifier = Modifier.padding(horizontal = 16.dp),
                textAlign = TextAlign.Center,
            )
        }

    }
}
