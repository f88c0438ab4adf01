/*
 * Renders one bus search-result card in the Latam layout. RBaseSrpCard supplies the header, click
 * handling and enabled state, and its content is a Box holding a padded column that stacks, top to
 * bottom: deal strips, operator logo with price, via routes, layover, next-day marker, boarding
 * and dropping times with duration, operator info with seats left, tags, an offer strip and a
 * message. The section helpers defined here draw nothing when their data is null or empty, and add
 * a spacer below only when they do draw. When the card is disabled and has disabled text, a
 * sold-out overlay is centred over the column and the card is passed as not enabled.
 */
package com.belvalix.rubi.bus.gems.srp.types

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.bus.gems.srp.RBaseSrpCard
import com.belvalix.rubi.bus.gems.srp.SrpCardActions
import com.belvalix.rubi.bus.gems.srp.common.BoLogoPriceView
import com.belvalix.rubi.bus.gems.srp.common.BoOperatorInfoView
import com.belvalix.rubi.bus.gems.srp.common.BpDpIntlComponent
import com.belvalix.rubi.bus.gems.srp.common.BusTagsView
import com.belvalix.rubi.bus.gems.srp.common.DurationContentType2
import com.belvalix.rubi.bus.gems.srp.common.SoldOutView
import com.belvalix.rubi.bus.gems.srp.one.BestPriceDataProperties
import com.belvalix.rubi.bus.gems.srp.one.ImportantMessage
import com.belvalix.rubi.bus.gems.srp.one.NextDay
import com.belvalix.rubi.bus.gems.srp.one.OfferStripView
import com.belvalix.rubi.bus.gems.srp.one.RedDealProperties
import com.belvalix.rubi.bus.gems.srp.one.RedDealView
import com.belvalix.rubi.bus.gems.srp.one.SRPCardDesign
import com.belvalix.rubi.bus.gems.srp.one.SRPDataProperties
import com.belvalix.rubi.bus.gems.srp.one.SRPHeaderData
import com.belvalix.rubi.bus.gems.srp.one.ViaRoutes
import com.belvalix.rubi.bus.gems.srp.one.getAvailableSeatColor
import com.belvalix.rubi.bus.gems.srp.one.getSeatString
import com.belvalix.rubi.bus.gems.srp.one.inBetweenPadding
import com.belvalix.rubi.crystals.offerstrips.OfferStripDataProperties
import com.belvalix.rubi.crystals.offerstrips.OfferStripDesignProperties
import com.belvalix.rubi.crystals.offerstrips.ROfferStripsV2
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

