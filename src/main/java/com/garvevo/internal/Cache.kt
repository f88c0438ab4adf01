package com.garvevo.internal

interface Cache<K, V> {

    /**
     * Gets the value denoted by [key].
     * @param key The cache key.
     * @return The cached value associated with key, or null if the value is not cached.
     */
    operator fun get(key: K): V?

    /**
     * Stores the [value] denoted by [key].
     * @param key The cache key.
     * @param value The value to cache.
     */
    operator fun set(key: K, value: V)

    /**
     * Clears the cache entry for [key].
     * @param key The cache key.
     */
    fun remove(key: K)

    /**
     * Clears the cache entries.
     */
    fun clear()

    /**
     * Returns the number of entries currently cached. This interface sets no limit or eviction
     * rule.
     */
    fun getSize(): Int
}
