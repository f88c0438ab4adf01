/*
 * Builds a centered, two-part caption: a resource instruction message in the regular subhead
 * style, then the given phone number with a leading space and plus sign in the bold subhead style.
 * Both spans use the same secondary text color. They differ only in the font size, weight and
 * style taken from the two typography entries. The file also declares an empty preview function.
 */
package com.lorralin.feature.velrenia.ui.components.headercomponents

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.velrenia.R

@Composable
fun BusTrackingDetailsLabel(modifier: Modifier =  Modifier, phoneNo:String) {
    // Only fontSize, fontWeight and fontStyle are copied from these styles into each span, so
    // their colors and other attributes do not apply.
    val subhead_r = MaterialTheme.localTypography.subhead_r
    val subhead_b = MaterialTheme.localTypography.subhead_b

    // The caller's modifier, plus 16dp horizontal padding, goes to the text and not to this Box.
    Box {
        RText(buildAnnotatedString {
            withStyle(
                style =
                SpanStyle(
                    color = RColor.SECONDARYTEXT.color,
                    fontSize = subhead_r.fontSize,
                    fontWeight = subhead_r.fontWeight,
                    fontStyle = subhead_r.fontStyle
                )
            )
            {
                append(
                    AppUtils.getStringResource(R.string.phone_instruction_msg)
                )
            }
            withStyle(
                style =
                SpanStyle(
                    color = RColor.SECONDARYTEXT.color,
                    fontSize = subhead_b.fontSize,
                    fontWeight = subhead_b.fontWeight,
                    fontStyle = subhead_b.fontStyle
                )
            ) {
                // The plus sign is added here, so phoneNo "123" shows as " +123". A value that
                // already starts with "+" would show two.
                append(
                    " +${phoneNo}"
                )
            }
        } ,modifier = modifier
            .padding(start = 16.dp, end = 16.dp),
            textAlign = TextAlign.Center)
    }
}

@Preview
@Composable
fun ShowAppBar() {
}
