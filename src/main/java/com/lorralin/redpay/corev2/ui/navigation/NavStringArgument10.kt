/*
 * Argument builder that, when invoked, sets a navigation argument's type to String
 * (NavType.StringType).
 */
package com.lorralin.redpay.corev2.ui.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

private object NavStringArgument10 : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
    }
}
