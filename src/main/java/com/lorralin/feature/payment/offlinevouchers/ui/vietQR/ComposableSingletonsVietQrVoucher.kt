/*
 * Keeps one composable lambda that draws a full-width divider, so the same instance is reused.
 */
package com.lorralin.feature.payment.offlinevouchers.ui.vietQR

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belvalix.rubi.ions.ui.theme.color.RColor

internal object ComposableSingletonsVietQrVoucher {
    /**
     * The colour comes from RColor.DIVIDER.getColor() each time the lambda is composed, not when
     * the object loads.
     */
    val lambda1: @Composable () -> Unit = {
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = RColor.DIVIDER.getColor()
        )
    }
}
