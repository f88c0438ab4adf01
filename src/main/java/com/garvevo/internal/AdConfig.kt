/*
 * Default ad expiry, in days, applied when a parsed ad has none.
 */
package com.garvevo.internal

object AdConfig {
    const val DEFAULT_EXPIRY_DAYS: Int = 30
}
