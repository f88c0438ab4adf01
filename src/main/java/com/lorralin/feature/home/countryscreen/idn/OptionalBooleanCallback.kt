/*
 * Adapts a nullable Boolean callback to a non-null function type.
 */
package com.lorralin.feature.home.countryscreen.idn

import kotlin.jvm.internal.Lambda

internal class OptionalBooleanCallback(private val action: ((Boolean) -> Unit)?) : Lambda<Unit>(1),
    (Boolean) -> Unit {
    override fun invoke(
        p1: Boolean
    ) {
        // With a null callback, calls do nothing.
        action?.invoke(p1)
    }
}
