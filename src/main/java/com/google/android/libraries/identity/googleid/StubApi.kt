/*
 * The class only acts in throwException, which throws UnsupportedOperationException with the given
 * message; logGranuleName has an empty body.
 */
package com.google.android.libraries.identity.googleid

import androidx.annotation.Keep

@Keep
internal class StubApi {
    @field:Keep
    val granuleName = "identity_googleid"

    @Keep fun logGranuleName() {}

    @Keep
    fun throwException(msg: String?) {
        throw UnsupportedOperationException(msg)
    }
}
