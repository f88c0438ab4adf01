/*
 * Snackbar event whose duration defaults to Snackbar.LENGTH_SHORT, with an optional button text
 * and an optional follow-up Action.
 */
package com.lorralin.core.uiaction

import com.google.android.material.snackbar.Snackbar
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.EventAction

data class ShowSnackBarAction(val message: String, val duration: Int = Snackbar.LENGTH_SHORT, val actionText: String? = null,
                              val action: Action? = null) : EventAction
