/*
 * Declares the scope through which an anchored drag sets its offset.
 */
package com.lorralin.feature.custinfo.ui.dragItem

import androidx.compose.foundation.ExperimentalFoundationApi

@ExperimentalFoundationApi
interface AnchoredDragScope {
    /**
     * Velocity defaults to 0f when unknown.
     */
    fun dragTo(newOffset: Float, lastKnownVelocity: Float = 0f)
}
