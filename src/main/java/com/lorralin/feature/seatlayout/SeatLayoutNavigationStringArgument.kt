/*
 * Sets a navigation argument's type to string, for use wherever a NavArgumentBuilder lambda is
 * expected.
 */
package com.lorralin.feature.seatlayout

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object SeatLayoutNavigationStringArgument : (NavArgumentBuilder) -> Unit {

  override fun invoke(navArgument: NavArgumentBuilder) {
    navArgument.type = NavType.StringType
  }
}
