/*
 * Shows a promo tray that starts collapsed. Tapping the collapsed bar sets a remembered flag, and
 * the expanded panel then slides up from below. Tapping the expanded panel clears the flag and
 * then calls the caller's promo callback. Both views read the same flag, so only one is visible at
 * a time, and every transition except the slide-in is instant.
 */
package com.lorralin.core.promo.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.lorralin.core.utils.AppUtils

@Composable
fun ReturnPromoNudgeComponent(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    couponCode: String? = null,
    expiryText: String,
    logoUrl: String,
    onPromoClick: () -> Unit = {},
    onDetailsClick: () -> Unit = {}
) {
    val context = LocalContext.current
    // Held with remember rather than rememberSaveable, so the tray returns to collapsed after a
    // configuration change or when it leaves composition.
    var isExpanded by remember { mutableStateOf(false) }
    // Tray Panel (Animated Slide Up from inside the layout)
    AnimatedVisibility(
        visible = isExpanded,
        enter = slideInVertically(
            initialOffsetY = { it }, // Starts offscreen below
            animationSpec = tween(durationMillis = 500, easing = LinearOutSlowInEasing)
        ),
        exit = ExitTransition.None,
        modifier = Modifier.padding(top = 1.dp)
    ) {
        // A coupon tap copies the code only when couponCode is non-null, and it leaves the tray
        // open. The details button is passed straight through without collapsing.
        PromoTrayExpandedComponent(
            title = title,
            subtitle = subtitle,
            offerCode = couponCode,
            expiryText = expiryText,
            logoUrl = logoUrl,
            onClick = { 
                isExpanded = false
                onPromoClick()
            },
            onCouponClick = {
                if (couponCode != null) AppUtils.copyToClipboard(context, couponCode, true)
            },
            onButtonClick = onDetailsClick
        )
    }

    // Collapsed Tray Bar Animation
    AnimatedVisibility(
        visible = !isExpanded,
        enter = EnterTransition.None,
        exit = ExitTransition.None,
        modifier = Modifier.padding(top = 1.dp)
    ) {
        // Expanding happens only here, and it triggers the 500 ms slide-in above.
        PromoTrayCollapsedComponent(
            onClick = { isExpanded = true }
        )
    }
}
