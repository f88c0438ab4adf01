package com.lorralin.core.networkcommon

import io.reactivex.functions.Function

/**
 * Wraps a Kotlin lambda in RxJava's Function interface.
 */
internal class MapperFunction(
    private val function: (Any?) -> Any?,
   private val type: Int ) : Function<Any?, Any?> {

    // Every call site, whatever its type, simply delegates to the wrapped function.
    override fun apply(o: Any): Any? {
        return function.invoke(o)
    }
}
