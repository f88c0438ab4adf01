/*
 * Draws a padded column of secondary-colored text for an expandable details section: a title, then
 * one row per bullet string, then an underlined link button when a URL is present. The data comes
 * from constructor fields and is drawn by invoking the instance inside a composition. A click on
 * the link hands the URL to OpenDisclosureClick, which reports a navigation action through
 * onLinkClick.
 */
package com.lorralin.feature.custinfo.ui.components

import com.belvalix.rubi.ions.ui.theme.localTypography
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.button.RTextButton
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.custinfo.R
import com.lorralin.feature.custinfo.entities.actions.CustInfoNavigationAction

internal class AdditionalDetailsContent(
    private val title: String,
    private val bullets: List<String>?,
    private val url: String?,
    private val onLinkClick: (CustInfoNavigationAction) -> Unit
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Padding is 16.dp on each side and 8.dp at the bottom, with none on top, so the block
        // starts directly under whatever precedes it.
        Column(
            modifier = androidx.compose.ui.Modifier.padding(
                start = 16.dp,
                top = 0.dp,
                end = 16.dp,
                bottom = 8.dp
            ),
            verticalArrangement = Arrangement.Top
        ) {
            RText(
                text = title,
                modifier = androidx.compose.ui.Modifier.padding(bottom = 12.dp),
                style = RLocalTypography.subhead_r.textStyle,
                color = RColor.SECONDARYTEXT.color
            )
            // A null list draws no rows, the same as an empty one. Each bullet gets its own row,
            // with a dot marker padded 8.dp on both sides before the text.
            bullets?.forEach { bullet ->
                androidx.compose.foundation.layout.Row(
                    modifier = androidx.compose.ui.Modifier,
                    horizontalArrangement = Arrangement.Start
                ) {
                    RText(
                        text = "•",
                        modifier = androidx.compose.ui.Modifier.padding(horizontal = 8.dp),
                        style = RLocalTypography.subhead_m.textStyle,
                        color = RColor.SECONDARYTEXT.color
                    )
                    RText(
                        text = bullet,
                        style = RLocalTypography.subhead_r.textStyle,
                        color = RColor.SECONDARYTEXT.color
                    )
                }
            }
            // With a null URL no link button is drawn at all.
            url?.let {
                RTextButton(
                    modifier = androidx.compose.ui.Modifier.padding(top = 2.dp),
                    buttonText = AppUtils.getStringResource(R.string.insurance_disclosure_sheet),
                    color = RColor.LINK,
                    style = androidx.compose.material3.MaterialTheme.localTypography.body_b.copy(textDecoration = androidx.compose.ui.text.style.TextDecoration.Underline),
                    onClick = { OpenDisclosureClick(onLinkClick, it).invoke() }
                )
            }
        }
    }
}
