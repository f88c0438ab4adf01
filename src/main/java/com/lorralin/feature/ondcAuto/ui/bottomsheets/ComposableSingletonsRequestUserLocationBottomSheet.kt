/*
 * Holds a fixed composable lambda that lays out a centered location-permission prompt with an
 * illustration above a heading and an explanatory message. The outer Column spaces the image 16 dp
 * from the text block, and an inner Column places the two texts 8 dp apart. All text comes from
 * string resources, so wording changes belong in the resource files, not here.
 */
package com.lorralin.feature.ondcAuto.ui.bottomsheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.ondcAuto.R

internal val requestUserLocationLambda1: @Composable () -> Unit = {
    Column(
        modifier = Modifier
            .padding(top = 24.dp)
            .padding(horizontal = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The illustration is loaded from a remote image URL through RContent. FillHeight scales
        // it to the fixed 120 dp height, and its width follows the image's aspect ratio.
        RImageView(
            imageModel = RContent(
                type = RContentType.IMAGE_URL,
                source = "https://assets.example/images/ondc-auto/illustrations/location_permission.svg"
            ),
            modifier = Modifier
                .padding(vertical = 8.dp)
                .height(120.dp),
            scale = ContentScale.FillHeight
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            RText(
                text = stringResource(id = R.string.enable_location),
                style = MaterialTheme.localTypography.title2_b,
            )

            // The message is capped at three lines, so longer translations are cut off. Its own
            // top and bottom padding adds to the Column's 8 dp spacing.
            RText(
                text = stringResource(id = R.string.location_permission_message),
                modifier = Modifier.padding(top = 8.dp, bottom = 16.dp),
                style = MaterialTheme.localTypography.body_r,
                maxLines = 3,
                textAlign = TextAlign.Center
            )
        }

    }
}
