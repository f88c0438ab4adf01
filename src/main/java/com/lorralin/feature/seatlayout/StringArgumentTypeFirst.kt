/*
 * Navigation argument setup that declares an argument's type as string.
 */
package com.lorralin.feature.seatlayout

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal val StringArgumentTypeFirst: NavArgumentBuilder.() -> Unit = { type = NavType.StringType }
