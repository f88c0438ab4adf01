package com.lorralin.redpay.core.ui.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * Declares a navigation argument of type [NavType.StringType].
 */
internal object StringArgument12 : (NavArgumentBuilder) -> Unit {
    /**
     * Sets only the type; nullability and default value stay unchanged.
     */
    override fun invoke(navArgument: NavArgumentBuilder) {
        // One shared stateless instance; it changes nothing else on the builder.
        navArgument.type = NavType.StringType
    }
}
