/*
 * Hosts the About Us screens, mapping the "home" route to the home screen and sending the system
 * back press to the supplied finish callback. Navigation actions are created once per controller
 * and handed to the home screen.
 */
package com.lorralin.about

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.NavHostController
import com.google.accompanist.insets.navigationBarsPadding
import com.lorralin.about.routes.AboutUsHomeRoute
import `in`.redbus.android.di.AppContainer

@Composable
fun AboutUsNavigationGraph(modifier: Modifier = Modifier,
                           appContainer: AppContainer,
                           controller: NavHostController = rememberNavController(),
                           startDestination: String = "home",
                           finishActivity:() -> Unit = { },
) {
    // Keyed on the controller, so recomposition reuses the same actions until a different
    // controller is passed in.
    val navigationActions = remember(controller) {
        AboutUsNavigationActions(controller,finishActivity)
    }

    NavHost(navController = controller,
        startDestination = startDestination, modifier = modifier.navigationBarsPadding()) {
        composable("home") {
            // Back on home finishes the activity rather than popping the back stack.
            BackHandler {
                finishActivity()
            }
            AboutUsHomeRoute(
                navigationActions = navigationActions
            )
        }
    }
}
