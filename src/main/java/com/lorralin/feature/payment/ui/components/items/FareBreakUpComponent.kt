/*
 * Renders a payment fare breakdown as a column of name/value rows built from the pay-now screen
 * state. Fare items from the order info response come first, then an optional discount row, an
 * optional wallet-deduction row, a divider and a bold total-payable row. Each row goes through
 * FareBreakUpItemComponent, which puts the name on the left and the value on the right. The wallet
 * row comes from the private extension getWalletAmountUsed, which works from the same response
 * data.
 */
package com.lorralin.feature.payment.ui.components.items

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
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
import com.lorralin.core.entities.payment.reqres.OrderInfoResponse
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.entities.states.OrderInfoState
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState

@Composable
fun FareBreakUpComponent(
    modifier: Modifier = Modifier,
    payNowState: RedPaymentScreenState.PayNowState
){
    // Any null link in this chain leaves faresBreakUp null, so no fare item rows are drawn, but
    // the discount, wallet, divider and total rows below are still handled.
    val faresBreakUp = payNowState.orderInfoState?.orderInfoResponseState?.data
        ?.fareBreakUp
    Column(
        modifier = modifier
            .padding(16.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        // Within each fare item, only the entry at index 0 is labelled from the item type and
        // shown unsigned; every later entry is a sub-line whose sign depends on componentType.
        faresBreakUp?.forEach { fareItem ->
            fareItem.itemFareBreakUp.forEachIndexed { index, fareBreakUp ->
                if (index == 0) {
                    // For example, a "RAILS" item with a null displayName gets an empty label,
                    // while a "COUPON" item with one falls back to "Other"; any other type prefers
                    // the item's own name over the entry's displayName.
                    val itemName = when (fareItem.itemType) {
                        "COUPON" -> {
                            fareBreakUp.displayName ?: "Other"
                        }

                        "RAILS" -> {
                            fareBreakUp.displayName ?: ""
                        }

                        else -> { fareItem.name ?: fareBreakUp.displayName ?: "Other" }
                    }
                    FareBreakUpItemComponent(
                        name = itemName,
                        value = CurrencyUtils.getFormattedFareWithCurrencySymbol(fareBreakUp.amount)
                    )
                } else {
                    // Any componentType other than exactly "ADD", including null, is shown as a
                    // deduction with a "- " prefix before the formatted amount.
                    FareBreakUpItemComponent(
                        name = fareBreakUp.displayName ?: "Other",
                        value = if (fareBreakUp.componentType == "ADD") CurrencyUtils.getFormattedFareWithCurrencySymbol(
                            fareBreakUp.amount,
                        ) else "- ${CurrencyUtils.getFormattedFareWithCurrencySymbol(fareBreakUp.amount)}",
                    )
                }
            }
        }
        // The discount row is drawn only when the precomputed pair is present; its first value is
        // the label and its second the formatted amount, tinted greenish_teal.
        val itemNameWithDiscountFormatted =
            payNowState.orderInfoState?.totalFare?.itemNameWithFormattedDiscountWithCurrencySymbol
        itemNameWithDiscountFormatted?.let {
            FareBreakUpItemComponent(
                name = it.first,
                value = it.second,
                color = colorResource(R.color.greenish_teal)
            )
        }
        // The application context is passed only so the extension can resolve the wallet label
        // string; a null response yields no wallet row.
        val walletAmountUsed = payNowState.orderInfoState?.orderInfoResponseState?.data.getWalletAmountUsed(LocalContext.current.applicationContext)
        val xyz = walletAmountUsed?.itemNameWithFormattedDiscountWithCurrencySymbol
        xyz?.let {
            FareBreakUpItemComponent(
                name = it.first,
                value = it.second,
            )
        }

        // The divider is drawn whatever the data, separating the breakdown rows from the total.
        Divider(
            modifier = Modifier
                .padding(vertical = 4.dp)
        )
        val formattedTotalPayableFareWithCurrencySymbol = payNowState.orderInfoState?.totalFare?.formattedTotalPayableFareWithCurrencySymbol
        // The total row is skipped when the formatted total is null, leaving the divider as the
        // last element.
        formattedTotalPayableFareWithCurrencySymbol?.let {
            FareBreakUpItemComponent(
                name = stringResource(id = R.string.totalPayable),
                value = it,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

/**
 * Shows one breakdown row, with name and value in the same colour and weight, each limited to a
 * single line.
 */
@Composable
fun FareBreakUpItemComponent(
    modifier: Modifier = Modifier,
    name: String,
    value: String,
    fontWeight: FontWeight? = FontWeight.Normal,
    color: Color = MaterialTheme.colorScheme.onSurface,
){
    Row(
        modifier = modifier
            .padding(bottom = 2.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight lets the name fill the space the value leaves, keeping the value at the row's
        // end edge.
        Text(
            text = name,
            modifier = modifier
                .weight(1f)
                .padding(end = 4.dp),
            color = color,
            fontWeight = fontWeight,
            textAlign = TextAlign.Start,
            maxLines = 1,
            style = MaterialTheme.typography.bodyMedium
        )

        Text(
            text = value,
            color = color,
            fontWeight = fontWeight,
            textAlign = TextAlign.End,
            maxLines = 1,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

@Composable
@Preview
fun FareBreakUpItemComponentPreview(){
    FareBreakUpItemComponent(
        name = "TAX",
        value = "1234",
    )
}


/**
 * Returns null when the receiver is null; otherwise it always returns a WalletAmountUsed whose
 * formatted total holds the wallet amount itself.
 */
private fun OrderInfoResponse?.getWalletAmountUsed(context: Context): OrderInfoState.WalletAmountUsed? {
    return this?.let { orderInfoResponse ->
        val totalWalletUsedAmount = orderInfoResponse.orderFareSplitResponse.totalWalletUsed

        // An exact comparison with 0.0 means a wallet use of 0.0 gives a null pair and so no row,
        // while any other amount, such as 25.0, gives the wallet label and "- " before the
        // formatted amount.
        val itemNameWithDiscountFormatted = if (totalWalletUsedAmount != 0.0)
            Pair(
                context.getString(R.string.wallet_amt_used),
                "- ${CurrencyUtils.getFormattedFareWithCurrencySymbol(totalWalletUsedAmount)}"
            )
        else
            null
        OrderInfoState.WalletAmountUsed(
            itemNameWithFormattedDiscountWithCurrencySymbol = itemNameWithDiscountFormatted,
            formattedTotalPayableFareWithCurrencySymbol = CurrencyUtils.getFormattedFareWithCurrencySymbol(
                totalWalletUsedAmount
            )
        )
    }
}
