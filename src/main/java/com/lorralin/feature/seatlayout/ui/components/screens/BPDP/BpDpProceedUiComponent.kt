/*
 * Renders the bottom fare bar of the boarding and dropping point screen: an amount row with the
 * price, a tappable fare icon and an optional proceed button. The composable asks getPriceFare for
 * a final price and an optional original price, then passes both to PriceView. getPriceFare adds
 * each chosen point's extra fare, scaled by the seat count, to both prices.
 */
package com.lorralin.feature.seatlayout.ui.components.screens.BPDP

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.utils.sizeOfLargestMap
import com.lorralin.feature.seatlayout.R
import com.lorralin.feature.seatlayout.entities.general.FareBreakUpData
import com.lorralin.feature.seatlayout.ui.components.PriceView

/**
 * UI container with the amount row, the fare details button
 * and the proceed button.
 */
@Composable
fun BpDpProceedUiComponent(
    imageRes: Int,
    onFareIconClick: () -> Unit,
    modifier: Modifier,
    showButton: Boolean,
    fareBreakUpData: FareBreakUpData,
    onProceedClick: () -> Unit,
    boardingPoint: BoardingPointData?,
    droppingPoint: BoardingPointData?,
) {
    val interactionSource = remember { MutableInteractionSource() }
    // Consumes clicks on the container without any indication
    val clickableModifier = Modifier.clickable(
        remember { MutableInteractionSource() }, null
    ) { }
    // The caller's modifier is not applied here but to the inner column, so it shapes only the
    // panel below the divider.
    Column(modifier = clickableModifier,verticalArrangement = Arrangement.Top) {
        // A 1dp divider sits above the panel, outside its padding, so it spans the full width of
        // the outer column.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(RColor.DIVIDER.getColor())
        )
        Column(
            modifier
                .background(RColor.COMPONENT.getColor())
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.Top
        ) {

            Row(
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 14.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weight makes the label fill the leftover width, which pushes the price and
                // the fare icon to the end of the row.
                Box(modifier = Modifier.weight(1f)) {
                    RText(stringResource(R.string.bpdp_amount),
                    modifier = Modifier.fillMaxWidth())
                }
                Spacer(modifier = Modifier.width(5.dp))
                val pair = getPriceFare(
                    fareBreakUpData = fareBreakUpData,
                    boardingPoint = boardingPoint,
                    droppingPoint = droppingPoint
                )
                // pair.second is null when the fare data has no original price, so PriceView then
                // gets no second price to show.
                PriceView(
                    price = pair.first,
                    discountedPrice = pair.second,
                    isColumn = fareBreakUpData.isColumnPriceView,
                    false,
                    isPriceDecimalPointRequired = true
                )
                Spacer(modifier = Modifier.width(8.dp))
                RImageView(RContent(RContentType.LOCAL_ID, imageRes),
                    modifier = Modifier.clickable {
                        onFareIconClick()
                    }
                )
            }
            // With showButton false the button always shows; with showButton true it shows only
            // once a boarding or dropping point is chosen.
            if (!showButton || droppingPoint != null || boardingPoint != null) {
                RButton(modifier = Modifier.fillMaxWidth(), buttonText = stringResource(R.string.proceed_text), onClick = onProceedClick)
            }
        }
    }
}

/**
 * Function to calculate the fare details
 * @param fareBreakUpData fare breakup data
 * @param boardingPoint boarding point or null
 * @param droppingPoint dropping point or null
 * @return the final price and the original price including the extra fares
 */
@Composable
private fun getPriceFare(
    fareBreakUpData: FareBreakUpData,
    boardingPoint: BoardingPointData?,
    droppingPoint: BoardingPointData?
): Pair<Float, Float?> {
    // A point that has not been chosen contributes zero extra fare.
    var finalDroppingExtraFare = droppingPoint?.extraFare ?: 0f
    var finalBoardingExtraFare = boardingPoint?.extraFare ?: 0f

    var finalAmount = fareBreakUpData.discountedPrice
    var finalFarePrice = fareBreakUpData.originalPrice

    // seatList is checked before noSeatLayout, and the extra fares are not scaled when neither is
    // present. For example, a dropping extra of 20, a boarding extra of 10 and a multiplier of 3
    // give 60 + 30 = 90.
    if (fareBreakUpData.seatList.isNotEmpty()) {
        finalDroppingExtraFare *= fareBreakUpData.seatList.sizeOfLargestMap().toFloat()
        finalBoardingExtraFare *= fareBreakUpData.seatList.sizeOfLargestMap().toFloat()
    } else if (fareBreakUpData.noSeatLayout != null){
        finalDroppingExtraFare *= fareBreakUpData.noSeatLayout!!.seatCount.toFloat()
        finalBoardingExtraFare *= fareBreakUpData.noSeatLayout!!.seatCount.toFloat()
    }

    val totalExtraFare = finalDroppingExtraFare + finalBoardingExtraFare
    finalAmount += totalExtraFare
    // The original price is raised only when it exists, so a null original price stays null.
    finalFarePrice?.let { finalFarePrice = finalFarePrice?.plus(totalExtraFare)  }

    // For example, a discounted price of 500 and an original price of 600 with 90 of extras return
    // (590, 690).
    return Pair(finalAmount, finalFarePrice)
}
