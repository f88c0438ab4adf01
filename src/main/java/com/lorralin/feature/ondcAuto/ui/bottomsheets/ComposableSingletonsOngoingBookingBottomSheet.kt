/*
 * Holds a fixed composable lambda with no receiver that shows the localized pay_cash string as
 * caption_m text in the secondary text color, so it can be passed wherever composable content is
 * expected.
 */
package com.lorralin.feature.ondcAuto.ui.bottomsheets

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.ondcAuto.R

internal val ongoingBookingLambda1: @Composable () -> Unit = {
    RText(
        text = stringResource(R.string.pay_cash),
        color = RColor.SECONDARYTEXT.color,
        style = MaterialTheme.localTypography.caption_m
    )
}
