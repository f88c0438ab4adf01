/*
 * Navigation argument builder that sets the argument's type to integer.
 */
package com.lorralin.feature.seatlayout

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

private val IntNavArgument: NavArgumentBuilder.() -> Unit = {
    type = NavType.IntType
}
