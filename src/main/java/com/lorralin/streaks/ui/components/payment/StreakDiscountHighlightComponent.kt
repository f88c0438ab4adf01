/*
 * Draws a white, shadowed, rounded card with a gradient border, showing a streak badge next to a
 * title and an "Applied" line that names a discount amount. The caller's streak op-id collection
 * chooses the border gradient and is also passed to the badge, so both follow the same palette.
 * The amount is shown either with a fixed rupee sign or through the shared currency formatter. A
 * preview renders the card on a white backing with sample values.
 */
package com.lorralin.streaks.ui.components.payment

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.streaks.ui.components.common.StreakBadge
import com.lorralin.streaks.ui.components.common.StreakComponentVariant
import com.lorralin.streaks.ui.components.common.StreaksBrush
import com.lorralin.streaks.utils.Constants

@Composable
fun StreakDiscountHighlightComponent(
    modifier: Modifier = Modifier,
    amount: Double,
    useRupeeSymbol: Boolean = false,
    streakOpIdCollection: Constants.StreakOpIdCollection
) {
    // The shadow is applied before the background and border, and padding is applied last, so the
    // 16dp inset sits inside the 2dp border. With the fixed 72dp height, 16dp of padding top and
    // bottom leaves 40dp for the badge and text, which are centred vertically.
    Row(
        modifier = modifier
            .shadow(
                elevation = 12.dp,
                shape = RoundedCornerShape(16.dp),
            )
            .fillMaxWidth()
            .height(72.dp)
            .background(
                color = Color.White,
                shape = RoundedCornerShape(16.dp)
            ).border(
                width = 2.dp,
                shape = RoundedCornerShape(16.dp),
                brush = StreaksBrush.defaultGradient(streakOpIdCollection)
            ).padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        StreakBadge(
            sizeCategory = StreakComponentVariant.SizeCategory.M,
            character = '*',
            isActive = true,
            streakOpIdCollection = streakOpIdCollection
        )
        // Keeps a 16dp gap between the badge and the text column.
        Spacer(Modifier.width(16.dp))
        Column(
            verticalArrangement = Arrangement.Top,
        ) {
            RText(
                text = "TripReward discount",
                color = RColor.PRIMARYTEXT.color,
                style = MaterialTheme.localTypography.body_b
            )
            RText(
                text = buildAnnotatedString {
                    append("Applied ")
                    // Only the amount is bold; the "Applied " prefix keeps the regular subhead
                    // weight.
                    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                        // The rupee branch appends the Double's default text, so 500.0 shows as
                        // "₹500.0", with no digit grouping and no trimming of the decimal. The
                        // other branch leaves the symbol and format to the currency formatter.
                        if (useRupeeSymbol)
                            append("\u20B9$amount")
                        else
                            append(CurrencyUtils.getFormattedFareWithCurrencySymbol(amount))
                    }
                },
                color = RColor.PRIMARYTEXT.color,
                style = MaterialTheme.localTypography.subhead_r
            )
        }

    }
}


@Preview
@Composable
fun StreakDiscountHighlightComponentPreview() {
    Box(
        modifier = Modifier
            .background(Color.White)
            .padding(16.dp)
    ) {
        // Takes the rupee branch, so the preview shows "Applied ₹500.0" with the PRIMO gradient.
        StreakDiscountHighlightComponent(
            amount = 500.0,
            useRupeeSymbol = true,
            streakOpIdCollection = Constants.StreakOpIdCollection.PRIMO
        )
    }
}
