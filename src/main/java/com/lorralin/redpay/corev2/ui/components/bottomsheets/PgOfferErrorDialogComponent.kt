/*
 * Shows an error bottom sheet: a centered stack of title, the caller's error message and a hint,
 * above two buttons supplied through InfoBottomSheetData. A button tap is turned into an option
 * number passed to onSelected, then onClickProceed fires. The caller therefore learns which option
 * was picked before it proceeds. A preview renders the sheet with a sample message and empty
 * callbacks.
 */
package com.lorralin.redpay.corev2.ui.components.bottomsheets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.bottomsheet.infocontainer.InfoBottomSheetActions
import com.belvalix.rubi.common.gems.bottomsheet.infocontainer.InfoBottomSheetData
import com.belvalix.rubi.common.gems.bottomsheet.infocontainer.RInfoBottomSheetContainer
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.getLocalTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor

import com.lorralin.redpay.corev2.R

/**
 * The modifier applies only to the outer Column; the inner text column builds its own Modifier.
 * The errorMessage is shown as given, between the fixed title and hint.
 */
@Composable
fun PgOfferErrorDialogComponent(
    modifier: Modifier = Modifier,
    errorMessage: String,
    index: Int = 0,
    onSelected: (Int) -> Unit,
    onClickProceed: () -> Unit,
    onClickClose: () -> Unit,
) {
    Column(
        modifier = modifier
    ) {
        // Both button labels come from string resources. The action handler below maps the primary
        // button to option 0 and the secondary button to option 1.
        val data = InfoBottomSheetData(
            primaryCtaText = stringResource(id = R.string.pg_offer_error_option_0_v2),
            secondaryCtaText = stringResource(id = R.string.pg_offer_error_option_1_v2),
        )

        // The additionalContent slot holds the text stack, and the trailing lambda receives each
        // button action.
        RInfoBottomSheetContainer(
            data = data,
            additionalContent = {
                // Title, error message and hint
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    RText(
                        text = stringResource(R.string.pg_offer_error_title),
                        style = MaterialTheme.getLocalTypography().title2_b,
                    )
                    RText(
                        text = errorMessage,
                        style = MaterialTheme.getLocalTypography().subhead_b,
                        modifier = Modifier.padding(top = 8.dp),
                        color = RColor.PRIMARYTEXT.color
                    )
                    // Only this text sets textAlign. A wrapped hint therefore centers each line,
                    // while the column alignment centers the other texts only as whole blocks.
                    RText(
                        text = stringResource(R.string.please_use_other_card_to_avail_this_coupon_discount),
                        style = MaterialTheme.getLocalTypography().body_r,
                        modifier = Modifier.padding(top = 8.dp),
                        color = RColor.PRIMARYTEXT.color,
                        textAlign = TextAlign.Center
                    )
                }
            }
        ) { action ->
            when (action) {
                is InfoBottomSheetActions.PrimaryCTAClicked -> {
                    // onSelected always runs before onClickProceed. For example, tapping the
                    // secondary button gives onSelected(1) and then onClickProceed().
                    onSelected.invoke(0)
                    onClickProceed.invoke()
                }

                is InfoBottomSheetActions.SecondaryCTAClicked -> {
                    onSelected.invoke(1)
                    onClickProceed.invoke()
                }
            }
        }
    }
}

@Composable
@Preview
fun PgOfferErrorDialogComponentPreview() {
    // The preview passes a fixed sample message and no-op callbacks, so tapping its buttons
    // changes nothing.
    PgOfferErrorDialogComponent(
        errorMessage = "Hello",
        index = 0,
        onSelected = { },
        onClickProceed = { },
        onClickClose = { },
    )
}
