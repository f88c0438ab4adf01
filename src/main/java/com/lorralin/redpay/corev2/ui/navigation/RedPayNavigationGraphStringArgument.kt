package com.lorralin.redpay.corev2.ui.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * Declares a navigation argument of string type.
 *
 * @param navArgument The builder of the navigation argument.
 */
private object RedPayNavigationGraphStringArgument : (NavArgumentBuilder) -> Unit {
    /**
     * Marks the argument as a string, so its value is stored and read back as text.
     */
    override fun invoke(navArgument: NavArgumentBuilder) {
        navArgument.type = NavType.StringType
    }
}
