/*
 * Renders a vehicle-detail banner as an expandable interstitial card with an icon image above it,
 * a title, subtitle, detail text and a call-to-action button. The expanded flag lives in local
 * Compose state and is passed into the card, so each expand action from the card flips it and
 * recomposes the card. A tap on the call to action opens the banner link in a web view through the
 * app communicator provider. Card colours are fixed hex values rather than theme colours.
 */
package com.lorralin.core.uistate.busdetails.ui

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.interstitials.InterstitialCard
import com.belvalix.rubi.common.gems.interstitials.InterstitialCardActions
import com.belvalix.rubi.common.gems.interstitials.InterstitialCardDataProperties
import com.belvalix.rubi.common.gems.interstitials.InterstitialCardDesignProperties
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.color.parse
import com.lorralin.core.entities.seat.vehicle.details.VehicleDetailV2Response
import com.lorralin.core.ui.R
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider

@Composable
fun RGInterstitialCardComponent(
    rgData: VehicleDetailV2Response.Banner,
    dispatch: (Action) -> Unit,
){
    // Starts collapsed and is remembered across recompositions of this composable, so the card
    // keeps its expanded state until it leaves the composition.
    var isExpanded  by remember { mutableStateOf(false) }
    // Read during composition so the click lambda below can use it later, outside a composable
    // scope.
    val context = LocalContext.current
    // Nullable global holder, read on every recomposition; when it is null the call-to-action tap
    // does nothing.
    val provider: CommunicatorValueProvider? = AppCommunicatorHelper.coreCommunicatorInstance

    // Outer column only adds 8dp of spacing below the card.
    Column(
        modifier = Modifier.padding(bottom = 8.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // The test tag lets UI tests find this block; the themed component background and 16dp
        // padding frame both the image and the card.
        Column(
            modifier = Modifier
                .testTag("RgInterstitialCardUiId")
                .fillMaxWidth()
                .wrapContentHeight()
                .background(RColor.COMPONENT.getColor())
                .padding(16.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // Shows the banner image URL as an icon, and the same URL is also passed to the card
            // as its leading icon.
            RImageView(
                imageModel = RContent(
                    RContentType.ICON_URL,
                    rgData.imgUrl,
                ),
            )
            // A missing title becomes an empty string, and a missing button title falls back to
            // the know_more string resource. White text on a #1D1D1D background with a #F4BF08
            // button is applied whatever the current theme.
            InterstitialCard(
                iconModifier = Modifier.height(28.dp),
                data = InterstitialCardDataProperties(
                    leadingIcon = RContent(RContentType.IMAGE_URL, rgData.imgUrl),
                    title = rgData.title?:"",
                    subTitle = rgData.subTitle,
                    description = rgData.detail,
                    ctaText = rgData?.btnTitle ?: stringResource(id = R.string.know_more),
                    isExpanded = isExpanded,
                    enableExpandIcon = true
                ),
                design = InterstitialCardDesignProperties(
                    subTitleTextColor = Color.parse("#FFFFFF"),
                    textColor = Color.parse("#FFFFFF"),
                    bgColor = Color.parse("#1D1D1D"),
                    btnBgColor = Color.parse("#F4BF08")
                )
            )
            { action ->
                when (action) {
                    is InterstitialCardActions.ExpandCard -> {
                        // Flipping the state triggers recomposition, which rebuilds the card data
                        // with the new isExpanded value.
                        isExpanded = !isExpanded
                    }
                    is InterstitialCardActions.Cta -> {
                        // The web view opens only when the banner has a link.
                        if(rgData.link != null && dispatch != null) {
                            // The Activity cast requires the composition to be hosted in an
                            // Activity context; any other context throws ClassCastException at tap
                            // time.
                            provider?.openWebViewActivity(
                                context as Activity,
                                rgData.link?:"",
                                null,
                                rgData.title,
                                true,
                                false,
                                null
                            )
                        }
                    }
                    else -> {

                    }
                }
            }
        }
    }
}
