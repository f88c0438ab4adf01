/*
 * Navigation argument setup declaring an optional string argument that defaults to null.
 */
package com.lorralin.redpay.corev2.ui.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

val NullableStringArgument27: NavArgumentBuilder.() -> Unit = {
    nullable = true
    defaultValue = null
    type = NavType.StringType
}
