/*
 * Draws the refund card's inner content inside RRefundBaseCard. The content is a padded column
 * with the trip info, the price line and one status-dependent element below them. The same data,
 * design properties and provider are also handed to the base card. The only event sent from this
 * content is RefundAction.CTAClicked, and it goes through the optional provider.
 */
package com.belvalix.rubi.common.gems.refundcard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.snippet.RSnippet
import com.belvalix.rubi.common.gems.snippet.SnippetType
import com.belvalix.rubi.crystals.button.RTonalButton
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.tripcards.TripInfoContent
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * Refund card showing the trip info and the price text.
 * When the refund status does not contain "FAILED" the snippet is shown (if present),
 * otherwise a CTA button is shown (if a button text is present).
 */
@Composable
fun RRefundCard(
    modifier: Modifier = Modifier,
    data: RefundCardProperties,
    properties: RefundCardDesignProperties = RefundCardDesignProperties(),
    provider: ActionProvider? = null,
) {
    // The trailing lambda supplies only the inner content, while the base card gets the modifier
    // and the shared arguments.
    RRefundBaseCard(modifier = modifier, data, properties, provider) {
        // The background color comes from the design properties, and the fixed 16dp padding is
        // applied inside that background.
        Column(
            modifier = Modifier
                .background(properties.backgroundColor.color)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null tripInfo skips this section, but the 12dp spacer below is still drawn, so the
            // price line then starts with a gap.
            data.tripInfo?.let {
                TripInfoContent(
                    Modifier.fillMaxWidth().wrapContentHeight(),
                    it
                )
            }

            Spacer(modifier = Modifier.height(12.dp))

            // Long prices are cut to a single line ending in an ellipsis.
            RText(
                text = data.priceText,
                color = RColor.PRIMARYTEXT.color,
                style = MaterialTheme.localTypography.body_b,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Start
            )

            // A null status counts as not failed and leads to the snippet branch. The match is
            // case-sensitive, so "REFUND_FAILED" shows the button but "failed" shows the snippet.
            if ((data.refundStatus?.contains("FAILED") == true).not()) {
                data.snippedData?.let {
                    // The spacer sits inside let, so no gap is added when the snippet data is
                    // null.
                    Spacer(modifier = Modifier.height(12.dp))
                    RSnippet(
                        modifier = Modifier.fillMaxWidth(),
                        data = it,
                        type = SnippetType.TYPE_1(),
                        onClick = {}
                    )
                }
            } else {
                // When the button text is null the failed state shows nothing under the price.
                data.btnText?.let {
                    Spacer(modifier = Modifier.height(12.dp))
                    // The icon comes straight from the data, and with a null provider a tap does
                    // nothing.
                    RTonalButton(
                        modifier = Modifier.fillMaxWidth(),
                        leadingIcon = data.btnIcon,
                        buttonText = it,
                        onClick = {
                            provider?.performedAction(RefundAction.CTAClicked)
                        }
                    )
                }
            }
        }
    }
}
