/*
 * Turns Jetpack Navigation destination changes into dispatched actions for the payment screen.
 * Registered as a NavController listener, it reports the new route and hides the keyboard on each
 * change. When the route names a known screen destination, it also sets that destination along
 * with a label made from the pay string and the formatted order total. The state lambda is read at
 * each change, so the label uses the current total, not one captured at construction.
 */
package com.lorralin.feature.payment.domain.sideeffects.navigation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.alrovex.flywheel.Action
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.entities.actions.PaymentAction
import com.lorralin.feature.payment.entities.actions.PaymentNavigateAction
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction
import kotlinx.coroutines.CoroutineScope

internal class PaymentDestinationChangedListener(
    private val dispatch: (Action) -> Unit,
    private val scope: CoroutineScope,
    private val activity: AppCompatActivity,
    private val state: () -> RedPaymentScreenState,
): NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        des: NavDestination,
        bundle: Bundle?
    ) {
        val route = des.route
        // Sent on every change, even when the destination has no route, so the stored route can
        // become null.
        dispatch(PaymentAction.UpdateRouteAction(route))
        dispatch(RedPayUiAction.HideKeyboardAction)
        // Routes that are not a known destination resolve to null
        val destination = route?.let { runCatching { RedPaymentScreenState.Destination.valueOf(it) }.getOrNull() }
        // The label is the pay string, a space, then the formatted total. A missing order state or
        // total formats as 0.0.
        destination?.let {
            dispatch(
                PaymentNavigateAction.SetDestinationAction(
                    it,
                    "${activity.getString(R.string.pay)} ${CurrencyUtils.getFormattedFareWithCurrencySymbolForRubicon(
                            state().redPayState.orderState?.totalPayableValue?:0.0)}",
                    null
                )
            )
        }
    }
}
