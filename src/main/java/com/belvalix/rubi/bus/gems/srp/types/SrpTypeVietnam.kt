/*
 * Renders one search-result card for the Vietnam card type by filling RBaseSrpCard's content slot
 * with fields read from an SRPDataProperties. Each field goes one way into a shared
 * sub-composable; the only action this file raises itself is a gallery tap, sent through
 * onCardAction as GalleryImageClick with the card's cardId. The isDisabled flag and disabledText
 * together decide whether the base card is enabled, whether the bottom CTA shows and whether a
 * SoldOutView overlay is drawn. A preview builds the same card through RSrpCard with SRP_TYPE_VN
 * and sample data.
 */
package com.belvalix.rubi.bus.gems.srp.types

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.bus.gems.srp.RBaseSrpCard
import com.belvalix.rubi.bus.gems.srp.RSrpCard
import com.belvalix.rubi.bus.gems.srp.RSrpCardType
import com.belvalix.rubi.bus.gems.srp.SrpCardActions
import com.belvalix.rubi.bus.gems.srp.common.BoLogoPriceView
import com.belvalix.rubi.bus.gems.srp.common.BoOperatorInfoView
import com.belvalix.rubi.bus.gems.srp.common.BpDpIntlComponent
import com.belvalix.rubi.bus.gems.srp.common.DurationContentType1
import com.belvalix.rubi.bus.gems.srp.common.SoldOutView
import com.belvalix.rubi.bus.gems.srp.one.CardDataProperties
import com.belvalix.rubi.bus.gems.srp.one.OperatorDataProperties
import com.belvalix.rubi.bus.gems.srp.one.PriceData
import com.belvalix.rubi.bus.gems.srp.one.SRPCardDesign
import com.belvalix.rubi.bus.gems.srp.one.SRPDataProperties
import com.belvalix.rubi.bus.gems.srp.one.SRPHeaderData
import com.belvalix.rubi.bus.gems.srp.one.VehicleTags
import com.belvalix.rubi.bus.gems.srp.one.PreviouslyBookedTag
import com.belvalix.rubi.bus.gems.srp.one.OfferStripView
import com.belvalix.rubi.bus.gems.srp.one.ImportantMessage
import com.belvalix.rubi.crystals.button.RBottomCta
import com.belvalix.rubi.crystals.extensions.dashedLine

/**
 * onCardAction may be null, in which case gallery taps are dropped; design defaults to a fresh
 * SRPCardDesign.
 */
