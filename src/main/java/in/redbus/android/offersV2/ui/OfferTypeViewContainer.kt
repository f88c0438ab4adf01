/*
 * Renders one offer as a card whose kind comes from the offer's card type and image URL. It builds
 * a size modifier first. A `when` on the resolved type then routes to an image card, a composite
 * view or a template card. All three report a tap by passing the same item to onOfferSelected. The
 * composite path reads and feeds offerScreenViewModel's composite response list, and the template
 * path asks the view model for a label.
 */
package `in`.redbus.android.offersV2.ui

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.card.CardType
import com.belvalix.rubi.common.gems.card.RCard
import com.belvalix.rubi.crystals.cards.CARD_DEFAULT_CONTENT_WRAP_SIZE
import com.belvalix.rubi.crystals.cards.CARD_DEFAULT_FILL_MAX_SIZE
import com.belvalix.rubi.crystals.cards.CardDataProperties
import com.belvalix.rubi.crystals.cards.CardDesignProperties
import com.belvalix.rubi.crystals.cards.ContentProperties
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.tripcards.TripAction
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.lorralin.core.entities.home.OfferData
import com.lorralin.core.utils.Constants
import com.lorralin.feature.home.components.CompositeOfferView
import com.lorralin.feature.home.components.OfferTempelateCard

import `in`.redbus.android.offersV2.OfferScreenViewModel

@Composable
internal fun OfferTypeViewContainer(
    item: OfferData,
    offerScreenViewModel: OfferScreenViewModel,
    isFullWidth: Boolean = false,
    isHighlighted: Boolean = false,
    position: Int,
    onOfferSelected: (offerData: OfferData) -> Unit
) {
    // Full-width cards span the screen less 16dp on each side and keep a 1.6 width-to-height
    // ratio, so 328dp of width gives 205dp of height; other cards are a fixed 296 by 184dp.
    val cardModifier = if (isFullWidth) {
        Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp)
            .aspectRatio(1.6f)
    } else {
        Modifier
            .width(296.dp)
            .height(184.dp)
    }
    // A null or empty image URL forces type 0, so such offers take whichever branch matches
    // ordinal 0, whatever their stored offerCardType.
    val offerCardType = if (item.imageUrlToShow.isNullOrEmpty()) {
        0
    } else {
        item.offerCardType
    }

    when (offerCardType) {
        Constants.OfferCardType.IMAGE.ordinal -> {
            // The image is stretched with FillBounds to fill the card, and the position is passed
            // on in the card data.
            RCard(
                cardType = CardType.CARD_TYPE_11,
                modifier = cardModifier,
                data = CardDataProperties(position = position),
                designProperties = CardDesignProperties(
                    height = CARD_DEFAULT_CONTENT_WRAP_SIZE,
                    width = CARD_DEFAULT_FILL_MAX_SIZE,
                    shadowProperties = MaterialTheme.localShadow.level_2,
                    cardContentProperties = ContentProperties(
                        content = RContent(
                            type = RContentType.IMAGE_URL,
                            source = item.imageUrlToShow,
                            scaleType = ContentScale.FillBounds
                        ),
                    )
                ),
                onclick = object: ActionProvider{
                    override fun performedAction(action: Action) {
                        // Only an item click selects the offer; the card's other actions are
                        // ignored.
                        when (action) {
                            is TripAction.ItemClicked -> {
                                onOfferSelected.invoke(item)
                            }
                            else -> {}
                        }
                    }
                }
            )
        }
        Constants.OfferCardType.COMPOSITE.ordinal -> {
            // The composite view gets the view model's response list and the same size modifier,
            // and each list it fetches is stored under its key through addCompositeResponse.
            item.imageUrlToShow?.let { imageType ->
                CompositeOfferView(
                    item,
                    offerScreenViewModel.compositeResponseList,
                    cardModifier,
                    onOfferSelected,
                    true,
                    onJsonFetched = { key, list ->
                        offerScreenViewModel.addCompositeResponse(key, list)
                    }
                )
            }
        }
        else -> {
            // Every other type value, including unknown ones, falls back to the template card,
            // which gets a label from the view model and the highlight flag.
            val offersLabel = offerScreenViewModel.getOffersLabel(item)
            OfferTempelateCard(cardModifier, item, {
                onOfferSelected.invoke(item)
            }, true, isHighlighted, offersLabel)
        }
    }
}
