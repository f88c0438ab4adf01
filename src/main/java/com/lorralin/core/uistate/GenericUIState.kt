/*
 * Sealed screen state: loading, success with any data, or error with any payload.
 */
package com.lorralin.core.uistate

sealed class GenericUIState : UIState {
    object Loading : GenericUIState()
    data class Success<T>(val successData: T) : GenericUIState()
    class Error<M>(val error: M) : GenericUIState()
}
