/*
 * Supplies the profile destination's composable body as an object a navigation host invokes; the
 * animation scope and back stack entry are not read. Each composition registers back handling,
 * then passes ProfileScreen its data with defaults. A null saved amount becomes 0.0, and a null
 * pageData gives a null overallProfile.
 */
package `in`.redbus.android.homeV2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lorralin.core.entities.home.WomenHomePageData

/**
 * Composable content of the profile destination.
 */
class ProfileScreenContent(
    private val navController: NavHostController,
    private val onNavigate: (String, Boolean) -> Unit,
    private val onBack: (Int?) -> Unit,
    private val activity: HomeV2Activity,
    private val profileSavedAmount: Double?,
    private val selectedProfileBottomSheetItem: MutableState<BookingProfileSelectedItem?>,
    private val pageData: WomenHomePageData?,
    private val setShouldShowProfileRequestBottomSheet: (Boolean) -> Unit
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        handleBackPress(
            navController = navController,
            bottomNavAction = onNavigate,
            topNavAction = onBack,
        )
        val fragmentManager = activity.supportFragmentManager
        // The selected bottom sheet item is read from the MutableState here. ProfileScreen
        // therefore gets a plain value, and this content recomposes when the state changes.
        // setShouldShowProfileRequestBottomSheet is handed on unchanged as onShowBottomSheet.
        ProfileScreen(
            navController = navController,
            fragmentManager = fragmentManager,
            profileSavedAmount = profileSavedAmount ?: 0.0,
            selectedProfileBottomSheetItem = selectedProfileBottomSheetItem.value,
            onNavigate = onNavigate,
            overallProfile = pageData?.overallProfile,
            pageData = pageData,
            onShowBottomSheet = setShouldShowProfileRequestBottomSheet,
        )
    }
}
