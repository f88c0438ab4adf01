package com.lorralin.shared.metro.network

sealed class ApiResponse<out T, out E> {
    /**
     * Nothing as the error type, together with out variance, lets a Success stand for any
     * ApiResponse<T, E>.
     */
    data class Success<T>(val body: T) : ApiResponse<T, Nothing>()
    /**
     * In the same way, Nothing as the body type lets every error fit any expected T.
     */
    sealed class Error<E> : ApiResponse<Nothing, E>() {
        /**
         * Error during serialization or deserialization of data.
         */
        data class SerializationError(
            val message: String?,
            val errorMessage: String?
        ) : Error<Nothing>()

        /**
         * API error returned by the server.
         */
        data class HttpError<E>(
            val code: Int,
            val errorBody: String?,
            val errorMessage: String?
        ) : Error<E>()

        /**
         * Network error like no internet connection.
         */
        data class NetworkError(
            val message: String?,
            val errorMessage: String?
        ) : Error<Nothing>()

        /**
         * Any other unknown or unexpected error.
         */
        data class GenericError(
            val message: String?,
            val errorMessage: String?
        ) : Error<Nothing>()
    }
}
