package com.garvevo.internal

/**
 * Receives the outcome of an ad operation as a success or a failure.
 */
interface AdCallback<in T> {
    fun onResponse(result: Result<T>)
}