@Composable
fun SrpTypeVietnam(
    modifier: Modifier = Modifier,
    dataProperties: SRPDataProperties,
    onCardAction: ((SrpCardActions) -> Unit)? = null,
    design: SRPCardDesign = SRPCardDesign()
) {
    // Header fields are read with safe calls, so a missing srpHeaderProperties yields an
    // SRPHeaderData of three nulls. The card is disabled only when isDisabled is true and
    // disabledText is non-empty; with isDisabled true and disabledText null it stays enabled and
    // shows no overlay, yet still gets the isDisabled styling and hides the CTA.
    RBaseSrpCard(
        modifier,
        onCardAction,
        dataProperties.cardId,
        design,
        srpHeaderData = SRPHeaderData(
            dataProperties.srpHeaderProperties?.headerTitle,
            dataProperties.srpHeaderProperties?.isAutoScrollable,
            dataProperties.srpHeaderProperties?.isHeaderCLickable
        ),
        enabled = !(dataProperties.isDisabled && !dataProperties.disabledText.isNullOrEmpty())
    ) {
        // Box stacks the SoldOutView overlay on top of the card's content column.
        Box {
            Column(verticalArrangement = Arrangement.Top) {
                // isGreyView receives isDisabled before padding is applied, so its effect covers
                // the padded area; the CTA below sits outside this column and is not passed to it.
                Column(
                    modifier = Modifier.isGreyView(dataProperties.isDisabled).padding(16.dp),
                    verticalArrangement = Arrangement.Top
                ) {
                    OffersRedDealView(dataProperties.redDealProperties)
                    // Price, strike price and label are all taken from priceData with safe calls,
                    // so a null priceData passes three nulls.
                    BoLogoPriceView(
                        thumbnail = dataProperties.operatorData.operatorLogo,
                        price = dataProperties.cardData.priceData?.price,
                        strikePrice = dataProperties.cardData.priceData?.originalPrice,
                        priceLabel = dataProperties.cardData.priceData?.priceLeadingText
                    )
                    // The journey duration is drawn in the slot below the boarding and dropping
                    // points.
                    BpDpIntlComponent(
                        dataProperties.cardData.boardingTime,
                        dataProperties.cardData.droppingTime,
                        dataProperties.cardData.boardingName,
                        dataProperties.cardData.droppingName,
                        itemBottomView = {
                            DurationContentType1(duration = dataProperties.cardData.journeyDuration)
                        }
                    )
                    BoOperatorInfoView(
                        dataProperties.operatorData,
                        dataProperties.cardData.seatLeft,
                        dataProperties.cardData.seatLeftSubTitle
                    )

                    // These tags and messages are passed straight through, with any empty or null
                    // handling left to each composable.
                    VehicleTags(dataProperties.vehicleTags)
                    PreviouslyBookedTag(dataProperties.isRecentlyViewed)
                    PreviouslyBookedTag(dataProperties.isPreviouslyBooked)

                    OfferStripView(dataProperties.offerInfo)
                    ImportantMessage(dataProperties.message)

                    // Only cards whose operator has galleryData show the gallery; the tap sends
                    // the cardId, not the tapped image.
                    dataProperties.operatorData.galleryData?.let {
                        GalleryView(
                            imageList = it.imageList,
                            maxImgCount = it.maxImgCount,
                            totalImageCount = it.totalImageCount,
                            viewText = it.viewText,
                            callBack = {
                                onCardAction?.invoke(
                                    SrpCardActions.GalleryImageClick(
                                        dataProperties.cardId,
                                    )
                                )
                            }
                        )
                    }
                }


                // The dashed divider and CTA need both a non-null ctaText and an enabled card, so
                // a disabled card never shows them even when ctaText is set.
                dataProperties.cardData.ctaText?.let {
                    if (!dataProperties.isDisabled) {
                        Spacer(Modifier.dashedLine())
                        RBottomCta(text = it)
                    }
                }
            }
            // Same condition that turns enabled off in RBaseSrpCard, so the overlay appears
            // exactly when the card is disabled.
            if (dataProperties.isDisabled && !dataProperties.disabledText.isNullOrEmpty()) {
                Box(Modifier.align(Alignment.Center)) {
                    SoldOutView(dataProperties.disabledText)
                }
            }
        }
    }

}


// ============ PREVIEW ONLY ================


@Composable
@Preview
fun VietnamTuple() {
    // Goes through RSrpCard with SRP_TYPE_VN rather than calling SrpTypeVietnam directly;
    // isDisabled is false here, so the SOLD OUT text is not shown.
    RSrpCard(
        cardType = RSrpCardType.SRP_TYPE_VN, modifier = Modifier.padding(horizontal = 16.dp),
        dataProperties = SRPDataProperties(
            cardId = 0,
            cardData = CardDataProperties(
                boardingTime = "20:00", droppingTime = "09:45",
                priceData = PriceData(
                    price = "300.000", originalPrice = "300.000₫", priceLeadingText = "From"
                ),
                journeyDuration = "7h 30m", seatLeft = 13
            ),
            operatorData = OperatorDataProperties(
                operatorName = "Green Travellers", rating = 4.5f, operatorSubString = "A/C Sleeper (40 total seats)",
                ratingCount = "568"
            ),
            message = "Passengers above 65yrs and children below 10yrs are not allowed to travel on this bus by the operator.",
            isDisabled = false,
            disabledText = "SOLD OUT"
        )
    )
}
