/*
 * Returns its Int argument unchanged, typed as a function returning Any.
 */
package com.lorralin.feature.home.countryscreen.idn

object IdentityIntLambda : (Int) -> Any {
    override fun invoke(p1: Int): Int {
        return p1
    }
}
