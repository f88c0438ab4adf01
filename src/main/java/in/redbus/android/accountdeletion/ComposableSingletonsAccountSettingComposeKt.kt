/*
 * Keeps composable lambdas as shared objects: lambda_1 builds the screen's navigation root, and
 * lambda_2 draws a back-arrow icon.
 */
package `in`.redbus.android.accountdeletion

import androidx.compose.runtime.Composable
import androidx.compose.material.Icon
import androidx.compose.ui.res.painterResource
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import `in`.redbus.android.R

internal object ComposableSingletonsAccountSettingComposeKt {
    /**
     * Reading the back-stack entry as state makes MainContent recompose whenever the destination
     * changes. rememberNavController keeps one controller across recompositions.
     */
    internal var lambda_1: @Composable () -> Unit = {
        val navController = rememberNavController()
        MainContent(
            navController = navController,
            currentDestination = navController.currentBackStackEntryAsState().value
        )
    }
    internal var lambda_2: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_arrow_back_white_24dp),
            contentDescription = "Back button"
        )
    }
}
