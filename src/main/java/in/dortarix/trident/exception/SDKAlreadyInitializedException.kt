/*
 * Unchecked exception type whose four constructors forward message and cause to RuntimeException;
 * @Keep keeps the class through shrinking.
 */
package `in`.dortarix.trident.exception

import androidx.annotation.Keep

@Keep
class SDKAlreadyInitializedException : RuntimeException {
    constructor() : super()

    constructor(message: String) : super(message)

    constructor(message: String, cause: Throwable) : super(message, cause)

    constructor(cause: Throwable) : super(cause)
}
