/*
 * Turns each action state from the upstream into a triple holding that state, the activity taken
 * from effect, and the view group held by reference. Both are read per element, so each triple
 * reflects what is reachable when that element arrives, and later triples may carry null where
 * earlier ones did not. Each collect call collects the upstream once, through a new
 * ToTripleCollector.
 */
package com.lorralin.redpay.dortarix.domain.sideeffects

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundation.entities.states.RedPayState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.lang.ref.WeakReference

internal class ToTripleFlow(
    private val flow: Flow<ActionState.Always<Action, RedPayState>>,
    private val effect: DortaRixSideEffect,
    private val reference: WeakReference<*>
): Flow<Triple<ActionState.Always<Action, RedPayState>, FragmentActivity?, ViewGroup?>> {
    override suspend fun collect(
        collector: FlowCollector<Triple<ActionState.Always<Action, RedPayState>, FragmentActivity?, ViewGroup?>>
    ) {
        flow.collect(
            ToTripleCollector(
                collector = collector,
                effect = effect,
                reference = reference
            )
        )
    }
}
