/*
 * Defines the contract that every country home screen implements. It has a single composable entry
 * point that receives the view model, the host activity, the launch intent, and a function that
 * builds an ActionProvider for a given NavHostController. The trailing callbacks are nullable, so
 * callers may pass null for any of them. MainHomeScreenFactory returns implementations through
 * this type.
 */
package `in`.redbus.android.homeV2.screens

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.belvalix.rubi.common.gems.bottomnav.BottomNavActions
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.lorralin.core.uistate.home.HomeAction
import `in`.redbus.android.homeV2.HomeV2Activity
import `in`.redbus.android.homeV2.HomeV2ViewModel

interface MainScreen {
    /**
     * Implementations may use different parameter names. Callers pass arguments by position, so
     * the order here fixes each callback's meaning.
     */
    @Composable
    fun MainRubiconHomeScreen(
        viewModel: HomeV2ViewModel,
        activity: HomeV2Activity,
        intent: Intent,
        navActionProvider: (NavHostController) -> ActionProvider,
        bottomSheetToShowNext: (()->Unit)?,
        onBottomSheetClosed: (()->Unit)?,
        onTabTapped: ((resId: Int, title: String) -> Unit)?,
        onHomeAction: ((HomeAction) -> Unit)?,
        onTabSelected:((navController: NavHostController, action: BottomNavActions) -> Unit)?
    )
}
