package com.lorralin.payment.entities.states

import com.lorralin.payment.entities.states.RedPaymentScreenState.Journey
import com.lorralin.payment.entities.states.RedPaymentScreenState.Journey.Passenger

// Unchecked casts to the concrete journey / passenger type expected by the caller.
inline fun <reified J: Journey> Journey.get() = this as J
/**
 * A mismatched type throws ClassCastException at the call site rather than yielding null.
 */
inline fun <reified P: Passenger> Passenger.get() = this as P
