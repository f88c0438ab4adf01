/*
 * Renders a rounded white card whose dropdown row toggles a locally remembered expanded flag;
 * while expanded, an animated text field with a trailing apply button appears beneath it. The text
 * field's value, error, enabled and loading states all come from the data properties, and every
 * interaction is reported outward only as an ApplyOfferCallBack event. A caller therefore has to
 * feed OnTextChanged text back in as displayText for typing to show up. A preview composes the
 * card with sample data and empty handlers.
 */
package com.belvalix.rubi.crystals.paymentOffer

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.button.RButtonDefaults
import com.belvalix.rubi.crystals.button.RTonalButton
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.list.items.ActionType
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.ListTitleStyle
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.list.items.RowImageType
import com.belvalix.rubi.crystals.textfield.RTextField
import com.belvalix.rubi.ions.ui.theme.localColors

/**
 * Only the expanded flag is held internally; when the callback is null, the section still opens
 * and closes, but typing and apply clicks have no effect.
 */
@Composable
fun ApplyOffersComponent(
    dataProperties: ApplyOfferDataProperties,
    properties: ApplyOfferDesignProperties = ApplyOfferDesignProperties(),
    function: ((ApplyOfferCallBack) -> Unit)? = null
) {
    // The state starts false, so the first frame is collapsed even when isSectionExpanded is true.
    // It is remembered without a key, so it survives recomposition, and later changes to
    // isSectionExpanded are not applied because the effect below runs only once.
    var state: Boolean by remember {
        mutableStateOf(false)
    }
    // Take the initial expanded state from the design properties once
    LaunchedEffect(key1 = Unit) {
        state = properties.isSectionExpanded
    }
    Column(
        modifier = Modifier
            .background(
                color = MaterialTheme.localColors.fullWhite,
                shape = RoundedCornerShape(16.dp)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The dropdown's selected look mirrors the expanded flag. onAction flips the flag first
        // and then reports the new value, so tapping a collapsed row (false) emits
        // ExpandClicked(true).
        RListItem(
            properties = RowContentProperties(
                actionType = ActionType.DROPDOWN,
                isActionSelected = state,
                titleStyle = ListTitleStyle.LARGE,
                rowImageType = RowImageType.ICON
            ),
            dataProperties = ListItemDataProperties(
                dataProperties.title,
                iconType = dataProperties.leadingImage.type,
                iconSource = dataProperties.leadingImage.source
            ),
            onAction = {
                state = !state
                function?.invoke(ApplyOfferCallBack.ExpandClicked(state))
            }
        )
        // When the flag turns false, the text field and its button leave composition with an exit
        // animation; while it is false, no text or apply events can fire.
        AnimatedVisibility(visible = state) {
            // A null label falls back to an empty string, and a null placeholder stays null
            // through the safe call. onValueChange only emits OnTextChanged, so the shown value
            // changes only when the caller passes a new displayText. Apply sends the current
            // displayText from the data properties, not any text held here. Button colours fall
            // back to the tonal defaults when the design properties give none.
            RTextField(
                label = dataProperties.label.orEmpty(),
                value = dataProperties.displayText,
                placeholder = dataProperties.placeHolderText?.toString(),
                isError = dataProperties.isError,
                enabled = dataProperties.isTextFieldEnabled,
                keyboardOptions = KeyboardOptions.Default.copy(
                    capitalization = KeyboardCapitalization.Characters
                ),
                columnModifier = Modifier.fillMaxWidth(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                supportingText = "",
                onValueChange = {
                    function?.invoke(ApplyOfferCallBack.OnTextChanged(text = it))
                },
                trailingIcon = {
                    RTonalButton(
                        modifier = Modifier.padding(end = 10.dp),
                        colors = properties.buttonColors ?: RButtonDefaults.tonalButtonDefaultColors(),
                        buttonText = dataProperties.buttonText,
                        enabled = dataProperties.isButtonEnabled,
                        isLoading = dataProperties.isLoading,
                        onClick = {
                            function?.invoke(ApplyOfferCallBack.ApplyClicked(dataProperties.displayText))
                        }
                    )
                }
            )
        }
    }

}

@Preview
@Composable
fun ApplyOffersComponentPreview() {
    // Both string resources are resolved inside this composable because stringResource needs a
    // composition; the when covers each callback type without acting on any.
    ApplyOffersComponent(
        dataProperties = ApplyOfferDataProperties(
            placeHolderText = stringResource(id = com.lorralin.core.resource.R.string.package_details),
            leadingImage = RContent(
                source = com.belvalix.rubi.ions.R.drawable.rubi_ic_bus_icon,
                type = RContentType.LOCAL_ID
            ),
            buttonText = "REDPASS",
            displayText = "Apply",
            label = stringResource(id = com.lorralin.core.resource.R.string.cabs),
            title = "CC",
            isTextFieldEnabled = true,
            isButtonEnabled = true,
        ),
        function = {
            when (it) {
                is ApplyOfferCallBack.ExpandClicked -> {

                }

                is ApplyOfferCallBack.OnTextChanged -> {

                }

                is ApplyOfferCallBack.ApplyClicked -> {

                }
            }
        }
    )
}
