/*
 * Action subtype that must carry an Exception as its payload.
 */
package com.lorralin.core.utils.flywheelUtils

import com.alrovex.flywheel.Action

interface ErrorAction: Action {
    val exception: Exception
}
