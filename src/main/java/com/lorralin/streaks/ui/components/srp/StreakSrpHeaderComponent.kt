/*
 * Draws the streak header for one item, taking that item's state from the shared StreaksVault's
 * state flow. It also listens to the vault's navigation actions and starts TripRewardActivity when
 * asked to show how it works. Taps in the header are sent back to the vault through its dispatch
 * method.
 */
package com.lorralin.streaks.ui.components.srp

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lorralin.core.collectActionsLifecycleAware
import com.lorralin.streaks.base.StreaksVault
import com.lorralin.streaks.entities.actions.StreaksNavigateAction
import com.lorralin.streaks.ui.components.common.StreakHeaderComponent
import com.lorralin.streaks.ui.components.common.StreakHeaderComponentVariant
import com.lorralin.streaks.ui.screens.TripRewardActivity

@Composable
fun StreakSrpHeaderComponent(
    modifier: Modifier = Modifier,
    itemId: Long,
    vault: StreaksVault = StreaksVault.getInstance(LocalContext.current.applicationContext)
) {
    val context = LocalContext.current
    // Actions are collected with RESUMED passed as the lifecycle state, so navigation is tied to
    // the screen's lifecycle rather than to recomposition.
    vault.getNavigateActions().collectActionsLifecycleAware(Lifecycle.State.RESUMED) { action ->
        when (action) {
            is StreaksNavigateAction.OpenHowItWorksAction -> {
                // If the composition's context is not an Activity, the cast yields null and the
                // action is dropped without starting anything.
                val activity = context as? Activity
                if (activity != null) {
                    val intent = Intent(activity, TripRewardActivity::class.java)
                    intent.putExtra("IS_PRIMO", action.isPrimo)
                    activity.startActivity(intent)
                }
            }
        }
    }
    // vault.state() is the first value before the flow emits. The map lookup gives null when
    // itemId has no entry.
    val itemState = vault.states.collectAsStateWithLifecycle(vault.state()).value.itemStates[itemId]
    // With no state for this item, nothing is drawn.
    if (itemState != null) {
        StreakHeaderComponent(
            modifier,
            StreakHeaderComponentVariant.HEADER,
            itemState,
            {},
            vault::dispatch
        )
    }
}
