/*
 * Returns each Int unchanged, typed as Function1<Int, Any>.
 */
package com.lorralin.feature.home.countryscreen.common

@Suppress("FunctionName")
internal object IntIdentity : Function1<Int, Any> {
    /**
     * Covariance lets the override narrow the return type to Int, so 5 returns 5.
     */
    override fun invoke(value: Int): Int {
        return value
    }
}
