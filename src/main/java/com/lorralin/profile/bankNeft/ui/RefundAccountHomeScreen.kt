/*
 * Renders the refund-account home screen: saved accounts in a scrolling area, then a divider and a
 * full-width button to add a new account. Account data arrives as RefundAccountsState, and every
 * user intent leaves through the dispatch callback. When the screen enters composition it
 * dispatches a form reset. The button dispatches navigation to the form and then a title update.
 */
package com.lorralin.profile.bankNeft.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.resource.R
import com.lorralin.core.utils.AppUtils
import com.lorralin.profile.bankNeft.entities.actions.RefundAccNavigateActions
import com.lorralin.profile.bankNeft.entities.actions.RefundAccUIDataAction
import com.lorralin.profile.bankNeft.entities.states.RefundAccountsState

@Composable
fun RefundAccountHomeScreen(
    state: RefundAccountsState,
    dispatch: (action: Action) -> Unit
) {
    val scrollState = rememberScrollState()
    // With a Unit key the effect runs once each time the screen enters composition, not on
    // recomposition, so form data is cleared only on arrival.
    LaunchedEffect(Unit) {
        dispatch(RefundAccUIDataAction.ResetFormData)
    }
    val btnText = AppUtils.getStringResource(R.string.add_new_account)
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .background(color = RColor.COMPONENT.color),
        verticalArrangement = Arrangement.Top
    ) {
        // Weight 1f gives the scrolling list only the height left after the divider and button, so
        // the button stays at the bottom while the list scrolls.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top
        ) {
            SavedAccView(state, dispatch)
        }

        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(
                    color = RColor.DIVIDER.color
                )
        )
        RButton(
            modifier = Modifier.fillMaxWidth().zIndex(1f).padding(16.dp),
            buttonText = btnText,
            onClick = {
                dispatch(RefundAccNavigateActions.NavigateToFormView)
                dispatch(RefundAccUIDataAction.UpdateTitle(AppUtils.getStringResource(R.string.add_new_account)))
            }
        )
    }

}

@Composable
fun SavedAccView(
    state: RefundAccountsState,
    dispatch: (action: Action) -> Unit
) {
    Column(modifier = Modifier.padding(16.dp)) {
        // An empty list shows the no-accounts view. Three entries, for example, render three
        // account views with 16dp between them.
        if (state.accDetails.size == 0) {
            NoAccountsAddedView()
        } else {
            Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                state.accDetails.forEach { accDetail ->
                    RefundAccountView(accDetail)
                }
            }
        }
    }
}
