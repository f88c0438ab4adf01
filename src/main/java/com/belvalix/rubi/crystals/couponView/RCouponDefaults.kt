/*
 * Maps each RCouponViewType to the text style, child spacing and padding a coupon uses, so the
 * SMALL and LARGE sizes differ only through these when-lookups.
 */
package com.belvalix.rubi.crystals.couponView

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.ions.ui.theme.localTypography

object RCouponDefaults {

    /**
     * Composable only because it reads the theme's typography, so it can be called only from
     * composition.
     */
    @Composable
    fun couponTextStyleProvider(typeRCouponViewType: RCouponViewType) =
        when (typeRCouponViewType) {
            RCouponViewType.SMALL -> MaterialTheme.localTypography.body_b
            RCouponViewType.LARGE -> MaterialTheme.localTypography.title2_b
        }

    fun couponViewArrangementProvider(typeRCouponViewType: RCouponViewType) =
        when (typeRCouponViewType) {
            // LARGE doubles the SMALL gap between the coupon's children, from 8dp to 16dp.
            RCouponViewType.SMALL -> Arrangement.spacedBy(8.dp)
            RCouponViewType.LARGE -> Arrangement.spacedBy(16.dp)
        }

    // Builds a fresh padding modifier; the receiver is not chained.
    @SuppressLint("ModifierFactoryUnreferencedReceiver")
    fun Modifier.couponViewPaddingModifier(typeRCouponViewType: RCouponViewType) = when (typeRCouponViewType) {
        // Vertical padding stays 8dp for both sizes; only the horizontal inset grows, from 16dp to
        // 20dp.
        RCouponViewType.SMALL -> Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
        RCouponViewType.LARGE -> Modifier.padding(horizontal = 20.dp, vertical = 8.dp)
    }

}
