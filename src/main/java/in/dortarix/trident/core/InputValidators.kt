package `in`.dortarix.trident.core

import android.util.Base64
import `in`.dortarix.trident.exception.InvalidInputException
import java.util.UUID

/**
 * This method will validate whether base64 encoded data is valid or not. It will return base64
 * decoded data or an error result.
 *
 * @return Base64 decoded data or error.
 */
internal fun String.decodeCres(): ChallengeResponse {
    return try {
        // Reject padding and characters outside the URL-safe alphabet before decoding.
        if (
            this.endsWith("=")
            || this.contains("+")
            || this.contains("/")
            || this.contains(" ")
            || this.contains("\n")
        ) {
            throw InvalidInputException()
        }
        val decodedData = try {
            // URL_SAFE decoding expects '-' and '_'. The checks above have already rejected
            // padding, '+', '/' and whitespace.
            Base64.decode(this, Base64.URL_SAFE)
        } catch (e: Exception) {
            throw InvalidInputException()
        }
        // Bytes are read as UTF-8, and malformed sequences become replacement characters instead
        // of failing.
        SuccessResult2(decodedData.decodeToString())
    } catch (e: Exception) {
        // Every rejection collapses into the same protocol error 203, with sendEReq set.
        ErrorResult2(ErrorData2("203", "Invalid CRes", "Invalid HTML Data", true, ErrorType2.PROTOCOL_ERROR))
    }
}

/**
 * This method will validate whether data is valid or not. It will return data or throws exception.
 *
 * @param acceptedValues allowed array of values to match data
 * @param errorCode errorCode to be handled in exception handler
 * @throws InvalidInputException Exception to be handled in exception handler
 * @return validated data.
 */
internal fun String.validateAccepted(acceptedValues: Array<String>, errorCode: String = "203", isOptional: Boolean = true): String {
    when {
        // Empty input always reports 201, whatever errorCode or isOptional say.
        this.isEmpty() -> throw InvalidInputException("201")
        (!acceptedValues.contains(this)) -> throw InvalidInputException(errorCode, isOptional)
    }
    return this
}

/**
 * This method will validate whether uuid is valid or not. It will return uuid or throws exception.
 *
 * @throws InvalidInputException Exception to be handled in exception handler
 * @return if uuid is valid it will return same uuid.
 */
internal fun String.validateUuid(): String {
    when {
        this.isEmpty() -> throw InvalidInputException("201")
        else -> {
            try {
                // Only UUID versions 1 to 4 pass. Version 5, or the nil UUID with version 0, gives
                // 203.
                if (!arrayOf(1, 2, 3, 4).contains(UUID.fromString(this).version())) throw InvalidInputException("203")
            } catch (exception: Exception) {
                // Catches both parse failures and the version rejection above, so either one
                // surfaces as 203.
                throw InvalidInputException("203")
            }
        }
    }
    return this
}
