package com.lorralin.core.utils.flywheelUtils

import com.alrovex.flywheel.State

/**
 * Marker for states that a ViewComponent renders.
 */
interface ViewState : State {
    /** When true the component is shown greyed out. */
    val showGreyOut: Boolean get() = false

    /** Kind of an item state, e.g. the view type of a list row. */
    val type: Int get() = 0
}
