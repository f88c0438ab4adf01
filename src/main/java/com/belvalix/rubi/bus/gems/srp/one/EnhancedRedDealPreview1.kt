/*
 * Previews EnhancedRedDeal in light and dark themes, with its offer text built from
 * previewOfferTemplateData into an AnnotatedString. Each Triple holds a leading piece, a styled
 * piece and a flag, and the flag decides which pieces are appended and in which typeface. That
 * text, the Stack variant and callbacks that do nothing go through
 * previewEnhancedRedDealProperties to make the full properties object.
 */
package com.belvalix.rubi.bus.gems.srp.one

import com.belvalix.rubi.ions.ui.theme.RubiconTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.sp

/**
 * The first Triple has third set to true, so only "Rs 700 " is appended, in the medium face, and "
 * at " is dropped. The second has third set to false, so " per seat" is appended with no span and
 * its second value adds nothing. The built text is "Rs 700 " followed by " per seat".
 */
private val previewOfferTemplateData = listOf(Triple(" at ", "Rs 700 ", true), Triple(" per seat", "", false))

//region Preview
@PreviewLightDark
@Composable
private fun EnhancedRedDealPreview() {
    RubiconTheme {
        // wrapContentWidth lets the box size itself to the deal card instead of taking the
        // preview's full width.
        Box(Modifier.wrapContentWidth()) {
            EnhancedRedDeal(
                setupProperties = previewEnhancedRedDealProperties(
                    true,
                    buildAnnotatedString {
                        previewOfferTemplateData.forEach {
                            // When the flag is true, the first element is never appended and only
                            // the second goes in, in the medium weight.
                            if (it.third) {
                                withStyle(
                                    style = SpanStyle(
                                        fontSize = 14.sp,
                                        fontFamily = FontFamily(MaisonNeueTypeface.medium),
                                    ),
                                ) {
                                    append(it.second)
                                }
                            } else {
                                // This piece takes the surrounding text style. The second element
                                // then follows in the book weight.
                                append(it.first)
                                withStyle(
                                    style = SpanStyle(
                                        fontSize = 14.sp,
                                        fontFamily = FontFamily(MaisonNeueTypeface.book),
                                    ),
                                ) {
                                    append(it.second)
                                }
                            }
                        }
                    },
                    RedDealProperties.Stack.StackOrHotDeal.Stack,
                ),
                callBacks = RedDealProperties.EnhancedRedDealProperties.Callbacks(onInteraction = null, onViewRedDeals = {}),
            )
        }
    }
}
//endregion
