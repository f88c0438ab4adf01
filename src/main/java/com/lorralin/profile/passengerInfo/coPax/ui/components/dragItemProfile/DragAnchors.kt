/*
 * Names the three anchor positions a draggable item's state can settle at.
 */
package com.lorralin.profile.passengerInfo.coPax.ui.components.dragItemProfile

internal enum class DragAnchors {
    Start,
    Center,
    End,
}
