/*
 * Drops a click action equal to the action seen just before it, and lets non-click actions
 * through. lastAction is updated for every action, including dropped ones, so repeated equal
 * clicks pass only once, while any action in between lets the next click pass.
 */
package com.lorralin.redpay.foundation.domain.middlewares

import com.alrovex.flywheel.Action
import com.lorralin.redpay.foundation.base.RedPayMiddleware
import com.lorralin.redpay.foundation.entities.actions.RedPayClickAction
import com.lorralin.redpay.foundation.entities.states.RedPayState

class RedPayClickActionSkipDuplicateMiddleware : RedPayMiddleware() {
    override val TAG: String = "RED_PAY_MW_SKIP_DUP"

    private var lastAction: Action? = null

    override fun handle(
        action: Action,
        next: (Action) -> Unit,
        dispatch: (Action) -> Unit,
        getState: () -> RedPayState
    ) {
        if (action is RedPayClickAction) {
            if (lastAction == null || lastAction != action) {
                next(action)
            }
        } else {
            next(action)
        }
        lastAction = action
    }
}
