/*
 * Toast event whose duration defaults to Toast.LENGTH_SHORT.
 */
package com.lorralin.core.uiaction

import android.widget.Toast
import com.alrovex.flywheel.EventAction

data class ShowToastAction(val message: String, val duration: Int = Toast.LENGTH_SHORT) : EventAction
