/*
 * Holds the two route strings, "home" and "blog", as compile-time constants.
 */
package com.lorralin.about

internal object AboutUsDestinations {
    const val HOME = "home"
    const val BLOG = "blog"
}
