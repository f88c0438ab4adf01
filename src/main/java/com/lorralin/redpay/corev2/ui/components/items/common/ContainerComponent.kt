/*
 * Draws a card-style container: an outer column gives the shadow, rounded shape, component
 * background and bottom padding, and an inner column stacks an optional title row, an optional
 * HTML subtitle and then the caller's content. The preview renders it disabled with sample text.
 */
package com.lorralin.redpay.corev2.ui.components.items.common

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.extensions.advancedShadow
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.text.RHtmlText
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.redpay.corev2.R

/**
 * A null title falls back to the payment_method string resource. isEnabled only sets the title's
 * alpha; the subtitle and content are drawn the same either way.
 */
@Composable
fun ContainerComponent(
    title: String?,
    subTitle: String?,
    isEnabled: Boolean,
    testTag: String,
    fallbackText: String? = null,
    showTitle : Boolean = true,
    imageUrl : String? = null,
    content: @Composable () -> Unit
) {
    // Modifier order matters here: the shadow comes before the clip so it is not cut off, the clip
    // comes before the background so the colour follows the rounded shape, and the padding comes
    // last so the 8dp gap lies inside the coloured area.
    Column(
        verticalArrangement = Arrangement.Top,
        modifier = Modifier
            .advancedShadow(16.dp, MaterialTheme.localShadow.level_2)
            .clip(MaterialTheme.shapes.medium)
            .background(RColor.COMPONENT.getColor())
            .padding(bottom = 8.dp)
    ) {
        // Size changes, such as the title or subtitle appearing, animate here, and the test tag
        // marks this inner column rather than the outer one.
        Column(
            modifier = Modifier
                .animateContentSize()
                .testTag(testTag),
            verticalArrangement = Arrangement.Top
        ) {
            if (showTitle ) {
                RTitle(
                    modifier = Modifier.alpha(if (isEnabled) 1f else 0.6f),
                    properties = TitleContentProperties(
                        trailingImage = imageUrl?.let {
                            RContent(
                                type = RContentType.ICON_URL,
                                source = it
                            )
                        },
                    ),
                    dataProperties = RTitleDataProperties(
                        title = title ?: stringResource(id = R.string.payment_method)
                    )
                )
            }
            // The text shows when either value is non-blank. For example, subTitle "  " with
            // fallbackText "Pay by transfer" shows the fallback, and both blank shows nothing. The
            // ?: "" only satisfies the type, because the check already guarantees a non-blank
            // fallback in that branch.
            if (!subTitle.isNullOrBlank() || !fallbackText.isNullOrBlank()) {
                // A blank subtitle falls back to the fallback text
                val text = if (!subTitle.isNullOrBlank()) subTitle else fallbackText ?: ""
                RHtmlText(
                    htmlText = text,
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
                    color = RColor.SECONDARYTEXT.getColor(),
                    style = RLocalTypography.subhead_r.getTextStyle()
                )
            }
            // Caller content always renders last, below any title and subtitle.
            content()
        }
    }
}

@Preview
@Composable
fun ContainerComponentPreview() {
    // With isEnabled false the title draws at 0.6 alpha, and the content lambda is empty.
    ContainerComponent(
        "I am a title ",
        subTitle = "I am subTitle",
        isEnabled = false,
        testTag = "",
        fallbackText = "Pay by transfer via ATM, Internet banking & mobile banking",
        showTitle = true
    ) {
    }
}
