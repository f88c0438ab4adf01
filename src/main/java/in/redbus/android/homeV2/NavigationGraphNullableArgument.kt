package `in`.redbus.android.homeV2

import androidx.navigation.NavArgumentBuilder

/**
 * Marks a navigation argument as nullable.
 */
object NavigationGraphNullableArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgument: NavArgumentBuilder) {
        // Permits null as this argument's value. The argument's type must be one that accepts
        // null.
        navArgument.nullable = true
    }
}
