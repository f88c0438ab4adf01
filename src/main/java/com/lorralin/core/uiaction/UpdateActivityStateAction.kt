/*
 * Action wrapping one value of the nested enum: five lifecycle states plus UNKNOWN.
 */
package com.lorralin.core.uiaction

import com.alrovex.flywheel.Action

data class UpdateActivityStateAction(val activityState : ActivityState) : Action {
    enum class ActivityState {
        ON_START,
        ON_RESUME,
        ON_PAUSE,
        ON_STOP,
        ON_DESTROY,
        UNKNOWN
    }
}
