/*
 * Writes order details from an order-update action into RedPayState and returns the state
 * unchanged for every other action, including any that is not a RedPayAction.
 */
package com.lorralin.redpay.foundation.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.actions.RedPayTimerAction
import com.lorralin.redpay.foundation.entities.states.RedPayState

/**
 * Composes `RedPayState` based on MVI `RedPayAction` and `RedPayTimerAction`
 * - *This method is not exposed to user of RedPay SDK, internal use only*
 *
 */
internal val redPayStateReducer: (Action, RedPayState) -> RedPayState = { action, oldState ->

    if (action is RedPayAction) {
        when (val redPayAction: RedPayAction = action) {
            is RedPayAction.UpdateOrderStateAction -> {
                // orderState is replaced whole by a new OrderState built from the action's five
                // values, so nothing from the previous order state is kept.
                oldState.copy(
                    orderState = RedPayState.OrderState(
                        orderId = redPayAction.orderId,
                        totalPayableValue = redPayAction.totalPayableValue,
                        totalPayableAmount = redPayAction.totalPayableAmount,
                        originalPayableAmount = redPayAction.originalPayableAmount,
                        isWalletBalanceCalled = redPayAction.isWalletBalanceCalled
                    )
                )
            }
            is RedPayTimerAction.TimeoutAction -> {
                // Timeout changes nothing here; the timer fields it affects are set by
                // redPayStateTimeReducer.
                oldState
            }
            else -> oldState
        }
    } else {
        oldState
    }
}
