/*
 * Stateless singleton callback; invoking it has no effect and returns Unit.
 */
package com.lorralin.core.promo.ui

internal object ReturnTripPromoComponentAction : () -> Unit {
    override fun invoke() {
        // No-op default action.
    }
}
