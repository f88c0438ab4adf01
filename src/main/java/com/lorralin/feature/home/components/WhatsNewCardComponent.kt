/*
 * Shows a home-screen "what's new" section from a GenericUIState. Only the success state draws
 * anything: its data is cast to WhatsNewHomeModel and passed to WhatsNewCardItem, which lays out a
 * title and a horizontal row of image cards. Each card's clicks go to an ActionProvider from
 * getWhatsNewActionClick. That provider reports the click through eventProvider, then either asks
 * for a bottom sheet or hands the item's content URL to the shared communicator. Whether the sheet
 * is shown, and which item it belongs to, is remembered state in WhatsNewCardItem: the click
 * callback writes it, and the sheet's close callback clears it.
 */
package com.lorralin.feature.home.components

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.titlecards.RTitleCard
import com.belvalix.rubi.crystals.cards.CardDataProperties
import com.belvalix.rubi.crystals.cards.CardDesignProperties
import com.belvalix.rubi.crystals.cards.ContentProperties
import com.belvalix.rubi.crystals.cards.RCard11
import com.belvalix.rubi.crystals.extensions.sentenceCase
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
import com.lorralin.core.entities.home.WhatsNewData
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.feature.home.R
import com.lorralin.feature.home.events.BaseEventProvider
import com.lorralin.feature.home.uiState.WhatsNewHomeModel

/**
 * The instance is read once, when this file's top-level property is initialized, so later changes
 * on the helper are not seen here; if it is null, clicks that would open content do nothing.
 */
private val coreCommunicator: CommunicatorValueProvider? = AppCommunicatorHelper.coreCommunicatorInstance

@Composable
fun WhatsNewCard(
    uiState: GenericUIState,
    eventProvider: BaseEventProvider,
    cardIndex: Int,
    cardWidth: Dp? = 240.dp,
    cardHeight: Dp? = 132.dp
) {
    // Error and Loading emit no UI, so the whole section is absent until data arrives.
    when (uiState) {
        is GenericUIState.Error<*> -> {
        }

        is GenericUIState.Loading -> {
        }

        is GenericUIState.Success<*> -> {
            // The unchecked cast throws if successData holds anything other than a
            // WhatsNewHomeModel.
            WhatsNewCardItem(uiState.successData as WhatsNewHomeModel, eventProvider, cardIndex, cardWidth, cardHeight)
        }
    }
}

@Composable
fun WhatsNewCardItem(
    data: WhatsNewHomeModel,
    eventProvider: BaseEventProvider,
    cardIndex: Int,
    cardWidth: Dp?,
    cardHeight: Dp?
) {
    val context = LocalContext.current
    // Both values are set together by the card click callback. Index 0 is only a placeholder until
    // the first click.
    val showBottomSheet = remember { mutableStateOf(false) }
    val selectedIndex = remember { mutableIntStateOf(0) }
    HomeContainerView(
        Modifier
    ) {
        WhatsNewTitle(data.title)
        LazyRow(
            modifier = Modifier,
            contentPadding = PaddingValues(start = 16.dp, end = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            itemsIndexed(data.whatsNewItems) { index, item ->
                val cardModifier = Modifier
                    .testTag("whats_new_card")
                    .clearAndSetSemantics {
                        // Clearing the card's own semantics leaves one spoken description per
                        // card, built from the resource with the item title filled in.
                        contentDescription = context.getString(
                            R.string.whats_new_card_description,
                            item.title
                        )
                    }

                // The section title is passed as the campaignType argument, so the click event
                // reports it. Only when the title is null does the event fall back to the item's
                // campaign type.
                RCard11(
                    modifier = cardModifier,
                    data = CardDataProperties(
                        position = index
                    ),
                    designProperties = CardDesignProperties(
                        height = cardHeight ?: 132.dp,
                        width = cardWidth ?: 240.dp,
                        shadowProperties = MaterialTheme.localShadow.level_2,
                        cardContentProperties = ContentProperties(
                            content = RContent(
                                type = RContentType.IMAGE_URL,
                                source = item.imageUrl,
                                scaleType = ContentScale.FillBounds
                            )
                        )
                    ),
                    provider = getWhatsNewActionClick(
                        context,
                        data.whatsNewItems,
                        eventProvider,
                        cardIndex,
                        data.title
                    ) {
                        // This lambda is built inside each item, so index is that card's own
                        // position in whatsNewItems.
                        showBottomSheet.value = it
                        selectedIndex.intValue = index
                    },
                )
            }
        }
    }

    if (showBottomSheet.value) {
        // The item is looked up again on every recomposition. If its campaignType is null, no
        // sheet is drawn even while showBottomSheet is true.
        data.whatsNewItems[selectedIndex.intValue].campaignType?.let { campaignType ->
            WhatsNewBsInfo(
                title = data.whatsNewItems[selectedIndex.intValue].title,
                type = campaignType,
                closeBS = { showBottomSheet.value = false }
            )
        }
    }
}

@Composable
fun WhatsNewTitle(
    title: String?
) {
    // Both the fallback text and a given title go through sentenceCase. ignoreCapitalisation then
    // keeps the card from changing the case again.
    val titleText = title ?: stringResource(id = R.string.whats_new)
    val context = LocalContext.current
    RTitleCard(
        modifier = Modifier.clearAndSetSemantics {
            // The spoken label comes from a fixed resource and does not include titleText.
            contentDescription = context.getString(
                R.string.whats_new_
            )
        },
        contentProperties = TitleContentProperties(
            title = TextDesignProperties(
                titleType = TitleStyle.LARGE
            ),
            ignoreCapitalisation = true
        ),
        dataProperties = RTitleDataProperties(title = titleText.sentenceCase()),
    )
}

private fun getWhatsNewActionClick(
    context: Context,
    whatsNewItems: List<WhatsNewData>,
    eventProvider: BaseEventProvider,
    cardIndex: Int,
    campaignType: String?,
    onBottomSheetRequest: (Boolean) -> Unit
): ActionProvider {
    val clickAction = object : ActionProvider {
        override fun performedAction(action: Action) {
            when (action) {
                is TripAction.ItemClicked -> {
                    // action.position is the position the card was given in CardDataProperties,
                    // which matches the item's index in whatsNewItems.
                    val item = whatsNewItems[action.position]
                    // Falls back to the clicked item's campaign type when none is given
                    eventProvider.whatsNewCardClickedEvent("Whats new_${action.position}", cardIndex, action.position, campaignType ?: whatsNewItems[action.position].campaignType, item.title)
                    // A sheet needs both the flag and a campaign type. For example, isBSEnabled
                    // true with a null campaignType falls through to the URL path.
                    if (item.isBSEnabled && (item.campaignType != null)) {
                        onBottomSheetRequest(true)
                    }
                    else {
                        item.contentUrl.let {
                            // A null or empty contentUrl makes the click do nothing beyond the
                            // event already sent.
                            if (it.isNullOrEmpty().not()) {
                                openClickAction(context, item, action.position)
                            }
                        }
                    }
                }

                else -> {}
            }
        }
    }
    return clickAction
}

private fun openClickAction(context: Context, item: WhatsNewData, position: Int) {
    // The non-null assertion relies on the caller having checked that contentUrl is neither null
    // nor empty.
    coreCommunicator?.onWhatsNewCardClick(context, position, item.contentUrl!!, item.title, item.isFromBTTApp)
}
