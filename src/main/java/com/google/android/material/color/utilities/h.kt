package com.google.android.material.color.utilities

import java.util.function.Function

// Function whose result is chosen by the case index [a] from the captured value [b].
internal class h(
    @JvmField val b: Any?,
    @JvmField val a: Int
) : Function<Any?, Any?> {
    /**
     * Cases 0 and 1 ignore obj and only cast b. Case 3 looks obj up in the map from c(). Other
     * values of a invoke b as a function.
     */
    override fun apply(obj: Any?): Any? = when (a) {
        0 -> b as DynamicColor
        1 -> b as TonalPalette
        2 -> (b as Hct).tone
        3 -> (b as TemperatureCache).c()[obj as Hct]
        else -> (b as (Any?) -> Any?)(obj)
    }
}
