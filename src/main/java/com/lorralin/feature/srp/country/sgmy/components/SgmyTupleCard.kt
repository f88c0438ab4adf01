/*
 * Renders one search-result tuple as an SGMY-type RSrpCard by copying fields of TupleItemState
 * into the card library's property objects, and sends card clicks back through a caller-supplied
 * callback. The helper composables build styled AnnotatedStrings: the operator name with an
 * optional bus type in a secondary colour, and an optional bus-pass line with an icon. The helpers
 * read MaterialTheme typography and string resources, so they are composable and can only be
 * called during composition, which SgmyTupleCard does while it builds its properties. A preview
 * composable builds sample state to show the card.
 */
package com.lorralin.feature.srp.country.sgmy.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview

import com.alrovex.flywheel.Action
import com.belvalix.rubi.bus.gems.srp.RSrpCard
import com.belvalix.rubi.bus.gems.srp.RSrpCardType
import com.belvalix.rubi.bus.gems.srp.SrpCardActions
import com.belvalix.rubi.bus.gems.srp.one.CardDataProperties
import com.belvalix.rubi.bus.gems.srp.one.OperatorDataProperties
import com.belvalix.rubi.bus.gems.srp.one.PriceData
import com.belvalix.rubi.bus.gems.srp.one.RedDealProperties
import com.belvalix.rubi.bus.gems.srp.one.SRPDataProperties
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.feature.srp.entities.general.TupleItemState
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.feature.srp.helpers.SrpUtils
import com.lorralin.feature.srp.utils.SrpConstants

/**
 * Maps the tuple state into SRPDataProperties and hands only SRPCardClicked actions to click;
 * every other card action is ignored. Missing prices and duration become empty strings, and
 * missing rating cut-offs fall back to the SrpConstants defaults.
 */
@Composable
fun SgmyTupleCard(
    modifier: Modifier = Modifier,
    itemState: SearchUiItemState.TupleUiItemState,
    click: (cardId: String, index: Int, duplicateCard: Boolean, similarBusCard: Boolean, itemState: SearchUiItemState) -> Unit,
    function: ((Action) -> Unit)? = null,
    index: Int,
) {
    val tupleItemState = itemState.tupleItemState
    // The context is needed only to resolve the "from" label, which is shown before the price when
    // the tuple contains variant prices and is null otherwise.
    val context = LocalContext.current
    // The test tag carries the item id so each card can be found on its own, for example
    // "SrpTuple_12" for the preview item.
    RSrpCard(
        cardType = RSrpCardType.SRP_TYPE_SGMY,
        modifier = modifier.testTag("SrpTuple_${itemState.id}"),
        dataProperties = SRPDataProperties(
            cardId = itemState.id,
            redDealProperties = SrpUtils.getRbDealProperties(
                data = tupleItemState.rbDealText,
                null,
                imgUrl = tupleItemState.rbDealImg,
                femaleTagColor = RColor.PINKSURFACE.color,
            ),
            cardData = CardDataProperties(
                boardingTime = tupleItemState.busDepartureTime,
                droppingTime = tupleItemState.busArrivalTime,
                priceData = PriceData(
                    price = tupleItemState.actualPriceToShow.orEmpty(),
                    originalPrice = tupleItemState.strikeOutPrice.orEmpty(),
                    priceLeadingText = if (tupleItemState.containsVariantPrice) context.getString(
                        com.lorralin.feature.srp.R.string.from
                    ) else null,
                    containsVariantPrice = tupleItemState.containsVariantPrice
                ),
                journeyDuration = tupleItemState.busDuration.orEmpty(),
                seatLeft = tupleItemState.seatCount,
                seatLeftSubTitle = tupleItemState.singleSeatCount,
                isDropNextDay = tupleItemState.nextDayIcon,
                boardingName = tupleItemState.sourceBp,
                droppingName = tupleItemState.destinationBp,
                busPassDataProperties = getBusPassData(
                    busPassPrice = tupleItemState.busPassPrice
                )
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
                isNewOperator = tupleItemState.isNewBusOperator,
                ratingCutOne = tupleItemState.ratingCutOffOne ?: SrpConstants.DEFAULT_RATING_CUTTOFF_ONE,
                ratingCutTwo = tupleItemState.ratingCutOffTwo ?: SrpConstants.DEFAULT_RATING_CUTTOFF_TWO,
                subStringPrefixIcon = tupleItemState.subStringPrefixIcon,
                operatorLogo = tupleItemState.operatorLogo,
                amenitiesImgList = tupleItemState.busAmenities,
                isOperatorTag = tupleItemState.operatorTag,
            ),
            offerInfo = SrpUtils.getReturnTripOfferUi(tupleItemState.returnTripOffer),
            vehicleTags = SrpUtils.getPersuasionUiTags(tupleItemState.persuasionTags),
            isPreviouslyBooked = tupleItemState.personalizedTags,
            message = tupleItemState.placeHolderMsg
        ),
        onAction = {
            when (it) {
                is SrpCardActions.SRPCardClicked -> {
                    // This card always reports both the duplicate and similar-bus flags as false.
                    // The cast requires cardId to be a String at runtime; any other type throws a
                    // ClassCastException.
                    click(
                        it.cardId as String,
                        index,
                        false,
                        false,
                        itemState
                    )
                }

                else -> {
                    // do nothing
                }
            }
        }
    )
}

