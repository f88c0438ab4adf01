package `in`.redbus.android.accountdeletion

import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import `in`.redbus.android.accountdeletion.screens.FirstScreen
import `in`.redbus.android.accountdeletion.screens.SecondScreen

/**
 * Account settings screens: a top bar titled with the current route (with a back arrow once there
 * is a screen to go back to) over the navigation host of the two screens.
 */
@Composable
fun MainContent(navController: NavHostController, currentDestination: NavBackStackEntry?) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(text = currentDestination?.destination?.route ?: AccountDeletionRoute.FIRST_SCREEN) },
                navigationIcon = if (navController.previousBackStackEntry != null) {
                    { IconButton(onClick = { navController.navigateUp() }) { ComposableSingletonsAccountSettingComposeKt.lambda_2() } }
                } else null
            )
        }
    ) { padding ->
        NavHost(navController, startDestination = AccountDeletionRoute.FIRST_SCREEN, modifier = Modifier.padding(padding)) {
            composable(AccountDeletionRoute.FIRST_SCREEN) { FirstScreen(navController) }
            composable(AccountDeletionRoute.SECOND_SCREEN) { SecondScreen(navController) }
        }
    }
}
