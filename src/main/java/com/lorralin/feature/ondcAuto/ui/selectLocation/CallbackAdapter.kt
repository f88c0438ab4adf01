package com.lorralin.feature.ondcAuto.ui.selectLocation

/**
 * Forwards each call to the wrapped callback.
 */
internal class CallbackAdapter(private val callback: () -> Unit) : () -> Unit {
    /**
     * Adds no behaviour and only gives the lambda a named class type.
     */
    override fun invoke() = callback()
}
