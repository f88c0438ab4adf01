/*
 * Parameterless top app bar callback whose invocation does nothing.
 */
package com.lorralin.feature.srp.country.common

private object PreviewTopAppBarNoOp : () -> Unit {
    override fun invoke() {}
}
