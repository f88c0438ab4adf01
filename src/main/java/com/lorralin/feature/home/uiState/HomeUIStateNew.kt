/*
 * Sealed set of four states, so a `when` over them can be exhaustive: loading, success with a
 * PerzData list, error with a message, and network error.
 */
package com.lorralin.feature.home.uiState

sealed class HomeUIStateNew {
    object Loading : HomeUIStateNew()
    data class Success(val perzData: List<PerzData>) : HomeUIStateNew()
    /**
     * Unlike Success, Error is a plain class, so two instances with the same message are not
     * equal.
     */
    class Error(val errorMessage: String) : HomeUIStateNew()
    object NetworkError : HomeUIStateNew()
}
