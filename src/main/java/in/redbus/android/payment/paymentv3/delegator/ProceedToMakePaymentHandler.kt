/*
 * Acts on the result of a user eligibility check made before payment. An eligible response first
 * stores the returned post params in a copy of the transient payment container and then starts the
 * payment flow. An ineligible response or a failed request shows an error toast, hides the
 * progress bar and logs an eligibilityFailed analytics event with the selected instrument's name.
 */
package `in`.redbus.android.payment.paymentv3.delegator

import com.alrovex.flywheel.Action
import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils
import `in`.redbus.android.R
import `in`.redbus.android.analytics.bus.PaymentV3ScreenEvents
import `in`.redbus.android.payment.paymentv3.data.TransientPaymentDataContainer
import `in`.redbus.android.payment.paymentv3.data.UserEligibilityResponse
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.HideProgressBar
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.ShowErrorToastAction
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.StartPaymentFlowAction
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.UpdateTransientPaymentDataContainerAction

internal class ProceedToMakePaymentHandler(
    private val dispatchAction: (Action) -> Unit,
    private val container: TransientPaymentDataContainer,
    private val events: PaymentV3ScreenEvents
) : (Result<Any?>) -> Unit {
    override fun invoke(res: Result<Any?>) {
        val err = res.exceptionOrNull()
        if (err == null) {
            val r = res.getOrNull() as UserEligibilityResponse
            if (r.eligible) {
                // This is dispatched before StartPaymentFlowAction, so the container holding the
                // new postParams is sent first; copy leaves every other container field as it was.
                dispatchAction(
                    UpdateTransientPaymentDataContainerAction(
                        container.copy(
                            postParams = r.postParams
                        )
                    )
                )
                dispatchAction(StartPaymentFlowAction)
            } else {
                // On refusal the server's own message is shown, unlike the request-failure branch
                // below, which uses a fixed string resource.
                dispatchAction(ShowErrorToastAction(r.message))
                dispatchAction(HideProgressBar)
                // Both failure paths require selectedPaymentInstrument to be set; a null
                // instrument throws here, after the toast and hide actions have already been
                // dispatched.
                events.sendEvent(
                    "eligibilityFailed",
                    mapOf("instrumentName" to container.selectedPaymentInstrument!!.paymentInstrumentName)
                )
            }
        } else {
            dispatchAction(
                ShowErrorToastAction(
                    ActivityDetailsUtils.getContextString(
                        R.string.user_eligibility_error,
                        "getContext()\n           \u2026g.user_eligibility_error)"
                    )
                )
            )
            dispatchAction(HideProgressBar)
            events.sendEvent(
                "eligibilityFailed",
                mapOf(
                    "instrumentName" to container.selectedPaymentInstrument!!.paymentInstrumentName
                )
            )
        }
    }
}
