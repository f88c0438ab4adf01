/*
 * Navigation argument setup declaring a string argument that has no default value.
 */
package com.lorralin.redpay.corev2.ui.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

val StringArgument24: NavArgumentBuilder.() -> Unit = {
    type = NavType.StringType
}
