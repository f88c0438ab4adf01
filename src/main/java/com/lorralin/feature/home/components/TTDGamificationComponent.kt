/*
 * Shows the home-screen game widget as a stack of full-width image cards, one per gamification
 * item, and opens the gamification screen when a card is tapped. TTDGamificationComponent renders
 * only for a Success state and passes the model to TTDGamificationCardView. Every card gets its
 * click handler from onGamificationCardClick, which logs a click event and then navigates through
 * the shared communicator.
 */
package com.lorralin.feature.home.components

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.card.CardType
import com.belvalix.rubi.common.gems.card.RCard
import com.belvalix.rubi.crystals.cards.CardDataProperties
import com.belvalix.rubi.crystals.cards.CardDesignProperties
import com.belvalix.rubi.crystals.cards.ContentProperties
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.tripcards.TripAction
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.extensions.getActivity
import com.lorralin.feature.home.events.BaseEventProvider
import com.lorralin.feature.home.uiState.TTDGamificationCardHomeModel

/**
 * Nullable and fetched at file load; if it is null, a click logs the event but opens nothing.
 */
private val coreCommunicator = AppCommunicatorHelper.getCoreCommunicatorInstance()
@Composable
fun TTDGamificationCardView(
    data: TTDGamificationCardHomeModel,
    eventProvider: BaseEventProvider,
    position: Int
) {
    val context = LocalContext.current
    HomeContainerView(
        content = {
            val screenWidth = LocalConfiguration.current.screenWidthDp
            data.gamificationItems.forEachIndexed { index, item ->
                RCard(
                    cardType = CardType.CARD_TYPE_11,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    data = CardDataProperties(
                        position = index
                    ),
                    designProperties = CardDesignProperties(
                        height = 110.dp,
                        width = screenWidth.dp,
                        cardContentProperties =  ContentProperties(
                            content = RContent(
                                type = RContentType.IMAGE_URL,
                                source = item.imageUrl,
                                scaleType = ContentScale.FillWidth
                            )
                        )
                    ),
                    onclick = onGamificationCardClick(context, eventProvider, position)
                )
            }
        }
    )
}

@Composable
fun TTDGamificationComponent(uiState: GenericUIState, eventProvider: BaseEventProvider, position: Int) {
    when (uiState) {
        is GenericUIState.Success<*> -> {
            TTDGamificationCardView(
                uiState.successData as TTDGamificationCardHomeModel,
                eventProvider,
                position
            )
        }
        GenericUIState.Loading -> {

        }
        is GenericUIState.Error<*> ->{

        }
    }
}

/**
 * Reacts only to TripAction.ItemClicked and ignores every other action; nothing happens when the
 * context is not inside an activity.
 */
fun onGamificationCardClick(context: Context, eventProvider: BaseEventProvider, position: Int): ActionProvider {
    return object : ActionProvider {
        override fun performedAction(action: Action) {
            when (action) {
                is TripAction.ItemClicked -> {
                    context.getActivity()?.let {
                        // The event carries a fixed game-type label and a count of 1, whichever
                        // card was tapped.
                        eventProvider.cardClickedEvent("gametype: quiz", position, 1, "TTD game widget clicked")
                        coreCommunicator?.openGamificationScreen(activity = it)
                    }
                }
                else -> {}
            }
        }
    }
}
