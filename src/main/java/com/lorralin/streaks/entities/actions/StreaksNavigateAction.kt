/*
 * Navigation actions typed as both StreaksAction and NavigateAction, each holding one value for
 * its target screen.
 */
package com.lorralin.streaks.entities.actions

import com.alrovex.flywheel.NavigateAction

/**
 * Data classes compare by value, so equal payloads make equal actions.
 */
interface StreaksNavigateAction : StreaksAction, NavigateAction {

    data class OpenVelreNiaScreenAction(val uuid: String) : StreaksNavigateAction
    data class OpenHowItWorksAction(val isPrimo: Boolean) : StreaksNavigateAction
}
