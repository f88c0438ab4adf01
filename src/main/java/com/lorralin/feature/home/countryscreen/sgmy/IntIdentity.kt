/*
 * Returns its Int argument unchanged, boxed and typed as Any.
 */
package com.lorralin.feature.home.countryscreen.sgmy

object IntIdentity : Function1<Int, Any> {
    override fun invoke(value: Int): Any {
        return value
    }
}
