/*
 * Draws a horizontally scrolling row of price-filter chips, one for each fare that has displayable
 * text. The chip whose id matches selectedId is drawn as selected. A tap reports that fare's id,
 * amount and discounted amount to the caller, and the caller decides which id is selected next.
 */
package com.lorralin.feature.seatlayout.country.common.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.chips.RChipDefaults
import com.belvalix.rubi.crystals.chips.RChipLarge
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.seatlayout.entities.general.PricePloyDataModel

@Composable
internal fun SeatLayoutHorizontalPricePloyView(
    fareList: List<PricePloyDataModel>,
    selectedId:Int=0,
    onPriceFilterSelected: (id: Int, amount: Double, discountedAmount: Double) -> Unit
) {
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(start = 16.dp, top = 16.dp, bottom = 16.dp),
        horizontalArrangement = Arrangement.Center
    ) {
        // A fare with neither amountValue nor valueId yields no chip and no spacer, so it takes no
        // space in the row.
        itemsIndexed(fareList) { index, pricePloyDataModel ->
            val strikeThroughPriceVa =
                if (pricePloyDataModel.strikeThroughPriceValue == pricePloyDataModel.amountValue) ""
                else pricePloyDataModel.strikeThroughPriceValue

            // amountValue takes priority. The string resource from valueId is used only when
            // amountValue is null.
            val displayPriceText = pricePloyDataModel.amountValue ?: pricePloyDataModel.valueId?.let { stringResource(id = it) }
            if (displayPriceText != null) {
                // With the default selectedId of 0, a fare whose id is 0 starts out selected.
                RChipLarge(
                    modifier = Modifier,
                    text = displayPriceText,
                    secondaryText = strikeThroughPriceVa ?: "",
                    selected = selectedId == pricePloyDataModel.id,
                    colors = RChipDefaults.chipsDefaultColors(
                        borderColor = pricePloyDataModel.chipBorderColor ?: RColor.OUTLINESUBTLE
                    ),
                    onClick = {
                        onPriceFilterSelected(
                            pricePloyDataModel.id,
                            pricePloyDataModel.amount,
                            pricePloyDataModel.discountedAmount
                        )
                    }
                )
                // A spacer follows every drawn chip, including the last one. The content padding
                // sets no end inset, so this trailing 12dp is the only space after the final chip.
                Spacer(modifier = Modifier.width(12.dp))
            }
        }
    }
}
