/*
 * Draws a rounded card where a user types a PNR number and presses a check action, and reports
 * every interaction through one optional callback as a PnrViewActions value. The widget keeps no
 * state of its own: texts, flags and the carousel all come from the two property objects, so a
 * typed character shows only after the caller passes the new text back as pnrNumber. The check
 * action and the keyboard Done key both clear focus, but only the check action sends an event.
 * When a carousel list is given, BottomPnrNudge draws just its first entry as a clickable row;
 * otherwise a spacer keeps the bottom gap.
 */
package com.belvalix.rubi.rails.gem.pnrwidget

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.nudge.NudgeDataProperties
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.textfield.RTextField
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.belvalix.rubi.ions.ui.theme.utils.CustomStyle
import com.belvalix.rubi.rails.gem.pnrwidget.data.PNRWidgetDataProperties
import com.belvalix.rubi.rails.gem.pnrwidget.data.PNRWidgetDesignProperties

/**
 * With onActionClick null the widget still draws and clears focus, but no event leaves it.
 */
@Composable
fun RailsPNRWidget(
    modifier: Modifier = Modifier,
    dataProperties: PNRWidgetDataProperties,
    designProperties: PNRWidgetDesignProperties,
    onActionClick: ((PnrViewActions) -> Unit)? = null,
) {

    // The gradient runs from the divider color to the same color at zero alpha, so the border is
    // solid along the top edge and fades out toward the bottom.
    val borderStroke = BorderStroke(
        width = 1.dp,
        brush = Brush.verticalGradient(
            listOf(
                RColor.DIVIDER.color,
                RColor.DIVIDER.color.copy(0f)
            )
        )
    )
    // Read here during composition because the click and Done lambdas run outside composition,
    // where CompositionLocals cannot be read.
    val focusManager = LocalFocusManager.current

    // Modifier order matters: the outer 16dp side padding comes before background and border, so
    // the card is inset from its parent, and the last padding(16.dp) spaces the content inside the
    // card.
    Column(
        modifier = modifier
            .padding(start = 16.dp, end = 16.dp)
            .background(
                color = RColor.COMPONENT3.color,
                shape = MaterialTheme.localShapes.shape_24dp
            )
            .border(
                border = borderStroke,
                shape = MaterialTheme.localShapes.shape_24dp
            )
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // The base style is body_r while body_b is passed to the builder as the underline style.
        RText(
            text = CustomStyle
                .Builder()
                .setText(dataProperties.header)
                .setTextStyleUnderline(MaterialTheme.localTypography.body_b)
                .build(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            textAlign = TextAlign.Center,
            style = RLocalTypography.body_r.textStyle
        )

        // onValueChange only emits PnrValueChanged and never updates value, so the field shows
        // whatever pnrNumber the caller sends back on recomposition.
        RTextField(
            trailingIcon = {
                PNRActionView(
                    showRefresh = designProperties.shouldShowRefresh,
                    enabled = designProperties.isEnabled,
                    isLoading = designProperties.isLoading,
                    buttonText = dataProperties.buttonText,
                    onClick={
                        focusManager.clearFocus()
                        onActionClick?.invoke(PnrViewActions.PnrCheckButtonClicked)
                    }
                )
            },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
            value = dataProperties.pnrNumber,
            modifier = Modifier.fillMaxWidth(),
            placeholder = dataProperties.hintText,
            label = dataProperties.labelText,
            supportingText = dataProperties.errorMessage,
            columnModifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            onValueChange = {
                onActionClick?.invoke(PnrViewActions.PnrValueChanged(it))
            },
            isError = designProperties.isError,
        )
        // An empty list is not null and takes the else branch, where BottomPnrNudge draws nothing,
        // so the card then ends with no 18dp spacer.
        if(dataProperties.carousel == null){
            Spacer(modifier = Modifier.padding(bottom = 18.dp))
        }else{
            // The click event carries the current pnrNumber, not any data from the nudge that was
            // tapped.
            BottomPnrNudge(nudgeData = dataProperties.carousel, onNudgeClick = { onActionClick?.invoke(
                PnrViewActions.CarouselClicked(dataProperties.pnrNumber)) })
        }


    }

}



/**
 * Three identical nudges are built, but only the first is drawn. Because onActionClick does
 * nothing, typing in the preview never changes the shown number.
 */
@Composable
@Preview
fun RailsPnrContentPreview() {
    val nudges = listOf(
        NudgeDataProperties(
            icon = RContent(
                type = RContentType.IMAGE_URL,
                source = "https://cdn.example/images/pnr/WhatsAppIcon_PE.svg"
            ),
            title = "Get live updates on WhatsApp",
            subTitle = "See how it works"
        ),
        NudgeDataProperties(
            icon = RContent(
                type = RContentType.IMAGE_URL,
                source = "https://cdn.example/images/pnr/WhatsAppIcon_PE.svg") ,
            title = "Get live updates on WhatsApp",
            subTitle = "See how it works"
        ),
        NudgeDataProperties(
            icon = RContent(type = RContentType.IMAGE_URL, source = "https://cdn.example/images/pnr/WhatsAppIcon_PE.svg"),
            title = "Get live updates on WhatsApp",
            subTitle = "See how it works")
    )
    RailsPNRWidget(modifier = Modifier, dataProperties = PNRWidgetDataProperties(
        header = "Subscribe to train journey updates",
        hintText = "Enter the PNR Number",
        labelText = "Enter the PNR Number",
        buttonText = "Check",
        pnrNumber = "64659837493",
        errorMessage = null,
        carousel = nudges
    ),
        designProperties = PNRWidgetDesignProperties(false, false, false, true),
        onActionClick = {})

}

/**
 * Only index 0 of nudgeData is drawn, and getOrNull makes an empty list draw nothing instead of
 * throwing.
 */
@Composable
fun BottomPnrNudge(
    nudgeData: List<NudgeDataProperties>,
    onNudgeClick : () -> Unit
) {
    nudgeData.getOrNull(0)?.let { nudge ->
        val interactionSource = remember { MutableInteractionSource() }
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null, // Disables the ripple effect
                        onClick = { onNudgeClick() }
                    )
            ) {
                // The 1dp padding leaves a 38dp area, and FillBounds stretches the icon to fill it
                // even if that changes its aspect ratio.
                RImageView(
                    imageModel = nudge.icon,
                    modifier = Modifier
                        .size(40.dp)
                        .padding(1.dp),
                    contentDescription = "",
                    scale = ContentScale.FillBounds
                )
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.padding(start = 12.dp)
                ) {

                    RText(
                        text = nudge.title,
                        style = RLocalTypography.body_b.textStyle,
                        color = RColor.PRIMARYTEXT.color
                    )
                    // A null subTitle becomes an empty string, so the second text line is still
                    // laid out below the title.
                    RText(
                        text = nudge.subTitle?:"",
                        style = RLocalTypography.footnote_m.textStyle,
                        color = RColor.LINK.color
                    )

                }
            }
    }
}
