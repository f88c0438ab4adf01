/*
 * Suspends while collecting the effect's actions flow, passing each action to handle.
 */
package com.lorralin.payment.domain.sideeffects.analytics

internal suspend fun PaymentAnalyticsSideEffect.collectActions() {
    actions.collect { handle(it) }
}
