/*
 * Builds coroutine pipelines over actionStates in init, each a chain of wrapper flow stages ending
 * in a collector that calls back into this class. One pipeline always runs and ends in
 * ActionDispatcher, which calls handle to cancel the processor or answer back presses. The other
 * pipelines depend on whether a progress layout was given: without one, a start pipeline ends in
 * StartWebPaymentCollector and a close pipeline in DortaRixSideEffectCloseCollector; with one, a
 * single pipeline ends in ActivityActionDispatcher, which also receives the layout. All pipelines
 * share this instance's processor and weakly held activity.
 */
package com.lorralin.redpay.dortarix.domain.sideeffects

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.base.RedPaySideEffect
import com.lorralin.redpay.foundation.entities.actions.WebPaymentAction
import com.lorralin.redpay.foundation.entities.states.RedPayState
import com.lorralin.redpay.dortarix.DortaRixProcessor
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Element type of every source stage; the out projections let action states with any Action
 * subtype and RedPayState subtype pass.
 */
internal typealias ActionStateFlow = Flow<ActionState.Always<out Action, out RedPayState>>

/**
 * Sends web payment actions to DortaRixProcessor. The activity is held through a WeakReference, so a
 * finished activity can still be garbage collected.
 */
class DortaRixSideEffect(
    internal val dortaRixProcessor: DortaRixProcessor,
    val activity: WeakReference<FragmentActivity>,
    paymentProgressLayout: WeakReference<ViewGroup>?,
    private val redPayServices: RedPayServices
) : RedPaySideEffect(redPayServices) {
    override val TAG: String = "RED_PAY_SE_JP"

    // CoroutineStart.UNDISPATCHED runs each pipeline's start on the constructing thread until it
    // first suspends, instead of waiting for the scope's dispatcher.
    init {
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // The stage types fix this order: the map stage yields pairs with a nullable activity,
            // and only after the filter and unwrap stages is the activity non-null for the created
            // check.
            actionStates
                .webPaymentActionsFlow()
                .mapToProcessActivityActionFlow(this@DortaRixSideEffect)
                .notFilterFlow()
                .unwrapFlow()
                .activityCreatedFlow()
                .collect(ActionDispatcher(this@DortaRixSideEffect))
        }
        // A null layout selects the two no-layout pipelines; a non-null one selects the single
        // layout pipeline, and the smart cast lets paymentProgressLayout be passed there as
        // non-null.
        if (paymentProgressLayout == null) {
            scope.launch(start = CoroutineStart.UNDISPATCHED) {
                // Items become view, nullable activity and state triples, narrowed to a non-null
                // activity before the collector; those three values match startWebPayment's
                // parameters.
                actionStates
                    .noActivityActionFlow()
                    .mapToProcessNoActivityNoFetchActionFlow(this@DortaRixSideEffect)
                    .noActivityNotFilterFlow()
                    .noActivityUnwrapFlow()
                    .noActivityCreatedFlow()
                    .collect(StartWebPaymentCollector(this@DortaRixSideEffect))
            }
            // Runs beside the start pipeline, with a single filter stage in front of the close
            // collector.
            scope.launch(start = CoroutineStart.UNDISPATCHED) {
                actionStates
                    .actionStateFilterFlow()
                    .collect(DortaRixSideEffectCloseCollector(this@DortaRixSideEffect))
            }
        } else {
            scope.launch(start = CoroutineStart.UNDISPATCHED) {
                // Same shape as the first pipeline but with the layout as a third element: the
                // ToTripleFlow stage yields a nullable activity and view group, which the unwrap
                // stage narrows to non-null.
                actionStates
                    .activityActionFlow()
                    .mapToProcessActivityFetchActionFlow(this@DortaRixSideEffect, paymentProgressLayout)
                    .activityActionNotFilterFlow()
                    .activityActionUnwrapFlow()
                    .activityActionCreatedFlow()
                    .collect(ActivityActionDispatcher(this@DortaRixSideEffect, paymentProgressLayout))
            }
        }
    }

    // Cancel and terminate actions both lead to cancel(); an OnBackPressAction's deferred receives
    // the result of onBackPressed(), and any other WebPaymentAction is ignored.
    internal fun handle(action: WebPaymentAction) {
        // When DortaRix is unavailable, every action is ignored and an OnBackPressAction's deferred
        // is not completed here.
        if (redPayServices.redPayServicesInput.redPayThirdPartySdkCommunicator.isDortaRixAvailable) {
            val isCancel =
                action == WebPaymentAction.CancelOngoingTransactionAction || action == WebPaymentAction.TerminateOngoingTransactionAction

            with(dortaRixProcessor) {
                if (isCancel)
                    cancel()
                else if (action is WebPaymentAction.OnBackPressAction)
                    // If the deferred was already completed, complete returns false and the
                    // earlier value stays.
                    action.completableDeferred.complete(onBackPressed())
            }
        }
    }

    // Starts the web payment only when the in-progress state carries web payment data.
    internal fun startWebPayment(view: View?, activity: FragmentActivity, state: RedPayState) {
        // A null at any level of this chain returns before the processor is touched.
        val webPaymentData = state.paymentCollectionInProgressState?.webState?.webPaymentData ?: return
        // Precondition: view must be a non-null ViewGroup; a null or any other View type makes
        // this cast throw.
        dortaRixProcessor.processWebPayment(activity, view as ViewGroup, webPaymentData)
    }

    // First stage of the always-running pipeline; only items whose action is a WebPaymentAction
    // pass it.
    private fun ActionStateFlow.webPaymentActionsFlow(): ActionStateFlow =
        WebPaymentActionFlow(this)

    // The stages below are the R8 flow classes beside this file (joined by what each stage does).
    private fun ActionStateFlow.actionStateFilterFlow() =
        DortaRixSideEffectCloseFilterFlow(this)

    private fun ActionStateFlow.activityActionFlow(): ActionStateFlow =
        FilterWebPaymentFlow(this)

    private fun Flow<Triple<ActionState.Always<Action, RedPayState>, FragmentActivity?, ViewGroup?>>.activityActionUnwrapFlow() =
        ToNonNullTripleFlow(this)
    // Input already holds a non-null activity and view group, so this stage only filters.
    private fun Flow<Triple<ActionState.Always<Action, RedPayState>, FragmentActivity, ViewGroup>>.activityActionCreatedFlow() =
        FilterActivityCreatedFlow(this)

    private fun Flow<Triple<ActionState.Always<Action, RedPayState>, FragmentActivity?, ViewGroup?>>.activityActionNotFilterFlow() =
        FilterNotEmptyFlow(this)

    private fun ActionStateFlow.noActivityActionFlow() =
        ActionFilterFlow(this)

    // Input and output types are the same, so this stage only decides which pairs pass.
    private fun Flow<Pair<ActionState.Always<out Action, RedPayState>, FragmentActivity>>.activityCreatedFlow(): Flow<Pair<ActionState.Always<out Action, RedPayState>, FragmentActivity>> =
        ActivityCreatedFlow(this)

    private fun Flow<Pair<ActionState.Always<Action, RedPayState>, FragmentActivity?>>.unwrapFlow() =
        Map2Flow(this)

    private fun Flow<Pair<ActionState.Always<Action, RedPayState>, FragmentActivity?>>.notFilterFlow() =
        FilterNotFlow(this)

    // Here the element type changes from action states to pairs, and the out projections on the
    // action and state types are dropped.
    private fun ActionStateFlow.mapToProcessActivityActionFlow(themeActionEffect: DortaRixSideEffect): Flow<Pair<ActionState.Always<Action, RedPayState>, FragmentActivity?>> =
        MapFlow(this, themeActionEffect)

    private fun ActionStateFlow.mapToProcessActivityFetchActionFlow(
        themeActionEffect: DortaRixSideEffect,
        paymentProgressLayout: WeakReference<ViewGroup>
    ): Flow<Triple<ActionState.Always<Action, RedPayState>, FragmentActivity?, ViewGroup?>> =
        ToTripleFlow(this, themeActionEffect, paymentProgressLayout)

    private fun Flow<Triple<View, FragmentActivity, RedPayState>>.noActivityCreatedFlow() =
        DortaRixSideEffectFilter2Flow(this)

    private fun Flow<Triple<View, FragmentActivity?, RedPayState>>.noActivityUnwrapFlow() =
        DortaRixSideEffectMap2Flow(this)

    private fun Flow<Triple<View, FragmentActivity?, RedPayState>>.noActivityNotFilterFlow() =
        DortaRixSideEffectFilterNot1Flow(this)
    private fun Flow<ActionState.Always<Action, RedPayState>>.mapToProcessNoActivityNoFetchActionFlow(themeActionEffect: DortaRixSideEffect) =
        DortaRixSideEffectMap1Flow(this, themeActionEffect)
}
