/*
 * Shows the saved payment cards screen. It asks for saved cards when first composed, then renders
 * whatever state the flow emits. getState supplies the starting value, so the first frame has data
 * before the flow emits. Dispatch and onScroll pass through to the card list.
 */
package com.lorralin.profile.paymentMethods

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alrovex.flywheel.Action
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.profile.paymentMethods.entities.actions.ProfilePaymentsApiRequestActions
import com.lorralin.profile.paymentMethods.entities.states.PaymentMethodScreenState
import com.lorralin.profile.paymentMethods.ui.DisplayCardsComponent
import kotlinx.coroutines.flow.Flow

@Composable
fun PaymentMethodScreen(
    getState: () -> PaymentMethodScreenState,
    states: Flow<PaymentMethodScreenState>,
    dispatch: (Action) -> Unit,
    onScroll: (Boolean) -> Unit) {

    // Keyed on Unit, this runs once each time the screen enters composition, not on
    // recompositions; leaving and returning fetches cards again.
    LaunchedEffect(Unit, block = {
        dispatch(ProfilePaymentsApiRequestActions.GetSavedCards)
    })

    // Collection pauses while the lifecycle is below STARTED; until the flow emits, the snapshot
    // from getState is shown.
    val state by states.collectAsStateWithLifecycle(getState.invoke())

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = RColor.BACKGROUND2.color),
        verticalArrangement = Arrangement.Top
    ) {
        // Only the nested uiState is passed down, not the whole screen state.
        DisplayCardsComponent(state.paymentUIState.uiState, dispatch, onScroll)
    }
}
