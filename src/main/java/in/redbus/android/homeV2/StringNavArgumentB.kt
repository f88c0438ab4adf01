/*
 * Sets up a navigation argument the same way as StringNavArgumentA: a nullable string type that
 * has a default value.
 */
package `in`.redbus.android.homeV2

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

private object StringNavArgumentB : (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgument: NavArgumentBuilder) {
        navArgument.type = NavType.StringType
        navArgument.nullable = true
        navArgument.defaultValue = ""
    }
}
