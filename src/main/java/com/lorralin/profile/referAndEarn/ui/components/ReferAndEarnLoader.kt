/*
 * Draws a static placeholder that copies the layout of the refer-and-earn screen while its data
 * loads. The upper part scrolls and holds an optional offline alert, a header band, a card, two
 * short bars, a title bar and three list rows. Below it sit a fixed divider and a button-shaped
 * footer. The visible flag decides only whether the alert is shown; every skeleton shape is drawn
 * either way. The alert's action button is the only path back to the caller, through
 * onRefreshAction.
 */
package com.lorralin.profile.referAndEarn.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.srpLoading.CreateShape
import com.belvalix.rubi.crystals.alerts.AlertsCallBack
import com.belvalix.rubi.crystals.alerts.AlertsDataProperties
import com.belvalix.rubi.crystals.alerts.AlertsDesignProperties
import com.belvalix.rubi.crystals.alerts.RAlerts
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.profile.R

/**
 * Skeleton placeholder for the refer-and-earn screen; shows an offline alert with a refresh action when [visible].
 */
@Composable
fun ReferLoader(visible: Boolean, onRefreshAction: () -> Unit) {
    // The outer column holds three children in order: the scrolling body, the divider and the
    // footer. The footer comes last so that it stays at the bottom of the stack.
    Column(
        modifier = Modifier
            .background(color = RColor.COMPONENT.color),
        verticalArrangement = Arrangement.Top
    ) {
        // weight(1f, fill = false) lets the body use at most the height left after the divider and
        // footer, but no more than its content needs. When the content is taller than that space,
        // verticalScroll lets it scroll instead of pushing the footer off screen.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f, fill = false)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top
        ) {
            // When visible is false, the alert takes no height, so the header band moves to the
            // top. Changes in either direction are animated rather than jumping.
            AnimatedVisibility(visible = visible) {
                RAlerts(
                    dataProperties = AlertsDataProperties(
                        title = AppUtils.getStringResource(R.string.your_are_offline_check_your_internet_connection),
                        leadingIcon = RContent(RContentType.LOCAL_ID, R.drawable.ic_no_internet_connection),
                        actionText = AppUtils.getStringResource(R.string.refresh_text)
                    ),
                    onCallBack = {
                        if (it == AlertsCallBack.OnActionButtonClicked) {
                            // onCallBack receives every alert event, but only
                            // OnActionButtonClicked reaches this call. Any other event is ignored.
                            onRefreshAction.invoke()
                        }
                    },
                    designProperties = AlertsDesignProperties(backGroundColor = RColor.ALERT),
                )
            }
            // This 136dp full-width band in the BACKGROUND colour stands in for the screen's
            // header area.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(136.dp)
                    .background(color = RColor.BACKGROUND.color)
            )
            // The 16dp padding applies around the card, bars and rows below, and spacedBy puts
            // 24dp between each of those blocks.
            Column(
                modifier = Modifier
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp)
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(84.dp),
                    verticalArrangement = Arrangement.Top
                ) {
                    // shadow comes before background and uses the same 16dp rounded shape, so the
                    // elevation outline follows the filled card's corners.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .shadow(4.dp, shape = RoundedCornerShape(16.dp))
                            .background(
                                color = RColor.COMPONENT.color,
                                shape = RoundedCornerShape(16.dp)
                            )
                    ) {
                        // A small block is pinned to the card's top-left, inset 8dp from the start
                        // and 16dp from the top.
                        Column(
                            modifier = Modifier
                                .align(Alignment.TopStart)
                                .padding(start = 8.dp, top = 16.dp),
                            verticalArrangement = Arrangement.Top
                        ) {
                            CreateShape(
                                width = 52.dp,
                                height = 24.dp,
                                shape = MaterialTheme.localShapes.shape_8dp
                            )
                        }
                        Column(
                            modifier = Modifier
                                .align(Alignment.CenterEnd)
                                .padding(end = 16.dp),
                            verticalArrangement = Arrangement.Top
                        ) {
                            // RoundedCornerShape(50) means 50 percent corners. On this 40dp-tall
                            // shape that gives a 20dp radius, which makes a pill with fully round
                            // ends.
                            CreateShape(
                                width = 68.dp,
                                height = 40.dp,
                                shape = RoundedCornerShape(50),
                                bgColor = RColor.PRIMARYSURFACE
                            )
                        }
                    }
                }
                // SpaceAround gives both 102dp bars equal space on each side, so they sit evenly
                // across the padded width.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceAround
                ) {
                    CreateShape(
                        width = 102.dp,
                        height = 20.dp,
                        shape = MaterialTheme.localShapes.shape_8dp
                    )
                    CreateShape(
                        width = 102.dp,
                        height = 20.dp,
                        shape = MaterialTheme.localShapes.shape_8dp
                    )
                }
                CreateShape(
                    width = 144.dp,
                    height = 28.dp,
                    shape = MaterialTheme.localShapes.shape_8dp
                )
                // Three identical 90dp rows stand in for list entries. Each row has a tall block
                // centred at the start and a text bar along the top.
                repeat(3) {
                    Box(
                        modifier = Modifier
                            .height(90.dp)
                            .fillMaxWidth()
                    ) {
                        Column(
                            modifier = Modifier
                                .align(Alignment.CenterStart),
                            verticalArrangement = Arrangement.Top
                        ) {
                            CreateShape(
                                width = 22.dp,
                                height = 40.dp,
                                shape = MaterialTheme.localShapes.shape_8dp
                            )
                        }
                        // The 44dp start padding places the text bar past the 22dp block, leaving
                        // a 22dp gap between them.
                        Column(
                            modifier = Modifier
                                .align(Alignment.TopStart)
                                .padding(start = 44.dp),
                            verticalArrangement = Arrangement.Top
                        ) {
                            CreateShape(
                                width = 124.dp,
                                height = 24.dp,
                                shape = MaterialTheme.localShapes.shape_8dp
                            )
                        }
                    }
                }
            }
        }
        // The divider is outside the scrolling column, so it stays fixed between the body and the
        // footer.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(RColor.DIVIDER.color)
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            // The 328dp width plus 16dp of padding on each side adds up to 360dp. The box centres
            // the pill within whatever width it gets.
            CreateShape(
                width = 328.dp,
                height = 48.dp,
                shape = RoundedCornerShape(50),
                bgColor = RColor.PRIMARYSURFACE
            )
        }
    }
}

/**
 * The preview passes true so the offline alert is shown, and it uses an empty refresh action.
 */
@Preview(device = Devices.PHONE, showBackground = true)
@Composable
private fun LP() {
    ReferLoader(true) {

    }
}
