package com.lorralin.feature.custinfo.ui.dragItem

import androidx.compose.foundation.ExperimentalFoundationApi

@ExperimentalFoundationApi
class DraggableAnchorsConfig<T:Any> {

    internal val anchors = mutableMapOf<T, Float>()

    /**
     * Set an anchor for the [T] receiver key at the given [position].
     */
    infix fun T.at(position: Float) {
        // Assigning the same key twice keeps only the last position given.
        anchors[this] = position
    }
}
