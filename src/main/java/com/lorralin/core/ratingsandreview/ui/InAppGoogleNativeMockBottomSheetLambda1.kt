/*
 * Holds a replaceable composable that shows the localized feedback string as small text. It uses a
 * fixed opaque color at 12 sp with regular W400 weight, 0.5 sp letter spacing and a 20 sp line
 * height.
 */
package com.lorralin.core.ratingsandreview.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.lorralin.core.ui.R

/**
 * Declared as var, so other code can swap the lambda, and every later caller renders the
 * replacement.
 */
var feedbackLabel: @Composable () -> Unit =
    @Composable {
        Text(
            text = stringResource(id = R.string.feedback),
            style =
                TextStyle(
                    color = Color(0xFF3A6F5F),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W400,
                    letterSpacing = 0.5.sp,
                    lineHeight = 20.sp,
                ),
        )
    }
