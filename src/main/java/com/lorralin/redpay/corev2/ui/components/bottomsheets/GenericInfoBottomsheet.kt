/*
 * Renders a bottom sheet that confirms a payment with a payment instrument. It shows the
 * instrument's first image, an optional title, optional HTML instruction text and an action button
 * labelled with the R.string.pay text followed by the amount. Button taps and close requests are
 * passed back through the caller's dismiss and dispatch callbacks, so the composable keeps no
 * state of its own. When a logo URL is given, a "powered by" row with that logo is drawn below the
 * sheet.
 */
package com.lorralin.redpay.corev2.ui.components.bottomsheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.bottomsheet.redpay.RContentInfoBottomSheetContainerData
import com.belvalix.rubi.common.gems.bottomsheet.redpay.RContentInfoBottomSheetContainer
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataPropertiesV2
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RHtmlText
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.redpay.corev2.R
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.data.PaymentInstrumentData

/**
 * The amount is joined to the pay label with one space, so an amount of "10.00" gives a button
 * reading the pay text, a space, then "10.00".
 */
@Composable
fun GenericInfoBottomSheet(
    paymentInstrumentData: PaymentInstrumentData,
    amount: String,
    title: String?,
    logoUrl: String?,
    dismiss: () -> Unit, dispatch: (Action) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top
    ) {
        // The first image URL is shown; a null or empty list leaves the image content null.
        RContentInfoBottomSheetContainer(
            data = RContentInfoBottomSheetContainerData(
                leadImage = RContent(
                    type = RContentType.IMAGE_URL,
                    source = paymentInstrumentData.imageUrls?.firstOrNull()
                ),
                title = title,
                actionText = stringResource(id = R.string.pay) + " " + amount,
                header = BottomSheetDataPropertiesV2.Header("")
            ),
            additionalContent = {
                paymentInstrumentData.instructionMessage?.let {
                    // Drawn only when instructionMessage is non-null. The string is rendered as
                    // HTML, with 16dp of space above it.
                    RHtmlText(
                        htmlText = it,
                        modifier = Modifier.padding(top = 16.dp)
                                              , style = MaterialTheme.localTypography.subhead_m
                    )
                }
            },
            actions = { action ->
                when (action) {
                    is BottomSheetAction.BottomSheetActionTap -> {
                        // On a confirm tap, dismiss is called before the confirmed action is
                        // dispatched, so closing the sheet is requested first.
                        dismiss()
                        dispatch(RedPayPaymentInstrumentAction.PaymentInstrumentConfirmedAction)
                    }

                    is BottomSheetAction.BottomSheetDismissRequest,
                    is BottomSheetAction.BottomSheetCloseTap,
                                          -> {
                        // Dismiss requests and close taps only close the sheet and dispatch
                        // nothing, so the payment is not confirmed. Any other action type reaches
                        // the empty else branch and is ignored.
                        dismiss()
                    }

                    else                  -> {}
                }
            })
        // Both a null and an empty logo URL skip the whole row, including the "powered by" text.
        if (!logoUrl.isNullOrEmpty()) {
            // The row is centred within the column, and its children are placed from the start of
            // the row.
            Row(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.Start
            ) {
                // The 4dp end padding is the only gap between this label and the logo.
                RText(
                    text = stringResource(id = R.string.vies_powered_by_v2),
                    style = MaterialTheme.localTypography.subhead_m,
                    modifier = Modifier.padding(end = 4.dp),
                                                                    )
                // The logo is always sized to 20dp by 60dp, whatever the proportions of the loaded
                // image.
                RImageView(
                    imageModel = RContent(
                        type = RContentType.IMAGE_URL,
                        source = logoUrl
                    ), modifier = Modifier
                        .height(20.dp)
                        .width(60.dp)
                                                                    )
            }
        }
    }
}
