/*
 * Adapts a nullable String callback to a non-null function type.
 */
package com.lorralin.feature.home.countryscreen.idn

import kotlin.jvm.internal.Lambda

internal class OptionalStringCallback(private val action: ((String) -> Unit)?) : Lambda<Unit>(1),
    (String) -> Unit {
    override fun invoke(
        text: String
    ) {
        // With a null callback, calls do nothing.
        action?.invoke(text)
    }

}
