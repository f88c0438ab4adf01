/*
 * Wraps an untyped flow so that each collection yields only its RedPayNavigateAction elements,
 * still typed as Any? for the caller.
 */
package com.lorralin.redpay.corev2.domain.sideeffects

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NavigateActionFilterFlow(
    private val flow: Flow<Any?>
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(NavigateActionFilterCollector<Any?>(collector))
    }
}
