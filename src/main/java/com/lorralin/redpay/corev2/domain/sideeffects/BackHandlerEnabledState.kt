/*
 * Works as a function: each call creates a new Compose state holding a Boolean pair that starts at
 * (true, false).
 */
package com.lorralin.redpay.corev2.domain.sideeffects

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object BackHandlerEnabledState : () -> MutableState<Pair<Boolean, Boolean>> {

    override fun invoke(): MutableState<Pair<Boolean, Boolean>> {
        return mutableStateOf(true to false)
    }
}
