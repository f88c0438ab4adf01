package com.lorralin.feature.srp.country.latam.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import com.alrovex.flywheel.Action
import com.belvalix.rubi.bus.gems.srp.RSrpCard
import com.belvalix.rubi.bus.gems.srp.RSrpCardType
import com.belvalix.rubi.bus.gems.srp.SrpCardActions
import com.belvalix.rubi.bus.gems.srp.one.CardDataProperties
import com.belvalix.rubi.bus.gems.srp.one.OperatorDataProperties
import com.belvalix.rubi.bus.gems.srp.one.PriceData
import com.belvalix.rubi.bus.gems.srp.one.SRPDataProperties
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.feature.srp.helpers.SrpUtils
import com.lorralin.feature.srp.utils.SrpConstants

@Composable
fun LatamTupleCard(
    modifier: Modifier = Modifier,
    itemState: SearchUiItemState.TupleUiItemState,
    click: (String, Int, Boolean, Boolean, SearchUiItemState) -> Unit,
    onAction: ((Action) -> Unit)? = null,
    position: Int,
) {
    val tupleItemState = itemState.tupleItemState
    // Context is read during composition and used only to resolve the "from" string.
    val context = LocalContext.current

    // Null text fields become empty strings (price, strike-out price, duration, travels name), and
    // missing rating cutoffs fall back to the SrpConstants defaults, so the card never gets null
    // for these.
    val tupleProps = SRPDataProperties(
        id = itemState.id,
        personalizedTags = tupleItemState.personalizedTags,
        rbDeal = SrpUtils.getRbDealProperties(
            tupleItemState.rbDealText,
            null,
            tupleItemState.rbDealImg,
            rbDealBackGroundColor = RColor.PINKSURFACE.getColor(),
        ),
        cardData = CardDataProperties(
            busDepartureTime = tupleItemState.busDepartureTime,
            busArrivalTime = tupleItemState.busArrivalTime,
            priceData = PriceData(
                actualPrice = tupleItemState.actualPriceToShow.orEmpty(),
                strikeOutPrice = tupleItemState.strikeOutPrice.orEmpty(),
                priceSuffixText = if (tupleItemState.containsVariantPrice) context.getString(com.lorralin.feature.srp.R.string.from) else null,
                priceSuffixPrefixIcon = tupleItemState.conveniceFee,
                containsVariantPrice = tupleItemState.containsVariantPrice
            ),
            nextDayIcon = tupleItemState.nextDayIcon,
            busDuration = tupleItemState.busDuration.orEmpty(),
            seatCount = tupleItemState.seatCount,
            sourceBp = tupleItemState.sourceBp,
            destinationBp = tupleItemState.destinationBp
        ),
        operatorData = OperatorDataProperties(
            travelsName = tupleItemState.travelsName.orEmpty(),
            operatorLogo = tupleItemState.operatorLogo,
            ratingAvg = tupleItemState.ratingAvg,
            ratingCount = tupleItemState.ratingCount,
            ratingCutOffOne = tupleItemState.ratingCutOffOne ?: SrpConstants.DEFAULT_RATING_CUTTOFF_ONE,
            ratingCutOffTwo = tupleItemState.ratingCutOffTwo ?: SrpConstants.DEFAULT_RATING_CUTTOFF_TWO,
            isNewBusTravels = tupleItemState.isNewBusOperator,
            subStringPrefixIcon = tupleItemState.subStringPrefixIcon,
            isLiveTrackingAvailable = tupleItemState.isLiveTracking,
            busType = tupleItemState.busType,
            amenities = tupleItemState.busAmenities,
            operatorTag = tupleItemState.operatorTag,
        ),
        returnTripOfferUI = SrpUtils.getReturnTripOfferUi(
            returnUiDetails = tupleItemState.returnTripOffer
        ),
        persuasionTags = SrpUtils.getPersuasionUiTags(tupleItemState.persuasionTags),
        disabledText = tupleItemState.disableText,
        isDisabled = tupleItemState.isTupleDisabled,
        bestPriceData = tupleItemState.isBestPriceData,
        layoverUiDetail = tupleItemState.layoverData,
        placeHolderMsg = tupleItemState.placeHolderMsg,
        viaRouteText = tupleItemState.viaRouteText,
    )
    RSrpCard(
        cardType = RSrpCardType.SRP_TYPE_LATAM,
        modifier = modifier.testTag("SrpTuple_" + itemState.id),
        srpProperties = tupleProps,
        onEvent = {
            if (it is SrpCardActions.SRPCardClicked) {
                // Only card clicks reach the caller; other card events are dropped. The card id is
                // cast to String, so a non-String id throws ClassCastException here. The caller
                // gets the item's list position and the full item state.
                click(it.cardId as String, position, false, false, itemState)
            }
        },
    )
}
