/*
 * Shows a non-dismissible downtime alert inside an animated block driven by HomeViewModel's banner
 * flag, and jumps the list to its top when the alert enters. Composing the header reads both the
 * flag and the downtime info from the view model, so each must hold a value of its cast type.
 */
package com.lorralin.feature.home.countryscreen.sgmy

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import com.belvalix.rubi.crystals.alerts.AlertsDataProperties
import com.belvalix.rubi.crystals.alerts.AlertsDesignProperties
import com.belvalix.rubi.crystals.alerts.RAlerts
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.common.DowntimeBannerInfo
import com.lorralin.core.ui.R
import com.lorralin.feature.home.HomeViewModel
import kotlinx.coroutines.CoroutineScope

// Sticky header showing the downtime banner; scrolls the list to the top when the banner appears
internal class StickyHeaderContent(private val model: HomeViewModel, private val state: LazyListState) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The content composes only while showBanner is true, so the effect and alert below enter
        // composition afresh each time the flag turns true. The cast throws if the value is not a
        // Boolean.
        AnimatedVisibility(
            visible = (model.showBanner.value as Boolean),
            enter = fadeIn() + slideInVertically()
        ) {
            // Remembered per LazyListState, so this lambda, and with it the effect key, changes
            // only with a new list state. scrollToItem jumps without animation.
            val scrollEffect: suspend CoroutineScope.() -> Unit =
                remember(state) { { state.scrollToItem(0, 0) } }
            // Keyed on Unit and the remembered lambda, this runs once per entry into composition,
            // which means once each time the banner is shown.
            LaunchedEffect(Unit, scrollEffect)
            val downtimeBannerInfo =
                (model.downtimeBannerHome.value as DowntimeBannerInfo).message
            val content = RContent(
                RContentType.LOCAL_ID,
                R.drawable.stop_server_down,
                tint = RColor.UNSPECIFIED,
            )
            // With isDismissible false, the alert stays until showBanner turns false.
            val alertProperties = AlertsDataProperties(
                title = downtimeBannerInfo,
                isDismissible = false,
                leadingIcon = content
            )
            val designProperties = AlertsDesignProperties(backGroundColor = RColor.ALERT)
            RAlerts(
                dataProperties = alertProperties,
                designProperties = designProperties
            )
        }
    }
}
