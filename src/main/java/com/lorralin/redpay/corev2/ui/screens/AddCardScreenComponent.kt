/*
 * Lays out the add-card screen, with the card input fields at the top and a pay button pinned to
 * the bottom. The button's label joins the sentence-cased pay text with the order's total payable
 * amount. A remembered flag records whether the button was pressed. When the screen leaves
 * composition, the keyboard is hidden and, unless validation was requested, the selected payment
 * section is reset.
 */
package com.lorralin.redpay.corev2.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.extensions.sentenceCase
import com.lorralin.redpay.corev2.R
import com.lorralin.redpay.corev2.ui.components.CardInputComponent
import com.lorralin.redpay.corev2.ui.components.PayNowButton
import com.lorralin.redpay.foundationv2.entities.actions.RedPayCardAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

@Composable
internal fun AddCardScreenComponent(state: RedPayState, dispatch: (Action) -> Unit) {
    Box(modifier = Modifier
        .background(Color.White)
        .fillMaxHeight()) {
        // Remembered across recompositions, so the dispose callback reads the value of the latest
        // click.
        val validateClicked = remember {
            mutableStateOf(false)
        }
        // Keyed on Unit, so the effect is set up once on entry and onDispose runs only when the
        // screen leaves composition, not on each recomposition.
        DisposableEffect(Unit) {
            onDispose {
                dispatch(RedPayUiAction.HideKeyboardAction)
                if (!validateClicked.value) {
                    // Leaving without validating resets the selected payment section
                    val sectionModel =
                        state.paymentInstrumentsState.selectedPaymentSectionState?.paymentSectionState
                    // When no payment section is selected, nothing is reset.
                    sectionModel?.let {
                        dispatch(
                            RedPayPaymentInstrumentAction.ResetSelectedPaymentSectionAction(it.sectionId)
                        )
                    }
                }
            }
        }
        Column(verticalArrangement = Arrangement.Top) {
            // The same state and dispatch are passed through, so card input changes flow through
            // the shared action sink.
            CardInputComponent(modifier = Modifier.padding(top = 16.dp), state, dispatch)
        }
        // Composition throws IllegalStateException here if orderState is null, so the screen needs
        // an order in state.
        val stateOrder = checkNotNull(state.orderState)
        // Pay button
        PayNowButton(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(16.dp),
            {
                // Set before dispatching validation, so that leaving the screen afterwards keeps
                // the selected section instead of resetting it.
                validateClicked.value = true
                dispatch(RedPayCardAction.ValidateCardDetailsAction)
            }, stringResource(
                R.string.pay_caps_v2
            ).sentenceCase() + " " + stateOrder.totalPayableAmount,
            enabled = true,
            subText = stateOrder.pgCharges
        )
    }
}
