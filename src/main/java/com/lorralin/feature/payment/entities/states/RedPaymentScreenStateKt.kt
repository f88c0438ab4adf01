/*
 * Sets the JVM class name and adds safe-cast helpers that narrow a journey or passenger to a
 * chosen subtype.
 */
@file:JvmName("RedPaymentScreenStateKt")

package com.lorralin.feature.payment.entities.states

/**
 * Uses `as?`, so a mismatched type gives null instead of throwing.
 */
internal inline fun <reified J: RedPaymentScreenState.Journey> RedPaymentScreenState.Journey.get(): J? = this as? J
internal inline fun <reified P: RedPaymentScreenState.Journey.Passenger> RedPaymentScreenState.Journey.Passenger.get(): P? = this as? P
