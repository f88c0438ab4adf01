/*
 * Cache decorator that empties its delegate once the flush interval has passed; the check is made
 * lazily, only on get and remove.
 */
package com.garvevo.internal

import java.util.concurrent.TimeUnit

internal class ExpirableCache(
    private val delegate: Cache<Any, Any?>,
    private val flushIntervalInSeconds: Long = 60L,
) : Cache<Any, Any?> by delegate {
    private var lastFlushTime = System.currentTimeMillis()

    private fun clearIfExpired() {
        // With the default 60 s, a get 60000 ms or more after the last flush clears everything
        // before the lookup; set and getSize never trigger a flush.
        if (System.currentTimeMillis() - lastFlushTime < TimeUnit.SECONDS.toMillis(flushIntervalInSeconds)) {
            return
        }
        lastFlushTime = System.currentTimeMillis()
        delegate.clear()
    }

    override fun clear() = delegate.clear()

    override fun get(key: Any) = run {
        clearIfExpired()
        delegate[key]
    }

    override fun remove(key: Any) = run {
        clearIfExpired()
        delegate.remove(key)
    }

    override fun set(key: Any, value: Any?) = delegate.set(key, value)

    override fun getSize(): Int = delegate.getSize()
}
