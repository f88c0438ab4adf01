/*
 * Adds data from state and the device to two payment-instrument actions, then passes the copied
 * action down the chain. Every other action passes through unchanged. In each branch, handle calls
 * next exactly once.
 */
package com.lorralin.redpay.foundation.domain.middlewares

import android.content.Context
import com.alrovex.flywheel.Action
import com.lorralin.redpay.foundation.base.RedPayMiddleware
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundation.entities.states.RedPayState
import com.lorralin.redpay.foundation.utilities.PackageUtils
import org.json.JSONObject

class PaymentInstrumentsMiddleware(private val applicationContext: Context): RedPayMiddleware() {
    override val TAG = "RED_PAY_MW_PI"
    override fun handle(action: Action, next: (Action) -> Unit, dispatch: (Action) -> Unit, getState: () -> RedPayState) {
        when(action) {
            is RedPayPaymentInstrumentAction.GetPaymentInstrumentsAction -> {
                action.run {
                    // Falls back to false when there is no section, instrument, fraud check or
                    // data in state yet.
                    val isFraud = getState().paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.fraudCheckState?.data?.isFraud ?: false
                    next(copy(isFraud = isFraud))
                }
            }
            is RedPayPaymentInstrumentAction.CheckUserEligibilityAction -> {
                action.run {
                    val additionalData = JSONObject()
                    // Fall back to a gateway name derived from the instrument id
                    val gatewayName = instrumentName.ifBlank {
                        when(instrumentId) {
                            239 -> "credpay"
                            199 -> "olamoney"
                            236 -> "simpl"
                            else -> ""
                        }
                    }
                    additionalData.put("gatewayName", gatewayName)
                    // The amount key is left out entirely when state has no order.
                    getState().orderState?.let {
                        additionalData.put("amount", it.totalPayableValue.toString())
                    }
                    if (instrumentId == 239) {
                        // The flag is worked out at call time through the application context.
                        additionalData.put("cred_app_present", PackageUtils.isCredPayInstalled(applicationContext))
                    }
                    next(copy(additionalData = additionalData))
                }
            }
            else -> {
                next(action)
            }
        }
    }
}
