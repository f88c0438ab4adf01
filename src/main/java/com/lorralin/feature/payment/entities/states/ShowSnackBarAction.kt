/*
 * Event action for a snackbar. Duration defaults to -1, and the action text and action are both
 * optional.
 */
package com.lorralin.feature.payment.entities.states

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.EventAction

data class ShowSnackBarAction(val message: String, val duration:Int =-1, val actionText: String? = null, val action: Action? = null) : EventAction
