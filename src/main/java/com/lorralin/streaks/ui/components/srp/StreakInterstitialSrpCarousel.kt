/*
 * Renders a titled carousel of streak items on the search results page, fed by a map of item
 * states supplied by the caller. Entries in the UnKnown state are dropped, and each remaining item
 * gets a click callback. That callback passes the item id back to the caller and then dispatches
 * two analytics actions through the shared streaks vault. The vault is looked up once per
 * composition and its state flow is collected with lifecycle awareness.
 */
package com.lorralin.streaks.ui.components.srp

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.belvalix.rubi.common.gems.container.RContainer
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.streaks.R
import com.lorralin.streaks.base.StreaksVault
import com.lorralin.streaks.entities.actions.StreaksAnalyticsAction
import com.lorralin.streaks.entities.states.StreakItemState
import com.lorralin.streaks.utils.Constants

/**
 * Items follow the iteration order of itemStates.values; the map keys are never read, so each
 * item's id comes from its own state.
 */
@Composable
fun StreakInterstitialSrpCarousel(
    modifier: Modifier = Modifier,
    itemStates: Map<Long, StreakItemState>,
    onClickItem: (Long) -> Unit,
) {
    val context = LocalContext.current
    // remember keeps one derivedStateOf holder across recompositions, so getInstance is reached
    // through the same object and the context captured on first composition.
    val vault = remember {
        derivedStateOf { StreaksVault.getInstance(context) }
    }
    // Keeps the vault's state flow collected while this carousel is shown
    vault.value.states.collectAsStateWithLifecycle(vault.value.state())

    Column(
        modifier = modifier
            .testTag("SrpStreakCarsouselUiId")
            .background(RColor.COMPONENT.getColor())
            .padding(
                top = 8.dp,
                bottom = 8.dp
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        RContainer(
            modifier = Modifier.background(RColor.COMPONENT.getColor()),
            titleDataProperties = RTitleDataProperties(
                title = context.getString(R.string.free_tickets_title),
                subTitle = context.getString(R.string.free_tickets_subtitle)
            )
        ) {
            // Filtering before forEachIndexed means index counts only visible items: for states
            // [UnKnown, A, B], A reports index 0 and B index 1.
            itemStates.values
                .filter { it !is StreakItemState.UnKnown }
                .forEachIndexed { index, uiState ->
                    item {
                        // Keying on uiState, onClickItem, vault and index rebuilds the lambda when
                        // any of them changes, so a click never reports a stale id or position.
                        val fireCallback = remember(
                            uiState,
                            onClickItem,
                            vault,
                            index,
                        ) {
                            {
                                val id = uiState.id
                                val primoOpId = Constants.StreakOpIdCollection.PRIMO.opId
                                // PRIMO is chosen only when the PRIMO op id is non-null and equals
                                // this item's id; if the id is 5 and the op id is 5 the result is
                                // PRIMO, while a null op id always gives BO.
                                val screenType = if (primoOpId != null && id == primoOpId) {
                                    Constants.StreakGAType.PRIMO
                                } else {
                                    Constants.StreakGAType.BO
                                }
                                // The caller's callback runs before either analytics action is
                                // dispatched.
                                onClickItem(uiState.id)
                                vault.value.dispatch(
                                    StreaksAnalyticsAction.SrpAction.SendBoItemClickAction(
                                        uiState.id,
                                        index,
                                        screenType
                                    )
                                )

                                // Every click also sends the screen-loaded action with the same
                                // id, index and screen type as the click action.
                                vault.value.dispatch(
                                    StreaksAnalyticsAction.SrpAction.SendOperatorStreaksScreenLoadedAction(
                                        uiState.id,
                                        index,
                                        screenType
                                    )
                                )
                            }
                        }
                        SrpStreaksCarouselItemComponent(
                            uiState,
                            fireCallback
                        )
                    }

                }
        }

    }
}
