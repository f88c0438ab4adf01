/*
 * Represents a request outcome as either Success carrying the decoded body or one of four Error
 * kinds; error cases use Nothing, so through covariance each fits any ApiResponse<T, E>.
 */
package com.lorralin.kmp_activity.network

sealed class ApiResponse<out T, out E> {
    data class Success<T>(val body: T) : ApiResponse<T, Nothing>()

    sealed class Error<out E> : ApiResponse<Nothing, E>() {
        data class HttpError<E>(val code: Int, val errorBody: String?, val errorMessage: String?) :
            Error<E>()

        /**
         * In these cases, message holds the exception's own text and errorMessage holds the text
         * meant for the user.
         */
        data class NetworkError(val message: String?, val errorMessage: String?) : Error<Nothing>()
        data class GenericError(val message: String?, val errorMessage: String?) : Error<Nothing>()
        data class SerializationError(val message: String?, val errorMessage: String?) :
            Error<Nothing>()
    }
}
