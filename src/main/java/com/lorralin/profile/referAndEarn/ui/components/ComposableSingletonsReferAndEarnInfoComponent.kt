/*
 * Holds two composable lambdas for the refer-and-earn info UI: one shows a tag with the
 * points-to-currency string, formatted with the app's currency name, and one builds a padded card
 * row that pairs a local money image with a social-proofing text. Both read their strings through
 * AppUtils when they compose. The first lambda runs with an AnimatedVisibilityScope receiver and
 * the second with a ColumnScope receiver, so callers must invoke each inside that scope.
 */
package com.lorralin.profile.referAndEarn.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.tags.RTag
import com.belvalix.rubi.crystals.tags.RTagDataProperties
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.profile.R

/**
 * The object's vals are created once, on first access to the object, and each call site reuses
 * that same lambda instance.
 */
object ComposableSingletonsReferAndEarnInfoComponent {
    // Tag showing the points-to-currency information
    internal val lambda_1: @Composable (AnimatedVisibilityScope.() -> Unit) =
        {
            RTag(
                dataProperties = RTagDataProperties(
                    tag = AppUtils.getStringResource(
                        R.string.point_currency_info,
                        AppUtils.getAppCurrencyName()
                    )
                )
            )
        }

    // Card content: money image next to the social proofing text
    internal val lambda_2: @Composable (ColumnScope.() -> Unit) =
        {
            Column(
                verticalArrangement = Arrangement.Top,
                modifier = Modifier
                    .background(RColor.COMPONENT.color)
                    .padding(16.dp)
            ) {
                // The row paints the same COMPONENT background as the column around it and puts
                // 12.dp between the image and the text, with both centred vertically.
                Row(
                    modifier = Modifier.background(RColor.COMPONENT.color),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The image loads the drawable by local resource id into a fixed 42.dp square,
                    // and FillHeight is passed both inside RContent and as scale.
                    RImageView(
                        RContent(
                            type = RContentType.LOCAL_ID,
                            source = R.drawable.refer_and_earn_money,
                            scaleType = ContentScale.FillHeight,
                        ),
                        scale = ContentScale.FillHeight,
                        modifier = Modifier.size(42.dp)
                    )

                    // This string comes from the core resource module rather than the feature's R,
                    // and maxLines = 5 limits how tall the row can grow.
                    RText(
                        text = AppUtils.getStringResource(
                            com.lorralin.core.resource.R.string.social_proofing_text
                        ),
                        style = MaterialTheme.localTypography.subhead_m,
                        color = RColor.PRIMARYTEXT.color,
                        maxLines = 5
                    )
                }
            }
        }
}
