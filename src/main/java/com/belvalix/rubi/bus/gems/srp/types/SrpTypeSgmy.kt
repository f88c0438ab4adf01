/*
 * Renders one search-result card for a trip from an SRPDataProperties bundle, wrapped in
 * RBaseSrpCard, which receives the card id, design, header data, click callback and enabled flag.
 * The card body is a padded column that stacks, top to bottom, an optional bus-pass strip and an
 * optional deal banner, then the logo with prices, boarding and dropping times with duration,
 * operator info with seat counts, vehicle tags, a previously-booked tag, an offer strip and an
 * important message. BusPassView and OfferDealView draw nothing for null input; otherwise each
 * adds a spacer of inBetweenPadding below itself. A preview lays out a subset of the inner views
 * with sample values.
 */
package com.belvalix.rubi.bus.gems.srp.types

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.bus.gems.srp.RBaseSrpCard
import com.belvalix.rubi.bus.gems.srp.SrpCardActions
import com.belvalix.rubi.bus.gems.srp.common.BoLogoPriceView
import com.belvalix.rubi.bus.gems.srp.common.BoOperatorInfoView
import com.belvalix.rubi.bus.gems.srp.common.BpDpIntlComponent
import com.belvalix.rubi.bus.gems.srp.common.DurationContentType1
import com.belvalix.rubi.bus.gems.srp.one.OperatorDataProperties
import com.belvalix.rubi.bus.gems.srp.one.OfferStripView
import com.belvalix.rubi.bus.gems.srp.one.PreviouslyBookedTag
import com.belvalix.rubi.bus.gems.srp.one.RedDealProperties
import com.belvalix.rubi.bus.gems.srp.one.RedDealView
import com.belvalix.rubi.bus.gems.srp.one.SRPCardDesign
import com.belvalix.rubi.bus.gems.srp.one.SRPDataProperties
import com.belvalix.rubi.bus.gems.srp.one.SRPHeaderData
import com.belvalix.rubi.bus.gems.srp.one.VehicleTags
import com.belvalix.rubi.bus.gems.srp.one.ImportantMessage
import com.belvalix.rubi.bus.gems.srp.one.inBetweenPadding
import com.belvalix.rubi.bus.gems.srp.one.srpGradientTag
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.offerstrips.OfferStripDataProperties
import com.belvalix.rubi.crystals.offerstrips.OfferStripDesignProperties
import com.belvalix.rubi.crystals.offerstrips.RAnnotatedOfferStrips
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * Builds the card only from dataProperties; onCardAction is handed to RBaseSrpCard as onClick
 * unchanged, including when it is null.
 */
@Composable
fun SrpTypeSgmy(
    modifier: Modifier = Modifier,
    dataProperties: SRPDataProperties,
    onCardAction: ((SrpCardActions) -> Unit)? = null,
    design: SRPCardDesign = SRPCardDesign(),
) {
    val cardId = dataProperties.cardId
    // A disabled card only counts as sold out when it has a text to show
    val isSoldOut = dataProperties.isDisabled &&
            (dataProperties.disabledText?.isNotEmpty() == true)
    // Each header field is read with a safe call, so a null srpHeaderProperties still produces an
    // SRPHeaderData, with all three values null.
    val srpHeaderProperties = dataProperties.srpHeaderProperties

    // For example, isDisabled true with disabledText "" gives isSoldOut false, so enabled stays
    // true; with disabledText "Sold out" the card is passed enabled = false.
    RBaseSrpCard(
        modifier = modifier,
        onClick = onCardAction,
        cardId = cardId,
        design = design,
        srpHeaderData = SRPHeaderData(
            srpHeaderProperties?.headerTitle,
            srpHeaderProperties?.isAutoScrollable,
            srpHeaderProperties?.isHeaderCLickable
        ),
        enabled = isSoldOut.not(),
    ) {
        // srpGradientTag comes before padding in the chain, so it acts on the column's full bounds
        // including the 16 dp inset.
        Column(
            modifier = Modifier
                .srpGradientTag(isPreviouslyViewed = dataProperties.isPreviouslyViewed)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            BusPassView(busPassDataProperties = dataProperties.cardData.busPassDataProperties)
            val redDealProperties = dataProperties.redDealProperties
            OfferDealView(redDealProperties = redDealProperties)

            // All three price values go through priceData?., so a missing priceData passes null
            // for price, strike price and label together.
            BoLogoPriceView(
                thumbnail = dataProperties.operatorData.operatorLogo,
                price = dataProperties.cardData.priceData?.price,
                strikePrice = dataProperties.cardData.priceData?.originalPrice,
                priceLabel = dataProperties.cardData.priceData?.priceLeadingText
            )
            // The journey duration is supplied as a slot lambda, so BpDpIntlComponent decides
            // where it is composed relative to the times and stop names.
            BpDpIntlComponent(
                boardingTime = dataProperties.cardData.boardingTime,
                droppingTime = dataProperties.cardData.droppingTime,
                boardingName = dataProperties.cardData.boardingName,
                droppingName = dataProperties.cardData.droppingName,
                itemBottomView = {
                    DurationContentType1(dataProperties.cardData.journeyDuration)
                }
            )
            // seatLeft feeds availableSeatCount and seatLeftSubTitle feeds singleSeatCount; the
            // names differ between the data and the view.
            BoOperatorInfoView(
                dataProperties.operatorData,
                availableSeatCount = dataProperties.cardData.seatLeft,
                singleSeatCount = dataProperties.cardData.seatLeftSubTitle
            )
            // These four views take their raw values straight from dataProperties and always come
            // last, in this order.
            VehicleTags(dataProperties.vehicleTags)
            PreviouslyBookedTag(dataProperties.isPreviouslyBooked)
            OfferStripView(dataProperties.offerInfo)
            ImportantMessage(message = dataProperties.message)
        }
    }
}

