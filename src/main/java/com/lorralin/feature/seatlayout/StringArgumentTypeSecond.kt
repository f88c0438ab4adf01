/*
 * The same string-type argument setup, kept as its own named value.
 */
package com.lorralin.feature.seatlayout

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal val StringArgumentTypeSecond: NavArgumentBuilder.() -> Unit = { type = NavType.StringType }
