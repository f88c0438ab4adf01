/*
 * Holds three fixed image lambdas, each drawing a local drawable through RImageView by resource id
 * (RContentType.LOCAL_ID). Two of them show the phone image and one shows the email image.
 */
package com.lorralin.feature.payment.payatbus

import androidx.compose.runtime.Composable
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.lorralin.feature.payment.R

internal object ComposableSingletonsPayAtBusNeedHelpCard {
    /**
     * Draws the phone drawable. lambda2 below builds an identical RContent, so both give the same
     * output.
     */
    val lambda1: @Composable () -> Unit = {
        RImageView(
            imageModel = RContent(
                type = RContentType.LOCAL_ID, source = R.drawable.pay_at_bus_phone
            )
        )
    }

    val lambda2: @Composable () -> Unit = {
        RImageView(
            imageModel = RContent(
                type = RContentType.LOCAL_ID, source = R.drawable.pay_at_bus_phone
            )
        )
    }

    /**
     * The only lambda here that uses the email drawable.
     */
    val lambda3: @Composable () -> Unit = {
        RImageView(
            imageModel = RContent(
                type = RContentType.LOCAL_ID, source = R.drawable.pay_at_bus_email
            )
        )
    }
}
