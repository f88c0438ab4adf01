/*
 * Hands out coroutine contexts through open properties, so a subclass can substitute its own
 * contexts. Each dispatcher is resolved lazily on first read and then cached. Current returns the
 * context passed to the constructor. The io property is not open and just reads IO, so overriding
 * IO changes io as well.
 */
package com.lorralin.core.utils.flywheelUtils

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers

open class CoroutineDispatcherProvider(val coroutineContext: CoroutineContext){
    private val currentLazy: Lazy<CoroutineContext> = lazy {
        coroutineContext
    }
    private val mainLazy = lazy { Dispatchers.Main }
    private val ioLazy = lazy { Dispatchers.IO }
    private val defaultLazy = lazy { Dispatchers.Default }
    private val unconfinedLazy = lazy { Dispatchers.Unconfined }

    open val Current: CoroutineContext
        get() = currentLazy.value
    open val Main: CoroutineContext
        get() = mainLazy.value
    open val IO: CoroutineContext
        get() = ioLazy.value
    /** Same context as IO, for callers that use the lower-case name. */
    val io: CoroutineContext
        get() = IO
    open val Default: CoroutineContext
        get() = defaultLazy.value
    open val Unconfined: CoroutineContext
        get() = unconfinedLazy.value
}
