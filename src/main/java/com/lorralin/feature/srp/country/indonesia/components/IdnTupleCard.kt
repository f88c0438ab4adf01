/*
 * Turns one search-result tuple into a design-system SRP card of the Indonesia type and sends taps
 * on that card back to the caller. Values from itemState.tupleItemState flow into
 * SRPDataProperties, which nests the timing and price card data and the operator data. Missing
 * prices and duration become empty strings, and missing rating cutoffs fall back to SrpConstants
 * defaults. Card actions are turned into calls of the click callback, and only when the tuple is
 * not disabled.
 */
package com.lorralin.feature.srp.country.indonesia.components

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
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.feature.srp.helpers.SrpUtils
import com.lorralin.feature.srp.utils.SrpConstants

/**
 * The click callback receives the card id, the list index, a flag that is always false here, a
 * flag that is true only for gallery image taps, and the item state.
 */
@Composable
fun IdnTupleCard(
    modifier: Modifier = Modifier,
    itemState: SearchUiItemState.TupleUiItemState,
    click: (String, Int, Boolean, Boolean, SearchUiItemState) -> Unit,
    onAction: ((Action) -> Unit)? = null,
    index: Int
) {
    // Short alias, since almost every card field reads from the nested tuple state.
    val tupleItemState = itemState.tupleItemState
    // The context is needed only to resolve the "from" string shown before the price when the
    // tuple has variant prices.
    val context = LocalContext.current
    // The test tag embeds the item id, so id 42 gives "SrpTuple_42". The operator name adds ",
    // busType" only when busType is non-null: "Alpha" with "AC" gives "Alpha, AC", and with a null
    // busType gives just "Alpha". For a disabled tuple onAction is null, so taps on the card reach
    // no handler.
    RSrpCard(
        modifier = modifier.testTag("SrpTuple_${itemState.id}"),
        cardType = RSrpCardType.SRP_TYPE_IDN,
        dataProperties = SRPDataProperties(
            cardId = itemState.id,
            redDealProperties = SrpUtils.getCheaperThanCounterData(
                tupleItemState.rbDealText,
                tupleItemState.lmrdExpiryEpoch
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
                isDropNextDay = tupleItemState.nextDayIcon,
                boardingName = tupleItemState.sourceBp,
                droppingName = tupleItemState.destinationBp,
                seatLeft = tupleItemState.seatCount
            ),
            operatorData = OperatorDataProperties(
                operatorName = "${tupleItemState.travelsName}${tupleItemState.busType?.let { ", $it" }.orEmpty()}",
                operatorSubString = tupleItemState.seatsLeftSubString,
                rating = tupleItemState.ratingAvg,
                ratingCount = tupleItemState.ratingCount,
                ratingCutOne = tupleItemState.ratingCutOffOne
                    ?: SrpConstants.DEFAULT_RATING_CUTTOFF_ONE,
                ratingCutTwo = tupleItemState.ratingCutOffTwo
                    ?: SrpConstants.DEFAULT_RATING_CUTTOFF_TWO,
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
            repeatPersonalizationData = tupleItemState.repeatPersonalizationData
        ),
        onAction = if (itemState.tupleItemState.isTupleDisabled) null else {
            {
                // Only gallery, card and view-seats actions are forwarded, and any other action is
                // ignored. Each forwarded action's cardId must be a String, because it is cast
                // before being passed on.
                when (it) {
                    is SrpCardActions.GalleryImageClick -> {
                        // The fourth argument is true here, which is the only way the caller can
                        // tell a gallery image tap from the other taps.
                        click(
                            it.cardId as String,
                            index,
                            false,
                            true,
                            itemState
                        )
                    }

                    is SrpCardActions.SRPCardClicked -> {
                        // This call is identical to the one for view seats, so the caller cannot
                        // tell a card-body tap from a view-seats tap.
                        click(
                            it.cardId as String,
                            index,
                            false,

                            false,
                            itemState
                        )
                    }

                    is SrpCardActions.ViewSeatsClicked -> {
                        // The arguments match the card-click case exactly.
                        click(
                            it.cardId as String,
                            index,
                            false,
                            false,
                            itemState
                        )
                    }


                    else -> {}
                }
            }
        }
    )
}
