/*
 * Event action that holds a toast message, with Toast.LENGTH_SHORT as the default duration.
 */
package com.lorralin.feature.payment.entities.states

import android.widget.Toast

import com.alrovex.flywheel.EventAction

data class ShowToastAction(val message: String, val duration:Int = Toast.LENGTH_SHORT) : EventAction
