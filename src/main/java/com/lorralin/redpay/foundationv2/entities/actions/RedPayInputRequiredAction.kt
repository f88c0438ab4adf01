/*
 * Actions that wait for a typed result, delivered through a deferred that carries a timeout.
 */
package com.lorralin.redpay.foundationv2.entities.actions

import kotlinx.coroutines.CompletableDeferred

sealed interface RedPayInputRequiredAction<I> : RedPayAction {
    val completableDeferred: CompletableDeferred<I>
    val timeout:Long
}
