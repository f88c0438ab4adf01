package com.lorralin.feature.payment.entities.states

import com.alrovex.flywheel.State

/**
 * At most one of loading, data or error is set; Initial sets none.
 */
sealed class DataState<out S>(
    val loading: Boolean,
    val data: S?,
    val error: Exception? = null
) : State {

    object Initial : DataState<Nothing>(false, null, null)

    data class Error<S>(val exception: Exception) : DataState<S>(false, null, exception)

    /**
     * S : Any keeps data non-null on success.
     */
    data class Success<S : Any>(val content: S) : DataState<S>(false, content, null)

    object Loading : DataState<Nothing>(true, null, null)

    // Forces a `when` used as a statement to be checked for exhaustiveness
    val <T> T.exhaustive: T
        get() = this
}
