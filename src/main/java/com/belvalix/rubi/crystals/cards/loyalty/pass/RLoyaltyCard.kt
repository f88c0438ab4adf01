/*
 * Builds a loyalty pass card in Compose. It passes the modifier, data, design and action provider
 * to RLoyaltyBaseCard, along with a content lambda that lays out the card body. The body is a
 * padded column on the design's background color: a header row with an optional 24dp image and the
 * card title in yellow, a 24dp gap, then a row holding the primary and secondary data blocks side
 * by side. Text colors for each block come from the design's primary or secondary text design. A
 * preview renders sample data with a local drawable image.
 */
package com.belvalix.rubi.crystals.cards.loyalty.pass

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.R
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography

@Composable
fun RLoyaltyCard(
    modifier: Modifier? = Modifier,
    data: LoyaltyData,
    design: LoyaltyDesign = LoyaltyDesign(),
    provider: ActionProvider? = null
){
    // A null modifier falls back to a plain Modifier, so the base card always receives a non-null
    // one.
    RLoyaltyBaseCard(
        modifier = modifier ?: Modifier,
        data = data,
        design = design,
        provider = provider
    ){
        Column(
            modifier = Modifier.background(design.backgroundColor.color)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top
        ){
            Row(
                horizontalArrangement = Arrangement.Start
            ){

                design.image?.also {
                    RImageView(
                        imageModel = it,
                        modifier = Modifier.size(24.dp)
                    )
                }
                // The spacer is added even when there is no image, so the title then starts 5dp
                // from the padded edge.
                Spacer(modifier = Modifier.width(5.dp))
                RText(text = data.cardTitle, color = RColor.ALWAYSYELLOW.color, style = MaterialTheme.localTypography.body_b)
            }
            Spacer(Modifier.fillMaxWidth().height(24.dp))
            Row(
                horizontalArrangement = Arrangement.Start
            ){

                // When primaryData is null no left column is emitted, so the always-present right
                // column, as the row's only weighted child, takes the full row width; with both
                // present each gets half.
                data.primaryData?.also {
                    Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top) {
                        RText(text = it.title, color = design.primaryTextDesign.titleColor.color, style = MaterialTheme.localTypography.footnote_m)
                        // Details are optional; when null only the title line is shown for this
                        // block.
                        it.details?.also { det->
                            RText(text = det, color = design.primaryTextDesign.descriptionColor.color, style = MaterialTheme.localTypography.body_b)
                        }
                    }
                }
                // Secondary content is aligned to the end edge, mirroring the start-aligned
                // primary block.
                Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.End) {
                    data.secondaryData?.also {
                        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top) {
                            RText(text = it.title, color = design.secondaryTextDesign.titleColor.color, style = MaterialTheme.localTypography.footnote_m)
                            it.details?.also { det->
                                RText(text = det, color = design.secondaryTextDesign.descriptionColor.color, style = MaterialTheme.localTypography.body_b)
                            }
                        }
                    }

                }
            }
        }
    }
}

@Composable
@Preview
fun RLoyaltyCardPreview(){
    // Arguments are positional: card title, primary block, secondary block, then a further string.
    val loyaltyData = LoyaltyData(
        "Loyalty Pass",
        PrimaryData("Valid up to", "3 Sep 2022"),
        SecondaryData("Rides Left", "3 of 4"),
        "You have saved ₹100 till date"
    )

    // Modifier and provider keep their defaults, so the preview has a plain Modifier and no action
    // provider.
    RLoyaltyCard(
        data = loyaltyData,
        design = LoyaltyDesign(
            image = RContent(RContentType.LOCAL_ID, R.drawable.ryde),
        )
    )
}
