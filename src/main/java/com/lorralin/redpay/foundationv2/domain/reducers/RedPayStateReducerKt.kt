/*
 * Handles general RedPay actions by copying Kredivo installment data into the UI state and by
 * replacing the order details with the values carried by the order update action. Timer timeouts
 * and all other actions leave the state as it is here.
 */
package com.lorralin.redpay.foundationv2.domain.reducers

import com.alrovex.flywheel.Reducer
import com.alrovex.flywheel.Action
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayTimerAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

internal val redPayStateReducer: Reducer<RedPayState> = { action, state ->
    if (action is RedPayAction && state is RedPayState) {
        when (action) {
            is RedPayAction.UpdateKredivoInstallmentOnUi -> {
                val newData = state.redPayUiState.copy(
                    kredivoState = action.kredivoData
                )
                state.copy(
                    redPayUiState = newData
                )
            }

            is RedPayAction.UpdateOrderStateAction -> {
                // A new OrderState is built entirely from the action, so no field of the previous
                // order survives; each value, including pgCharges, must be supplied by the action.
                state.copy(
                    orderState = RedPayState.OrderState(
                        orderId = action.orderId,
                        totalPayableValue = action.totalPayableValue,
                        totalPayableAmount = action.totalPayableAmount,
                        originalPayableAmount = action.originalPayableAmount,
                        isRescheduleAbleZeroPayment = action.isRescheduleAbleZeroPayment,
                        totalFormattedPayableAmount = action.totalFormattedPayableAmount,
                        pgCharges = action.pgCharges
                    )
                )
            }

            is RedPayTimerAction.TimeoutAction ->{
                // Given the outer check, this branch matches only an action that is both a
                // RedPayAction and a TimeoutAction; timerState for a timeout is updated by the
                // timer reducer instead.
                state
            }

            else -> {
                state
            }
        }
    } else {
        state
    }
}
