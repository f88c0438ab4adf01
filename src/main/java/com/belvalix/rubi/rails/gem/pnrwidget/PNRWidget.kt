/*
 * Renders a PNR entry block: a title card with a leading icon and a trailing cancel action, above
 * a numeric text field whose trailing slot holds a tonal check button. The composable keeps no
 * state of its own, because the field text, error, loading and enabled flags all come from the two
 * property objects. The three user events (typing, cancel, check) go back through onAction as
 * PNRWidgetViewActions values, so the caller must update the properties to recompose.
 * PNRActionView builds the button and adds a refresh icon only on request.
 */
package com.belvalix.rubi.rails.gem.pnrwidget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.titlecards.RTitleCard
import com.belvalix.rubi.crystals.R
import com.belvalix.rubi.crystals.button.RTonalButton
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.textfield.RTextField
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TitleActionProvider
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.rails.gem.pnrwidget.data.PNRWidgetDataProperties
import com.belvalix.rubi.rails.gem.pnrwidget.data.PNRWidgetDesignProperties

/**
 * When onAction is null, taps and typing are dropped and the field keeps showing the old
 * pnrNumber.
 */
@Composable
@Deprecated(message = "Use the new RailsPNRWidget() composable", ReplaceWith("RailsPNRWidget()"))
fun PNRWidget(
    pnrWidgetDataProperties: PNRWidgetDataProperties,
    pnrWidgetDesignProperties: PNRWidgetDesignProperties,
    onAction: ((PNRWidgetViewActions) -> Unit)?
) {
    Column(verticalArrangement = Arrangement.Top) {
        RTitleCard(
            modifier = Modifier
                .semantics(mergeDescendants = true) {},
            contentProperties = TitleContentProperties(
                trailingPrimaryAction = pnrWidgetDataProperties.cancelIcon,
                leadingIcon = pnrWidgetDataProperties.icon,
            ),
            dataProperties = RTitleDataProperties(
                title = pnrWidgetDataProperties.header,
                annotatedSubTitle = pnrWidgetDataProperties.subHeader
            ),
            actionProvider = object : ActionProvider {
                override fun performedAction(action: Action) {
                    // Only a title click becomes PnrCloseClicked; any other title action is
                    // ignored.
                    if (action is TitleActionProvider.ActionClicked) {
                        onAction?.invoke(PNRWidgetViewActions.PnrCloseClicked())
                    }
                }
            },
        )
        // The field is controlled: typed text appears only after the caller writes the
        // OnValueChanged value back into pnrNumber.
        RTextField(
            value = pnrWidgetDataProperties.pnrNumber,
            modifier = Modifier.fillMaxWidth(),
            columnModifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            placeholder = pnrWidgetDataProperties.hintText,
            trailingIcon = {
                PNRActionView(
                    showRefresh = pnrWidgetDesignProperties.shouldShowRefresh,
                    enabled = pnrWidgetDesignProperties.isEnabled,
                    isLoading = pnrWidgetDesignProperties.isLoading,
                    buttonText = pnrWidgetDataProperties.buttonText,
                    onClick = { onAction?.invoke(PNRWidgetViewActions.OnCheckClicked()) }
                )
            },
            label = pnrWidgetDataProperties.labelText,
            supportingText = pnrWidgetDataProperties.errorMessage,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            isError = pnrWidgetDesignProperties.isError,
            onValueChange = { value ->
                onAction?.invoke(PNRWidgetViewActions.OnValueChanged(value))
            },
        )
    }
}

@Composable
fun PNRActionView(
    showRefresh: Boolean,
    enabled: Boolean,
    isLoading: Boolean,
    buttonText: String,
    onClick: () -> Unit
) {
    // A null icon gives a text-only button; the vector resource is loaded only when refresh is
    // wanted.
    val leadingIcon = if (showRefresh) {
        ImageVector.vectorResource(R.drawable.rubi_refresh_icon)
    } else {
        null
    }
    RTonalButton(
        modifier = Modifier.padding(end = 10.dp),
        enabled = enabled,
        leadingIcon = leadingIcon,
        buttonText = buttonText,
        isLoading = isLoading,
        onClick = { onClick() },
    )
}
