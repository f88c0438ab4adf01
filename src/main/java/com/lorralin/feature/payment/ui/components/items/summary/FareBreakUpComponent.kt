/*
 * Renders a fare breakup summary in Compose: a title, one row per fare component of each breakup
 * item, optional wallet and offer discount rows, a divider and a total row. Clicking an item row
 * sends a FareBreakUpItemChangedAction with the item's selection inverted, so the new selection
 * comes back through recomposed state. The isRoundTrip flag decides both the discount rows and the
 * total: only an explicit false shows discounts and uses totalPayable; true or null hides them and
 * uses totalFare. Private helpers map the component type strings "ADD" and "SUB" to text colors
 * and sign prefixes.
 */
package com.lorralin.feature.payment.ui.components.items.summary

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.extensions.sentenceCase
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.entities.actions.PaymentAction
import com.lorralin.feature.payment.entities.data.FareBreakUpModifiedData
import com.lorralin.feature.payment.entities.states.OrderInfoState
import com.lorralin.redpay.corev2.ui.components.CustomDivider

@Composable
fun FareBreakUpComponent(
    modifier: Modifier = Modifier,
    fareBreakUp: OrderInfoState.OrderItemDetails.FareBreakUpItems,
    totalWalletAmountUsed: Double? = null,
    totalOfferAmountUsed: Double? = null,
    title:String? = null,
    isRoundTrip: Boolean? = false,
    seatCount:String?,
    dispatch: (Action) -> Unit,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        RTitle(
            dataProperties = RTitleDataProperties(title ?: stringResource(id = R.string.fare_breakup).sentenceCase(),seatCount),
        )

        // Each dispatched action carries the selection the user asks for, which is the negation of
        // the current one, plus the parent item's category; a null journey type is sent as an
        // empty string.
        fareBreakUp.items.forEach {breakUp->
            FareBreakupSingleItem(
                up=breakUp,
            ) { uuid, isSelected, journeyType, itemType ->
                dispatch(
                    PaymentAction.OrderInfoAction.ModifyAction.FareBreakUpItemChangedAction(
                        uuId = uuid,
                        itemType = itemType,
                        category = breakUp.category,
                        fareBreakUpModifiedData = FareBreakUpModifiedData(
                            isSelected = !isSelected,
                            journeyType = journeyType ?: ""
                        )
                    )
                )
            }
        }
        // A null isRoundTrip is not equal to false, so a null flag hides both discount rows, the
        // same as a round trip.
        if ((totalWalletAmountUsed ?: 0.0) > 0.0 && isRoundTrip == false) {
            DiscountItemComponent(totalWalletAmountUsed ?: 0.0, stringResource(id = R.string.redbus_wallet_view_text))
        }
        if ((totalOfferAmountUsed ?: 0.0) > 0.0 && isRoundTrip == false) {
            DiscountItemComponent(totalOfferAmountUsed ?: 0.0, stringResource(id = R.string.text_offer_discount))
        }
        CustomDivider(modifier = Modifier.padding(vertical = 8.dp, horizontal = 16.dp))
        // The non-null assertion throws if the chosen field is null: totalPayable when isRoundTrip
        // is false, totalFare for true or null.
        val totalPayableAmount = if (isRoundTrip == false) CurrencyUtils.getFormattedFareWithCurrencySymbolForRubicon(fareBreakUp.totalPayable!!) else CurrencyUtils.getFormattedFareWithCurrencySymbolForRubicon(fareBreakUp.totalFare!!)
        TotalItemView(totalPayableAmount = totalPayableAmount, title = stringResource(id = R.string.total).sentenceCase())
    }
}

