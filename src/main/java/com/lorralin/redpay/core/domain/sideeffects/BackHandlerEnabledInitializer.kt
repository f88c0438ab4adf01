/*
 * Supplies a new Compose mutable state that starts as the pair (true, false) each time it is
 * invoked.
 */
package com.lorralin.redpay.core.domain.sideeffects

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object BackHandlerEnabledInitializer : () -> MutableState<Pair<Boolean, Boolean>> {
    override fun invoke(): MutableState<Pair<Boolean, Boolean>> {
        return mutableStateOf(Pair(true, false))
    }
}
