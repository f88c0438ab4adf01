/*
 * Each extension only wraps its receiver in a flow class, so the DortaRix pipeline can be written
 * as chained calls. The Pair and Triple forms share Kotlin names, and @JvmName tells them apart on
 * the JVM.
 */
package com.lorralin.redpay.juspayv2.domain.sideeffects

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.lang.ref.WeakReference

// The steps DortaRixSideEffect chains on the action stream, over the flow and collector classes beside it.
// Without a view group each action is paired with the side effect's activity; with one, it becomes a
// triple of action, activity and view group.

internal fun Flow<ActionState.Always<out Action, out RedPayState>>.filterAsWebPaymentAction() =
    WebPaymentActionFilter(this)

/**
 * The Pair branch: with no view group, each action state is paired with the effect's activity.
 */
internal fun Flow<ActionState.Always<out Action, out RedPayState>>.pairWithFragmentActivity(effect: DortaRixSideEffect) =
    ActivityPairFlow(this, effect)

/**
 * The casts change only generic types and check nothing at runtime, so the WeakReference's get()
 * can still return null.
 */
@Suppress("UNCHECKED_CAST")
internal fun Flow<ActionState.Always<out Action, out RedPayState>>.pairWithFragmentActivity(
    effect: DortaRixSideEffect,
    viewGroupRef: WeakReference<ViewGroup?>
) = MapToTripleFlow(
    this as Flow<ActionState.Always<out Action, RedPayState>>,
    effect,
    viewGroupRef as WeakReference<ViewGroup>
)

/**
 * Both filterNotHandled overloads erase to a single Flow parameter, so without distinct JVM names
 * they would clash.
 */
@JvmName("filterNotHandledPair")
internal fun Flow<Pair<ActionState.Always<out Action, out RedPayState>, FragmentActivity?>>.filterNotHandled() =
    PairFilterNotFlow(this)

@JvmName("filterNotHandledTriple")
internal fun Flow<Triple<ActionState.Always<out Action, RedPayState>, FragmentActivity?, ViewGroup?>>.filterNotHandled() =
    FilterNotNullTripleFlow(this)

@JvmName("mapActionPair")
internal fun Flow<Pair<ActionState.Always<out Action, out RedPayState>, FragmentActivity?>>.mapAction() =
    NonNullPairFlow(this)

@JvmName("mapActionTriple")
internal fun Flow<Triple<ActionState.Always<out Action, RedPayState>, FragmentActivity?, ViewGroup?>>.mapAction() =
    DortaRixSideEffectMappedFlow(this)

/**
 * Generic over the first element, so it serves any pair whose second element is a
 * FragmentActivity.
 */
@JvmName("filterCreatedFragmentActivitiesPair")
internal fun <T> Flow<Pair<T, FragmentActivity>>.filterCreatedFragmentActivities(): Flow<Pair<T, FragmentActivity>> {
    val upstream = this
    // A cold flow: each collection of the result collects upstream again, and the filter collector
    // emits into this flow's collector.
    return flow { upstream.collect(CreatedActivityFilterCollector(this)) }
}

@JvmName("filterCreatedFragmentActivitiesTriple")
internal fun Flow<Triple<ActionState.Always<out Action, RedPayState>, FragmentActivity, ViewGroup>>.filterCreatedFragmentActivities() =
    FilterLifecycleCreatedFlow(this)
