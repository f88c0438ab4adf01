/*
 * Renders a promotional card about free cancellation in one of two layouts chosen by
 * FreeCancellationCardType. The SRP layout fills the available width with vertical padding, sits
 * on a white box and shows the larger money-back image. Every other type gets a card fixed to the
 * screen width and 240dp tall, on a COMPONENT2 box, with the smaller logo. In both layouts a
 * column of title, styled subtitle and description shares one Box with an image aligned to its top
 * end.
 */
package com.lorralin.streaks.ui.components.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.DevUiUtils
import com.lorralin.streaks.R

@Composable
fun FreeCancellationCard(type: FreeCancellationCardType) {
    // Screen width comes from the current configuration, so the non-SRP card spans the whole
    // screen regardless of its parent's width.
    val screenWidthDp = LocalConfiguration.current.screenWidthDp.dp
    // SRP takes its width from the parent; any other value falls to the else branch, so a new enum
    // constant would get the HOME-style layout.
    val modifier =
        when (type) {
            FreeCancellationCardType.SRP -> {
                Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp, bottom = 16.dp)
            }

            else -> {
                Modifier
                    .width(screenWidthDp)
                    .height(240.dp)
                    .background(RColor.FULLWHITE.color)
            }
        }
    Card(
        modifier =
            modifier,
        shape = WavyShape(32.dp, 6.dp),
    ) {
        // For SRP, takeIf keeps true and maps it to FULLWHITE; for any other type takeIf yields
        // null and the elvis picks COMPONENT2. The box is 240dp tall in both layouts.
        Box(
            modifier = Modifier
                .background((type == FreeCancellationCardType.SRP).takeIf { it }?.let { RColor.FULLWHITE }?.color ?: RColor.COMPONENT2.color)
                .fillMaxWidth()
                .height(240.dp),
        ) {
            Column(
                modifier = Modifier.padding(
                    horizontal = 20.dp,
                    vertical = 16.dp,
                ),
                verticalArrangement = Arrangement.Top,
            ) {
                Spacer(modifier = Modifier.height(6.dp))
                RText(
                    text = AppUtils.getStringResource(R.string.fc_title),
                    color = RColor.SECONDARYTEXT.color,
                    style = MaterialTheme.localTypography.subhead_m,
                )
                Spacer(modifier = Modifier.height(2.dp))
                // The subtitle resource goes through the hashtag styling helper with the title
                // style and the always-plum color; a null result falls back to an empty string so
                // RText always receives text.
                val text = DevUiUtils.getStyledColorTextBetweenHashtags(
                    AppUtils.getStringResource(R.string.fc_sub_title),
                    MaterialTheme.localTypography.title1_b,
                    RColor.ALWAYSPLUM.color,
                ) ?: ""
                RText(
                    text = text,
                    color = RColor.PRIMARYTEXT.color,
                    style = MaterialTheme.localTypography.title1_b,
                )
                Spacer(modifier = Modifier.height(4.dp))
                // The 152dp width and three-line cap hold the description in a narrow strip on the
                // left, away from the image aligned at the top end.
                RText(
                    text = AppUtils.getStringResource(R.string.fc_desc),
                    color = RColor.SECONDARYTEXT.color,
                    style = MaterialTheme.localTypography.body_m,
                    modifier = Modifier.width(152.dp),
                    maxLines = 3,
                )
            }
            // Offset is applied after size, so each image is drawn 24dp lower. The SRP image spans
            // 74dp to 279dp and the logo 126dp to 286dp, both past the 240dp box.
            when (type) {
                FreeCancellationCardType.SRP ->
                    RImageView(
                        imageModel = RContent(RContentType.LOCAL_ID, R.drawable.money_back_guarantee),
                        scale = ContentScale.Crop,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(top = 50.dp)
                            .size(205.dp)
                            .offset(y = 24.dp),
                    )
                else ->
                    RImageView(
                        imageModel = RContent(RContentType.LOCAL_ID, R.drawable.free_cancel_logo),
                        scale = ContentScale.Crop,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(top = 102.dp)
                            .size(160.dp)
                            .offset(y = 24.dp),
                    )
            }
        }
    }
}
