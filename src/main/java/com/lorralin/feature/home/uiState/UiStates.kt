package com.lorralin.feature.home.uiState

/**
 * Loading, success and error states.
 */
sealed class UiStates {
    /**
     * Plain classes, so each instance is equal only to itself.
     */
    class Loading : UiStates()
    class Success<T>(val data: T) : UiStates()
    class Error : UiStates()
}
