/*
 * Forwards a click action only if it differs, by equality, from the action seen just before it;
 * any other action always passes.
 */
package com.lorralin.redpay.foundationv2.domain.middlewares

import com.alrovex.flywheel.Action
import com.lorralin.redpay.foundationv2.base.RedPayMiddleware
import com.lorralin.redpay.foundationv2.entities.actions.RedPayClickAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

class RedPayClickActionSkipDuplicateMiddleware : RedPayMiddleware() {
    private var lastAction: Action? = null
    override val TAG: String = "RED_PAY_MW_SKIP_DUP"
    override fun handle(
        action: Action,
        next: (Action) -> Unit,
        dispatch: (Action) -> Unit,
        getState: () -> RedPayState
    ){
        if (action is RedPayClickAction){
            if (lastAction == null || lastAction != action) next(action)
        } else {
            next(action)
        }
        // The action is recorded for every action, so any non-click action in between lets the
        // same click through again.
        lastAction = action
    }
}
