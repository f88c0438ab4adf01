/*
 * Renders a tappable dropdown-style field: a 56dp bordered box holding a hint label, the current
 * value when there is one, and a trailing arrow icon, with an optional one-line message below it.
 * The isForError flag sets the border colour, the background colour and the message colour. A tap
 * anywhere in the box calls the caller's onClick. The caller owns the selected value and passes it
 * back in.
 */
package com.lorralin.profile.passengerInfo.personalInfo.ui.components.child

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.textField.boxViewBackgroundColor
import com.belvalix.rubi.crystals.extensions.borderAndClip
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.textfield.RDefaultTextFieldColors
import com.belvalix.rubi.crystals.textfield.RTextFieldDefaults
import com.belvalix.rubi.gems.common.R
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

/**
 * The box responds to taps whatever isClickable holds, because that flag is read only when
 * choosing the message below the box.
 */
@Composable
fun PaxDropDownView(
    value: String,
    hintText: String,
    isClickable: Boolean,
    helpText: String?,
    errorText: String?,
    isForError: Boolean,
    paddingHorizontal: Dp = 0.dp,
    colors: RDefaultTextFieldColors = RTextFieldDefaults.textFieldColors(),
    onClick: () -> Unit
) {
    // Remembered so that the same instance survives recomposition and the border helper gets a
    // stable source on each pass.
    val interactionSource = remember { MutableInteractionSource() }
    val primaryModifier = Modifier
        .padding(horizontal = paddingHorizontal, vertical = 0.dp)
    val secondaryModifier = Modifier
        .fillMaxWidth()
        .height(56.dp)
    // The colour is recomputed from isForError on every composition, so a change to that flag
    // redraws the border without any extra state.
    val border = RTextFieldDefaults.textFieldBorderStroke(interactionSource,colors.borderColor(true, isForError).value)
    Column(
        modifier = primaryModifier,
        verticalArrangement = Arrangement.Top,
    ) {
        // The border comes before the background and click handling, and the 12dp/8dp padding
        // comes last, so it insets the content without shrinking the tappable area.
        Box(
            modifier = secondaryModifier
                .borderAndClip(border, MaterialTheme.localShapes.shape_8dp)
                .background(
                    color = boxViewBackgroundColor(true, isForError)
                )
                .clickable(
                    onClick = { onClick() }
                )
                .padding(horizontal = 12.dp, vertical = 8.dp),
        ){
            Column(
                modifier = Modifier
                    .align(Alignment.CenterStart),
            ) {
                // With an empty value the hint sits alone in body style as a placeholder. Once
                // value is non-empty, for example "Male", the hint shrinks to footnote style and
                // the value appears under it in bold, much like a floating label.
                RText(
                    hintText,
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = RColor.SECONDARYTEXT.getColor(),
                    style = if (value.isNotEmpty()) MaterialTheme.localTypography.footnote_r else MaterialTheme.localTypography.body_r,
                    maxLines = 1,
                )
                Spacer(
                    modifier = Modifier
                        .height(1.dp),
                )
                if (value.isNotEmpty()) {
                    RText(
                        value,
                        style = MaterialTheme.localTypography.body_b,
                        modifier = Modifier.wrapContentWidth(),
                    )
                }
            }
            // Aligned to the end of the box, so it shares space with the text column. Its empty
            // content description leaves it without a spoken label.
            RImageView(
                imageModel = RContent(type = RContentType.LOCAL_ID, source = R.drawable.rubi_arrow_drop_down),
                contentDescription = "",
                modifier = Modifier.align(Alignment.CenterEnd),
            )
        }
        // The error text takes precedence; the help text only shows when the view is clickable
        val message = if (isForError) errorText else if (isClickable) helpText else null
        // If isForError is true and errorText is null, the message is null and nothing shows, even
        // when helpText is set. Help text is also hidden when isForError and isClickable are both
        // false.
        if (message != null) {
            RText(
                text = message,
                color = if (isForError) RColor.DESTRUCTIVE.getColor() else RColor.SECONDARYTEXT.getColor(),
                modifier = Modifier
                    .fillMaxWidth(),
                style = MaterialTheme.localTypography.subhead_r,
                maxLines = 1,
            )
        }
    }
}
