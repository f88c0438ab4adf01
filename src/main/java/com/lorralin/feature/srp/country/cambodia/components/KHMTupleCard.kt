/*
 * Renders one bus search result as the Cambodia type of the shared SRP card. KHMTupleCard copies
 * fields from the tuple's item state into the card's data properties. Where prices, duration or
 * rating cut-offs are missing, it fills them with defaults. It also borrows the bus-pass and
 * operator/bus-type helpers from the Singapore-Malaysia components. A tap on the card is passed to
 * the click callback along with the list position the caller supplied.
 */
package com.lorralin.feature.srp.country.cambodia.components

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
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.country.sgmy.components.getBusPassData
import com.lorralin.feature.srp.country.sgmy.components.getOperatorBusTypeName
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.feature.srp.helpers.SrpUtils
import com.lorralin.feature.srp.utils.SrpConstants

/**
 * The position parameter is the tuple's index as given by the caller, and click returns it
 * unchanged. Click also receives this same itemState as its last argument, so the handler gets the
 * full tuple state and not just the id.
 */
@Composable
fun KHMTupleCard(
    modifier: Modifier = Modifier, itemState: SearchUiItemState.TupleUiItemState,
    click: (cardId: String, clickedCardPosition: Int, isWishlistCtaClicked: Boolean, isCardClicked:Boolean, clickedCard: SearchUiItemState.TupleUiItemState) -> Unit,
    onAction: ((Action) -> Unit)? = null,
    position: Int,
) {
    // Scoping to itemState lets tupleItemState and the other state fields be read without a
    // prefix; the test tag and card id still name itemState.id explicitly.
    with(itemState) {
        // Read here, during composition, because the "from" label is looked up with
        // context.getString.
        val context = LocalContext.current

        // Price and original price become empty strings when null, and the "from" leading text
        // appears only when containsVariantPrice is true. operatorName appends a comma, a space
        // and the bus type only when busType is non-null: travelsName A with busType B gives "A,
        // B", while a null busType gives just "A". Missing rating cut-offs fall back to the
        // SrpConstants defaults. The test tag is "SrpTuple_" followed by the item id.
        RSrpCard(
            cardType = RSrpCardType.SRP_TYPE_KHM,
            modifier = modifier.testTag("SrpTuple_" + itemState.id),
            dataProperties = SRPDataProperties(
                cardId = itemState.id,
                redDealProperties =
                SrpUtils.getRbDealProperties(
                    data = tupleItemState.rbDealText,
                    null,
                    imgUrl = tupleItemState.rbDealImg,
                    femaleTagColor = RColor.PINKSURFACE.color
                ),
                cardData = CardDataProperties(
                    boardingTime = tupleItemState.busDepartureTime,
                    droppingTime = tupleItemState.busArrivalTime,
                    priceData = PriceData(
                        price = tupleItemState.actualPriceToShow ?: "",
                        originalPrice = tupleItemState.strikeOutPrice ?: "",
                        priceLeadingText = if (tupleItemState.containsVariantPrice) context.getString(
                            R.string.from
                        ) else null,
                        containsVariantPrice = tupleItemState.containsVariantPrice,
                    ),
                    journeyDuration = tupleItemState.busDuration ?: "",
                    isDropNextDay = tupleItemState.nextDayIcon,
                    boardingName = tupleItemState.sourceBp,
                    droppingName = tupleItemState.destinationBp,
                    seatLeft = tupleItemState.seatCount,
                    seatLeftSubTitle = tupleItemState.singleSeatCount,
                    busPassDataProperties = getBusPassData(tupleItemState.busPassPrice)
                ),
                operatorData = OperatorDataProperties(
                    operatorName = "${tupleItemState.travelsName}${tupleItemState.busType?.let { ", $it" }.orEmpty()}",
                    operatorBusTypeName = getOperatorBusTypeName(
                        operatorName = tupleItemState.travelsName,
                        busType = tupleItemState.busType
                    ),
                    rating = tupleItemState.ratingAvg,
                    isLiveTrackingIconEnabled = tupleItemState.isLiveTracking,
                    ratingCount = tupleItemState.ratingCount,
                    ratingCutOne = tupleItemState.ratingCutOffOne
                        ?: SrpConstants.DEFAULT_RATING_CUTTOFF_ONE,
                    ratingCutTwo = tupleItemState.ratingCutOffTwo
                        ?: SrpConstants.DEFAULT_RATING_CUTTOFF_TWO,
                    isNewOperator = tupleItemState.isNewBusOperator,
                    subStringPrefixIcon = tupleItemState.subStringPrefixIcon,
                    operatorLogo = tupleItemState.operatorLogo,
                    amenitiesImgList = tupleItemState.busAmenities,
                    isOperatorTag = tupleItemState.operatorTag
                ),
                vehicleTags = SrpUtils.getPersuasionUiTags(tupleItemState.persuasionTags),
                offerInfo = SrpUtils.getReturnTripOfferUi(tupleItemState.returnTripOffer),
                message = tupleItemState.placeHolderMsg,
                isPreviouslyBooked = tupleItemState.personalizedTags
            ), onAction = { actions ->
                when (actions) {
                    is SrpCardActions.SRPCardClicked -> {
                        // Only SRPCardClicked is handled, and every other card action does
                        // nothing. The action's cardId must be a String, or the cast throws
                        // ClassCastException. The wishlist flag and the card-click flag are both
                        // sent as false.
                        click(
                            actions.cardId as String,
                            position,
                            false,
                            false,
                            itemState
                        )
                    }


                    else -> {}
                }
            },
        )

    }
}
