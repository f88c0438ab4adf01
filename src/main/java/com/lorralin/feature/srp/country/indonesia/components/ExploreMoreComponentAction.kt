/*
 * A singleton no-argument callback whose invoke does nothing at all.
 */
package com.lorralin.feature.srp.country.indonesia.components

object ExploreMoreComponentAction : () -> Unit {
    override fun invoke() {
    }
}