@Composable
fun SrpTypeLatam(
    modifier: Modifier = Modifier,
    dataProperties: SRPDataProperties,
    onAction: ((SrpCardActions) -> Unit)? = null,
    design: SRPCardDesign = SRPCardDesign()
) {
    // A disabled card only counts as unavailable when it has a text to show over it
    val isAvailable = !(dataProperties.isDisabled && !dataProperties.disabledText.isNullOrEmpty())
    // Clicks go straight to onAction. Header fields are read null-safely, so a missing
    // srpHeaderProperties still gives an SRPHeaderData, with all three fields null.
    RBaseSrpCard(
        modifier = modifier,
        onClick = onAction,
        cardId = dataProperties.cardId,
        design = design,
        srpHeaderData = SRPHeaderData(
            headerTitle = dataProperties.srpHeaderProperties?.headerTitle,
            isAutoScrollable = dataProperties.srpHeaderProperties?.isAutoScrollable,
            isHeaderCLickable = dataProperties.srpHeaderProperties?.isHeaderCLickable
        ),
        enabled = isAvailable
    ) {
        // The Box lets the sold-out overlay stack on the column instead of following it. The
        // overlay is declared after the column, so it draws on top.
        Box {
            // isGreyView gets only the disabled flag, so a disabled card without disabled text
            // still passes through it while staying enabled.
            Column(
                modifier = Modifier.isGreyView(dataProperties.isDisabled).padding(16.dp),
                verticalArrangement = Arrangement.Top
            ) {
                // The call order here is the visual order of the sections, so reordering these
                // lines reorders the card.
                OffersRedDealView(dataProperties.redDealProperties)
                BestPriceDealView(dataProperties.bestPriceData)
                // When priceData is null, price, strike price and label are all passed as null.
                BoLogoPriceView(
                    thumbnail = dataProperties.operatorData.operatorLogo,
                    price = dataProperties.cardData.priceData?.price,
                    strikePrice = dataProperties.cardData.priceData?.originalPrice,
                    priceLabel = dataProperties.cardData.priceData?.priceLeadingText
                )
                ViaRoutes(dataProperties.viaRoutes)
                LayoverView(dataProperties.layoverData)
                if (dataProperties.cardData.isDropNextDay)
                    isNextDayView()
                BpDpIntlComponent(
                    dataProperties.cardData.boardingTime,
                    dataProperties.cardData.droppingTime,
                    dataProperties.cardData.boardingName,
                    dataProperties.cardData.droppingName
                ) {
                    // The flag is true exactly when LayoverView above drew its line, since both
                    // test the same layover string for null or empty.
                    DurationContentType2(dataProperties.cardData.journeyDuration, !dataProperties.layoverData.isNullOrEmpty())
                }
                BoOperatorInfoView(
                    operatorDataProperties = dataProperties.operatorData
                ) {
                    // Seat count is placed in the operator info slot rather than as its own row.
                    SeatsView(dataProperties.cardData.seatLeft)
                }
                BusTagsView(
                    contents = dataProperties.operatorData.amenitiesImgList,
                    vehicleTags = dataProperties.vehicleTags,
                    tags = dataProperties.isPreviouslyBooked
                )
                OfferStripView(dataProperties.offerInfo)
                ImportantMessage(dataProperties.message)
            }
            // This is the negation of isAvailable, so the overlay appears exactly when the base
            // card is disabled.
            if (dataProperties.isDisabled && !dataProperties.disabledText.isNullOrEmpty()) {
                Box(
                    modifier = Modifier.align(Alignment.Center)
                ) {
                    SoldOutView(dataProperties.disabledText)
                }

            }
        }
    }
}

@Composable
private fun isNextDayView() {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start
    ) {
        NextDay()
    }
}

@Composable
private fun SeatsView(seatLeft: Int?) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Box(
            modifier = Modifier
                .height(16.dp)
                .padding(horizontal = 6.dp)
        ) {
            Spacer(
                modifier = Modifier.align(Alignment.Center).size(2.dp).background(
                    color = RColor.SECONDARYTEXT.getColor(),
                    shape = MaterialTheme.localShapes.full
                )
            )
        }
        if (seatLeft != null) {
            RText(
                "$seatLeft ${getSeatString(seatLeft)}",
                color = getAvailableSeatColor(seatLeft).value.getColor(),
                maxLines = 1,
                style = MaterialTheme.localTypography.footnote_r,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}


@Composable
private fun BestPriceDealView(properties: BestPriceDataProperties? = null) {
    if (properties != null) {
        if (!properties.text.isNullOrEmpty()) {
            ROfferStripsV2(
                dataProperties = OfferStripDataProperties(
                    icon = properties.icon,
                    offerTitle = properties.text,
                ),
                properties = OfferStripDesignProperties(
                    backgroundColor = properties.backgroundColor
                ),
            )
            Spacer(Modifier.height(inBetweenPadding))

        }
    }
}

@Composable
fun LayoverView(layoverData: String?) {
    if (!layoverData.isNullOrEmpty()) {
        val modifier = Modifier
            .clip(MaterialTheme.localShapes.shape_8dp)
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(
                        RColor.ALERTSURFACE.getColor(),
                        RColor.ALERTSURFACE.getColor().copy(alpha = 0F)
                    )
                )
            )
            .padding(horizontal = 6.dp, vertical = 2.dp)

        RText(
            text = layoverData,
            modifier = modifier,
            style = MaterialTheme.localTypography.footnote_m,
            overflow = TextOverflow.Ellipsis
        )
        Spacer(Modifier.height(inBetweenPadding))
    }
}

@Composable
fun OffersRedDealView(properties: RedDealProperties? = null) {
    if (properties != null) {
        RedDealView(
            text = properties.redDealText,
            leadingImage = properties.redDealIcon,
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(Modifier.height(inBetweenPadding))
    }
}
