package `in`.dortarix.trident.exception

import androidx.annotation.Keep

/**
 * Input the SDK rejects (the message is the 3DS error code where callers pass one, e.g. "201", "203").
 * Written from the callers; the SDK's own class is not in the tree.
 */
@Keep
class InvalidInputException : RuntimeException {
    /** Whether the rejected field was optional (GUESS from the callers' argument name). */
    val isOptional: Boolean

    constructor() : super() {
        isOptional = false
    }

    constructor(message: String) : super(message) {
        isOptional = false
    }

    constructor(errorCode: String, isOptional: Boolean) : super(errorCode) {
        this.isOptional = isOptional
    }
}
