package `in`.redbus.android.homeV2

import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import kotlin.jvm.internal.Lambda

// Pops back to the start of the navigation graph when a tab is clicked
internal class TabClickNavOptions(
    val controller: NavHostController
) : Lambda<Unit>(1), (NavOptionsBuilder) -> Unit {

    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        // Pops every destination above the graph, so repeated tab clicks don't pile up back-stack
        // entries.
        navOptionsBuilder.popUpTo(controller.graph.id, TabClickPopUpToOptions)
    }
}

// Keeps the default pop-up options
internal object TabClickPopUpToOptions : Lambda<Unit>(1), (PopUpToBuilder) -> Unit {

    override fun invoke(popUpToBuilder: PopUpToBuilder) {
    }
}
