package `in`.redbus.android.base

import com.alrovex.flywheel.State

/**
 * Loading/success/error state of data a screen loads: Initial has nothing, Loading is in
 * progress, Success holds the data and Error the exception.
 */
sealed class DataState<out S>(
    val loading: Boolean,
    val data: S?,
    val error: Exception? = null
) : State {

    object Initial : DataState<Nothing>(false, null)

    object Loading : DataState<Nothing>(loading = true, data = null)

    data class Success<out S : Any>(val content: S) : DataState<S>(loading = false, data = content)

    data class Error<out S>(val exception: Exception) : DataState<S>(loading = false, data = null, error = exception)
}
