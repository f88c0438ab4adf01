/*
 * Wraps optional error data as a ChallengeResponse, printed as Error(error=...).
 */
package `in`.dortarix.trident.core

internal data class ErrorResult2(val error: ErrorData2?) : ChallengeResponse {
    override fun toString(): String = "Error(error=$error)"
}
