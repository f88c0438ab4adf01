/*
 * Wraps a phone number and a list of numbers so that each invoke sends one
 * VelreNiaAction.CallAction to onAction, tagged with the fixed source string "LiveTracking".
 */
package com.lorralin.feature.velrenia.ui.components

import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction

// Kotlin type: kotlin.Function0<kotlin.Unit>
internal class CallActionLambda(private val onAction: Function1<com.lorralin.feature.velrenia.entities.actions.VelreNiaAction, Unit>, private val phoneNumber: String, private val numbers: List<String>) : () -> Unit {
    override fun invoke() {
        return onAction.invoke(VelreNiaAction.CallAction(phoneNumber, numbers, "LiveTracking"));
    }
}
