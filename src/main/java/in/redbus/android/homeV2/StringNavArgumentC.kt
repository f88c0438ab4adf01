/*
 * Gives a navigation argument the nullable string type and default used by StringNavArgumentA and
 * StringNavArgumentB.
 */
package `in`.redbus.android.homeV2

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

private object StringNavArgumentC : (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgument: NavArgumentBuilder) {
        navArgument.type = NavType.StringType
        navArgument.nullable = true
        navArgument.defaultValue = ""
    }
}
