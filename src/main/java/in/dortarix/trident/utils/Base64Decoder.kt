/*
 * Validates and decodes URL-safe Base64 text, reporting every rejection or decoding failure as
 * InvalidInputException. decode2 returns the decoded bytes, while validateSegments runs the same
 * character checks on a dot-separated string and then decodes each segment only to confirm it
 * parses.
 */
package `in`.dortarix.trident.utils

import android.util.Base64

import `in`.dortarix.trident.exception.InvalidInputException

object Base64Decoder {
    // Only unpadded URL-safe Base64 is accepted; padding, the standard alphabet and whitespace are rejected.

    @JvmStatic
    fun decode2(input: String): ByteArray {
        return try {
            if (input.endsWith("=") || input.contains("+") || input.contains("/") || input.contains(" ") || input.contains("\n")) {
                throw InvalidInputException()
            } else {
                Base64.decode(input, Base64.URL_SAFE)
            }
        } catch (e: Exception) {
            // This also rewraps the InvalidInputException thrown above, so callers see one
            // exception type for any failure.
            throw InvalidInputException()
        }
    }

    @JvmStatic
    fun validateSegments(input: String) {
        try {
            if (input.endsWith("=") || input.contains("+") || input.contains("/") || input.contains(" ") || input.contains(
                    "\n"
                )
            ) {
                throw InvalidInputException()
            }

            val segments = input.split('.')
            segments.forEach {
                // The decoded bytes are discarded; only a thrown error matters here.
                Base64.decode(it, Base64.URL_SAFE)
            }
        } catch (e: Exception) {
            throw InvalidInputException()
        }
    }
}
