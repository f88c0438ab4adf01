/*
 * Shows a streak unlock card for one operator, fed by the shared StreaksVault state flow and
 * forwarding the vault's navigation events to the caller. The operator's streak is looked up by
 * id, optionally falling back to the PRIMO entry. A card is drawn only while that streak is
 * Inactive.
 */
package com.lorralin.streaks.ui.components.custinfo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alrovex.flywheel.NavigateAction
import com.lorralin.streaks.base.StreaksVault
import com.lorralin.streaks.entities.states.StreakItemState
import com.lorralin.streaks.ui.components.common.StreaksBrush
import com.lorralin.streaks.ui.components.common.StreaksUnlockContainer
import com.lorralin.streaks.ui.components.common.WavyShape
import com.lorralin.streaks.utils.Constants

@Composable
fun StreaksCustInfoSectionComponent(
    operatorId: Long,
    navigateActions: (NavigateAction) -> Unit,
    vault: StreaksVault = StreaksVault.getInstance(LocalContext.current.applicationContext),
    onUnlockCardClicked: (() -> Unit)? = null,
    showCustomerRanking: Boolean = false,
    onHistoryCardClicked: (() -> Unit)? = null,
    usePrimoFallback: Boolean = false,
) {
    // Seeds the collection with the vault's current snapshot, and collection pauses while the
    // lifecycle is below started.
    val state = vault.states.collectAsStateWithLifecycle(initialValue = vault.state())
    // Keyed on Unit, so the navigation collector starts once when this composable enters
    // composition and is cancelled when it leaves.
    LaunchedEffect(key1 = Unit, block = {
        vault.getNavigateActions().collect { navigateActions(it) }
    })
    // Falls back to the PRIMO streak when the operator has none and the fallback is enabled
    val streakItem = if (state.value.itemStates.containsKey(operatorId)) {
        state.value.itemStates.getValue(operatorId)
    } else if (usePrimoFallback && state.value.itemStates.containsKey(Constants.StreakOpIdCollection.PRIMO.opId)) {
        // The PRIMO id is nullable here, so the lookup runs only when it is non-null.
        Constants.StreakOpIdCollection.PRIMO.opId?.let { state.value.itemStates.getValue(it) }
    } else null
    // With no matching entry, nothing is composed, including the effect below.
    streakItem?.let {
        if (streakItem is StreakItemState.Inactive) {
            // The outer bottom padding sits outside the wavy gradient, and the inner padding
            // insets the card content inside it.
            StreaksUnlockContainer(
                vault::dispatch,
                streakItem,
                state.value,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom =16.dp)
                    .background(
                        StreaksBrush.defaultGradient(Constants.StreakOpIdCollection.fromOpId(it.id)),
                        shape = WavyShape(20.dp, 6.dp),
                    )
                    .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 24.dp),
                false,
                onCardClick = { onUnlockCardClicked?.invoke() },
                isCompleted = showCustomerRanking,
                isAnimationEnabled = true,
            )
        }
        // Runs once when a streak entry first becomes available, whatever its state.
        LaunchedEffect(key1 = Unit, block = {
            onHistoryCardClicked?.invoke()
        })
    }
}
