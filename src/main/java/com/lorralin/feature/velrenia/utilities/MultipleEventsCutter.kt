/*
 * Contract for gating a callback; its empty companion carries the get() factory extension.
 */
package com.lorralin.feature.velrenia.utilities

interface MultipleEventsCutter {
    fun processEvent(event: () -> Unit)

    companion object
}
