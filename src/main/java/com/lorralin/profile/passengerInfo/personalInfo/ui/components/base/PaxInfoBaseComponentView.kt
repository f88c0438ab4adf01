/*
 * Lays out a form section as a full-width column with a title and optional subtitle header,
 * followed by caller-supplied content. Tapping anywhere in the column that is not consumed by a
 * child hides the soft keyboard and clears focus, which dismisses any field being edited.
 */
package com.lorralin.profile.passengerInfo.personalInfo.ui.components.base

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography

@Composable
fun PaxInfoBaseComponentView(
    title: String,
    subtitle: String? = null,
    items : @Composable() () -> Unit
) {
    // The keyboard controller comes from the composition and can be null, so it is called with a
    // safe call below.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = null,
            ) {
                // The keyboard is hidden before focus is cleared, so both happen on a single tap
                // even when no controller is available.
                keyboardController?.hide()
                focusManager.clearFocus()
            }, verticalArrangement = Arrangement.Top
    ) {
        // When the subtitle is null, it is passed on unchanged, and the header shows only the
        // title.
        val data = RTitleDataProperties(
            title = title,
            subTitle = subtitle
        )
        RTitle(
            properties = TitleContentProperties(
                titleStyle = RTextDesignProperties(
                    textType = RLocalTypography.title2_b,
                ),
                subTitleStyle = RTextDesignProperties(
                    textType = RLocalTypography.subhead_r,
                    textColor = RColor.SECONDARYTEXT
                )
            ),
            dataProperties = data
        )
        
        // The items get 16dp of horizontal inset and 32dp below, but no top padding, so they start
        // directly under the header.
        Column(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 32.dp),
            verticalArrangement = Arrangement.Top,
        ) {
           items()
        }
    }
}
