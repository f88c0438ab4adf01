/*
 * Root composable of the about-us flow: inside BaseAppTheme and an accompanist window-insets
 * provider it creates a navigation controller and passes it, with the container and finish
 * callback, to AboutUsNavigationGraph. It also tints the status bar with the theme's surface
 * color.
 */
@file:JvmName("AboutUsActivityKt")

package com.lorralin.about

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.lorralin.about.theme.BaseAppTheme
import `in`.redbus.android.di.AppContainer

@Composable
fun AboutUsScreen(
    appContainer: AppContainer,
    finishActivity: () -> Unit
) {
    BaseAppTheme {
        ProvideWindowInsets {
            val navHostController = rememberNavController()
            val systemUiController: SystemUiController = rememberSystemUiController()
            // Read during composition and captured by the SideEffect, which runs after each
            // successful composition, so the status bar follows color changes.
            val color = MaterialTheme.colorScheme.surface
            SideEffect {
                // For status bar background color
                systemUiController.setStatusBarColor(
                    color = color
                )
            }
            AboutUsNavigationGraph(
                appContainer = appContainer,
                controller = navHostController,
                finishActivity = finishActivity
            )
        }
    }
}
