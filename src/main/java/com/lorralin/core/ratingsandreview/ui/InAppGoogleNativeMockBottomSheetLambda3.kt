/*
 * Holds a replaceable composable for the submit button label. It shows the localized submit string
 * in opaque white at 14 sp with medium W500 weight and a 20 sp line height.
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
 * The RowScope receiver fits a Material 3 Button content slot. Being a var, it can be reassigned
 * for all later callers.
 */
var submitButtonContent: @Composable RowScope.() -> Unit =
    @Composable {
        Text(
            text = stringResource(id = R.string.submit_google),
            style =
                TextStyle(
                    color = Color(0xFFFFFFFF),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W500,
                    lineHeight = 20.sp,
                ),
        )
    }
