/*
 * Renders one search-result tuple as a LATAM-style card. The composable copies fields from the
 * item's tuple state into an SRPDataProperties tree, then hands that tree to RSrpCard for drawing.
 * Nullable texts become empty strings, and missing rating cutoffs fall back to SrpConstants
 * defaults. Taps on the card come back through the card's action callback and go to the caller's
 * click handler along with the list position.
 */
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

/**
 * The click handler receives the card id, the list position, two boolean flags and the item state;
 * this composable always passes false for both flags.
 */
@Composable
fun LatamTupleCard(
    modifier: Modifier = Modifier,
    itemState: SearchUiItemState.TupleUiItemState,
    click: (String, Int, Boolean, Boolean, SearchUiItemState) -> Unit,
    onAction: ((Action) -> Unit)? = null,
    position: Int,
) {
    // Every card field is read from this nested state; only the card id and the test tag come from
    // itemState.id.
    val tupleItemState = itemState.tupleItemState
    // The context is used only to resolve the localized "from" string shown after the price.
    val context = LocalContext.current

    // Price, duration and operator name default to empty strings when null, so the card always
    // receives non-null text. When containsVariantPrice is true, priceTrailingText is the "from"
    // string; when it is false, priceTrailingText is null and only the price is shown.
    val tupleProps = SRPDataProperties(
        cardId = itemState.id,
        isPreviouslyBooked = tupleItemState.personalizedTags,
        redDealProperties = SrpUtils.getRbDealProperties(
            tupleItemState.rbDealText,
            null,
            tupleItemState.rbDealImg,
            femaleTagColor = RColor.PINKSURFACE.getColor(),
        ),
        cardData = CardDataProperties(
            boardingTime = tupleItemState.busDepartureTime,
            droppingTime = tupleItemState.busArrivalTime,
            priceData = PriceData(
                price = tupleItemState.actualPriceToShow.orEmpty(),
                originalPrice = tupleItemState.strikeOutPrice.orEmpty(),
                priceTrailingText = if (tupleItemState.containsVariantPrice) context.getString(com.lorralin.feature.srp.R.string.from) else null,
                containsVariantPrice = tupleItemState.containsVariantPrice
            ),
            isDropNextDay = tupleItemState.nextDayIcon,
            journeyDuration = tupleItemState.busDuration.orEmpty(),
            seatLeft = tupleItemState.seatCount,
            boardingName = tupleItemState.sourceBp,
            droppingName = tupleItemState.destinationBp
        ),
        operatorData = OperatorDataProperties(
            operatorName = tupleItemState.travelsName.orEmpty(),
            operatorLogo = tupleItemState.operatorLogo,
            rating = tupleItemState.ratingAvg,
            ratingCount = tupleItemState.ratingCount,
            ratingCutOne = tupleItemState.ratingCutOffOne ?: SrpConstants.DEFAULT_RATING_CUTTOFF_ONE,
            ratingCutTwo = tupleItemState.ratingCutOffTwo ?: SrpConstants.DEFAULT_RATING_CUTTOFF_TWO,
            isNewOperator = tupleItemState.isNewBusOperator,
            subStringPrefixIcon = tupleItemState.subStringPrefixIcon,
            isLiveTrackingIconEnabled = tupleItemState.isLiveTracking,
            operatorSubString = tupleItemState.busType,
            amenitiesImgList = tupleItemState.busAmenities,
            isOperatorTag = tupleItemState.operatorTag,
        ),
        offerInfo = SrpUtils.getReturnTripOfferUi(
            data = tupleItemState.returnTripOffer
        ),
        vehicleTags = SrpUtils.getPersuasionUiTags(tupleItemState.persuasionTags),
        disabledText = tupleItemState.disableText,
        isDisabled = tupleItemState.isTupleDisabled,
        bestPriceData = tupleItemState.isBestPriceData,
        layoverData = tupleItemState.layoverData,
        message = tupleItemState.placeHolderMsg,
        viaRoutes = tupleItemState.viaRouteText,
    )
    // The test tag joins "SrpTuple_" with the item id, so an id of "42" gives "SrpTuple_42" and UI
    // tests can find each card.
    RSrpCard(
        cardType = RSrpCardType.SRP_TYPE_LATAM,
        modifier = modifier.testTag("SrpTuple_" + itemState.id),
        dataProperties = tupleProps,
        onAction = {
            if (it is SrpCardActions.SRPCardClicked) {
                // Only SRPCardClicked actions reach the handler; other actions are dropped. The
                // cast relies on the card reporting back the String id passed above as cardId.
                click(it.cardId as String, position, false, false, itemState)
            }
        },
    )
}
