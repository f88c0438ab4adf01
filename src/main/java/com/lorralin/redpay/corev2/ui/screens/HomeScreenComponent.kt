/*
 * Chooses what the payment home screen shows from a RedPayState: only the header for a
 * reschedulable zero payment, a loading placeholder while no payment UI items exist, or otherwise
 * a scrolling column. That column stacks optional alert banners built from the instruments
 * response, the caller's slot composables and PaymentInstrumentsComponent, which gets dispatch so
 * instrument interactions travel back as actions. A remembered flag gates the payment-gateway
 * message banner for as long as this composable stays in composition.
 */
package com.lorralin.redpay.corev2.ui.screens

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.alerts.AlertsDataProperties
import com.belvalix.rubi.crystals.alerts.AlertsDesignProperties
import com.belvalix.rubi.crystals.alerts.RAlerts
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.redpay.corev2.R
import com.lorralin.redpay.corev2.ui.components.PaymentInstrumentsComponent
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

@Composable
internal fun HomeScreenComponent(
    state: RedPayState,
    dispatch: (Action) -> Unit,
    headerContent: @Composable () -> Unit,
    content: @Composable () -> Unit,
    extraContent: (@Composable () -> Unit)?,
    footerContent: (@Composable () -> Unit)? = null
) {
    // Held with remember, so it survives recomposition but starts false again whenever the
    // composable re-enters composition; it is read only by the pgModeMsg banner below.
    val pgModeMsgDismissed = remember { mutableStateOf(false) }
    // Checked first, so a reschedulable zero payment shows just the header even while the item
    // list is empty; a null orderState or null flag does not equal true and falls through to the
    // other branches.
    if (state.orderState?.isRescheduleAbleZeroPayment == true) {
        Column(
            verticalArrangement = Arrangement.Top
        ) {
            headerContent()
        }
    } else if (state.paymentInstrumentsState.paymentUiItems.isEmpty()) {
        // Reached only when no payment UI items exist yet, so none of the slot composables are
        // called here.
        PaymentScreenLoadingComponent()
    } else {
        Box {
            Column(
                modifier = if (state.paymentInstrumentsState.paymentUiItems.isEmpty()) {
                    Modifier.animateContentSize()
                } else {
                    Modifier
                        .animateContentSize()
                        .verticalScroll(state = rememberScrollState())
                },
                verticalArrangement = Arrangement.Top
            ) {
                // A null response or null message skips this banner, and an empty string also
                // shows nothing.
                state.paymentInstrumentsState.generalPaymentInstrumentsState.paymentInstrumentsResponse?.infoMessage?.let {
                    if (it.isNotEmpty()) {
                        val data = AlertsDataProperties(
                            title = it,
                            leadingIcon = RContent(RContentType.LOCAL_ID, R.drawable.warning_v2)
                        )
                        val design = AlertsDesignProperties(
                            backGroundColor = RColor.PRIMARYTEXT
                        )
                        RAlerts(dataProperties = data, designProperties = design)
                    }
                }

                // Drawn under the info banner with the inverse background, only when the message
                // is non-empty and the remembered flag is still false.
                state.paymentInstrumentsState.generalPaymentInstrumentsState.paymentInstrumentsResponse?.pgModeMsg?.let {
                    if (it.isNotEmpty() && !pgModeMsgDismissed.value) {
                        RAlerts(
                            dataProperties = AlertsDataProperties(
                                title = it,
                                leadingIcon = RContent(RContentType.ICON, R.drawable.warning_v2)
                            ),
                            designProperties = AlertsDesignProperties(backGroundColor = RColor.INVERSEBG)
                        )
                    }
                }
                // Call order is the on-screen order: alerts, header, caller content, optional extra
                // content, instrument list, then the optional footer.
                headerContent()
                content()
                extraContent?.let { it() }
                // Gets the whole state as well as the item list, plus dispatch for instrument
                // actions.
                PaymentInstrumentsComponent(
                    state,
                    paymentUiItems = state.paymentInstrumentsState.paymentUiItems,
                    dispatch = dispatch
                )
                footerContent?.let { it() }
            }
        }
    }
}
