/*
 * Sets up a navigation argument as a nullable string type with a default value, so a route can
 * leave it out.
 */
package `in`.redbus.android.homeV2

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

private object StringNavArgumentA : (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgument: NavArgumentBuilder) {
        navArgument.type = NavType.StringType
        navArgument.nullable = true
        navArgument.defaultValue = ""
    }
}
