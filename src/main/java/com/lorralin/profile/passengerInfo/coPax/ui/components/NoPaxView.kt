/*
 * Renders a fixed, parameterless message screen: a full-width banner image above a bold centered
 * title and a dimmer centered subtitle, stacked in the middle of a colored box sized from the
 * screen height. Both texts are looked up through AppUtils string lookups, so only localization
 * changes what is shown.
 */
package com.lorralin.profile.passengerInfo.coPax.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.core.utils.AppUtils

@Composable
fun NoPaxView(){
    // Box height is the current configuration's screen height minus 160dp; for example, an
    // 800dp-tall screen gives a 640dp box.
    Box(
        modifier = Modifier
            .height((LocalConfiguration.current.screenHeightDp - 160).dp)
            .background(color = RColor.COMPONENT.color)
    ) {
        // The column is centered in the box by its alignment and also arranges its children
        // centrally, so the group stays in the middle when the box is taller than its contents.
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The banner loads from a remote image address rather than a bundled resource, at full
            // width and a fixed 190dp height.
            RImageView(
                imageModel = RContent(
                    type = RContentType.IMAGE_URL,
                    source = "https://static.example/Images/rubicon/RubiProfile/Banners/5.svg"
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(190.dp)
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The title string comes from the feature module's resources, while the subtitle below
            // comes from the core resource module.
            RText(
                text = AppUtils.getStringResource(com.lorralin.feature.profile.R.string.no_pax_saved),
                modifier = Modifier
                    .fillMaxWidth(),
                style = MaterialTheme.localTypography.title2_b,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(4.dp))
            // Extra 18dp side padding makes the subtitle narrower than the title, and letter
            // spacing is widened to 0.4sp on top of the subhead style.
            RText(
                text = AppUtils.getStringResource(com.lorralin.core.resource.R.string.speed_up_booking),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 18.dp),
                color = RColor.SECONDARYTEXT.color,
                style = MaterialTheme.localTypography.subhead_m.copy(letterSpacing = 0.4.sp),
                textAlign = TextAlign.Center
            )

        }
    }
}
