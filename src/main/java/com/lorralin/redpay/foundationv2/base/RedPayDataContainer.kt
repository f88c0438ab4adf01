/*
 * Wraps a value with loading and error flags as a state. Success carries non-null content, Error
 * carries an exception, and the Loading and Empty singletons carry no data.
 */
package com.lorralin.redpay.foundationv2.base

import com.alrovex.flywheel.State

public sealed class RedPayDataContainer<out S>(val loading:Boolean, val data:S?, val error:Exception? = null) : State{
    data class Success<S : Any>(val content:S):RedPayDataContainer<S>(loading = false, data = content,)
    data class Error<S>(val exception: Exception):RedPayDataContainer<S>(loading = false, error = exception, data = null)
    /**
     * Typed with Nothing, so through `out S` this fits any RedPayDataContainer.
     */
    object Loading:RedPayDataContainer<Nothing>(true, null)
    object Empty:RedPayDataContainer<Nothing>(loading  = false, null)

    /**
     * Returns its receiver unchanged; applied to a `when`, it forces an expression, so the
     * compiler requires every branch.
     */
    val <T> T.exhaustive: T
        get() = this
}
