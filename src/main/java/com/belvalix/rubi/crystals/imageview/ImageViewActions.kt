/*
 * Sealed set of four singleton actions that RContent's imageRequestListener receives for image
 * request events.
 */
package com.belvalix.rubi.crystals.imageview

import com.belvalix.rubi.crystals.foundation.crystal.Action

sealed class ImageViewActions : Action {
    object OnStart : ImageViewActions()
    object OnCancel : ImageViewActions()
    object OnSuccess : ImageViewActions()
    object OnError : ImageViewActions()
}
