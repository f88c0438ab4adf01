/*
 * Declares the home screen's actions; the only one asks to restyle the status bar, and every field
 * is optional.
 */
package com.lorralin.core.uistate.home

import androidx.compose.ui.graphics.Color

sealed class HomeAction {
    data class UpdateHomeStatusColor(
        val statusBarColor: Color? = null,
        val isLightIcon : Boolean = false,
        val layAboveTopBar: Boolean = false
    ) : HomeAction()
}
