/*
 * Shows the streaks section of the home screen from the state held by a shared StreaksVault, and
 * sends user events back to it through vault::dispatch. Navigate actions from the vault go out
 * through the caller's navigateActions callback. Once personalisation data is no longer Initial, a
 * free-ticket card is drawn when a how-it-works type is present, and it sends one analytics
 * action. When streak items exist, a titled list of progress cards and two bottom sheets follow.
 */
package com.lorralin.streaks.ui.components.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alrovex.flywheel.NavigateAction
import com.belvalix.rubi.common.gems.titlecards.RTitleCard
import com.belvalix.rubi.crystals.cards.CARD_DEFAULT_CONTENT_WRAP_SIZE
import com.belvalix.rubi.crystals.cards.CARD_DEFAULT_FILL_MAX_SIZE
import com.belvalix.rubi.crystals.cards.CardDataProperties
import com.belvalix.rubi.crystals.cards.CardDesignProperties
import com.belvalix.rubi.crystals.cards.ContentProperties
import com.belvalix.rubi.crystals.cards.applyCard3Defaults
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shadows.getLocalShadow
import com.lorralin.core.base.DataState
import com.lorralin.core.collectActionsLifecycleAware
import com.lorralin.core.entities.home.StreaksData
import com.lorralin.streaks.R
import com.lorralin.streaks.base.StreaksVault
import com.lorralin.streaks.entities.actions.StreaksAnalyticsAction
import com.lorralin.streaks.entities.states.StreakItemState
import com.lorralin.streaks.entities.states.StreaksState
import com.lorralin.streaks.ui.components.common.OpStreakHistoryBottomSheet
import com.lorralin.streaks.ui.components.common.StreaksProgressCardList
import com.lorralin.streaks.ui.components.common.TripRewardsUnlockBottomSheet
import com.lorralin.streaks.utils.Constants

@Composable
internal fun StreaksHomeScreenSectionComponent(
    modifier: Modifier = Modifier,
    title: String?,
    streakItems: List<StreaksData>,
    showTitle: (Boolean) -> Unit,
    provider: ActionProvider?,
    navigateActions: (NavigateAction) -> Unit,
    vault: StreaksVault = StreaksVault.getInstance(LocalContext.current.applicationContext),
    position: Int = -1
) {
    val context = LocalContext.current
    // Actions are collected only while the lifecycle is at least RESUMED, and each one is passed
    // on unchanged to navigateActions.
    vault.getNavigateActions().collectActionsLifecycleAware(Lifecycle.State.RESUMED) {
        navigateActions(it)
    }
    // Seeding with vault.state() gives the first composition a full state before the flow emits,
    // so the uiState.value reads below never wait for an emission.
    val uiState = vault.states.collectAsStateWithLifecycle(vault.state())
    LaunchedEffect(Unit) {
    }

    // While the personalisation data is still Initial, nothing is drawn at all.
    if (uiState.value.perzDataState != DataState.Initial) {
        if (uiState.value.perzDataState.data?.howItWorksType != null) {
            // The type is sorted by a substring of its enum name. A name that contains "PRIMO"
            // gives PRIMO, and any other non-null type gives BO. The same test at the title string
            // below picks the PRIMO title.
            val gaType = if (uiState.value.perzDataState.data?.howItWorksType?.name?.contains("PRIMO") == true) Constants.StreakGAType.PRIMO else Constants.StreakGAType.BO
            // The Unit key makes this send the shown event once each time the branch enters
            // composition, not on every recomposition. The collapsed flag is read as it stands at
            // that moment.
            LaunchedEffect(Unit) {
                vault.dispatch(
                    StreaksAnalyticsAction.SendFreeBusCardShownAction(
                        position,
                        isCollapsed = uiState.value.howItWorksHomeCardCollapsed,
                        streakGAType = gaType
                    )
                )
            }
            // The three strings are passed by position, so their order must follow the
            // CardDataProperties constructor.
            val rCardDataProperty = CardDataProperties(
                context.getString(R.string.loyal_cust_subtitle),
                context.getString(if (uiState.value.perzDataState.data?.howItWorksType?.name?.contains("PRIMO") == true) R.string.loyal_cust_title_primo else R.string.loyal_cust_title),
                context.getString(R.string.view_gift)
            )
            // The card content is the raw gift Lottie animation tinted with the primary text
            // colour. applyCard3Defaults then fills in the remaining design values.
            val rCardDesignProperties =
                CardDesignProperties(
                    cardContentProperties = ContentProperties(
                        content = RContent(
                            type = RContentType.LOTTIE_RAW,
                            source = R.raw.gift_anim,
                            scaleType = ContentScale.FillBounds,
                            tint = RColor.PRIMARYTEXT
                        )
                    ),
                ).applyCard3Defaults()
            // Passing vault::dispatch sends the card's events back into the same vault whose state
            // is drawn here.
            GetFreeTicketCard(
                Modifier,
                rCardDataProperty,
                rCardDesignProperties,
                uiState.value.homeScreenAnimationLoaded,
                uiState.value.howItWorksHomeCardCollapsed,
                uiState.value.perzDataState.data?.howItWorksType,
                vault::dispatch
            )
            // The spacer appears whenever streakItems is non-null, even when the list is empty and
            // no list section follows.
            if (uiState.value.perzDataState.data?.streakItems != null) Spacer(Modifier.height(12.dp))
        }
        // This test is separate from the card branch above, so the list can show with or without
        // the card, but only for a non-empty list.
        if (uiState.value.perzDataState.data?.streakItems?.isNotEmpty() == true) {
            val rTitleDataProperties = RTitleDataProperties(title.orEmpty())
            RTitleCard(
                Modifier,
                TitleContentProperties(
                    title = TextDesignProperties(titleType = TitleStyle.LARGE),
                    isClickable = true,
                    trailingText = if (uiState.value.perzDataState.data?.streakItems?.size == 1) null
                    else stringResource(id = R.string.rubi_view_all),
                ),
                rTitleDataProperties,
                provider
            )
            // Item states of type UnKnown or Inactive are dropped, and the rest keep the iteration
            // order of the map's values. The position value is also passed as total.
            StreaksProgressCardList(
                modifier = Modifier.padding(start = 12.dp),
                designProperties = CardDesignProperties(
                    CARD_DEFAULT_CONTENT_WRAP_SIZE,
                    CARD_DEFAULT_FILL_MAX_SIZE,
                    shadowProperties = MaterialTheme.getLocalShadow().level_2
                ),
                streakItemState = uiState.value.itemStates.values.filterNot { it is StreakItemState.UnKnown }
                    .filterNot { it is StreakItemState.Inactive },
                dispatch = vault::dispatch,
                total = position
            )
            // Both bottom sheets take the whole state and dispatch. They are composed only inside
            // the non-empty list branch.
            TripRewardsUnlockBottomSheet(uiState.value,vault::dispatch)
            OpStreakHistoryBottomSheet(state = uiState.value, dispatch = vault::dispatch)
        }
    }

}
