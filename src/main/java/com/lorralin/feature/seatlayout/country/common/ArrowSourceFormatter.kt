/*
 * Prefixes a string with an arrow and pads both sides with one space.
 */
package com.lorralin.feature.seatlayout.country.common

internal object ArrowSourceFormatter : (String) -> CharSequence {
    override fun invoke(it: String): CharSequence {
        return " → $it "
    }
}
