package com.lorralin.redpay.core.utilities

import kotlin.Lazy
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

/**
 * No locking: use from one thread, or the initializer may run twice.
 */
fun <T> lazyAndroid(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
