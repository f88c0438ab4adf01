package com.lorralin.core.utils.flywheelUtils

import com.alrovex.flywheel.State

/**
 * Marker for states that a ViewComponent renders.
 */
interface ViewState : State {
    /** When true the component is shown greyed out. */
    val showGreyOut: Boolean get() = false
}
