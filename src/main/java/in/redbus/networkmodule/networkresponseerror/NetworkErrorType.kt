package `in`.redbus.networkmodule.networkresponseerror

/**
 * Kind of a failed request. The last response body and the message read from it are kept on
 * the value for the caller that got it.
 */
enum class NetworkErrorType {
    NO_INTERNET,
    CONNECTIVITY_ERROR,
    UNAUTHENTICATED,
    UNEXPECTED_ERROR;

    var response: String? = null
    var errorMessage: String? = null
}
