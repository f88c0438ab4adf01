/*
 * A least-recently-used size cap placed in front of another cache. Every set and get touches an
 * access-ordered key map. When a set pushes that map past minimalSize, the oldest key is removed
 * from the delegate. Values always live in the delegate, so size and lookups come from it.
 */
package com.garvevo.internal

class LRUCache(
    private val delegate: Cache<Any, Any?>,
    private val minimalSize: Int = 20
) : Cache<Any, Any?> {

    private var evictedKey: Any? = null
    /**
     * The third argument, true, makes iteration order follow access, so the eldest entry is the
     * least recently touched key. removeEldestEntry only records that key; set removes it from the
     * delegate.
     */
    private val keyMap = object : LinkedHashMap<Any, Any>(minimalSize, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Any, Any>): Boolean {
            return (size > minimalSize).also { if (it) evictedKey = eldest.key }
        }
    }

    companion object {}

    override fun clear() {
        keyMap.clear()
        delegate.clear()
    }

    override fun get(key: Any): Any? {
        // The lookup result is ignored; the read only moves the key to the most-recent end.
        keyMap[key]
        return delegate[key]
    }

    override fun getSize(): Int = delegate.getSize()

    override fun remove(key: Any) = delegate.remove(key)

    /**
     * With minimalSize 20, setting a 21st distinct key evicts the key least recently set or read,
     * from both the key map and the delegate.
     */
    override fun set(key: Any, value: Any?) {
        delegate[key] = value
        keyMap[key] = true
        evictedKey?.let { delegate.remove(it) }
        evictedKey = null
    }
}
