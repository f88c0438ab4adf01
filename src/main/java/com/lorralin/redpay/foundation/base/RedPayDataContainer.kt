package com.lorralin.redpay.foundation.base

import com.alrovex.flywheel.State

/**
 * Each state fixes its fields. Only Loading has loading true, only Success holds data, and only
 * Error holds an exception; Empty has none of these.
 */
sealed class RedPayDataContainer<out S>(
    val loading: Boolean,
    val data: S?,
    val error: Exception? = null
) : State {

    object Loading : RedPayDataContainer<Nothing>(loading = true, data = null)
    object Empty : RedPayDataContainer<Nothing>(loading = false, data = null)

    data class Error<S>(val exception: Exception) :
        RedPayDataContainer<S>(loading = false, data = null, error = exception)

    data class Success<S>(val content: S) :
        RedPayDataContainer<S>(loading = false, data = content)

    /**
     * Returns a value that should already be <i>exhaustive</i>, without the need for an {@code else} branch.
     *
     * Usage:
     *
     * RedPayDataContainer<*> container = /* some container value */
     * when (container) {
     * is RedPayDataContainer.Empty -> {
     * /* handle Empty state */
     * }
     * is RedPayDataContainer.Error -> {
     * /* handle Error state */
     * }
     * is RedPayDataContainer.Loading -> {
     * /* handle Loading state */
     * }
     * is RedPayDataContainer.Success -> {
     * /* handle Success state */
     * }
     * }.exhaustive // Ensures all subclasses are covered
     */
    val <S> S.exhaustive: S
        get() = this
}
