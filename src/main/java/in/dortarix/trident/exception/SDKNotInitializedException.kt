/*
 * Unchecked exception type whose four constructors forward message and cause to RuntimeException
 * unchanged; @Keep keeps it through shrinking.
 */
package `in`.dortarix.trident.exception

import androidx.annotation.Keep

@Keep
class SDKNotInitializedException : RuntimeException {
    constructor() : super()

    constructor(message: String) : super(message)

    constructor(message: String, cause: Throwable) : super(message, cause)

    constructor(cause: Throwable) : super(cause)
}
