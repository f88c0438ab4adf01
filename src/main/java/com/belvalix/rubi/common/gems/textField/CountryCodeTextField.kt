/*
 * Builds a phone-number input with a country-code area placed before the text field.
 * RPhoneCodeTextField stacks two layers inside a BoxWithConstraints: a bordered background box
 * holding CountryCodeView, and a row whose spacer pushes the text field past that view. The layers
 * size each other through remembered state. CountryCodeView reports its measured width to set the
 * spacer, and the text field reports its measured height to set the background box, so the layout
 * settles one frame after the first. Focus and error state choose the field's corner shape, and
 * boxViewBackgroundColor picks the box fill.
 */
package com.belvalix.rubi.common.gems.textField

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.extensions.borderAndClip
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.textfield.RDefaultTextFieldColors
import com.belvalix.rubi.crystals.textfield.RTextField
import com.belvalix.rubi.crystals.textfield.RTextFieldDefaults
import com.belvalix.rubi.crystals.textfield.SupportingView
import com.belvalix.rubi.crystals.textfield.SuffixVisualTransformation
import com.belvalix.rubi.gems.common.R
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

/**
 * Shows a one-line label above the code text, with a drop-down arrow after the code when
 * selectionEnabled is true. The whole column is clickable only when onCustomClick is given, and
 * its measured width is passed out through onContentWidth each time it is placed.
 */
@Composable
private fun CountryCodeView(
    boxWidth: Dp,
    customLabelText: String,
    customText: String,
    onCustomClick: (() -> Unit)? = null,
    onContentWidth: (Dp) -> Unit,
    selectionEnabled: Boolean
) {
    // Density is read here, during composition, because the positioning callback runs outside
    // composition and needs it to turn pixel widths into dp.
    val density = LocalDensity.current
    Column(
        verticalArrangement = Arrangement.Center,
        modifier = Modifier
            .wrapContentWidth()
            .fillMaxHeight()
            .let {
                // With no callback the modifier passes through unchanged, so the view gets no
                // click handling and no click indication.
                if (onCustomClick != null)
                    it.clickable { onCustomClick() }
                else
                    it
            }
            .onGloballyPositioned { coord ->
                onContentWidth(with(density) { coord.size.width.toDp() })
            }
    ) {
        //text-label
        Column(
            modifier = Modifier
                .padding(start = 12.dp, end = 8.dp)
                .wrapContentWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            RText(
                text = customLabelText,
                modifier = Modifier.wrapContentWidth(),
                color = RColor.SECONDARYTEXT.getColor(),
                style = MaterialTheme.localTypography.footnote_r,
                maxLines = 1
            )
            Spacer(modifier = Modifier.height(1.dp))
            //Text-label-area -end----------------------------------

            //country-selection - start--------------------------------
            Row(
                modifier = Modifier
                    .wrapContentWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                //country-code
                RText(
                    text = customText,
                    style = MaterialTheme.localTypography.body_b,
                )
                //drop-down
                if (selectionEnabled) {
                    // The icon comes from a local drawable resource and is given an empty content
                    // description.
                    val icon: RContent = RContent(RContentType.LOCAL_ID, R.drawable.rubi_arrow_drop_down)
                    RImageView(imageModel = icon, contentDescription = "")
                }
                //country-selection - end-----------------------
            }
        }
    }
}

/**
 * The value, keyboard, transformation, line-count and colour parameters go to RTextField, while
 * customLabelText, customText, onCustomClick and codeSelectionEnabled drive the code area. The
 * default visualTransformation is built from textPrefix, and passing null falls back to no
 * transformation. The supporting texts are converted to strings and shown below the field in
 * labelStyle, using the supporting colour from textFieldColors.
 */
