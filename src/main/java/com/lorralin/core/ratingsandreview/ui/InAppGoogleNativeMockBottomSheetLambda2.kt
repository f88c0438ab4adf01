/*
 * Holds a replaceable composable for the "not now" button label. It shows the localized string in
 * the same color as the feedback label, at 14 sp with medium W500 weight and a 20 sp line height.
 */
package com.lorralin.core.ratingsandreview.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.lorralin.core.ui.R

/**
 * The RowScope receiver matches the content slot of a Material 3 Button. Because it is a var, any
 * caller can replace the label globally.
 */
var notNowButtonContent: @Composable RowScope.() -> Unit =
    @Composable {
        Text(
            text = stringResource(id = R.string.not_now_google),
            style =
                TextStyle(
                    color = Color(0xFF3A6F5F),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W500,
                    lineHeight = 20.sp,
                ),
        )
    }
