/*
 * Renders one position of a lazy offers row as one of three layouts, chosen by the offer's card
 * type. The constructor holds the row-wide state, and the lazy list calls invoke once per
 * position. Image cards route clicks through getOfferCardActionClickV2. Composite views use an
 * OffersContainerViewV2Action plus a remembered wrapper around compositeAction. All other types
 * become template cards that click through OffersContainerViewV2Click and show a title from
 * titleProvider.
 */
package com.lorralin.feature.home.components

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.card.CardType
import com.belvalix.rubi.common.gems.card.RCard
import com.belvalix.rubi.crystals.cards.CardDataProperties
import com.belvalix.rubi.crystals.cards.CardDesignProperties
import com.belvalix.rubi.crystals.cards.ContentProperties
import com.belvalix.rubi.crystals.extensions.singleItemMatchParent
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.lorralin.core.entities.home.OfferData
import com.lorralin.core.utils.Constants
import com.lorralin.core.utils.DateUtils
import com.lorralin.feature.home.events.BaseEventProvider
import kotlinx.coroutines.flow.StateFlow

/**
 * Item content of the offers row: an image card, a composite offer view or a template card,
 * chosen by the offer's card type.
 */
class OffersContainerViewV2ItemsIndexed3(
    val items: List<OfferData>,
    val offers: List<OfferData>,
    val context: Context,
    val provider: BaseEventProvider,
    val index: Int,
    val eventPrefix: String,
    val launcher: ManagedActivityResultLauncher<*, *>,
    val titleProvider: Function1<OfferData, String>,
    val flow: StateFlow<*>?,
    val compositeAction: Function2<*, *, *>
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope, position: Int) {
        // position must be a valid index into items; otherwise this throws.
        val offer = items[position]

        // Built for every offer, but only the image card uses it. FillBounds stretches the image
        // to the card's size.
        val rContent: RContent = RContent(
            RContentType.IMAGE_URL,
            offer.imageUrlToShow,
            ContentScale.Companion.FillBounds
        )

        DateUtils.formatDate(
            offer.validityEndDateLocal,
            DateUtils.SDF_YYYY_MM_DD_T_HH_MM,
            DateUtils.SDF_DD_MMM
        )

        // Sized from the offers list, not from items.
        itemScope.singleItemMatchParent(offers.size)

        // Offers without an image fall back to card type 0
        val imageUrlToShow2 = offer.imageUrlToShow
        // For example, an offer with a null or empty image URL and offerCardType 1 is treated as
        // type 0, while an offer with a URL keeps its own type.
        val offerCardType = if (imageUrlToShow2.isNullOrEmpty())
            0
        else offer.offerCardType

        // The image card and the template card share this 296×184 dp size. The image card's design
        // properties repeat the same numbers, so change both together.
        val modifier_val0 = Modifier.Companion.width(296.dp).height(184.dp)

        // Branches are matched against OfferCardType ordinals. Any value that is neither IMAGE nor
        // COMPOSITE, including unknown numbers, falls to the template card.
        when (offerCardType) {
            Constants.OfferCardType.IMAGE.ordinal -> {
                RCard(
                    CardType.CARD_TYPE_11,
                    modifier_val0,
                    CardDataProperties(
                        position = position
                    ),
                    CardDesignProperties(
                        height = 184.dp,
                        width = 296.dp,
                        shadowProperties = MaterialTheme.localShadow.level_2,
                        cardContentProperties = ContentProperties(content = rContent)
                    ),
                    getOfferCardActionClickV2(
                        context,
                        offer,
                        provider,
                        index,
                        eventPrefix,
                        launcher
                    )
                )

            }

            Constants.OfferCardType.COMPOSITE.ordinal -> {
                val imageUrlToShow3 = offer.imageUrlToShow
                // If the image URL is null, or the flow is null, this branch draws nothing and the
                // slot stays empty.
                if (imageUrlToShow3 != null) {
                    val flow = flow
                    if (flow != null) {
                        // Not remembered, so it is created again on every recomposition.
                        val callbackResult2 = OffersContainerViewV2Action(context, provider, launcher)
                        val value3 = compositeAction
                        // Keyed on the compositeAction instance, so the wrapper is rebuilt only
                        // when the caller passes a different callback.
                        val callbackResult3 = remember(value3) { OffersContainerViewV2Remember(value3) }
                        CompositeOfferView(
                            offer,
                            flow,
                            Modifier.Companion.fillMaxSize(),
                            callbackResult2,
                            false,
                            callbackResult3
                        )

                    }
                }
            }

            else -> {
                val item0 = offer
                val callbackResult1 = OffersContainerViewV2Click(context, provider, offer, launcher)
                // The title is recomputed from the offer on each composition.
                val text2 = titleProvider(offer)
                OfferTempelateCard(modifier_val0, item0, callbackResult1, title = text2)
            }
        }

    }

}
