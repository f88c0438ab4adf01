package com.github.kittinunf.result

/**
 * Enumeration for a kind of the result:
 *
 * * Success - Successful action results in a success
 * * Failure - Unsuccessful action results in a failure
 */
public enum class Kind {
    Success,
    /**
     * Only these two kinds exist, so a when over Kind needs no else branch.
     */
    Failure
}
