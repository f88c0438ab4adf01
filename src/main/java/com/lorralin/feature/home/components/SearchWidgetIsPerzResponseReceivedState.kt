/*
 * Each call returns a new Boolean state that starts at false, so calls never share one instance.
 */
package com.lorralin.feature.home.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object SearchWidgetIsPerzResponseReceivedState: () -> MutableState<Boolean> {
        override fun invoke(): MutableState<Boolean> {
            return mutableStateOf(false)
        }
}
