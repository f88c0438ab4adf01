/*
 * Joins a payment module's own StateReserve with the shared RedPayServices, so a side effect sees
 * one action stream and one action-state stream and reads module state. Dispatch sends each action
 * to whichever side owns it. The coroutine scope is taken from the reserve's config.
 */
package com.lorralin.redpay.core.base

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.redpay.core.entities.interfaces.PaymentState
import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.states.RedPayState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

public abstract class BasePaymentSideEffect <S: PaymentState>(
   private val services: RedPayServices,
   private val stateReserve: StateReserve<S>,
   public val dispatchers: DispatcherProvider
) {
   public val scope: CoroutineScope = stateReserve.config.scope

   /**
    * Every action from the merged streams is emitted, including an immediate repeat.
    */
   public val actions: Flow<Action> = merge(stateReserve.actions, services.actions)

   // RedPay action states are lifted into this module's state type before merging
   @Suppress("UNCHECKED_CAST")
   public val actionStates: Flow<ActionState.Always<Action, S>> = merge(
      services.actionStates.map {
            // Each RedPay state is folded into a copy of this module's state via copyRedPayState.
            // That module state is read with state() when the item is mapped, not when the RedPay
            // state was produced.
            it: ActionState.Always<Action, RedPayState> ->
         ActionState.Always(
            action = it.action,
            state = state().copyRedPayState(it.state) as S
         )
      },
      stateReserve.actionStates
   )

   /**
    * Falls back to a fixed name when simpleName is null, as it is for anonymous classes.
    */
   private val tagLazy = lazy{this::class.simpleName ?: "BasePaymentSideEffect"}

   /**
    * Open so subclasses can supply their own tag; the default is computed only on first read.
    */
   public open val TAG: String by tagLazy

   public fun dispatch(action: Action) {
      // RedPayAction instances go to the shared services, and every other action goes to this
      // module's reserve.
      if (action is RedPayAction) services.dispatch(action) else stateReserve.dispatch(action)
   }

   public suspend fun awaitState(): S = stateReserve.awaitState()

   public fun state(): S = stateReserve.state()

}
