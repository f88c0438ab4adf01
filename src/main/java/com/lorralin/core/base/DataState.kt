/*
 * Models a load as Initial, Loading, Success or Error; only Success fills data, and only Error
 * sets error.
 */
package com.lorralin.core.base

import com.alrovex.flywheel.State

sealed class DataState<out S>(
    val loading: Boolean,
    val data: S?,
    val error: Exception? = null
) : State {

    object Initial : DataState<Nothing>(false, null)

    object Loading : DataState<Nothing>(
        loading = true,
        data = null
    )

    data class Success<out S : Any>(
        val content: S
    ) : DataState<S>(
        loading = false,
        data = content
    )

    data class Error<out S>(
        val exception: Exception
    ) : DataState<S>(
        loading = false,
        data = null,
        error = exception
    )


    /**
     * Returns its receiver unchanged; applied to a when, it makes that when an expression that
     * must cover every case.
     */
    val <S> S.exhaustive: S
        get() = this
}
