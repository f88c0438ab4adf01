/*
 * Models a screen result as Loading, NetworkError, Error or Success; covariant T lets the
 * Nothing-typed cases fit any GenericUIState<T>.
 */
package com.bellezo.genericui

sealed class GenericUIState<out T> : UIState {
    data class Success<out T>(val successData: T) : GenericUIState<T>()
    data class Error(val errorCode: String, val errormsg: String, val detailedmsg: Any) : GenericUIState<Nothing>()
    object Loading : GenericUIState<Nothing>()
    object NetworkError : GenericUIState<Nothing>()
}