@Composable
fun RPhoneCodeTextField(
    value: String,
    modifier: Modifier = Modifier,
    columnModifier: Modifier = Modifier,
    hintText: String,
    textPrefix: String? = null,
    labelText: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    labelStyle: TextStyle = MaterialTheme.localTypography.footnote_r,
    visualTransformation: VisualTransformation? = SuffixVisualTransformation(textPrefix),
    onValueChanged: (String) -> Unit,
    enabled: Boolean = true,
    isError: Boolean = false,
    singleLine: Boolean = true,
    minLine: Int = 1,
    maxLine: Int = Int.MAX_VALUE,
    textFieldColors: RDefaultTextFieldColors = RTextFieldDefaults
        .textFieldColors(),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    customLabelText: String,
    customText: String,
    onCustomClick: (() -> Unit)? = null,
    leftSupportingText: CharSequence? = null,
    rightSupportingText: CharSequence? = null,
    codeSelectionEnabled: Boolean = true,
    trailingComposable: (@Composable () -> Unit)? = null
) {
    // whole content height of textField
    var height by remember { mutableStateOf(0.dp) }

    // textfield content size - country-selection-area
    var phoneContentWidth by remember { mutableStateOf(120.dp) }

    // background box shape of country-selection
    var customShape by remember { mutableStateOf(RoundedCornerShape(topEnd = 8.dp, bottomEnd = 8.dp)) }

    // holds value when textField is focused or error
    var focusShape by remember {
        mutableStateOf(
            RoundedCornerShape(
                topEnd = 12.dp,
                bottomEnd = 12.dp
            )
        )
    }

    // holds focus value
    var hasFocus by remember { mutableStateOf(false) }

    // set shape value according to focus and error value
    if (isError or hasFocus) {
        // While the field is focused or in error, its shape has all four corners rounded at 8.dp.
        // Otherwise only the end corners are rounded, so its start edge stays square against the
        // code area. These assignments run on every recomposition, including the one that follows
        // a change to hasFocus or isError.
        customShape = RoundedCornerShape(8.dp)
        focusShape = RoundedCornerShape(12.dp)
    } else {
        customShape = RoundedCornerShape(topEnd = 8.dp, bottomEnd = 8.dp)
        focusShape = RoundedCornerShape(topEnd = 12.dp, bottomEnd = 12.dp)
    }

    val density = LocalDensity.current

    // columnModifier is applied to this outer column and is also passed on to RTextField.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = columnModifier
    ) {


        // Children of BoxWithConstraints are stacked, so the row below is drawn over the
        // background box rather than beside it.
        BoxWithConstraints(
            contentAlignment = Alignment.Center
        ) {
            // Example: with a 360.dp maximum width the centred background box is 352.dp wide,
            // leaving 4.dp on each side. The box paints white first, then applies the border and
            // clip, then applies boxViewBackgroundColor. A translucent disabled colour is
            // therefore seen over white.
            val maxWidth = this.maxWidth
            //width of the box-view of country-code
            val codeBoxWidth = maxWidth - 8.dp

            maxWidth.toString()
            //create an styled background-box
            Box(
                modifier = Modifier
                    .width(codeBoxWidth)
                    .height(height)
                    .background(Color.White)
                    .borderAndClip(
                        borderStroke = RTextFieldDefaults.textFieldBorderStroke(
                            interactionSource = interactionSource,
                            primaryColor = textFieldColors
                                .borderColor(
                                    enabled = enabled,
                                    isError = isError
                                )
                                .value
                        ),
                        shape = MaterialTheme.localShapes.shape_8dp
                    )
                    .background(
                        color = boxViewBackgroundColor(
                            enabled = enabled,
                            isError = isError,
                        )
                    )
            ) {
                // The width reported back becomes phoneContentWidth and so sets the spacer in the
                // row. The view itself does not read that state, so the feedback stops after one
                // update.
                CountryCodeView(
                    boxWidth = maxWidth,
                    customLabelText = customLabelText,
                    customText = customText,
                    onCustomClick = onCustomClick,
                    selectionEnabled = codeSelectionEnabled,
                    onContentWidth = { width -> phoneContentWidth = width }
                )
            }

            Row(
                modifier = Modifier
            ) {
                // Until CountryCodeView has been measured, this spacer uses the initial 120.dp.
                // After that it equals the view's measured width, so the text field starts where
                // the code area ends.
                Spacer(modifier = Modifier.width(phoneContentWidth))
                //phone-textField
                RTextField(
                    value,
                    modifier
                        .fillMaxWidth()
                        .onFocusChanged {
                            // hasFocus is true when the field or anything inside it holds focus. A
                            // change recomposes the field, which picks the matching corner shapes.
                            hasFocus = it.hasFocus
                        }
                        .onGloballyPositioned { coord ->
                            height = with(density) {
                                // The measured text-field height sets the background box height.
                                // That height starts at 0.dp, so the box has no height in the
                                // first frame until this callback runs and triggers recomposition.
                                coord.size.height.toDp()
                            }
                        },
                    columnModifier,
                    hintText,
                    trailingIcon = trailingComposable,
                    label = labelText,
                    keyboardOptions = keyboardOptions,
                    keyboardActions = keyboardActions,
                    visualTransformation = visualTransformation ?: VisualTransformation.None,
                    onValueChange = onValueChanged,
                    enabled = enabled,
                    isError = isError,
                    singleLine = singleLine,
                    minLines = minLine,
                    maxLines = maxLine,
                    shape = customShape
                )
            }
        }
        // The supporting texts sit below the stacked layers, outside BoxWithConstraints, so they
        // do not count toward the text-field height that sizes the background box.
        SupportingView(
            leftSupportingText?.toString(),
            rightSupportingText?.toString(),
            supportingColor = textFieldColors.supportingColor(
                enabled = enabled,
                isError = isError
            ).value,
            style = labelStyle
        )
    }
}

/**
 * Chooses the fill colour of the code-area box from the enabled and error flags, and the disabled
 * state takes precedence over the error state.
 */
@Composable
fun boxViewBackgroundColor(
    enabled: Boolean,
    isError: Boolean,
): Color {

    // Example: enabled = false with isError = true still returns PRIMARYTEXT at 12% alpha, because
    // the enabled check comes first.
    return if (!enabled) {
        RColor.PRIMARYTEXT.getColor().copy(alpha = 0.12f)
    } else {
        // An enabled field in error uses PRIMARYSURFACE, and an enabled field without error uses
        // FULLWHITE.
        if (isError) RColor.PRIMARYSURFACE.getColor()
        else RColor.FULLWHITE.getColor()
    }
}
