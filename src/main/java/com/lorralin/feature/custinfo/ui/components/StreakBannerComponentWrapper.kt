package com.lorralin.feature.custinfo.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import com.lorralin.streaks.base.StreaksVault
import com.lorralin.streaks.entities.states.StreakItemState
import com.lorralin.streaks.ui.components.common.StreakBannerComponent
import com.lorralin.streaks.utils.Constants

/**
 * Conditionally renders [StreakBannerComponent] when the current bus is eligible for a streak banner.
 *
 * Gate order:
 * 1. Extract opId from [custInfoIntentData.onwardTripData.selectedBus.operatorId].
 * 2. Look up the streak item by exact opId; if absent and programFeature == PRIMO, look up the PRIMO opId.
 * 3. Only render if the streak item is [StreakItemState.CompletedRedeemable].
 *
 * [vault] defaults to the application's [StreaksVault] instance.
 *
 * @param modifier    Modifier for the wrapper.
 * @param state       CustInfoScreenState.
 * @param vault       StreaksVault instance.
 */
@Composable
fun StreakBannerComponentWrapper(
    modifier: Modifier = Modifier,
    state: State<CustInfoScreenState>,
    vault: StreaksVault = StreaksVault.getInstance(LocalContext.current.applicationContext)
) {
    // Seeding with the vault's current state lets the first composition find a redeemable item
    // without waiting for the flow's first emission.
    val streaksStateWrapper by vault.states.collectAsStateWithLifecycle(initialValue = vault.state())

    // Extract opId and programFeature from the current booking state
    val custInfoIntentData = state.value.custInfoIntentData
    val onwardTripData = custInfoIntentData?.onwardTripData
    val selectedBus = onwardTripData?.selectedBus
    // A null at any link leaves opId null, so no item is looked up and nothing renders.
    val opId = selectedBus?.operatorId
    val programFeature = onwardTripData?.selectedBus?.programFeature

    // Look up the streak item for this operator; if none exists and the bus
    // carries the PRIMO program feature, fall back to the PRIMO entry.
    val programFeatureId = Constants.StreakOpIdCollection.PRIMO.opId
    val item: StreakItemState? = if (opId != null) {
        // The opId is normalized to Long to match the map's key type.
        val opIdLong = opId.toInt().toLong()
        // A null programFeature never equals 3, so such buses skip the PRIMO fallback.
        val isPrimoBus = programFeature == 3
        streaksStateWrapper.itemStates.let { itemStates ->
            when {
                // An exact operator entry takes precedence over the PRIMO fallback.
                itemStates.containsKey(opIdLong) ->
                    itemStates.getValue(opIdLong)
                isPrimoBus && itemStates.containsKey(programFeatureId) ->
                    programFeatureId?.toLong()?.let { itemStates.getValue(it) }

                else -> null
            }
        }
    } else null

    // The smart cast exposes item.id; any other state, including null, renders nothing.
    if (item is StreakItemState.CompletedRedeemable){
        Box(
            modifier = modifier.background(RColor.ALWAYSWHITE.getColor()),
            contentAlignment = Alignment.TopStart
        ) {
            StreakBannerComponent(
                streakOpIdCollection = Constants.StreakOpIdCollection.fromOpId(item.id)
            )
        }
    }
}
