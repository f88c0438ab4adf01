/*
 * Renders the body of an app-update bottom sheet with Jetpack Compose: a title, a bulleted feature
 * list and a version label beside an illustration, followed by two full-width buttons.
 * InAppUpdateBottomSheet takes its texts from AppUpdateData and draws each feature through
 * BulletText. Button taps go to the optional ActionProvider as PrimaryActionClicked or
 * SecondaryActionClicked. Two preview functions render sample content for the IDE.
 */
package com.belvalix.rubi.common.gems.bottomsheet.appupdate

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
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
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

/**
 * Draws one feature line: a 6dp dot filled with the primary text colour and shaped by the theme's
 * full shape, 8dp of space, then the text. The Row centres the dot vertically against the text.
 */
@Composable
fun BulletText(text: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Box(
            modifier = Modifier
                .size(6.dp)
                .background(
                    color = RColor.PRIMARYTEXT.getColor(),
                    shape = MaterialTheme.localShapes.full
                )
        )
        Spacer(modifier = Modifier.width(8.dp))
        RText(
            text = text,
            style = MaterialTheme.localTypography.subhead_r,
        )
    }
}

@Composable
@Preview
fun BulletTextPreview() {
    BulletText(text = "text text text text text text text text text text text text text text text text text text")
}

@Composable
fun InAppUpdateBottomSheet(
    modifier: Modifier = Modifier,
    data: AppUpdateData,
    onclick: ActionProvider? = null
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row {
            // Weight 1f gives the text column all the width left after the 8dp spacer and the
            // image, so long feature text stays beside the illustration.
            Column(modifier = Modifier.weight(1f)) {
                RText(
                    text = data.featureTitle,
                    style = MaterialTheme.localTypography.body_b
                )
                Spacer(modifier = Modifier.height(12.dp))
                // Each entry is followed by a 4dp gap, including the last one, so the version
                // label sits 4dp below the final bullet. With an empty list it sits 12dp below the
                // title. Duplicate entries are drawn as often as they appear.
                data.featureList.forEach {
                    BulletText(text = it)
                    Spacer(modifier = Modifier.height(4.dp))
                }
                // The version is shown with a literal prefix, so "123456" is displayed as "V
                // 123456".
                RText(
                    text = "V ${data.versionNumber}",
                    color = RColor.TERTIARYTEXT.getColor(),
                    style = MaterialTheme.localTypography.footnote_r
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
            RImageView(
                imageModel = RContent(
                    type = RContentType.LOCAL_ID,
                    source = R.drawable.appupdate
                )
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // When onclick is null, the safe call skips the dispatch and the button does nothing. Each
        // tap creates a new action instance.
        RButton(
            modifier = Modifier.fillMaxWidth(),
            buttonText = data.primaryActionText,
            onClick = {
                onclick?.performedAction(
                    action = AppUpdateAction.PrimaryActionClicked()
                )
            }
        )
        Spacer(modifier = Modifier.height(12.dp))
        ROutlineButton(
            modifier = Modifier.fillMaxWidth(),
            buttonText = data.secondaryActionText,
            onClick = {
                onclick?.performedAction(
                    action = AppUpdateAction.SecondaryActionClicked()
                )
            }
        )

    }
}

@Composable
@Preview
fun InAppUpdateBottomSheetPreview() {
    // The list repeats "Improved app stability", so the preview shows that bullet twice.
    val list = ArrayList<String>()
    list.add("Improved app stability")
    list.add("Improved app stability")
    list.add("Superior booking experience")
    list.add("Bug fixes")
    InAppUpdateBottomSheet(
        modifier = Modifier,
        data = AppUpdateData(
            featureTitle = "Whats New?",
            featureList = list,
            primaryActionText = "Update Now",
            secondaryActionText = "Remind Me Later",
            versionNumber = "123456"
        )
    )
}
