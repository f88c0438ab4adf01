/*
 * Renders a round-trip fare summary card: a header with the seat count, optional onward, return
 * and round-trip fare rows, optional wallet and offer deductions, a divider, and the total
 * payable. Every value is read straight from one FinalFareComponentUiItem, and fare amounts are
 * formatted through CurrencyUtils before display. Fare rows appear only for non-null positive
 * values, and deduction rows only for positive values. The divider and total row are drawn in
 * every case. A private divider helper and a preview with sample data complete the file.
 */
package com.lorralin.feature.payment.ui.components.items.summary

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.extensions.sentenceCase
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.entities.states.OrderInfoState

@Composable
private fun CustomDividerItem() {
    // The empty Box is drawn as a 1dp line. Its 16dp side padding insets it from the card's edges
    // rather than letting it span the full card width.
    Box(
        Modifier
            .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 0.dp)
            .height(1.dp)
            .fillMaxWidth()
            .background(RColor.INFOCONTAINER.color)


    ) {

    }
}

@Composable
fun RoundTripFareBreakUpComponent(
    seatCount: String,
    orderFareSplitResponse: OrderInfoState.FinalFareComponentUiItem
) {
    // Padding comes before clip and background, so it acts as an outer margin and the rounded
    // surface is drawn inside it.
    Column(
        Modifier
            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 8.dp)
            .clip(MaterialTheme.shapes.medium)
            .background(RColor.INFOSURFACE.color),
        verticalArrangement = Arrangement.Top,
    ) {
        // The subtitle shows seatCount exactly as passed, for example "2 Seats", beside the
        // sentence-cased total fare title.
        RTitle(
            dataProperties = RTitleDataProperties(
                title = stringResource(R.string.total_fare_text).sentenceCase(),
                subTitle = seatCount
            )
        )
        // A null, zero or negative onward fare omits this row entirely, so no empty or 0.00 line
        // appears.
        if (orderFareSplitResponse.totalOnwardFare != null && orderFareSplitResponse.totalOnwardFare!! > 0) {
            // With actionText null and an empty trailing lambda, the row shows only its label and
            // amount, and the action does nothing.
            StrikeThruTextWithActionComponent(
                strikeThruTextWithButtonUIState = StrikeThruTextWithButtonUIState(
                    textColor = RColor.PRIMARYTEXT,
                    isEnabled = true,
                    displayText = stringResource(R.string.onward_fare).sentenceCase(),
                    trailingText = CurrencyUtils.getFormattedFareWithCurrencySymbolForRubicon(
                        orderFareSplitResponse.totalOnwardFare ?: 0.0
                    ),
                    actionText = null
                )
            ) {
            }
        }
        // The return fare row follows the same rule: it is shown only for a non-null value above
        // zero.
        if (orderFareSplitResponse.totalReturnFare != null && orderFareSplitResponse.totalReturnFare!! > 0) {
            StrikeThruTextWithActionComponent(
                strikeThruTextWithButtonUIState = StrikeThruTextWithButtonUIState(
                    textColor = RColor.PRIMARYTEXT,
                    isEnabled = true,
                    displayText = stringResource(R.string.return_fare).sentenceCase(),
                    trailingText = CurrencyUtils.getFormattedFareWithCurrencySymbolForRubicon(
                        orderFareSplitResponse.totalReturnFare ?: 0.0
                    ),
                    actionText = null
                )
            ) {
            }
        }
        // The combined round-trip fare has its own row and the same presence rule, independent of
        // the two legs above.
        if (orderFareSplitResponse.roundTripFare != null && orderFareSplitResponse.roundTripFare!! > 0) {
            StrikeThruTextWithActionComponent(
                strikeThruTextWithButtonUIState = StrikeThruTextWithButtonUIState(
                    textColor = RColor.PRIMARYTEXT,
                    isEnabled = true,
                    displayText = stringResource(id = R.string.round_trip_fare).sentenceCase(),
                    trailingText = CurrencyUtils.getFormattedFareWithCurrencySymbolForRubicon(
                        orderFareSplitResponse.roundTripFare ?: 0.0
                    ),
                    actionText = null
                )
            ) {

            }
        }

        // The wallet and offer values are compared without null checks, and a row is added only
        // when a value is strictly above 0.0. The raw amount is passed on unformatted.
        if (orderFareSplitResponse.totalWalletUsed > 0.0) {
            DiscountItemComponent(
                discountAmount = orderFareSplitResponse.totalWalletUsed,
                title = stringResource(id = R.string.redbus_wallet_view_text)
            )
        }
        if (orderFareSplitResponse.offerDiscount > 0.0) {
            DiscountItemComponent(
                discountAmount = orderFareSplitResponse.offerDiscount,
                title = stringResource(id = R.string.text_offer_discount)
            )
        }
        CustomDividerItem()
        // The total payable is displayed as supplied and is not recomputed from the rows above, so
        // hidden or zero rows do not change it.
        TotalItemView(
            modifier = Modifier.padding(horizontal = 0.dp, vertical = 8.dp),
            totalPayableAmount =
            CurrencyUtils.getFormattedFareWithCurrencySymbolForRubicon(orderFareSplitResponse.totalPayable),
            title = stringResource(id = R.string.total).sentenceCase()
        )
    }

}


@Preview
@Composable
private fun RoundTripFareBreakUpComponentPreview() {
    // The header subtitle comes from the first argument, "2 Seats", not from the seat string
    // carried inside the item.
    RoundTripFareBreakUpComponent(
        "2 Seats",
        OrderInfoState.FinalFareComponentUiItem(
            7.32, 7.32, 0.00, 0.00, 120.00, 5.5, "INR", 7.32, 0.00, "3 Seats"
        )
    )
}
