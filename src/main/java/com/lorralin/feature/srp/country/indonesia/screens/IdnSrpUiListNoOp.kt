/*
 * A () -> Unit that does nothing when invoked.
 */
package com.lorralin.feature.srp.country.indonesia.screens

private object IdnSrpUiListNoOp : () -> Unit {
    override fun invoke() = Unit
}
