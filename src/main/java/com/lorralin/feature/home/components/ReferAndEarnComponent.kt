/*
 * Renders the home screen's refer-and-earn section from a generic UI state. Only a success state
 * draws anything: a title above a horizontally scrolling row with one card per item in the model.
 * Each card's click goes through an action provider that first logs a card click event with the
 * section id and position, then passes the current activity to the shared communicator. The
 * communicator is read once and may be null; in that case clicks are still logged but nothing else
 * happens.
 */
package com.lorralin.feature.home.components

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.card.CardType
import com.belvalix.rubi.common.gems.card.RCard
import com.belvalix.rubi.common.gems.titlecards.RTitleCard
import com.belvalix.rubi.crystals.cards.CardActionProperties
import com.belvalix.rubi.crystals.cards.CardDataProperties
import com.belvalix.rubi.crystals.cards.CardDesignProperties
import com.belvalix.rubi.crystals.cards.ContentProperties
import com.belvalix.rubi.crystals.extensions.singleItemMatchParent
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
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.core.utils.extensions.getActivity
import com.lorralin.feature.home.R
import com.lorralin.feature.home.events.BaseEventProvider
import com.lorralin.feature.home.uiState.ReferAndEarnCardHomeModel

/**
 * Captured once when this file's top-level properties initialise; because it is a val, a null read
 * here stays null for every later click.
 */
private val coreCommunicator: CommunicatorValueProvider? = AppCommunicatorHelper.coreCommunicatorInstance

@Composable
fun ReferAndEarnCard(
    uiState: GenericUIState,
    eventProvider: BaseEventProvider,
    sectionId: Int
) {
    // Error and Loading emit no UI, so the section shows nothing until data arrives.
    when (uiState) {
        is GenericUIState.Error<*> -> {
        }

        is GenericUIState.Loading -> {
        }

        is GenericUIState.Success<*> -> {
            // The success data must be a ReferAndEarnCardHomeModel; any other type makes this cast
            // throw.
            ReferAndEarnCardItem(uiState.successData as ReferAndEarnCardHomeModel, eventProvider, sectionId)
        }
    }
}

@Composable
fun ReferAndEarnCardItem(
    data: ReferAndEarnCardHomeModel,
    eventProvider: BaseEventProvider,
    sectionId: Int
) {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp
    // Card width is the screen width minus 32dp, matching the 16dp start and end content padding,
    // so one card spans the visible row. For example, a 360dp-wide screen gives 328dp cards.
    val calculatedWidth = (screenWidthDp - 32).dp

    HomeContainerView(Modifier) {
        ReferAndEarnTitle()
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            contentPadding = PaddingValues(start = 16.dp, end = 16.dp)
        ) {
            // The item's index becomes the card's position, and its header is captured by that
            // card's click action for event logging.
            itemsIndexed(data.referAndEarnItems) { index, referAndEarnData ->
                RCard(
                    CardType.CARD_TYPE_61,
                    singleItemMatchParent(data.referAndEarnItems.size),
                    data = CardDataProperties(
                        title = referAndEarnData.title,
                        subTitle = referAndEarnData.subTitle,
                        actionText = context.getString(R.string.refer_now).toString(),
                        position = index
                    ),
                    designProperties = CardDesignProperties(
                        width = calculatedWidth,
                        height = 184.dp,
                        cardContentProperties = ContentProperties(
                            content = RContent(
                                type = RContentType.LOCAL_ID,
                                source = R.drawable.refer_and_earn_card_image,
                                scaleType = ContentScale.FillBounds
                            )
                        ),
                        cardActionProperties = CardActionProperties(displayActionContainer = true),
                        shadowProperties = MaterialTheme.localShadow.level_2
                    ),
                    onclick = getReferAndEarnAction(referAndEarnData.header, context, eventProvider, sectionId)
                )
            }
        }
    }
}

@Composable
fun ReferAndEarnTitle() {
    val context = LocalContext.current
    // Replacing the semantics makes screen readers announce only the title string itself, not
    // whatever the inner title card would expose.
    RTitleCard(modifier = Modifier.clearAndSetSemantics {
        contentDescription = context.getString(R.string.tv_refer_and_earn_title)
    }, dataProperties = RTitleDataProperties(title = stringResource(R.string.tv_refer_and_earn_title).sentenceCase()), contentProperties = TitleContentProperties(title = TextDesignProperties(titleType = TitleStyle.LARGE), isClickable = true) )
}

/**
 * Builds a fresh provider per card that captures the header, context and section id. It returns a
 * non-null object even though the return type allows null.
 */
fun getReferAndEarnAction(
    header: String?,
    context: Context,
    eventProvider: BaseEventProvider,
    sectionId: Int
): ActionProvider? {
    return object : ActionProvider {
        override fun performedAction(action: Action) {
            // Only item clicks are handled; any other action reaching this provider is ignored.
            if (action is TripAction.ItemClicked) {
                // The event name joins a fixed label with the position, so position 2 gives "Refer
                // & earn_2". The position is also passed on its own, alongside the section id and
                // header.
                eventProvider.cardClickedEvent(
                    "Refer & earn" + "_" + action.position, sectionId, action.position, header
                )
                // The safe call skips the hand-off when no communicator was available, after the
                // click has already been logged.
                coreCommunicator?.onReferAndEarnCardClick(context.getActivity())
            }
        }
    }
}
