/*
 * Wraps an untyped flow so that each collection sees only its BackAction elements, still typed as
 * Any?, so collectors must cast them.
 */
package com.lorralin.redpay.corev2.domain.sideeffects

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BackActionFilterFlow(
    private val flow: Flow<Any?>
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(BackActionFilterCollector<Any?>(collector))
    }
}
