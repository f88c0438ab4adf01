package `in`.redbus.networkmodule.networkresponseerror

/**
 * Kind of a failed request. The last response body, the message read from it and the HTTP status
 * are kept on the value for the caller that got it.
 */
enum class NetworkErrorType {
    NO_INTERNET,
    CONNECTIVITY_ERROR,
    UNAUTHENTICATED,
    UNEXPECTED_ERROR;

    var response: String? = null
    var errorMessage: String? = null
    var aPIErrorCode: String? = null
    var errorStatusCode: Int = 0
}
