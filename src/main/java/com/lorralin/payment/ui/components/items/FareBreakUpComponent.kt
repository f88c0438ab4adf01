/*
 * Renders the pay-now fare breakdown as a column of label and amount rows. FareBreakUpComponent
 * reads the optional order info from the screen state and emits rows in a fixed order: each fare
 * group's rows, a discount row, a wallet row, a divider, then a bold total payable row. Every row
 * is drawn by FareBreakUpItemComponent. A null anywhere in the state chain skips only the rows
 * that depend on it, while the divider always shows.
 */
package com.lorralin.payment.ui.components.items

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.caldroid.R
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.payment.entities.states.RedPaymentScreenState
import `in`.redbus.android.payment.paymentv3.data.WalletAmountUsed

import `in`.redbus.android.R as AppR

@Composable
fun FareBreakUpComponent(modifier: Modifier = Modifier,payNowState : RedPaymentScreenState.PayNowState){
    Column(modifier = modifier
        .background(colorResource(id = AppR.color.linkWater))
        .padding(16.dp)
        .fillMaxWidth()
    ) {
        // Each fare group adds one row per item. The first item of a group is its headline row,
        // and later items are shown as adjustments. The group index is unused.
        payNowState.orderInfoState?.orderInfoResponseState?.data?.fareBreakUp?.forEachIndexed { _, fareBreakUp ->
            fareBreakUp.itemFareBreakUp.forEachIndexed { index, itemFareBreakUp ->
                if (index == 0) {
                    // Headline label fallbacks depend on the item type. For COUPON, a missing
                    // display name becomes "Other". For RAILS, it becomes an empty string. Any
                    // other type prefers the group name, then the item display name, then "Other".
                    val itemName = when(fareBreakUp.itemType){
                        "COUPON" -> itemFareBreakUp.displayName ?: "Other"
                        "RAILS" -> itemFareBreakUp.displayName ?: ""
                        else -> {
                            fareBreakUp.name ?: itemFareBreakUp.displayName ?: "Other"
                        }
                    }

                        FareBreakUpItemComponent(
                            name = itemName,
                            value = CurrencyUtils.getFormattedFareWithCurrencySymbol(itemFareBreakUp.amount)
                        )

                } else {
                    // Only componentType "ADD" shows a plain amount. Any other value, including
                    // null, shows "- " followed by the formatted amount.
                    val value = if (itemFareBreakUp.componentType == "ADD"
                    ) CurrencyUtils.getFormattedFareWithCurrencySymbol(itemFareBreakUp.amount
                    ) else "- " + CurrencyUtils.getFormattedFareWithCurrencySymbol(itemFareBreakUp.amount)
                    FareBreakUpItemComponent(
                        name = itemFareBreakUp.displayName ?: "Other",
                        value = value
                    )
                }
            }
        }

        // The let after a safe call still runs when the chain is null, so the explicit null check
        // decides whether the discount row appears. The row is drawn in the greenish teal color.
        payNowState.orderInfoState?.totalFare?.itemNameWithFormattedDiscountWithCurrencySymbol.let {
            if(it!=null){
                FareBreakUpItemComponent(
                    name = it.first,
                    value = it.second,
                    color = colorResource(id = AppR.color.greenish_teal)
                )
            }
        }

        val orderInfoResponse = payNowState.orderInfoState?.orderInfoResponseState?.data
        // Captured here so the wallet label can be resolved with getString inside the block below.
        val applicationContext = LocalContext.current.applicationContext
        // The wallet row is only shown when some wallet amount was used
        orderInfoResponse?.let { data ->
            WalletAmountUsed(
                if (data.orderFareSplitResponse.totalWalletUsed != 0.0) Pair(
                    applicationContext.getString(R.string.wallet_amt_used),
                    "- " + CurrencyUtils.getFormattedFareWithCurrencySymbol(data.orderFareSplitResponse.totalWalletUsed)
                ) else null,
                CurrencyUtils.getFormattedFareWithCurrencySymbol(data.orderFareSplitResponse.totalWalletUsed)
            )
        }
            ?.itemNameWithFormattedDiscountWithCurrencySymbol.let {
                // A row appears only when the wallet object yields a non-null label and amount
                // pair. The comparison above uses exact equality with 0.0.
                if (it != null) {
                    FareBreakUpItemComponent(
                        name = it.first,
                        value = it.second
                    )
                }
            }

        // Separates the item and adjustment rows from the total.
        Divider(modifier = Modifier.padding(vertical = 4.dp))

        // Drawn bold, with its label taken from a string resource.
        payNowState.orderInfoState?.totalFare?.formattedTotalPayableFareWithCurrencySymbol.let {
            if (it != null) {
                FareBreakUpItemComponent(
                    name = stringResource(id = R.string.totalPayable),
                    value = it,
                    weight = FontWeight.Bold
                )
            }
        }
    }
}

/**
 * Lays out one row with the label on the left and the value on the right, both limited to a single
 * line, using the same color and weight.
 */
@Composable
fun FareBreakUpItemComponent(modifier: Modifier = Modifier, name: String, value: String, weight : FontWeight = FontWeight.Normal, color : Color = MaterialTheme.colorScheme.onSurface) {
    Row(modifier = modifier
        .padding(bottom = 2.dp)
        .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the label all leftover width, so the value keeps its natural width at
        // the end.
        Text(text = name, modifier = modifier
            .weight(1f)
            .padding(end = 4.dp), color = color, fontWeight = weight, textAlign = TextAlign.Start, maxLines = 1, style = MaterialTheme.typography.bodyMedium)
        Text(text = value, color = color, fontWeight = weight, textAlign = TextAlign.End, maxLines = 1, style = MaterialTheme.typography.bodyMedium)
    }
}

@Preview
@Composable
fun FareBreakUpItemComponentPreview() {
    // Preview with a sample label and value.
    FareBreakUpItemComponent(name = "TAX", value = "1234")
}
