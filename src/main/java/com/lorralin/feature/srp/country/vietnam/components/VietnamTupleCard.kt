/*
 * Renders one Vietnam bus search result as an RSrpCard of type SRP_TYPE_VN. It maps the fields of
 * the item's tuple state into the card's data model and turns card taps into calls of the click
 * callback. Missing price and duration text become empty strings. Missing rating cut-offs fall
 * back to SrpConstants defaults. A disabled tuple gets no action handler, so the card does not
 * react to taps.
 */
package com.lorralin.feature.srp.country.vietnam.components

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
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.feature.srp.helpers.SrpUtils
import com.lorralin.feature.srp.utils.SrpConstants

/**
 * Needs a TupleUiItemState and its list position. The position is passed back unchanged in each
 * click call, so the caller can tell which row was tapped.
 */
@Composable
fun VietnamTupleCard(
    modifier: Modifier = Modifier,
    itemState: SearchUiItemState.TupleUiItemState,
    click:(id: String, position: Int, isOnMWeb: Boolean, isDealIconOnImageClick: Boolean, uiItemState: SearchUiItemState)-> Unit,
    onAction: ((Action) -> Unit)? = null,
    flag: Boolean = false,
    position: Int
) {
    // All card fields are read from this nested state, while the outer itemState supplies the id
    // used for the card id and the test tag.
    val tupleItemState = itemState.tupleItemState

    // The context is used only to resolve the "from" label shown before the price when the tuple
    // has variant prices.
    val context = LocalContext.current

    val subString =
        if (tupleItemState.totalSeatCountString.isNullOrEmpty()) tupleItemState.busType
        else "${tupleItemState.busType} | ${tupleItemState.totalSeatCountString}"

    // The operator name joins travelsName and busType with a comma: "ABC" and "Sleeper" give "ABC,
    // Sleeper", and a null busType leaves just "ABC". The test tag is "SrpTuple_" plus the item
    // id, so id 42 gives "SrpTuple_42". When containsVariantPrice is false, priceLeadingText is
    // null.
    RSrpCard(
        cardType = RSrpCardType.SRP_TYPE_VN,
        modifier = modifier.testTag("SrpTuple_${itemState.id}"),
        // Fill the data model
        dataProperties = SRPDataProperties(
            cardId = itemState.id,
            redDealProperties = SrpUtils.getRbDealProperties(
                data = tupleItemState.rbDealText,
                enhancedRedDeal = null,
                imgUrl = tupleItemState.rbDealImg,
                femaleTagColor = RColor.PINKSURFACE.color
            ),
            cardData = CardDataProperties(
                boardingTime = tupleItemState.busDepartureTime,
                droppingTime = tupleItemState.busArrivalTime,
                priceData = PriceData(
                    price = tupleItemState.actualPriceToShow ?: "",
                    originalPrice = tupleItemState.strikeOutPrice ?: "",
                    priceLeadingText = if (tupleItemState.containsVariantPrice) context.getString(R.string.from) else null,
                    containsVariantPrice = tupleItemState.containsVariantPrice

                ),
                journeyDuration = tupleItemState.busDuration ?: "",
                seatLeft = tupleItemState.seatCount,
                isDropNextDay = tupleItemState.nextDayIcon,
                boardingName = tupleItemState.sourceBp,
                droppingName = tupleItemState.destinationBp
            ),
            operatorData = OperatorDataProperties(
                operatorName = "${tupleItemState.travelsName}${tupleItemState.busType?.let { ", $it" }.orEmpty()}",
                operatorSubString = tupleItemState.seatsLeftSubString,
                rating = tupleItemState.ratingAvg,
                ratingCount = tupleItemState.ratingCount,
                ratingCutOne = tupleItemState.ratingCutOffOne ?: SrpConstants.DEFAULT_RATING_CUTTOFF_ONE,
                ratingCutTwo = tupleItemState.ratingCutOffTwo ?: SrpConstants.DEFAULT_RATING_CUTTOFF_TWO,
                isLiveTrackingIconEnabled = tupleItemState.isLiveTracking,
                isNewOperator = tupleItemState.isNewBusOperator,
                subStringPrefixIcon = tupleItemState.subStringPrefixIcon,
                operatorLogo = tupleItemState.operatorLogo,
                galleryData = tupleItemState.busImages,
                amenitiesImgList = tupleItemState.busAmenities,
                isOperatorTag = tupleItemState.operatorTag
            ),
            vehicleTags = SrpUtils.getPersuasionUiTags(tupleItemState.persuasionTags),
            offerInfo = SrpUtils.getReturnTripOfferUi(tupleItemState.returnTripOffer),
            isDisabled = tupleItemState.isTupleDisabled,
            disabledText = tupleItemState.disableText,
            isRecentlyViewed = tupleItemState.isRecentlyViewed,
            isPreviouslyBooked = tupleItemState.personalizedTags,
            message = tupleItemState.placeHolderMsg
        ),
        onAction = { action: SrpCardActions ->
            when (action) {
                is SrpCardActions.SRPCardClicked -> {
                    // A tap on the card body passes false for both flags, so it reports neither
                    // mobile web nor a tap on the deal image. The card id is cast to String before
                    // it is passed on.
                    click(action.cardId as String,position,false,false,itemState)
                }

                is SrpCardActions.GalleryImageClick->{
                    // A gallery image tap differs from a card tap only in the fourth argument,
                    // true, which the receiver gets as isDealIconOnImageClick. The else branch
                    // ignores any other card action. takeIf drops the whole lambda when the tuple
                    // is disabled, so RSrpCard receives a null onAction.
                    click(action.cardId as String,position,false,true,itemState)
                }

                else -> {}
            }
        }.takeIf { !tupleItemState.isTupleDisabled }
    )
}
