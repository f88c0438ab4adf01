/*
 * Enriches instrument actions before they continue down the chain, reading current state through
 * getState. Listing requests gain the selected instrument's fraud flag. Eligibility checks gain a
 * JSON parameter object built from the action and the order state. Each action, changed or not, is
 * passed to next exactly once.
 */
package com.lorralin.redpay.foundationv2.domain.middlewares

import android.content.Context
import com.alrovex.flywheel.Action
import com.lorralin.redpay.foundationv2.base.RedPayMiddleware
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import com.lorralin.redpay.foundationv2.utilities.PackageUtils
import org.json.JSONObject

/**
 * Within this class the Context is used only for the installed-package lookup.
 */
class PaymentInstrumentsMiddleware(private val applicationContext: Context) : RedPayMiddleware() {

    private val middlewareTag: String = "RED_PAY_MW_PI"

    override val TAG: String
        get() = middlewareTag

    override fun handle(
        action: Action,
        next: (Action) -> Unit,
        dispatch: (Action) -> Unit,
        getState: () -> RedPayState
    ) {
        when(action) {
            is RedPayPaymentInstrumentAction.GetPaymentInstrumentsAction -> {
                val selectedPaymentSectionState = getState().paymentInstrumentsState.selectedPaymentSectionState
                // A missing section, instrument, fraud check or data defaults to false.
                val isFraud =
                    selectedPaymentSectionState?.selectedPaymentInstrumentState?.fraudCheckState?.data?.isFraud ?: false
                next(action.copy(isFraud = isFraud))
            }
            is RedPayPaymentInstrumentAction.CheckUserEligibilityAction -> {
                val params = JSONObject().apply {
                    // A blank instrumentName falls back to a fixed id-to-name mapping. For
                    // example, an empty name with id 236 takes the second mapped name, and an
                    // unknown id leaves gatewayName empty.
                    val gatewayName =
                        action.instrumentName.ifBlank {
                            when (action.instrumentId) {
                                199 -> "olamoney"
                                236 -> "simpl"
                                239 -> "credpay"
                                else -> ""
                            }
                        }
                    put("gatewayName", gatewayName)
                    val orderState = getState().orderState
                    // Without order state the amount key is left out rather than sent empty.
                    if (orderState != null) {
                        put("amount", orderState.totalPayableValue.toString())
                    }
                    // Only id 239 gets the extra boolean from the package check.
                    if (action.instrumentId == 239) {
                        put("cred_app_present", PackageUtils.isCredPayInstalled(applicationContext))
                    }
                }
                next(action.copy(additionalData = params))
            }
            else -> next(action)
        }
    }
}
