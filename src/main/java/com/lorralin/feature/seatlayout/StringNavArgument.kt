/*
 * Navigation argument builder that sets the argument's type to string.
 */
package com.lorralin.feature.seatlayout

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

private val StringNavArgument: NavArgumentBuilder.() -> Unit = {
    type = NavType.StringType
}
