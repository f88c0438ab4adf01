/*
 * Suspends while collecting the effect's actions, passing only lifecycle UI actions to handle and
 * dropping all others.
 */
package com.lorralin.payment.domain.sideeffects.analytics

import com.lorralin.redpay.foundation.entities.actions.RedPayUiAction
import kotlinx.coroutines.flow.filterIsInstance

internal suspend fun PaymentAnalyticsSideEffect.collectLifecycleActions() {
    actions.filterIsInstance<RedPayUiAction.LifecycleAction>().collect { handle(it) }
}
