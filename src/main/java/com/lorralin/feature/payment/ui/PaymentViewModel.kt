/*
 * Bridges a payment screen's state engine and RedPay services behind one ViewModel. UI actions are
 * routed by type to one of the two, and the outputs of both are merged into a single actions
 * stream, which is then filtered into event and navigation streams. Each RedPay state is fed back
 * into the screen engine as an update action, with collection starting at construction. Clearing
 * the ViewModel terminates both.
 */
package com.lorralin.feature.payment.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.alrovex.flywheel.EventAction
import com.alrovex.flywheel.NavigateAction
import com.alrovex.flywheel.StateReserve
import com.lorralin.feature.payment.entities.actions.PaymentAction
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

class PaymentViewModel(
    /**
     * State engine of the payment screen.
     */
    val stateReserve: StateReserve<RedPaymentScreenState>,
    /**
     * RedPay Services
     */
    val redPayServices: RedPayServices,
) : ViewModel() {
    /**
     * Tag taken from the runtime class name, falling back to "FlywheelViewModel".
     */
    val TAG: String by lazy {
        this::class.simpleName ?: "FlywheelViewModel"
    }

    /**
     * Because both sources are merged, eventActions and navigateActions see actions from either.
     */
    val actions: Flow<Action> = merge(stateReserve.actions, redPayServices.actions)

    val actionStates: Flow<ActionState.Always<Action, RedPaymentScreenState>> = stateReserve.actionStates

    val scope = stateReserve.config.scope

    val states: Flow<RedPaymentScreenState> = stateReserve.states

    val eventActions = actions.filterIsInstance<EventAction>()

    val navigateActions = actions.filterIsInstance<NavigateAction>()

    init {
        // Runs on the engine's configured scope rather than viewModelScope, so this collection
        // lasts as long as that scope does.
        scope.launch {
            redPayServices.states.collect {
                dispatch(PaymentAction.UpdateRedPayStateAction(it))
            }
        }
    }

    /**
     * Starts true, so outside touches dismiss the sheet until updateDismissBottomSheetState
     * changes it.
     */
    private val _canDismissBottomSheetFromOutSideTouch: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val canDismissBottomSheetFromOutSideTouch: Flow<Boolean> = _canDismissBottomSheetFromOutSideTouch

    suspend fun awaitState(): RedPaymentScreenState = stateReserve.awaitState()

    /**
     * RedPayAction instances go to redPayServices, and every other action goes to stateReserve.
     */
    fun dispatch(action: Action) {
        when (action) {
            is RedPayAction -> redPayServices.dispatch(action)
            else -> stateReserve.dispatch(action)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Exceptions are swallowed, and if redPayServices.terminate throws, stateReserve.terminate
        // is skipped.
        runCatching {
            redPayServices.terminate()
            stateReserve.terminate()
        }
    }

    fun state() = stateReserve.state()

    fun updateDismissBottomSheetState(updatedValue: Boolean) {
        // A MutableStateFlow ignores a value equal to its current one, so emitting an unchanged
        // value notifies no collector.
        viewModelScope.launch {
            _canDismissBottomSheetFromOutSideTouch.emit(updatedValue)
        }
    }
}
