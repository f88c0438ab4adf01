/*
 * Holds the preference switch UI state; confirm loading starts false.
 */
package com.lorralin.core.preferenceSwitch.entities.states

import com.alrovex.flywheel.State

data class PreferenceSwitchComponentState(
    val isConfirmLoading: Boolean = false
) : State
