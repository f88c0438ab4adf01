/*
 * Wraps any result value as a ChallengeResponse, printed as Success(data=...).
 */
package `in`.dortarix.trident.core

internal data class SuccessResult2(val data: Any?) : ChallengeResponse {
    override fun toString(): String = "Success(data=$data)"
}
