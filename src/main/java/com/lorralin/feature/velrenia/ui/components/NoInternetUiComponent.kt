/*
 * Draws a full-screen offline state: a Box with the theme background colour and 8 dp of bottom
 * padding hosts ROfflineScreen. That screen gets three localized strings, a Lottie animation and a
 * design value. The caller's errorActions callback is handed straight to ROfflineScreen, so any
 * action raised there reaches the caller unchanged.
 */
package com.lorralin.feature.velrenia.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.errorScreen.ErrorDesign
import com.belvalix.rubi.common.gems.errorScreen.ErrorScreenActions
import com.belvalix.rubi.common.gems.errorScreen.ROfflineScreen
import com.belvalix.rubi.common.gems.errorScreen.ROfflineScreenData
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.velrenia.R

@Composable
public fun NoInternetUiComponent(errorActions: (ErrorScreenActions) -> Unit) {
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(RColor.BACKGROUND.getColor())
            .padding(bottom = 8.dp)
    ) {
        // The three texts are looked up through AppUtils.getStringResource on every composition,
        // and the animation comes from a raw resource scaled with ContentScale.Fit.
        ROfflineScreen(
            ROfflineScreenData(
                AppUtils.getStringResource(R.string.srp_you_are_offline),
                AppUtils.getStringResource(R.string.srp_please_connect_to_internet),
                AppUtils.getStringResource(R.string.srp_retry)
            ),
            RContent(RContentType.LOTTIE_RAW, R.raw.srp_nointernet_oops, ContentScale.Fit),
            ErrorDesign(Int.MAX_VALUE),
            errorActions
        )
    }
}
