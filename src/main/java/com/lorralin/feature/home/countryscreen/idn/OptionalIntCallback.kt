/*
 * Adapts a nullable Int callback to a non-null function type.
 */
package com.lorralin.feature.home.countryscreen.idn

import kotlin.jvm.internal.Lambda

internal class OptionalIntCallback(private val action: ((Int) -> Unit)?) : Lambda<Unit>(1), (Int) -> Unit {

    override fun invoke(
        p1: Int
    ) {
        // With a null callback, calls do nothing.
        action?.invoke(p1)
    }

}
