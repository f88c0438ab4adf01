/*
 * Maps one search result's tuple state onto the shared card component of the India card type. It
 * fills in the red deal, timing and price, operator, offer and tag data, then turns the card's tap
 * actions into cardViewId calls. Most values are passed through as they are. The deal type, price
 * prefix, operator name, rating cut-offs and expanded boarding points are the ones worked out
 * here. Disabled tuples get no action handler at all.
 */
package com.lorralin.feature.srp.components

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
import com.belvalix.rubi.bus.gems.srp.one.RedDealProperties
import com.belvalix.rubi.bus.gems.srp.one.SRPDataProperties
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.feature.srp.helpers.SrpUtils
import com.lorralin.feature.srp.utils.SrpConstants

/**
 * The common (India) SRP tuple card, drawn like the country cards beside it. shouldAnimate lets an
 * enhanced red deal animate its expiry; a tap reports the card id, the list position [state], two
 * false flags (gallery taps set the second) and the item.
 */
@Composable
fun SrpTupleCard(
    modifier: Modifier = Modifier,
    data: SearchUiItemState.TupleUiItemState,
    cardViewId: (String, Int, Boolean, Boolean, SearchUiItemState.TupleUiItemState) -> Unit,
    onAction: ((Action) -> Unit)? = null,
    state: Int,
    shouldAnimate: Boolean = false,
    isExpanded: Boolean = false
) {
    // These are read once per composition and used throughout the mapping below.
    val tupleItemState = data.tupleItemState
    // The context is needed both for the "from" price prefix and by getRbDealProperties.
    val context = LocalContext.current
    // The via boarding points are sent only when isExpanded is true. The operator name joins the
    // travels name and the bus type with ", " when a bus type exists, so "T" and "Sleeper" give
    // "T, Sleeper" and a null type gives "T". Missing rating cut-offs fall back to the
    // SrpConstants defaults. The "from" prefix appears only for variant prices.
    RSrpCard(
        cardType = RSrpCardType.SRP_TYPE_IND,
        modifier = modifier.testTag("SrpTuple_${data.id}"),
        dataProperties = SRPDataProperties(
            cardId = data.id,
            listOfBoardingPoints = if (isExpanded) tupleItemState.viaBoardingPoint else null,
            viaRoutes = tupleItemState.viaRouteText,
            redDealProperties = SrpUtils.getRbDealProperties(
                data = tupleItemState.rbDealText,
                enhancedRedDeal = tupleItemState.enhancedRedDealText,
                imgUrl = tupleItemState.rbDealImg,
                type = if (tupleItemState.enhancedRedDealText != null) {
                    // Enhanced is chosen whenever enhanced deal text exists, even if classic deal
                    // text is also set.
                    RedDealProperties.Type.ENHANCED
                } else {
                    // Classic is used when there is no enhanced text. That includes a tuple with
                    // no deal text at all, and getRbDealProperties receives it the same way.
                    RedDealProperties.Type.CLASSIC
                },
                isFemaleRedDeal = tupleItemState.isFemaleRedDeal,
                femaleTagColor = RColor.PINKSURFACE.color,
                animateVisibility = shouldAnimate,
                context = context
            ),
            cardData = CardDataProperties(
                boardingTime = tupleItemState.busDepartureTime,
                droppingTime = tupleItemState.busArrivalTime,
                priceData = PriceData(
                    price = tupleItemState.actualPriceToShow.orEmpty(),
                    originalPrice = tupleItemState.strikeOutPrice.orEmpty(),
                    priceLeadingText = if (tupleItemState.containsVariantPrice) context.getString(R.string.from) else null,
                    containsVariantPrice = tupleItemState.containsVariantPrice
                ),
                journeyDuration = tupleItemState.busDuration.orEmpty(),
                isDropNextDay = tupleItemState.nextDayIcon,
                boardingName = tupleItemState.sourceBp,
                droppingName = tupleItemState.destinationBp,
                seatLeft = tupleItemState.seatCount,
                seatLeftText = tupleItemState.noOfSeatsLeftText
            ),
            operatorData = OperatorDataProperties(
                operatorName = "${tupleItemState.travelsName}${tupleItemState.busType?.let { ", $it" }.orEmpty()}",
                operatorSubString = tupleItemState.seatsLeftSubString,
                rating = tupleItemState.ratingAvg,
                ratingCount = tupleItemState.ratingCount,
                ratingCutOne = tupleItemState.ratingCutOffOne ?: SrpConstants.DEFAULT_RATING_CUTTOFF_ONE,
                ratingCutTwo = tupleItemState.ratingCutOffTwo ?: SrpConstants.DEFAULT_RATING_CUTTOFF_TWO,
                isNewOperator = tupleItemState.isNewBusOperator,
                isLiveTrackingIconEnabled = tupleItemState.isLiveTracking,
                operatorLogo = tupleItemState.operatorLogo,
                amenitiesImgList = tupleItemState.busAmenities,
                isOperatorTag = tupleItemState.operatorTag,
                galleryData = tupleItemState.busImages,
                subStringPrefixIcon = tupleItemState.subStringPrefixIcon
            ),
            offerInfo = SrpUtils.getReturnTripOfferUi(tupleItemState.returnTripOffer),
            vehicleTags = SrpUtils.getPersuasionUiTags(tupleItemState.persuasionTags),
            isPreviouslyBooked = tupleItemState.personalizedTags,
            message = tupleItemState.placeHolderMsg,
            isRecentlyViewed = tupleItemState.isRecentlyViewed,
            isDisabled = tupleItemState.isTupleDisabled,
            disabledText = tupleItemState.disableText,
            layoverData = tupleItemState.layoverData,
            repeatPersonalizationData = tupleItemState.repeatPersonalizationData
        ),
        // A disabled tuple takes no taps.
        onAction = if (tupleItemState.isTupleDisabled) null else {
            {
                // Gallery taps set the fourth argument to true. Card and view-seats taps pass
                // false for both flags, and other actions are ignored. The cast requires the card
                // to report a String id; that id comes from data.id, given as cardId above.
                when (it) {
                    is SrpCardActions.GalleryImageClick -> cardViewId(it.cardId as String, state, false, true, data)
                    is SrpCardActions.SRPCardClicked -> cardViewId(it.cardId as String, state, false, false, data)
                    is SrpCardActions.ViewSeatsClicked -> cardViewId(it.cardId as String, state, false, false, data)
                    else -> {}
                }
            }
        }
    )
}
