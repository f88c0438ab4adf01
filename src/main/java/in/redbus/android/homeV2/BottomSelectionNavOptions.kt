/*
 * Builds navigation options for a bottom selection: before navigating, the back stack is popped up
 * to the current graph's id, and the companion object makes that pop inclusive.
 */
package `in`.redbus.android.homeV2

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import kotlin.jvm.internal.Lambda

internal class BottomSelectionNavOptions(
    val navController: NavController
) : Lambda<Unit>(1), (NavOptionsBuilder) -> Unit {

    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        // The graph is read when the options are built, so the controller must already have a
        // graph set.
        navOptionsBuilder.popUpTo(navController.graph.id, BottomSelectionPopUpToOptions)
    }
}

// Also removes the graph's start destination from the back stack
internal object BottomSelectionPopUpToOptions : Lambda<Unit>(1), (PopUpToBuilder) -> Unit {

    override fun invoke(popUpToBuilder: PopUpToBuilder) {
        popUpToBuilder.inclusive = true
    }
}
