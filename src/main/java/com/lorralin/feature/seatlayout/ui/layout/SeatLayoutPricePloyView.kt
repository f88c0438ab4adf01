/*
 * Renders fare price filters as a centered, wrapping row of large chips, one per model that has a
 * label. The highlight is driven only by the selectedId parameter: tapping a chip reports its id,
 * amount and discounted amount, and the caller must pass back a new selectedId for the highlight
 * to move.
 */
package com.lorralin.feature.seatlayout.ui.layout

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.chips.RChipLarge
import com.belvalix.rubi.crystals.flowlayout.RFlowAlignment
import com.belvalix.rubi.crystals.flowlayout.RFlowLayout
import com.lorralin.feature.seatlayout.entities.general.PricePloyDataModel

@Composable
fun SeatLayoutPricePloyView(
    fareList: List<PricePloyDataModel>,
    selectedId: Int = 0,
    onPriceFilterSelected: (Int, Double, Double) -> Unit
) {

    RFlowLayout(
        modifier = Modifier.padding(16.dp),
        horizontalSpacing = 12.dp,
        verticalSpacing = 4.dp,
        alignment = RFlowAlignment.CENTER
    ) {
        fareList.forEach { model ->
            // No strike-through text when it matches the shown amount
            val amount = if (model.strikeThroughPriceValue == model.amountValue) {
                ""
            } else model.strikeThroughPriceValue
            // amountValue takes precedence; the string resource is looked up only when amountValue
            // is null.
            val text = model.amountValue ?: model.valueId?.let { stringResource(id = it) }
            // A model with neither an amountValue nor a valueId gets no chip.
            text?.let {
                RChipLarge(
                    onClick = { onPriceFilterSelected(model.id, model.amount, model.discountedAmount) },
                    selected = selectedId == model.id,
                    text = it,
                    secondaryText = amount ?: ""
                )
            }
        }
    }

}
