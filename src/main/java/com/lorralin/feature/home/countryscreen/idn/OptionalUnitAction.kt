package com.lorralin.feature.home.countryscreen.idn

import kotlin.jvm.internal.Lambda

// Invokes the optional callback with a null argument.
internal class OptionalUnitAction(private val action: ((Nothing?) -> Unit)?) : Lambda<Unit>(0), (() -> Unit) {
    override fun invoke() {
        // A null action makes this a no-op rather than failing.
        action?.invoke(null)
    }

}
