/*
 * Wraps the activity's getActionClick as a function value: given a nav controller, it returns that
 * activity's ActionProvider.
 */
package `in`.redbus.android.homeV2

import androidx.navigation.NavHostController
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider

internal class ActionClickReference(
    private val activity: HomeV2Activity
) : Function1<NavHostController, ActionProvider> { override fun invoke(navController: NavHostController): ActionProvider { return this.activity.getActionClick(navController) } }
