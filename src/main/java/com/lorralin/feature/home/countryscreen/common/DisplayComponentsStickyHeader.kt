/*
 * Builds a lazy-list sticky header lambda that fades and slides the downtime alert in while the
 * model's banner flag is true. Inside the visible content it resets the list scroll, reads the
 * banner message from the model, and passes it with a local drawable icon to the alert component.
 */
package com.lorralin.feature.home.countryscreen.common

import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.Alignment
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.belvalix.rubi.crystals.alerts.AlertsDataProperties
import com.belvalix.rubi.crystals.alerts.AlertsDesignProperties
import com.belvalix.rubi.crystals.alerts.RAlerts
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.ui.R
import com.lorralin.feature.home.HomeViewModel

/**
 * Sticky header showing the downtime banner; when it appears the list is scrolled back to the top.
 */
internal fun downtimeBannerStickyHeader(
    model: HomeViewModel,
    listState: LazyListState
): @Composable LazyItemScope.() -> Unit = {
    AnimatedVisibility(
        visible = model.showBanner.value,
        enter = fadeIn() + slideInVertically()
    ) {
        // Keyed on Unit, so the scroll runs once each time the banner content enters composition,
        // not on every recomposition; scrollToItem suspends, hence the effect coroutine.
        LaunchedEffect(Unit) {
            listState.scrollToItem(0)
        }
        val message = model.downtimeBannerHome.value.message
        val content = RContent(
            RContentType.LOCAL_ID,
            R.drawable.stop_server_down,
            ContentScale.Fit,
            Alignment.Center,
            RColor.UNSPECIFIED
        )
        RAlerts(
            dataProperties = AlertsDataProperties(message, content, null, false),
            designProperties = AlertsDesignProperties(RColor.ALERT)
        )
    }
}
