/*
 * Builds one search-result card by handing RBaseSrpCard a header, design, enabled flag, card id
 * and a content lambda. The content stacks the offer, logo and price, boarding and dropping,
 * operator, tag, offer strip and message views in one padded column. A centred SoldOutView is then
 * drawn over that column in the same Box. One condition, disabled and holding non-empty disabled
 * text, decides both the overlay and the enabled flag, so the two always agree.
 */
package com.belvalix.rubi.bus.gems.srp.types

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.bus.gems.srp.RBaseSrpCard
import com.belvalix.rubi.bus.gems.srp.SrpCardActions
import com.belvalix.rubi.bus.gems.srp.common.BoLogoPriceView
import com.belvalix.rubi.bus.gems.srp.common.BoOperatorInfoView
import com.belvalix.rubi.bus.gems.srp.common.BpDpIntlComponent
import com.belvalix.rubi.bus.gems.srp.common.DurationContentType1
import com.belvalix.rubi.bus.gems.srp.common.SoldOutView
import com.belvalix.rubi.bus.gems.srp.one.ImportantMessage
import com.belvalix.rubi.bus.gems.srp.one.OfferStripView
import com.belvalix.rubi.bus.gems.srp.one.PreviouslyBookedTag
import com.belvalix.rubi.bus.gems.srp.one.SRPCardDesign
import com.belvalix.rubi.bus.gems.srp.one.SRPDataProperties
import com.belvalix.rubi.bus.gems.srp.one.SRPHeaderData
import com.belvalix.rubi.bus.gems.srp.one.VehicleTags
import com.belvalix.rubi.bus.gems.srp.one.srpGradientTag

/**
 * onAction may be null and is passed on unchanged as the base card's onClick.
 */
@Composable
fun SrpTypeCambodia(
    modifier: Modifier = Modifier,
    dataProperties: SRPDataProperties,
    onAction: ((SrpCardActions) -> Unit)? = null,
    srpCardDesign: SRPCardDesign = SRPCardDesign(),
) {
    // When srpHeaderProperties is null, all three header fields below become null.
    val srpHeaderProperties = dataProperties.srpHeaderProperties
    // Only headerTitle is passed by name; the other two header values are passed by position, so
    // their order must match SRPHeaderData's parameters.
    RBaseSrpCard(
        modifier = modifier,
        onClick = onAction,
        srpHeaderData = SRPHeaderData(
            headerTitle = srpHeaderProperties?.headerTitle,
            srpHeaderProperties?.isAutoScrollable,
            srpHeaderProperties?.isHeaderCLickable
        ),
        design = srpCardDesign,
        // Not repainted while the sold-out overlay is shown
        enabled = (dataProperties.isDisabled && dataProperties.disabledText.isNullOrEmpty().not()).not(),
        cardId = dataProperties.cardId,
        content = {
            Box {
                // Both tag modifiers come before padding, so they receive the column's full
                // bounds, 16dp padding included. Greying follows isDisabled alone, even when there
                // is no disabled text to overlay.
                Column(
                    modifier = Modifier
                        .srpGradientTag(dataProperties.isPreviouslyViewed)
                        .isGreyView(dataProperties.isDisabled)
                        .padding(16.dp),
                    verticalArrangement = Arrangement.Top
                ) {
                    OffersRedDealView(properties = dataProperties.redDealProperties)
                    BoLogoPriceView(
                        thumbnail = dataProperties.operatorData.operatorLogo,
                        price = dataProperties.cardData.priceData?.price,
                        strikePrice = dataProperties.cardData.priceData?.originalPrice,
                        priceLabel = dataProperties.cardData.priceData?.priceLeadingText,
                    )
                    BpDpIntlComponent(
                        boardingTime = dataProperties.cardData.boardingTime,
                        droppingTime = dataProperties.cardData.droppingTime,
                        boardingName = dataProperties.cardData.boardingName,
                        droppingName = dataProperties.cardData.droppingName,
                    ) {
                        // The duration view is passed as the trailing content slot of
                        // BpDpIntlComponent.
                        DurationContentType1(duration = dataProperties.cardData.journeyDuration)
                    }
                    BoOperatorInfoView(
                        operatorDataProperties = dataProperties.operatorData,
                        availableSeatCount = dataProperties.cardData.seatLeft,
                        singleSeatCount = dataProperties.cardData.seatLeftSubTitle,
                    )
                    VehicleTags(data = dataProperties.vehicleTags)
                    PreviouslyBookedTag(isPreviouslyBooked = dataProperties.isPreviouslyBooked)
                    OfferStripView(dataProperties.offerInfo)
                    ImportantMessage(dataProperties.message)
                }
                // Example: isDisabled true with disabledText "" gives a greyed column, no overlay,
                // and a card that stays enabled.
                if (dataProperties.isDisabled && dataProperties.disabledText.isNullOrEmpty().not()) {
                    // align comes from the outer Box's scope and centres the overlay over the
                    // column, which is drawn first and so sits beneath it.
                    Box(modifier = Modifier.align(Alignment.Center)) {
                        SoldOutView(text = dataProperties.disabledText)
                    }
                }
            }
        }
    )
}
