package com.lorralin.redpay.foundation.entities.actions

import kotlinx.coroutines.CompletableDeferred

sealed interface RedPayInputRequiredAction<I> : RedPayAction {
    val completableDeferred: CompletableDeferred<I>
    val timeout: Long
}
