/*
 * A shared no-argument callback whose invoke does nothing at all.
 */
package com.lorralin.feature.custinfo.domain.sideeffects

object NoOpCallback : () -> Unit {
    override fun invoke() {}
}
