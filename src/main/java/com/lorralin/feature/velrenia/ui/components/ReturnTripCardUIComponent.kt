/*
 * Renders a return-trip red deal card: a large title, a divider and a trip card whose status text
 * shows a per-second countdown that starts from the timer argument. Tapping the card dispatches an
 * action that carries the item state and an activity-result launcher, so the handler of that
 * action can start a screen for a result. When that screen returns RESULT_OK with data, a boolean
 * extra chooses between the direct bus-search action and the action that checks whether to open
 * bus search. The returned Intent is passed along with either action.
 */
package com.lorralin.feature.velrenia.ui.components

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.tripcards.RTripCard
import com.belvalix.rubi.common.gems.util.BusinessUnit
import com.belvalix.rubi.crystals.cards.cardBaseContainer
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.foundation.crystal.Action as RuBiAction
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.crystals.tripcards.TagType
import com.belvalix.rubi.crystals.tripcards.TripAction
import com.belvalix.rubi.crystals.tripcards.TripCardType
import com.belvalix.rubi.crystals.tripcards.TripData
import com.belvalix.rubi.crystals.tripcards.TripDesign
import com.belvalix.rubi.ions.R as RUi
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.velrenia.R
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import com.lorralin.feature.velrenia.entities.states.VelreNiaItemUIState
import com.lorralin.feature.velrenia.ui.cardBackground
import com.lorralin.feature.velrenia.ui.maxWidthDivider
import kotlinx.coroutines.delay
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult

@Composable
fun ReturnTripCardUIComponent(
    modifier: Modifier = Modifier,
    state: VelreNiaItemUIState.VelreNiaReturnTripRedDealItemUIState,
    timer: Long,
    dispatch: (Action) -> Unit,
) {
    // Counts the timer down by one every second until it reaches zero
    var timerState by remember { mutableLongStateOf(timer) }
    // The effect is keyed on timerState, so each decrement restarts it, and that restart is what
    // repeats the one-second wait. At 0 the body does nothing and the chain stops; for example, a
    // timer of 3 shows 3, 2, 1, 0 over three seconds. A later change to the timer parameter is not
    // picked up, because remember keeps the first value.
    LaunchedEffect(timerState) {
        if (timerState > 0) {
            delay(1000)
            timerState--
        }
    }

    // Results are acted on only when the code is RESULT_OK and data is non-null; cancelled or
    // empty results are ignored.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK && it.data != null) {
            // A missing extra counts as false, which selects the check action in the else branch.
            val returnTripVelrenia = it.data?.getBooleanExtra("returnTripVelrenia", false) ?: false
            if (returnTripVelrenia)
                // The !! relies on the null check of data in the enclosing condition.
                dispatch(VelreNiaAction.OpenBusSearchScreenForReturnTripAction(it.data!!))
            else dispatch(VelreNiaAction.CheckShouldOpenBusSearchScreenForReturnTripRedDealAction(
                it.data!!
            ))
        }
    }
    val interactionSource = remember {
        MutableInteractionSource()
    }
    Column(modifier = modifier
        .cardBaseContainer(
            interactionSource = interactionSource,
            shadowProperties = MaterialTheme.localShadow.level_2
        )
        .cardBackground(), verticalArrangement = Arrangement.Top) {
        RTitle(
            properties = TitleContentProperties(
                title = TextDesignProperties(
                    titleType = TitleStyle.LARGE
                )
            ),
            dataProperties = RTitleDataProperties(
                title = AppUtils.getStringResource(R.string.return_trip_txt1)
            )
        )
        Spacer(modifier = Modifier.maxWidthDivider())
        // The status text is rebuilt from timerState on each recomposition, which is how the
        // countdown appears on screen; if appContext is null it falls back to an empty string. The
        // position is fixed at 1 and the tag type is ERROR.
        RTripCard(
            modifier = Modifier.fillMaxSize(),
            businessUnit = BusinessUnit.BUS,
            tagType = TagType.ERROR,
            TripData(
                source = state.source,
                destination = state.destination,
                tripDetail = state.travelsName,
                statusText = AppUtils.appContext?.getString(
                    R.string.timer_msg, timerState.toString()) ?: "",
                position = 1,
                trailingText = state.validityMsg,
                leadingText = state.offerMsg,
                leadingIcon = RUi.drawable.rubi_ic_red_deal
            ),
            TripDesign(
               isFullWidth = true
            ),
            onclick = getTripCardActionClick(state, dispatch, launcher),
            TripCardType.RETURN)

    }
}


/**
 * Builds the click handler for the trip card: only TripAction.ItemClicked leads to a dispatch, and
 * every other action is ignored. The launcher travels inside the dispatched action, so the result
 * of the screen opened for it comes back to the callback registered in ReturnTripCardUIComponent.
 */
fun getTripCardActionClick(
    state: VelreNiaItemUIState.VelreNiaReturnTripRedDealItemUIState,
    dispatch: (Action) -> Unit,
    resultLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>
): ActionProvider = object : ActionProvider {
    override fun performedAction(action: RuBiAction) {
        when (action) {
            is TripAction.ItemClicked -> {
                dispatch(
                    VelreNiaAction.OpenCalendarScreenForReturnTripRedDealAction(
                        state,
                        resultLauncher
                    )
                )
            }

            else -> {}
        }

    }

}
