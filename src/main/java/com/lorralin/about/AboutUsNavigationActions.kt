/*
 * Wraps a navigation controller in reusable lambdas that navigate to routes, pop back, or finish
 * the activity.
 */
package com.lorralin.about

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController

class AboutUsNavigationActions(navController: NavHostController, val finishActivity: () -> Unit) {
    val navigateToHome: () -> Unit = {
        navController.navigate("home") {
            // Popping back to the start destination before each navigation keeps the back stack
            // short.
            navController.graph.findStartDestination().id.also { id ->
                popUpTo(id) {}
            }
            // Avoids stacking a second copy when the route is already on top.
            launchSingleTop = true
        }
    }
    val navigateToBlog: () -> Unit = {
        navController.navigate("blog") {
            navController.graph.findStartDestination().id.also { id ->
                popUpTo(id) {}
            }
            launchSingleTop = true
        }
    }
    val onBack: () -> Unit = {
        navController.popBackStack()
    }
}
