package com.garvevo.internal

/**
 * Receives the outcome of an ad operation as one non-null result.
 */
interface AdCallback<T : Any> {
    fun onResponse(result: T)
}
