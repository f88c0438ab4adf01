/*
 * Sets a navigation argument to an optional string type that is nullable and defaults to null when
 * absent.
 */
package com.lorralin.redpay.core.ui.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object NullableStringArg20 : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.apply {
            nullable = true
            defaultValue = null
            type = NavType.StringType
        }
    }
}