/**
 * Both spans take their size, weight and style from subhead_m and differ only in colour. For
 * example, "Red Bus Travels" with "Luxury" gives "Red Bus Travels, Luxury", where ", Luxury" uses
 * the secondary text colour. A null busType gives only the operator name in the primary colour.
 */
@Composable
fun getOperatorBusTypeName(operatorName: String, busType: String?): AnnotatedString {
    val builder = AnnotatedString.Builder()
    val subheadM = MaterialTheme.localTypography.subhead_m
    builder.withStyle(
        style = SpanStyle(
            color = RColor.PRIMARYTEXT.color,
            fontSize = subheadM.fontSize,
            fontWeight = subheadM.fontWeight,
            fontStyle = subheadM.fontStyle
        )
    ) {
        append(operatorName)
    }
    // The comma and space are added only when busType is present. This matches the plain
    // operatorName string that SgmyTupleCard builds, so the styled and plain texts read the same.
    busType?.let {
        builder.withStyle(
            style = SpanStyle(
                color = RColor.SECONDARYTEXT.color,
                fontSize = subheadM.fontSize,
                fontWeight = subheadM.fontWeight,
                fontStyle = subheadM.fontStyle
            )
        ) {
            append(", $busType")
        }
    }
   return builder.toAnnotatedString()
}

/**
 * Reuses the RedDealProperties type for the bus-pass row, pairing a local drawable with styled
 * text. When there is no bus-pass price it returns null, so no bus-pass properties are passed to
 * the card.
 */
@Composable
fun getBusPassData(busPassPrice: String?): RedDealProperties? {
    return if (busPassPrice == null)
        null
    else {
        RedDealProperties(
            redDealIcon = RContent(
                type = RContentType.LOCAL_ID,
                source = com.belvalix.rubi.ions.R.drawable.rubi_ic_bus_pass_icon
            ),
            redDealText = getBusPassAnnotatedString(busPassPrice)
        )
    }
}

/**
 * Builds a bold label followed by a space, then a medium-weight message, the price and "!". For a
 * price "RM10" the text reads "<label> <message> RM10!". Only the weight, style and family come
 * from the typography tokens; no font size is set here, unlike the operator-name spans.
 */
@Composable
fun getBusPassAnnotatedString(busPassPrice: String): AnnotatedString {
    val footnoteB = MaterialTheme.localTypography.footnote_b
    val footnoteM = MaterialTheme.localTypography.footnote_m
    val builder = AnnotatedString.Builder()
    builder.withStyle(
        style = SpanStyle(
            color = RColor.PRIMARYTEXT.color,
            fontWeight = footnoteB.fontWeight,
            fontStyle = footnoteB.fontStyle,
            fontFamily = footnoteB.fontFamily
        )
    ) {
        append("${stringResource(com.lorralin.feature.srp.R.string.tag_bus_pass)} ")
    }
    builder.withStyle(
        style = SpanStyle(
            color = RColor.PRIMARYTEXT.color,
            fontWeight = footnoteM.fontWeight,
            fontStyle = footnoteM.fontStyle,
            fontFamily = footnoteM.fontFamily
        )
    ) {
        append("${stringResource(com.lorralin.feature.srp.R.string.tag_bus_pass_msg)} $busPassPrice!")
    }
    return builder.toAnnotatedString()
}

@Composable
@Preview
fun PreviewSgmyTupleCard() {
    // The sample state fills only the fields the card needs to render. Every other TupleItemState
    // field keeps its default value.
    val itemState = SearchUiItemState.TupleUiItemState(
        id = "12",
        tupleItemState = TupleItemState(
            routeId = 12,
            travelsName = "Red Bus Travels",
            busType = "Luxury",
            busDuration = "5h 30m",
            busDepartureTime = "06:00",
            busArrivalTime = "00:30",
            ratingAvg = 4.2f,
            seatCount = 31,
            actualPriceToShow = "450 INR",
            containsVariantPrice = false,
            sourceBp = "SourceBp",
            destinationBp = "DestinationDp",
        ),
        section = 23,
        group = 11,
        key = ""
    )
    // The preview passes a click callback that ignores all five arguments, so tapping the card in
    // the preview does nothing.
    SgmyTupleCard(
        itemState = itemState,
        click = { _, _, _, _, _ ->
        },
        index = 0
    )
}
