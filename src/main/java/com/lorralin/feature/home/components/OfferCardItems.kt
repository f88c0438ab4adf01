/*
 * Draws the cards and filter chips of the home offers row. OfferCardItemView builds a portrait
 * card with the offer's title, code, end date and thumbnail; on a tap it logs a click event and
 * asks the core communicator to open the offer. OfferCardItemV2View picks an image card, a
 * composite offer view or a template card from the offer's card type and sends taps to the
 * caller's action provider. OffersVerticalItem draws one vertical chip whose selection lives in a
 * MutableState shared with the caller and its sibling chips.
 */
package com.lorralin.feature.home.components

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import com.google.gson.Gson
import com.belvalix.rubi.common.gems.card.CardType
import com.belvalix.rubi.common.gems.card.RCard
import com.belvalix.rubi.crystals.cards.CardActionProperties
import com.belvalix.rubi.crystals.cards.CardDataProperties
import com.belvalix.rubi.crystals.cards.CardDesignProperties
import com.belvalix.rubi.crystals.cards.ContentProperties
import com.belvalix.rubi.crystals.cards.RCard51
import com.belvalix.rubi.crystals.chips.RChip
import com.belvalix.rubi.crystals.extensions.addTestTag
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.models.CompositeResponse
import com.belvalix.rubi.crystals.tripcards.TripAction
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.lorralin.core.entities.home.OfferData
import com.lorralin.core.entities.home.Verticals
import com.lorralin.core.utils.Constants
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.feature.home.R
import com.lorralin.feature.home.events.BaseEventProvider
import kotlinx.coroutines.flow.StateFlow

/** One offer card of the legacy offers row; a tap reports the card and opens that offer's detail. */
@Composable
internal fun OfferCardItemView(
    offerLabel: String,
    context: Context,
    eventProvider: BaseEventProvider,
    offerData: OfferData,
    index: Int,
    pos: Int,
    title: String?
) {
    // Reformats the offer's end date from the SDF_YYYY_MM_DD_T_HH_MM pattern to SDF_DD_MMM. The
    // result feeds both the spoken description and the "valid till" subtitle.
    val offerDate = DateUtils.formatDate(offerData.validityEndDateLocal, DateUtils.SDF_YYYY_MM_DD_T_HH_MM, DateUtils.SDF_DD_MMM)
    // The card is fixed at 184dp wide by 296dp tall. The offer code shows as action text only when
    // isDisplayOnlyOffer is "0"; any other value hides it.
    RCard51(
        modifier = Modifier.clearAndSetSemantics {
            // clearAndSetSemantics drops the children's semantics and puts one description in
            // their place, built from business unit, title, end date and code. Screen readers
            // therefore read the card as a single item.
            contentDescription = context.getString(
                R.string.offer_card_description, offerData.businessUnit, offerData.title, offerDate, offerData.offerCode
            )
        },
        data = CardDataProperties(
            title = offerData.title,
            subTitle = stringResource(R.string.offer_valid_till, offerDate.toString()),
            actionText = if (offerData.isDisplayOnlyOffer == "0") offerData.offerCode else null,
            footerText = offerLabel,
            position = index,
        ),
        designProperties = CardDesignProperties(
            width = 184.dp,
            height = 296.dp,
            shadowProperties = MaterialTheme.localShadow.level_2,
            cardContentProperties = ContentProperties(content = RContent(type = RContentType.IMAGE_URL, source = offerData.thumbnailUrl)),
            cardActionProperties = CardActionProperties(displayActionContainer = true)
        ),
        provider = object : ActionProvider {
            // Only item clicks are handled; any other action the card reports is ignored.
            override fun performedAction(action: Action) {
                if (action is TripAction.ItemClicked) {
                    // The event label is built from the index, so index 2 gives "Offers_2"; pos
                    // and the row title are sent alongside it.
                    eventProvider.cardClickedEvent("Offers_$index", pos, index, title)
                    // The offer goes over as a one-element JSON list. If
                    // getCoreCommunicatorInstance returns null, the tap only logs the event.
                    AppCommunicatorHelper.getCoreCommunicatorInstance()?.onOfferCardClick(context, 0, Gson().toJson(listOf(offerData)), false)
                }
            }
        }
    )
}

/** One card of the offers row: image card, composite offer or template card by the offer's card type. */
@Composable
internal fun OfferCardItemV2View(
    offerLabel: String,
    offerData: OfferData,
    actionProvider: ActionProvider,
    compositeResponses: StateFlow<HashMap<String, CompositeResponse>>?,
    onCompositeResponse: ((command: String, data: CompositeResponse) -> Unit)?
) {
    // The V2 card is landscape, 296dp by 184dp, the opposite of OfferCardItemView's size.
    val modifier = Modifier.width(296.dp).height(184.dp)
    // The composite and template variants turn their taps into TripAction.ItemClicked(0) on the
    // caller's provider, so every tap reaches the same handler.
    val onClick = { actionProvider.performedAction(TripAction.ItemClicked(0)) }
    // With a null or empty imageUrlToShow, the type is forced to 0 whatever offerCardType says.
    val offerCardType = if (offerData.imageUrlToShow.isNullOrEmpty()) 0 else offerData.offerCardType
    // Branches compare against enum ordinals, so reordering Constants.OfferCardType changes which
    // card each offer gets.
    when (offerCardType) {
        // The image is stretched to the card with FillBounds, so its aspect ratio is not kept.
        // Taps go to actionProvider directly.
        Constants.OfferCardType.IMAGE.ordinal -> RCard(
            CardType.CARD_TYPE_11,
            modifier,
            CardDataProperties(position = 0),
            CardDesignProperties(
                height = 184.dp,
                width = 296.dp,
                shadowProperties = MaterialTheme.localShadow.level_2,
                cardContentProperties = ContentProperties(
                    content = RContent(RContentType.IMAGE_URL, offerData.imageUrlToShow, ContentScale.FillBounds)
                )
            ),
            actionProvider
        )

        // With no compositeResponses flow, a composite offer draws nothing at all.
        Constants.OfferCardType.COMPOSITE.ordinal -> if (compositeResponses != null) {
            // Responses with null data are dropped. The rest reach onCompositeResponse only when
            // the caller supplied one.
            CompositeOfferView(offerData, compositeResponses, Modifier.fillMaxSize(), { onClick() }) { command, data ->
                if (data != null) onCompositeResponse?.invoke(command, data)
            }
        }

        else -> OfferTempelateCard(modifier, offerData, onClick, title = offerLabel)
    }
}

/** Chip of one vertical in the offers header; the selected state holds the vertical's ordinal (0 = All). */
@Composable
internal fun OffersVerticalItem(
    item: Verticals,
    offerVerticalSelected: MutableState<Int>,
    offersReset: (type: Verticals) -> Unit,
    eventProvider: BaseEventProvider
) {
    // The chip is selected while the shared state holds this vertical's ordinal. A tap stores the
    // ordinal first, then resets the offers for this vertical, then logs the tap under its
    // verticalName.
    RChip(
        offerVerticalSelected.value == item.ordinal,
        modifier = Modifier.addTestTag("chip_vertical_item"),
        text = stringResource(item.resId),
        onClick = {
            offerVerticalSelected.value = item.ordinal
            offersReset(item)
            eventProvider.offersLobTap(item.verticalName)
        }
    )
}
