package com.lorralin.feature.custinfo.ui.components

import androidx.compose.runtime.Composable
import com.alrovex.flywheel.Action
import com.lorralin.feature.custinfo.entities.actions.CustInfoAction
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState.StreakItemState
import com.lorralin.streaks.ui.components.custinfo.StreaksCustInfoSectionComponent

/**
 * Streak section of the customer-information screen (item 22) for the operator in [item]. Tapping
 * the unlock card opts in (StreakUnlockClicked); once opted in the card shows its completed state.
 * With no operator id nothing is drawn.
 */
@Composable
fun StreakComponentCustInfoWrapper(
    item: StreakItemState,
    dispatch: (Action) -> Unit,
    streakUnlockClicked: Boolean,
    isPrimo: Boolean
) {
    item.opId?.let { opId ->
        StreaksCustInfoSectionComponent(
            operatorId = opId,
            navigateActions = dispatch,
            onUnlockCardClicked = { dispatch(CustInfoAction.StreakUnlockClicked) },
            showCustomerRanking = streakUnlockClicked,
            usePrimoFallback = isPrimo
        )
    }
}
