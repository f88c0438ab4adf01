/*
 * Renders a home-screen section of promotional campaign cards: a large title above a horizontal
 * row of image cards, one per campaign item. CampaignPromotionalCard unwraps a GenericUIState and
 * draws the row only on Success. CampaignPromotionalCardItem builds each card and attaches an
 * ActionProvider from getCampaignPromotionActionClick. On an ItemClicked action, that provider
 * looks the item up by position, logs a click event through BaseEventProvider, then passes
 * context, position, item and the optional callback to the shared coreCommunicator through
 * openClickAction.
 */
package com.lorralin.feature.home.components

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.titlecards.RTitleCard
import com.belvalix.rubi.crystals.cards.CardDataProperties
import com.belvalix.rubi.crystals.cards.CardDesignProperties
import com.belvalix.rubi.crystals.cards.ContentProperties
import com.belvalix.rubi.crystals.cards.RCard11
import com.belvalix.rubi.crystals.extensions.singleItemMatchParent
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.crystals.tripcards.TripAction
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.lorralin.core.entities.home.CampaignPromotionalData
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.feature.home.R
import com.lorralin.feature.home.events.BaseEventProvider
import com.lorralin.feature.home.uiState.CampaignPromotionHomeModel

/**
 * Top-level private value, read once when the file's class is first loaded and shared by every
 * click handler here; it is nullable, so clicks may reach no communicator.
 */
private val coreCommunicator: CommunicatorValueProvider? = AppCommunicatorHelper.getCoreCommunicatorInstance()

@Composable
fun CampaignPromotionTitle(
) {
    // The title text comes from the whats_new resource, the same resource later passed as the
    // click event's source.
    val sectionLabelText =
        RTitleDataProperties(
            title = stringResource(R.string.whats_new)
        )
    RTitleCard(
        contentProperties = TitleContentProperties(
            title = TextDesignProperties(titleType = TitleStyle.LARGE)
        ),
        dataProperties = sectionLabelText
    )
}

@Composable
fun CampaignPromotionalCard(
    uiState: GenericUIState,
    eventProvider: BaseEventProvider,
    sectionIndex: Int,
    cardWidth: Int = 240,
    cardHeight: Int = 132,
    clickCallback: ((data: String) -> Unit)? = null,
) {
    // Only Success produces any UI; Loading and Error compose nothing, so the section takes no
    // space in those states.
    when (uiState) {
        is GenericUIState.Success<*> -> {
            // Unchecked cast: if successData holds any other type, this throws ClassCastException
            // during composition.
            val data = uiState.successData as CampaignPromotionHomeModel
            CampaignPromotionalCardItem(
                data = data,
                eventProvider = eventProvider,
                sectionIndex = sectionIndex,
                cardWidth = cardWidth,
                cardHeight = cardHeight,
                clickCallback = clickCallback
            )
        }

        is GenericUIState.Loading -> {

        }

        is GenericUIState.Error<*> -> {

        }
    }
}

@Composable
fun CampaignPromotionalCardItem(
    data: CampaignPromotionHomeModel,
    eventProvider: BaseEventProvider,
    sectionIndex: Int,
    cardWidth: Int = 240,
    cardHeight: Int = 132,
    clickCallback: ((data: String) -> Unit)? = null,
) {
    // Read during composition so it can be captured by the non-composable click handlers below.
    val context = LocalContext.current
    HomeContainerView(Modifier) {
        CampaignPromotionTitle()
        // Cards sit 16dp in from each edge with 10dp between neighbours.
        LazyRow(
            modifier = Modifier,
            contentPadding = PaddingValues(
                start = 16.dp, end = 16.dp
            ),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // promotionIndex becomes the card's position, for example 0, 1, 2 for three items.
            // Each card gets its own provider, but every provider holds the whole item list and
            // later picks the item by the position the action reports.
            itemsIndexed(data.campaignPromotionItems) { promotionIndex, item ->
                RCard11(
                    modifier = singleItemMatchParent(data.campaignPromotionItems.size),
                    data = CardDataProperties(position = promotionIndex),
                    designProperties = CardDesignProperties(
                        height = cardHeight.dp,
                        width = cardWidth.dp,
                        cardContentProperties = ContentProperties(
                            content = RContent(
                                type = RContentType.IMAGE_URL, source = item.image, scaleType = ContentScale.FillBounds
                            )
                        ),
                        shadowProperties = MaterialTheme.localShadow.level_2
                    ),
                    provider = getCampaignPromotionActionClick(
                        source = AppUtils.getStringResource(R.string.whats_new),
                        context = context,
                        data.campaignPromotionItems,
                        eventProvider = eventProvider,
                        sectionIndex = sectionIndex,
                        clickCallback = clickCallback
                    )
                )
            }
        }
    }
}

/**
 * Builds the click handler as a closure over the list, event provider, section index and source.
 */
private fun getCampaignPromotionActionClick(
    source: String,
    context: Context,
    campaignPromotionItems: List<CampaignPromotionalData>,
    eventProvider: BaseEventProvider,
    sectionIndex: Int,
    clickCallback: ((data: String) -> Unit)? = null,
): ActionProvider = object : ActionProvider {
    // Any action other than TripAction.ItemClicked is ignored.
    override fun performedAction(action: Action) {
        when (action) {
            is TripAction.ItemClicked -> {
                // Indexes the full list by the reported position. A position outside 0 until size
                // throws IndexOutOfBoundsException before any event is logged.
                val data = campaignPromotionItems[action.position]
                // The label joins a fixed prefix with the position, so a click on position 2 gives
                // "Campaign promotion_2". The section index, position and source follow as
                // positional arguments.
                eventProvider.cardClickedEvent(
                    value = "Campaign promotion_" + action.position,
                    sectionIndex,
                    action.position,
                    source
                )
                // Runs after the analytics event, so the event is recorded even if the
                // communicator is absent.
                openClickAction(context, data, action.position, clickCallback)
            }
        }
    }
}

private fun openClickAction(
    context: Context,
    data: CampaignPromotionalData,
    position: Int,
    clickCallback: ((data: String) -> Unit)?,
) {
    // The safe call means nothing happens when coreCommunicator is null, and clickCallback is
    // never invoked from here.
    coreCommunicator?.onCampaignPromotionCardClick(context, position, data, clickCallback)
}
