package com.lorralin.feature.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * Reloads the personalized cards when the home page resumes after a search was started from it
 * (SearchWidgetHelper raises the flag through refreshHomePageOnResume).
 */
@Composable
fun HomeScreenLifeCycleComponent(homeViewModel: HomeViewModel) {
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && homeViewModel.isRefreshHomePage().value) {
                homeViewModel.isRefreshHomePage(false)
                homeViewModel.fetchPersonalizedData()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}
