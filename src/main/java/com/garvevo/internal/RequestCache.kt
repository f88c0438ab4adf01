/*
 * A process-wide map from Request to soft references, so the garbage collector may free cached
 * values under memory pressure.
 */
package com.garvevo.internal

import java.lang.ref.SoftReference

internal object RequestCache : Cache<Request, CacheWrapper?> {
    private val softReferences = HashMap<Request, SoftReference<CacheWrapper?>>()

    /**
     * A collected value reads as null, but its key stays and still counts in getSize.
     */
    override operator fun get(key: Request): CacheWrapper? = softReferences[key]?.get()

    override fun remove(key: Request) {
        softReferences.remove(key)
    }

    override operator fun set(key: Request, value: CacheWrapper?) {
        softReferences[key] = SoftReference(value)
    }

    override fun clear() {
        softReferences.clear()
    }

    override fun getSize(): Int = softReferences.size
}
