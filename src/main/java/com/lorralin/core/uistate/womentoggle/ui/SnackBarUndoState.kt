/*
 * Mutable data holder pairing a nullable id with a nullable Boolean state.
 */
package com.lorralin.core.uistate.womentoggle.ui

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class SnackBarUndoState(var id: String?, var state: Boolean?)
