/*
 * Builds a map from anchor keys to positions through the infix at; repeating a key overwrites its
 * earlier position.
 */
package com.lorralin.profile.passengerInfo.coPax.ui.components.dragItemProfile

import androidx.compose.foundation.ExperimentalFoundationApi

@ExperimentalFoundationApi
internal class DraggableAnchorsConfig<T : Any> {
    internal val anchors = mutableMapOf<T, Float>()

    public infix fun T.at(position: Float) {
        anchors[this] = position
    }
}
