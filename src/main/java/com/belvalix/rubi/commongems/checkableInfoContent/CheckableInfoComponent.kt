/*
 * Draws a selectable info card: an optional small leading image, a title, a one-line tappable
 * description and a checkbox on the right, with an animated action button below. The card keeps no
 * selection state of its own, so every tap is reported to the caller's `function` callback as a
 * `CheckableInfoComponentActions` value. The caller must send back updated `data` for the
 * checkbox, spinner or button to change. Two sample functions render the card with fixed data, one
 * idle and one loading.
 */
package com.belvalix.rubi.commongems.checkableInfoContent

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.R
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.controls.RBaseCheckBox
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * When `function` is null, every tap target in the card does nothing, because each call goes
 * through `function?.invoke`. `design.alpha` fades the whole card, including the action button.
 */
@Composable
fun CheckableInfoCardComponent(
    modifier: Modifier,
    data: CheckableInfoContentDataProperties,
    design: CheckableInfoContentDesignProperties,
    function: ((actions: CheckableInfoComponentActions) -> Unit)? = null
) {
    // Button visibility is read from `data.actionButtonVisibility` on each composition, so it
    // follows whatever value the caller passes in.
    var actionButtonVisible = data.actionButtonVisibility
    LaunchedEffect(data.isSelected) {
        actionButtonVisible = data.actionButtonVisibility
    }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .alpha(design.alpha),
        verticalArrangement = Arrangement.Top,
    ) {
        Row(
            modifier =
                Modifier
                    .padding(start = 16.dp, top = 8.dp, end = 8.dp, bottom = 8.dp)
                    .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The leading slot is skipped entirely when `leadingContent` is null, so the text
            // column then starts right after the row's 16dp start padding.
            data.leadingContent?.let { content ->
                Box(
                    modifier = Modifier.widthIn(max = 24.dp).heightIn(max = 24.dp),
                ) {
                    // `ContentScale.Inside` only shrinks the image to fit the 24dp cap and never
                    // enlarges it. `design.lottieIteration` sets the iteration count passed to the
                    // image view.
                    RImageView(
                        imageModel = content,
                        scale = ContentScale.Inside,
                        iterations = design.lottieIteration,
                        modifier = Modifier.align(Alignment.Center).wrapContentSize(),
                    )
                }
            }
            // The weights split the row's width left over after the leading box: 0.9 goes to the
            // text column and 0.1 to the checkbox area.
            Column(
                modifier =
                    Modifier
                        .weight(0.9f)
                        .padding(start = 16.dp, top = 8.dp, end = 8.dp, bottom = 8.dp),
            ) {
                RText(data.title, style = MaterialTheme.localTypography.body_b)
                RText(
                    data.description,
                    modifier =
                        Modifier
                            .clickable {
                                // Tapping the description reports a separate action from
                                // selection, so it does not toggle the checkbox.
                                function?.invoke(CheckableInfoComponentActions.OnSecondaryTextClicked)
                            },
                    maxLines = TextLinePolicy.SINGLE_LINE.value,
                )
            }
            Box(
                modifier = Modifier.weight(0.1f).align(Alignment.CenterVertically)
            ) {
                // While `isLoading` is true, a 24dp spinner takes the checkbox's place, so the row
                // keeps the same size.
                if (!data.isLoading) {
                    // The new checked value offered by the checkbox is ignored. The action carries
                    // the negation of `data.isSelected` instead, so when `isSelected` is true the
                    // caller receives `InfoComponentSelectedAction(false)`.
                    RBaseCheckBox(
                        checked = data.isSelected,
                        onCheckedChange = { function?.invoke(CheckableInfoComponentActions.InfoComponentSelectedAction(!data.isSelected)) },
                        modifier = Modifier.size(24.dp),
                        enabled = data.isSectionEnabled,
                        checkBoxColor = CheckboxDefaults.colors(
                            checkedColor = RColor.DESTRUCTIVE.getColor(),
                            uncheckedColor = RColor.PRIMARYTEXT.getColor(),
                            checkmarkColor = RColor.FULLWHITE.getColor()
                        )
                    )
                } else {
                    // Tapping the spinner sends the same toggle action as the checkbox.
                    // `isSectionEnabled` is not passed to the spinner.
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp).clickable {
                            function?.invoke(CheckableInfoComponentActions.InfoComponentSelectedAction(!data.isSelected))
                        },
                        color = RColor.DESTRUCTIVE.getColor(),
                        strokeWidth = 3.dp,
                    )
                }
            }

        }
        // The 56dp start padding lines the button up with the title: 16dp row padding plus the
        // 24dp leading box plus the text column's 16dp start padding.
        AnimatedVisibility(visible = actionButtonVisible) {
            RButton(
                modifier =
                    Modifier
                        .padding(start = 56.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)
                        .fillMaxWidth(),
                buttonText = data.buttonText,
                style = MaterialTheme.localTypography.body_b,
                onClick = { function?.invoke(CheckableInfoComponentActions.OnConfirmButtonCLickedAction) },
            )
        }
    }
}


/**
 * Renders the idle state: selected, enabled, not loading, with the button shown. `Int.MAX_VALUE`
 * is passed as the design's only positional argument.
 */
@Preview
@Composable
fun CheckableInfoCardComponentPreview() {
    CheckableInfoCardComponent(modifier =
        Modifier, data =  CheckableInfoContentDataProperties(
        title = "Sample Wallet",
        description = buildAnnotatedString { append("Use 40rs of wallet") },
        isSelected = true,
        isSectionEnabled = true,
        leadingContent = RContent(
            RContentType.LOCAL_ID,
            R.drawable.wallet
        ),
        buttonText = "Pay Now",
        actionButtonVisibility = true,
        isLoading = false
    ), design = CheckableInfoContentDesignProperties(Int.MAX_VALUE), function = null)

}

@Composable
fun hhhh() {
    CheckableInfoCardComponent(modifier =
    Modifier, data =  CheckableInfoContentDataProperties(
        title = "Sample Wallet",
        description = buildAnnotatedString { append("Use 40rs of wallet") },
        isSelected = true,
        isSectionEnabled = true,
        leadingContent = RContent(
            RContentType.LOCAL_ID,
            R.drawable.wallet
        ),
        buttonText = "Pay Now",
        actionButtonVisibility = true,
        isLoading = true
    ), design = CheckableInfoContentDesignProperties(Int.MAX_VALUE), function = null)

}
