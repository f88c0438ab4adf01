/*
 * Turns image view actions into a Boolean for the wrapped callback: OnSuccess gives true and
 * OnError gives false.
 */
package com.lorralin.core.uistate.busdetails.ui

import com.belvalix.rubi.crystals.imageview.ImageViewActions

class BusOperatorImageCallback(
    private val callback: (Boolean) -> Unit
) : (ImageViewActions) -> Unit {
    override operator fun invoke(it: ImageViewActions) {
        when (it) {
            is ImageViewActions.OnSuccess -> {
                callback(true)
            }

            is ImageViewActions.OnError -> {
                callback(false)
            }

            else -> {}
        }
    }
}
