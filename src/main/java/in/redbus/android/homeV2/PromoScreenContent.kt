/*
 * Supplies the promo destination's composable body. It registers back handling, then shows
 * PromoScreen driven by a PromoViewModel seeded with a section name from the entry's arguments.
 */
package `in`.redbus.android.homeV2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lorralin.core.utils.ViewModelHelper
import com.lorralin.feature.home.PromoViewModel
import com.lorralin.feature.home.components.PromoScreen

/**
 * Composable content of the promo destination.
 */
class PromoScreenContent(
    private val navController: NavHostController,
    private val onNavigate: (String, Boolean) -> Unit,
    private val onBack: (Int?) -> Unit
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        handleBackPress(
            navController = navController,
            bottomNavAction = onNavigate,
            topNavAction = onBack,
        )
        // viewModel returns any PromoViewModel already held by the current ViewModelStoreOwner and
        // only otherwise uses the factory. The sectionName argument therefore matters only when
        // the model is first created. A missing argument or null arguments give a null initial
        // section.
        val viewModel = viewModel<PromoViewModel>(
            factory = ViewModelHelper.viewModelFactory {
                PromoViewModel(
                    initialScrollSectionName = entry.arguments?.getString("sectionName")
                )
            }
        )
        PromoScreen(viewModel = viewModel)
    }
}