/**
 * Reuses RedDealProperties for bus-pass data: its icon and annotated text are mapped into an offer
 * strip, and the design is the default OfferStripDesignProperties with only the background
 * switched to RColor.INFOSURFACE.
 */
@Composable
fun BusPassView(busPassDataProperties: RedDealProperties? = null) {
    busPassDataProperties?.let {
        RAnnotatedOfferStrips(
            dataProperties = OfferStripDataProperties(
                icon = it.redDealIcon,
                offerTitleAnnotated = it.redDealText
            ),
            properties = OfferStripDesignProperties().copy(backgroundColor = RColor.INFOSURFACE)
        )
        // The spacer sits inside let, so an absent bus pass leaves no gap above the deal banner.
        Spacer(modifier = Modifier.height(inBetweenPadding))
    }
}

/**
 * Shows a deal banner stretched to full width from the same icon and text fields that BusPassView
 * uses; a null argument composes nothing.
 */
@Composable
private fun OfferDealView(redDealProperties: RedDealProperties? = null) {
    redDealProperties?.let {
        RedDealView(
            text = redDealProperties.redDealText,
            leadingImage = redDealProperties.redDealIcon,
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(modifier = Modifier.height(inBetweenPadding))
    }
}

/**
 * Composes the inner views directly in a column over RColor.BACKGROUND, without RBaseSrpCard, so
 * it shows neither the card frame, the header, the gradient tag nor the trailing tags and
 * messages.
 */
@Preview(showBackground = true, backgroundColor = 0x64000000)
@Composable
private fun SgmyPreview() {
    Box(
        modifier = Modifier
            .background(RColor.BACKGROUND.color),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            BusPassView(
                busPassDataProperties = RedDealProperties(
                    redDealText = AnnotatedString.Builder().apply {
                        append("Bus Pass: Get this ticket for just RM 7.5!")
                    }.toAnnotatedString(),
                    redDealIcon = RContent(
                        type = RContentType.LOCAL_ID,
                        source = com.belvalix.rubi.ions.R.drawable.rubi_ic_red_deal
                    )
                )
            )

            OfferDealView(
                redDealProperties = RedDealProperties(
                    redDealText = AnnotatedString.Builder().apply {
                        append("redDeal 20% off")
                    }.toAnnotatedString(),
                    redDealIcon = RContent(
                        type = RContentType.LOCAL_ID,
                        source = com.belvalix.rubi.ions.R.drawable.rubi_ic_red_deal
                    )
                )
            )
            // The preview passes price strings exactly as they would be shown, since
            // BoLogoPriceView takes them as text.
            BoLogoPriceView(
                thumbnail = RContent(
                    type = RContentType.LOCAL_ID,
                    source = com.belvalix.rubi.ions.R.drawable.rail
                ),
                price = "Rp 4957.00",
                strikePrice = "Rp 4508.00",
                priceLabel = "From"
            )
            BpDpIntlComponent(
                boardingTime = "11:15",
                droppingTime = "19:00",
                boardingName = "Medaeng (Central Lounge)  Kemayoran",
                droppingName = "Kemayoran",
                itemBottomView = {
                    DurationContentType1("7h 45m")
                }
            )
            // The operator data sets only name, rating and rating count; seat counts go in as
            // separate arguments, as SrpTypeSgmy does with seatLeft and seatLeftSubTitle.
            BoOperatorInfoView(
                OperatorDataProperties(
                    operatorName = "Demo Travels, Executive (2+1)",
                    rating = 4.5f,
                    ratingCount = "23423"
                ),
                availableSeatCount = 11,
                singleSeatCount = 2
            )
        }
    }
}
