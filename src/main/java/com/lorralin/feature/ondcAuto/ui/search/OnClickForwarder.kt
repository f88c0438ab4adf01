/*
 * Wraps a click lambda as a class and calls it unchanged.
 */
package com.lorralin.feature.ondcAuto.ui.search

internal class OnClickForwarder(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() = onClick()
}
