/*
 * Renders the streak card for one event inside a Compose screen and wires it to the shared
 * StreaksVault. State flows from the vault into the card and both bottom sheets, while user
 * actions go back through vault::dispatch. Navigation actions from the vault are handled on two
 * paths: one launches TripRewardActivity locally, and the other forwards each action to the
 * caller's navigateActions callback.
 */
package com.lorralin.streaks.ui.components.velrenia

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alrovex.flywheel.NavigateAction
import com.belvalix.rubi.crystals.cards.CARD_DEFAULT_CONTENT_WRAP_SIZE
import com.belvalix.rubi.crystals.cards.CARD_DEFAULT_FILL_MAX_SIZE
import com.belvalix.rubi.crystals.cards.CardDesignProperties
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.lorralin.core.collectActionsLifecycleAware
import com.lorralin.streaks.R
import com.lorralin.streaks.base.StreaksVault
import com.lorralin.streaks.entities.actions.StreaksNavigateAction
import com.lorralin.streaks.entities.states.StreakItemState
import com.lorralin.streaks.ui.components.common.OpStreakHistoryBottomSheet
import com.lorralin.streaks.ui.components.common.StreaksProgressVsCompletedContainer
import com.lorralin.streaks.ui.components.common.TripRewardsUnlockBottomSheet
import com.lorralin.streaks.ui.screens.TripRewardActivity
import com.lorralin.streaks.utils.Constants

/**
 * When no vault is passed, the default comes from StreaksVault.getInstance on the application
 * context, so callers without an explicit vault share that instance.
 */
@Composable
fun StreakVelreNiaSectionComponent(
    eventId: Long,
    isPrimo: Boolean? = null,
    navigateActions: (navigateAction: NavigateAction) -> Unit,
    vault: StreaksVault = StreaksVault.getInstance(LocalContext.current.applicationContext),
) {
    // The vault's current state() is the initial value, so the first frame already reflects
    // existing data rather than an empty placeholder.
    val streaksState by vault.states.collectAsStateWithLifecycle(vault.state())
    val context = LocalContext.current
    // Actions are collected only while the lifecycle is at least RESUMED. Only
    // OpenHowItWorksAction is handled here, and only when the context is an Activity.
    vault.getNavigateActions().collectActionsLifecycleAware(lifecycleState = Lifecycle.State.RESUMED) { action ->
        when (action) {
            is StreaksNavigateAction.OpenHowItWorksAction -> {
                if (context is Activity) {
                    val intent = Intent(context, TripRewardActivity::class.java)
                    // The action's isPrimo flag travels to TripRewardActivity under the "IS_PRIMO"
                    // extra key.
                    intent.putExtra("IS_PRIMO", action.isPrimo)
                    context.startActivity(intent)
                }
            }

            else -> {
                // Do nothing.
            }
        }
    }
    // The Unit key starts this collector once and keeps it for the whole composition. Every action
    // it receives goes to the caller, including OpenHowItWorksAction.
    LaunchedEffect(Unit) {
        vault.getNavigateActions().collect { navigateActions(it) }
    }

    var data: StreakItemState? = null
    // An entry under eventId wins. Otherwise, when isPrimo is true, the PRIMO entry is used if
    // present; in every other case data stays null and no card is drawn.
    when {
        streaksState.itemStates.containsKey(eventId) -> {
            data = streaksState.itemStates.getValue(eventId)
        }
        isPrimo == true -> {
            if (streaksState.itemStates.containsKey(Constants.StreakOpIdCollection.PRIMO.opId))
                data = Constants.StreakOpIdCollection.PRIMO.opId?.toLong()?.let { streaksState.itemStates.getValue(it) }
        }
        else ->   data = null
    }
    data?.let {
        // UnKnown, Inactive and Redeemed states draw nothing; every other state gets the padded
        // card.
        when (it) {
            is StreakItemState.UnKnown, is StreakItemState.Inactive, is StreakItemState.Redeemed -> return@let
            else -> {
                StreaksProgressVsCompletedContainer(
                    item = it,
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                    designProperties = CardDesignProperties(
                        height = CARD_DEFAULT_CONTENT_WRAP_SIZE,
                        width = CARD_DEFAULT_FILL_MAX_SIZE,
                        shadowProperties = MaterialTheme.localShadow.level_2,
                    ),
                    dispatch = vault::dispatch,
                    position = 0,
                    footerIcon = R.drawable.ic_chevron_right,
                )
            }
        }
    }

    // Both sheets are composed even when no card is shown, and they receive the full streak state.
    OpStreakHistoryBottomSheet(streaksState, vault::dispatch)
    TripRewardsUnlockBottomSheet(streaksState, vault::dispatch)
}
