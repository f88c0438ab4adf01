/*
 * Builds a payment home screen from a single RedPayState. A column shows the caller's header, then
 * optional info and gateway-mode banners taken from the instruments response, then the caller's
 * content, and finally either the payment instruments list or a loading spinner. An animated panel
 * pinned to the bottom of the enclosing Box overlays that column. The dispatch callback is passed
 * down to the instruments list and the pay-now component, so user actions flow back as Actions
 * rather than being handled here.
 */
package com.lorralin.redpay.core.ui.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.lorralin.redpay.core.R
import com.lorralin.redpay.core.ui.base.Colors
import com.lorralin.redpay.core.ui.components.PaymentInstrumentsComponent
import com.lorralin.redpay.core.ui.components.bottomsheets.PayNowBottomComponent
import com.lorralin.redpay.foundation.entities.states.RedPayState

@Composable
fun HomeScreenComponent(
    state: RedPayState,
    dispatch: (action: Action) -> Unit,
    headerContent: @Composable () -> Unit,
    content: @Composable () -> Unit,
    bottomContent: (@Composable () -> Unit)?
) {
    Box(
        modifier = Modifier
    ) {
        // Vertical scroll is added only once items exist. While the list is empty, the loading Box
        // below is not measured under the unbounded height that a vertical scroll imposes.
        Column(
            modifier = if (state.paymentInstrumentsState.paymentUiItems.isEmpty()) {
                Modifier.animateContentSize()
            } else {
                Modifier
                    .animateContentSize()
                    .verticalScroll(rememberScrollState())
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // top header
            headerContent()

            // infoMessage
            val generalPaymentInstrumentsState = state.paymentInstrumentsState.generalPaymentInstrumentsState
            val infoMessage = generalPaymentInstrumentsState.paymentInstrumentsResponse?.infoMessage
            // The banner appears only when the response is present and the message is non-empty.
            // Wrapping the check in .not() hides isNullOrEmpty's contract from smart casts, so the
            // later !! is needed and cannot throw after this check.
            if (infoMessage.isNullOrEmpty().not()) {
                Row(
                    modifier = Modifier
                        .background(Colors.charcoalGrey)
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 10.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null contentDescription marks the icon as decorative. Color.Unspecified
                    // keeps the drawable's own colours instead of tinting it.
                    Icon(
                        painter = painterResource(R.drawable.ic_warning_round_yellow),
                        contentDescription = null,
                        modifier = Modifier.size(width = 28.dp, height = 24.dp),
                        tint = Color.Unspecified,
                    )
                    // weight(1f, false) lets the message use the width left after the icon and
                    // wrap, without forcing it to fill that width.
                    Text(
                        text = infoMessage!!,
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .weight(1f, false),
                        fontWeight = FontWeight.Normal,
                        style = MaterialTheme.typography.labelMedium,
                        color = Color.White,
                    )
                }
            }

            // pgModeMsg
            val generalPaymentInstrumentsResponse = state.paymentInstrumentsState.generalPaymentInstrumentsState
            val pgModeMsg = generalPaymentInstrumentsResponse.paymentInstrumentsResponse?.pgModeMsg
            // This uses the same null-or-empty rule as the info banner, so a missing response
            // hides both banners.
            if (pgModeMsg.isNullOrEmpty().not()) {
                Text(
                    modifier = Modifier
                        .background(Colors.greenishTeal)
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    text = pgModeMsg!!,
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.bodyMedium,
                    color = Color.White,
                )
            }

            content()

            // No separate loading flag is read. An empty item list always shows the spinner,
            // including after a response that contains no items.
            if (state.paymentInstrumentsState.paymentUiItems.isNotEmpty()) {
                // payment methods
                PaymentInstrumentsComponent(paymentUiItems = state.paymentInstrumentsState.paymentUiItems, dispatch)
            } else {
                Box(modifier = Modifier.fillMaxSize()) {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
            }
        }
        // The panel overlays the bottom centre of the column rather than pushing it up. Visibility
        // follows showBottomSheet, expanding and shrinking vertically.
        AnimatedVisibility(
            visible = state.redPayUiState.showBottomSheet,
            modifier = Modifier.align(Alignment.BottomCenter),
            enter = expandVertically(),
            exit = shrinkVertically(),
        ) {
            // The minimum height and the background keep the sheet visible and opaque even when
            // nothing is drawn inside it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 56.dp)
                    .background(MaterialTheme.colorScheme.background)
            ) {
                // Caller-supplied bottomContent takes precedence. Otherwise the pay-now bar
                // appears only when the selected instrument id is -1 and the payable total is
                // exactly 0.0. For example, id -1 with a total of 0.0 shows the bar, while a total
                // of 0.01 or a null selection leaves the panel empty.
                if (bottomContent != null) {
                    bottomContent()
                } else if (state.selectedPaymentInstrumentData?.instrumentId == -1) {
                    val orderState = state.orderState
                    if (orderState != null && orderState.totalPayableValue == 0.0) {
                        PayNowBottomComponent(orderState, dispatch)
                    }
                }
            }
        }
    }
}
