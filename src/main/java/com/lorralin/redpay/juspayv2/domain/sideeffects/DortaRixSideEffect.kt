/*
 * Subscribes to the action-state stream inside its init block and sends web payment actions to the
 * DortaRix processor for cancel, terminate and back-press handling. startWebPayment gives the
 * processor a container view and the web payment data from the state so that a page can begin.
 * Every collector is launched UNDISPATCHED in the base class scope. The null or non-null view
 * group reference decides which further collectors start. With a reference, it is passed to the
 * pairing step and to the opening collector. Each handled action first checks whether DortaRix is
 * available.
 */
package com.lorralin.redpay.juspayv2.domain.sideeffects

import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.alrovex.flywheel.utilities.name
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.base.RedPaySideEffect
import com.lorralin.redpay.foundationv2.entities.actions.WebPaymentAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import com.lorralin.redpay.juspayv2.DortaRixProcessor
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/**
 * Routes web payment actions from the shared action stream to the DortaRix processor. The collectors
 * started depend on whether a view group reference is given.
 */
class DortaRixSideEffect(
    dortaRixProcessor: DortaRixProcessor,
    activity: WeakReference<FragmentActivity>,
    viewGroupRef: WeakReference<ViewGroup?>?,
    redPayServices: RedPayServices
) : RedPaySideEffect(redPayServices) {
    internal val processor = dortaRixProcessor
    /**
     * Held weakly. WebPaymentActionCollector reads it on every emission and drops the action once
     * the activity is gone or below CREATED.
     */
    val activityRef = activity
    private val services = redPayServices
    override val TAG: String = "RED_PAY_SE_JP"

    init {
        // UNDISPATCHED runs the coroutine on the constructing thread until its first suspension,
        // so subscription begins during construction rather than at a later dispatch.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            val activityAwarePaymentActionFlows = actionStates
                .filterAsWebPaymentAction()
                .pairWithFragmentActivity(this@DortaRixSideEffect)
                .filterNotHandled()
                .mapAction()
                .filterCreatedFragmentActivities()

            // The collector ignores the activity in each pair and checks activityRef instead.
            activityAwarePaymentActionFlows.collect(WebPaymentActionCollector(this@DortaRixSideEffect))
        }
        // Only a null reference takes this branch. A WeakReference whose referent is null goes to
        // the else branch.
        if (viewGroupRef == null) {
            scope.launch(start = CoroutineStart.UNDISPATCHED) {
                val activityAwarePaymentActionFlows = actionStates
                    .filterAsWebPaymentAction()
                    .pairWithFragmentActivity(this@DortaRixSideEffect)
                    .filterNotHandled()
                    .mapAction()
                    .filterCreatedFragmentActivities()

                activityAwarePaymentActionFlows.collect(WebPaymentActionCollector(this@DortaRixSideEffect))
            }
            // Unlike the paired collectors, this one applies no activity or lifecycle check before
            // calling handle. It casts each emission to WebPaymentAction, so any other action type
            // reaching it throws.
            scope.launch(start = CoroutineStart.UNDISPATCHED) {
                val paymentActionFlows = actionStates
                    .filterAsWebPaymentAction()
                paymentActionFlows.collect {
                    handle(it.action as WebPaymentAction)
                }
            }
            // The web screen hands the SDK its container (ProvideViewForWebAction); the page starts in it.
            scope.launch(start = CoroutineStart.UNDISPATCHED) {
                // The cast only retypes the flow for the generic parameters and is not checked at
                // runtime.
                @Suppress("UNCHECKED_CAST")
                val viewActions = ProvideViewActionFlow(actionStates) as Flow<ActionState.Always<out Action, RedPayState>>
                // The wrappers apply innermost first: ProvideViewTripleFlow is built from the view
                // actions, then NonNullActivityFilterFlow wraps it, then TripleNonNullSecondFlow,
                // before ProvideViewWebPaymentCollector receives the results.
                TripleNonNullSecondFlow(NonNullActivityFilterFlow(ProvideViewTripleFlow(viewActions, this@DortaRixSideEffect)))
                    .collect(ProvideViewWebPaymentCollector(this@DortaRixSideEffect))
            }
        } else {
            // The same reference goes to the pairing step and to WebPaymentOpeningCollector, so
            // both work with one container.
            scope.launch(start = CoroutineStart.UNDISPATCHED) {
                val activityAwarePaymentActionFlows = actionStates
                    .filterAsWebPaymentAction()
                    .pairWithFragmentActivity(
                        this@DortaRixSideEffect,
                        viewGroupRef = viewGroupRef
                    )
                    .filterNotHandled()
                    .mapAction()
                    .filterCreatedFragmentActivities()

                activityAwarePaymentActionFlows.collect(
                    WebPaymentOpeningCollector(
                        this@DortaRixSideEffect,
                        viewGroupRef
                    )
                )
            }
        }
    }

    /**
     * Only cancel, terminate and back-press actions reach the processor. Any other web payment
     * action does nothing.
     */
    fun handle(action: WebPaymentAction) {
        // When DortaRix is unavailable, every action is ignored. A back press deferred is then not
        // completed here.
        if (!services.redPayServicesInput.redPayThirdPartySdkCommunicator.isDortaRixAvailable) return
        Log.d(TAG, "handling WebPaymentAction: ${action.name()}")

        when (action) {
            // Both actions lead to the same processor.cancel call.
            WebPaymentAction.CancelOngoingTransactionAction, WebPaymentAction.TerminateOngoingTransactionAction -> {
                processor.cancel()
            }

            is WebPaymentAction.OnBackPressAction -> {
                // The caller awaiting the deferred receives the processor's back-press result.
                action.completableDeferred.complete(
                    processor.onBackPressed()
                )
            }

            else -> Unit
        }
    }

    /**
     * Does nothing when paymentCollectionInProgressState, webState or webPaymentData is null. When
     * data exists, a null view or one that is not a ViewGroup fails the cast.
     */
    fun startWebPayment(view: View?, activity: FragmentActivity, state: RedPayState) {
        state.paymentCollectionInProgressState?.webState?.webPaymentData?.let { webPaymentData ->
            processor.processWebPayment(activity, view as ViewGroup, webPaymentData)
        }
    }
}
