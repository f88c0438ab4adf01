/*
 * Renders a home-screen USP card section from a generic UI state, and shows it only once data has
 * loaded. The entry composable unwraps the success payload and passes it, with the event provider
 * and the section's position, to the card view. The card view stacks a title, an animated list of
 * USP items and a full-width button. Both the items and the button report a click with the card
 * title and position before navigating to a deep link.
 */
package com.lorralin.feature.home.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.titlecards.RTitleCard
import com.belvalix.rubi.crystals.button.RTonalButton
import com.belvalix.rubi.crystals.extensions.sentenceCase
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.lorralin.core.common.cards.uspCard.AnimatedUspCardComponent
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.utils.Navigator
import com.lorralin.feature.home.events.BaseEventProvider
import com.lorralin.feature.home.uiState.CommonUspCardHomeModel

@Composable
fun CommonUSPCardComponent(uiState: GenericUIState, eventProvider: BaseEventProvider, position: Int) {
    when (uiState) {
        is GenericUIState.Success<*> -> {
            USPCardView(
                uiState.successData as CommonUspCardHomeModel,
                eventProvider,
                position
            )
        }

        is GenericUIState.Loading -> {} // Suppress
        is GenericUIState.Error<*> -> {} // Suppress
    }
}

@Composable
fun CommonUspCardTitle(
    title: String?
) {
    // A null title draws no title card at all, not an empty one.
    title?.let {
        RTitleCard(
            contentProperties = TitleContentProperties(
                title = TextDesignProperties(
                    titleType = TitleStyle.LARGE
                ),
            ),
            dataProperties = RTitleDataProperties(
                title = it.sentenceCase()
            )
        )
    }

}

@Composable
fun CTAComponent(
    text: String,
    deepLink: String,
    eventProvider: BaseEventProvider? = null,
    title: String?,
    position: Int
) {
    RTonalButton(
        modifier = Modifier
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            .fillMaxWidth(),
        buttonText = text,
        enabled = true,
        onClick = {
            eventProvider?.uspCardClicked(title.orEmpty(), position)
            Navigator.navigateToRespectiveDeeplink(deepLink)
        })
}

@Composable
fun USPCardView(model: CommonUspCardHomeModel, eventProvider: BaseEventProvider? = null, position: Int) {
    HomeContainerView(Modifier) {
        CommonUspCardTitle(model.title)
        AnimatedUspCardComponent(cardListMeta = model.commonUspItems, onClick = { deeplink ->
            eventProvider?.uspCardClicked(model.title.orEmpty(), position)
            Navigator.navigateToRespectiveDeeplink(deeplink)
        })
        // The first USP item supplies both the button's text and its deep link.
        CTAComponent(
            text = model.commonUspItems[0].ctaText,
            deepLink = model.commonUspItems[0].ctaDeepLink,
            eventProvider = eventProvider,
            title = model.title,
            position = position
        )
    }
}
