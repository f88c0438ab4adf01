/*
 * Timer appearance: nullable progress, background and text colours with theme defaults, plus a
 * show flag that defaults to true.
 */
package com.lorralin.redpay.corev2.ui.components

import com.belvalix.rubi.crystals.foundation.crystal.Design
import com.belvalix.rubi.ions.ui.theme.color.RColor

data class PaymentCountDownTimerDesignProperties(
    val progressIndicatorColor: RColor? = RColor.ALERT,

    val backgroundColor: RColor? = RColor.OUTLINEDISABLED,

    val textColor: RColor? = RColor.ALERT,

    val isShowTimerComponent: Boolean = true,
) : Design
