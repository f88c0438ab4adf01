package `in`.redbus.android.homeV2.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.lorralin.feature.ondcAuto.core.utils.LocationUtils
import com.lorralin.feature.ondcAuto.helper.OndcAutoHomeDependencyProvider
import `in`.redbus.android.homeV2.HomeV2Activity
import `in`.redbus.android.homeV2.openAutoHomeScreen

/**
 * The Auto tab: [setUpModule] builds the Auto module's config before its home view model is made,
 * and again when the location is granted from the nudge (the config carries the location).
 */
@Composable
fun LaunchAutoHomeScreen(context: HomeV2Activity, setUpModule: () -> Unit) {
    val viewModel = remember {
        setUpModule()
        OndcAutoHomeDependencyProvider.getViewModelForOndcAutoHome(context)
    }
    openAutoHomeScreen(context, viewModel, with(LocationUtils) { context.isFineLocationPermissionGranted() }, setUpModule)
}
