package com.lorralin.redpay.corev2.utilities

/**
 * Skips locking, so the first access must come from one thread; concurrent first access is
 * undefined.
 */
fun <T : Any> lazyAndroid(initializer: () -> T): Lazy<T> {
    return lazy(LazyThreadSafetyMode.NONE, initializer)
}
