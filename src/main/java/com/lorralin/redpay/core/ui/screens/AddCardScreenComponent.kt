/*
 * Lays out the add-card screen: a card input filling the spare height, an animated error banner
 * for the card draft, trust markers and a pay-now footer. Tapping pay records that validation was
 * requested and dispatches card validation. If the screen leaves composition before any such tap,
 * it dispatches a reset of the selected payment section.
 */
package com.lorralin.redpay.core.ui.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.lorralin.redpay.core.R
import com.lorralin.redpay.core.ui.base.Colors
import com.lorralin.redpay.core.ui.components.CardInputComponent
import com.lorralin.redpay.core.ui.components.CardPaymentTrustMarkersComponent
import com.lorralin.redpay.core.ui.components.PayNowFooter
import com.lorralin.redpay.foundation.entities.actions.RedPayCardAction
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundation.entities.states.RedPayState

@Composable
fun AddCardScreenComponent(
    state: RedPayState,
    dispatch: (Action) -> Unit
) {
    Column(
        modifier = Modifier
            .background(Color.White)
            .fillMaxHeight(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        // Remembered across recompositions and false until the pay button is tapped; the dispose
        // effect reads it to tell leaving the screen apart from submitting it.
        val validationTriggered = remember { mutableStateOf(false) }
        // Keyed on Unit, so onDispose runs once, when the column leaves composition, and reads the
        // state captured when the effect started.
        DisposableEffect(Unit) {
            onDispose {
                if (!validationTriggered.value) {
                    // Nothing is dispatched when no section is selected, because the null-aware
                    // chain yields null.
                    state.paymentInstrumentsState.selectedPaymentSectionState?.paymentSectionState?.let {
                        dispatch(RedPayPaymentInstrumentAction.ResetSelectedPaymentSectionAction(it.sectionId))
                    }
                }
            }
        }

        // Weight 1f gives the input all height left after the banner, trust markers and footer,
        // which pushes the footer to the bottom.
        CardInputComponent(
            modifier = Modifier.weight(1f),
            state = state,
            dispatch = dispatch,
        )

        val errorMessage =
            state.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.cardDraftState?.errorMessage
        // A blank message hides the banner just as null does.
        AnimatedVisibility(!errorMessage.isNullOrBlank()) {
            Text(
                text = errorMessage ?: "",
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .fillMaxWidth()
                    .drawBehind {
                        // Drawn between the two paddings, so the rounded fill includes the inner
                        // 8dp but leaves the outer 16dp and 8dp margins clear.
                        drawRoundRect(
                            color = Colors.mistyRose,
                            cornerRadius = CornerRadius(4.dp.toPx())
                        )
                    }
                    .padding(8.dp),
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.bodyMedium
            )
        }

        CardPaymentTrustMarkersComponent()

        // Throws IllegalStateException when there is no order state, since the footer needs its
        // amounts.
        val orderState = checkNotNull(state.orderState)
        PayNowFooter(
            title = stringResource(R.string.amount_to_pay_caps),
            subTitle = orderState.totalPayableAmount,
            strikeText = orderState.originalPayableAmount,
            onBackClick = null,
            buttonText = stringResource(R.string.pay_now_caps),
            enabled = true
        ) {
            // Set before dispatching, so any dispose after this tap skips the section reset.
            validationTriggered.value = true
            dispatch(RedPayCardAction.ValidateCardDetailsAction)
        }
    }
}
