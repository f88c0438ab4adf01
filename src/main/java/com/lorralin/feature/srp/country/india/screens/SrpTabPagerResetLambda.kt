/*
 * Writes a Boolean into shared state: false when flag is true, otherwise true exactly when current
 * is null.
 */
package com.lorralin.feature.srp.country.india.screens

import androidx.compose.runtime.MutableState

internal class SrpTabPagerResetLambda(
    private val state: MutableState<Boolean?>,
    private val flag: Boolean,
    private val current: Boolean?,
) {
    operator fun invoke() {
        state.value = if (flag) !flag else current == null
    }
}