@Composable
private fun FareBreakupSingleItem(
    up: OrderInfoState.FareBreakUp,
    onActionClick: (uuId: String, isSelected: Boolean, journeyType: String?, itemType: String) -> Unit,
) {
    // Every component row of one item reports the same uuid, so clicking any of them toggles the
    // whole item.
    up.fareBreakUps.forEach { fareTypeItem ->
        val isFareStrike = up.isSelected
        val fontColor: RColor = getFontColor(fareType = fareTypeItem.componentType)
        // Only items with a positive itemOption show the Remove action; for zero or negative
        // values the action text is null.
        val action = if (up.itemOption > 0) stringResource(id = R.string.remove).sentenceCase() else null
        val actionColor: RColor = getActionTextColor(up.isSelected)
        // Red deal entries prefer the deal name, then the item name, then the display name.
        val title: String = when {
            // Null and empty names are both skipped, and "Other" is used when no name and no
            // display name exist.
            fareTypeItem.type == "RED_DEALS" -> up.redDealName.takeIf { !it.isNullOrEmpty() } ?: up.name.takeIf { !it.isNullOrEmpty() } ?: fareTypeItem.displayName ?: "Other"
            else -> up.name.takeIf { !it.isNullOrEmpty() } ?: fareTypeItem.displayName ?: "Other"
        }
        // A "SUB" component is prefixed with "-" before the formatted amount; "ADD" and any other
        // type get no prefix.
        val priceValue = getFarePreFix(fareTypeItem.componentType) + CurrencyUtils.getFormattedFareWithCurrencySymbolForRubicon(fareTypeItem.amount)

        StrikeThruTextWithActionComponent(StrikeThruTextWithButtonUIState(textColor = fontColor, isEnabled = isFareStrike, displayText = title, actionText = action, actionTextColor = actionColor, trailingText = priceValue, false)) {
            onActionClick(up.uuid, up.isSelected, up.journeyType.orEmpty(), up.itemType.orEmpty())
        }
    }
}

/**
 * Shows only a sample total row on the component background color, for design-time preview.
 */
@Composable
@Preview
private fun ItemPreivews() {
    Column(
        modifier = Modifier.background(RColor.COMPONENT.getColor()),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        TotalItemView(modifier = Modifier.padding(vertical = 8.dp), totalPayableAmount = "Rp 4242", title = "Total")
    }
}

/**
 * The title takes all width left over via weight, so the amount stays right-aligned at its natural
 * width.
 */
@Composable
fun TotalItemView(modifier: Modifier = Modifier, totalPayableAmount: String, title: String) {
    Row(modifier = modifier
        .fillMaxWidth()
        .padding(vertical = 8.dp, horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        RText(
            modifier = Modifier.weight(1f), text = title, style = MaterialTheme.localTypography.title2_m
        )
        RText(modifier = Modifier.wrapContentWidth(Alignment.End), text = totalPayableAmount, style = MaterialTheme.localTypography.title2_b)
    }

}

@Composable
fun DiscountItemComponent(discountAmount: Double, title: String) {
    // Zero or negative amounts render nothing, even when a caller skips its own positive check.
    if (discountAmount > 0.0) {
        val fontColor: RColor = getFontColor("SUB")
        val price = getFarePreFix("SUB") + CurrencyUtils.getFormattedFareWithCurrencySymbolForRubicon(discountAmount)
        // Discount rows always use the "SUB" style, have no action text and ignore clicks.
        StrikeThruTextWithActionComponent(StrikeThruTextWithButtonUIState(textColor = fontColor, isEnabled = true, displayText = title, actionText = null, trailingText = price), onClick = {})
    }
}

/**
 * Selected items show their action in the destructive color, unselected ones in the link color.
 */
private fun getActionTextColor(isSelected: Boolean): RColor {
    return if (isSelected) RColor.DESTRUCTIVE else RColor.LINK
}

private fun getFarePreFix(fareType: String): String = when (fareType) {
    "ADD" -> ""
    "SUB" -> "-"
    else -> ""
}

/**
 * Null and unknown types fall back to the primary text color, the same as "ADD".
 */
private fun getFontColor(fareType: String?): RColor = when (fareType) {
    "ADD" -> RColor.PRIMARYTEXT
    "SUB" -> RColor.SUCCESS
    else -> RColor.PRIMARYTEXT
}
