/*
 * Renders an app-update bottom sheet from UpdateInstallData: a text column with the install
 * message and version beside a local update image, then a full-width filled button and an outline
 * button. Each tap is reported to the optional ActionProvider as its own AppUpdateAction, and with
 * no provider the taps do nothing. A preview shows the layout with sample strings.
 */
package com.belvalix.rubi.common.gems.bottomsheet.appupdate

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.button.ROutlineButton
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.gems.common.R
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography

/**
 * Each tap builds a new action object and passes it through onclick, and the safe call turns a
 * null provider into a no-op.
 */
@Composable
fun InstallAppUpdateBottomSheet(modifier: Modifier = Modifier, data:UpdateInstallData, onclick: ActionProvider? = null){
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(modifier= Modifier, horizontalArrangement = Arrangement.Start){
            // The weight of 1 gives the text column the row width left after the spacer and image,
            // so the image keeps its own measured size.
            Column(modifier = Modifier.weight(1.0f).align(alignment = Alignment.CenterVertically),
                verticalArrangement = Arrangement.Top){

                RText(text = data.installMessage, style = MaterialTheme.localTypography.body_b)
                Spacer(modifier = Modifier.height(12.dp))
                // The "V " prefix is added here, so a versionNumber of "8.4" displays as "V 8.4".
                RText(text = "V ${data.versionNumber}",
                    style = MaterialTheme.localTypography.footnote_r,
                    color = RColor.TERTIARYTEXT.color)
            }
            Spacer(modifier = Modifier.width(8.dp))
            RImageView(
                imageModel = RContent(RContentType.LOCAL_ID,source = R.drawable.appupdate)
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // A tap here sends PrimaryActionClicked, while the outline button below sends
        // SecondaryActionClicked, so the handler can tell the two apart.
        RButton(
            modifier=Modifier.fillMaxWidth(),buttonText = data.primaryActionText,
            onClick = {onclick?.performedAction(AppUpdateAction.PrimaryActionClicked())})
        Spacer(modifier = Modifier.height(12.dp))
        ROutlineButton(
            modifier=Modifier.fillMaxWidth(),buttonText = data.secondaryActionText,
            onClick = {onclick?.performedAction(AppUpdateAction.SecondaryActionClicked())} )
    }

}

@Preview
@Composable
fun InstallAppUpdateBottomSheetPreview() {
    val data = UpdateInstallData(
        installMessage = "Restart app to complete the update",
        primaryActionText = "UPDATE NOW",
        secondaryActionText = "REMIND ME LATER",
        versionNumber = "V 8427658"

    )
    // No onclick is passed, so the preview's buttons report nothing.
    InstallAppUpdateBottomSheet(modifier = Modifier, data = data)
}
