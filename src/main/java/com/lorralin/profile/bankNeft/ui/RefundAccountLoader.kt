/*
 * Builds two stateless Compose layouts: a card of fixed-size placeholder blocks and an empty-state
 * panel with an image, a headline and a description. RefundAccountLoader arranges several
 * LoaderComponent calls into rows, and each call draws one block through CreateShape.
 * NoAccountsAddedView stands apart from the card and reads only the screen configuration, theme
 * colours and string resources. The preview shows the empty-state panel, not the placeholder card.
 */
package com.lorralin.profile.bankNeft.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.srpLoading.CreateShape
import com.belvalix.rubi.crystals.extensions.borderAndClip
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.lorralin.feature.profile.R
import com.lorralin.core.resource.R as CoreR

@Composable
fun LoaderComponent(
    modifier: Modifier,
    width: Dp,
    height: Dp,
) {
    // The Column exists so the caller's modifier, such as an align from an enclosing Box, can
    // position the block; CreateShape receives only the size and the theme's 8dp shape.
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        CreateShape(
            width,
            height,
            MaterialTheme.localShapes.shape_8dp,
        )
    }
}

@Preview
@Composable
fun LoaderPrev() {
    // This preview renders the empty-state panel, so the placeholder card has no preview here.
    NoAccountsAddedView()
}


@Composable
fun NoAccountsAddedView() {
    // The height follows the device: an 800dp-tall screen gives an 800 - 160 = 640dp panel, and it
    // is recomputed when the configuration changes.
    Box(
        modifier = Modifier
            .height((LocalConfiguration.current.screenHeightDp - 160).dp)
            .background(RColor.COMPONENT.getColor()),
        contentAlignment = Alignment.TopStart
    ) {
        // align(Alignment.Center) overrides the Box's TopStart content alignment, so the content
        // column sits in the middle of the panel.
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Illustration
            RImageView(
                imageModel = RContent(
                    type = RContentType.IMAGE_URL,
                    source = "https://static.example/Images/rubicon/RubiProfile/Banners/27.svg"
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(190.dp),
            )

            // Together with the 4dp spacer below, this puts 16dp between the image and the
            // headline but only 4dp between the headline and the description.
            Spacer(modifier = Modifier.height(16.dp))
            // Headline section
            RText(
                text =   stringResource(R.string.no_acc_added),
                style = MaterialTheme.localTypography.title2_b,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth()
            )
            // The description string comes from the core resource module through the CoreR alias,
            // while the headline comes from this feature's R.
            Spacer(modifier = Modifier.height(4.dp))
            // Description text
            RText(
                text = stringResource(CoreR.string.no_acc_added_desc),
                style = MaterialTheme.localTypography.subhead_m,
                color = RColor.SECONDARYTEXT.getColor(),
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 18.dp)
            )
        }
    }
}


@Composable
fun RefundAccountLoader(

) {
    // The outer column fills the available space and insets the card by 16dp on every side; the
    // card itself keeps only the height of its content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Padding comes after borderAndClip, so the 16dp horizontal and 12dp vertical insets sit
        // inside the 1dp border. spacedBy(24dp) adds 24dp between the three children: the
        // two-block row, then the two 112x24dp blocks. The first row's height is set by its taller
        // block, 56dp, because the 45x28dp block and the 56x56dp block overlap in one Box and are
        // pinned to opposite top corners.
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .background(RColor.COMPONENT.getColor()).
                borderAndClip( 1.dp, RColor.DIVIDER.getColor(), RoundedCornerShape(16.dp))
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // 1st Row with two items in a row: left and right aligned
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                // Left component
                LoaderComponent(
                    modifier = Modifier.align(Alignment.TopStart),
                    width = 45.dp,
                    height = 28.dp
                )

                // Right component
                LoaderComponent(
                    modifier = Modifier.align(Alignment.TopEnd),
                    width = 56.dp,
                    height = 56.dp
                )
            }

            // 2nd Row
            LoaderComponent(
                modifier = Modifier,
                width = 112.dp,
                height = 24.dp
            )

            // 3rd Row
            LoaderComponent(
                modifier = Modifier,
                width = 112.dp,
                height = 24.dp
            )
        }


    }

}
