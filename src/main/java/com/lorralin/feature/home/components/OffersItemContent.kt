/*
 * Draws one offer card for a lazy list item: when invoked with the item scope and an index, it
 * picks that offer, reformats its validity end date and passes the title, date, code, footer text
 * and thumbnail into an RCard51. Two lists are held. Offers is indexed per item, while offerList
 * sizes the box and goes, with position and sourceName, to the click provider, so those provider
 * arguments are the same for every index.
 */
package com.lorralin.feature.home.components

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.cards.CardActionProperties
import com.belvalix.rubi.crystals.cards.CardDataProperties
import com.belvalix.rubi.crystals.cards.CardDesignProperties
import com.belvalix.rubi.crystals.cards.ContentProperties
import com.belvalix.rubi.crystals.cards.RCard51
import com.belvalix.rubi.crystals.extensions.singleItemMatchParent
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.lorralin.core.entities.home.OfferData
import com.lorralin.core.utils.DateUtils
import com.lorralin.feature.home.R
import com.lorralin.feature.home.events.BaseEventProvider

/**
 * Implements the composable two-argument function type, so an instance can be passed directly as
 * the content lambda of a lazy items call.
 */
internal class OffersItemContent(
    private val offers: List<OfferData>,
    private val offerList: List<OfferData>,
    private val textFor: (OfferData) -> String,
    private val context: Context,
    private val eventProvider: BaseEventProvider,
    private val position: Int,
    private val sourceName: String
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within offers; a larger one throws before anything is drawn.
        val offerData = offers[index]
        // The formatted date feeds both the spoken description and the subtitle, so both show the
        // same text.
        val offerDate = DateUtils.formatDate(
            offerData.validityEndDateLocal,
            DateUtils.SDF_YYYY_MM_DD_T_HH_MM,
            DateUtils.SDF_DD_MMM
        )

        // Sizing uses offerList.size, not offers.size, so the two lists need not be the same
        // length.
        Box(modifier = scope.singleItemMatchParent(offerList.size)) {
            // The card is fixed at 184 by 296 dp, and its action text shows the offer code only
            // when isDisplayOnlyOffer is exactly the string "0"; any other value leaves it null.
            RCard51(
                modifier = Modifier.clearAndSetSemantics {
                    // clearAndSetSemantics drops the card's own child semantics, so a screen
                    // reader hears this single sentence of business unit, title, date and code.
                    contentDescription = context.getString(
                        R.string.offer_card_description,
                        offerData.businessUnit,
                        offerData.title,
                        offerDate,
                        offerData.offerCode
                    )
                },
                data = CardDataProperties(
                    title = offerData.title,
                    subTitle = stringResource(R.string.offer_valid_till, offerDate.toString()),
                    actionText = if (offerData.isDisplayOnlyOffer == "0") offerData.offerCode else null,
                    footerText = textFor(offerData),
                    position = index,
                ),
                designProperties = CardDesignProperties(
                    width = 184.dp,
                    height = 296.dp,
                    shadowProperties = MaterialTheme.localShadow.level_2,
                    cardContentProperties = ContentProperties(
                        content = RContent(
                            type = RContentType.IMAGE_URL,
                            source = offerData.thumbnailUrl
                        )
                    ),
                    cardActionProperties = CardActionProperties(displayActionContainer = true)
                ),
                provider = getOfferCardActionClick(
                    context,
                    offerList,
                    eventProvider,
                    position,
                    sourceName
                )
            )
        }
    }
}
