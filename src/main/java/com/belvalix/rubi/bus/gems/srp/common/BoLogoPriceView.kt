/*
 * Compose views that lay out an operator logo beside a right-aligned price block in one full-width
 * row. BoLogoPriceView shows the logo and the price block only when their inputs are non-null, and
 * places them with SpaceBetween. It then emits a spacer of inBetweenPadding after the row. The
 * longer overloads add an optional promo image and sub label, and put the strike price above the
 * price. The shorter PriceView puts the strike price below it instead. OperatorLogoView draws the
 * logo on a white clipped box.
 */
package com.belvalix.rubi.bus.gems.srp.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.bus.gems.srp.one.inBetweenPadding
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.R
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Composable
fun BoLogoPriceView(thumbnail: RContent?, price: String?,strikePrice: String?,priceLabel: String?){
    // Weights are shared in proportion to their sum, so both children together split 30/70. When
    // only one is shown it takes the whole width, for example 0.7 out of a total of 0.7.
    Row(modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically) {
        if(thumbnail != null) {
            OperatorLogoView(Modifier.weight(0.3f),thumbnail)
        }
        if(price != null){
            PriceView(Modifier.weight(0.7f),price = price, strikePrice = strikePrice, priceLabel = priceLabel)
        }
    }
    // This spacer sits outside the Row, in whatever layout the caller provides, so it only adds
    // vertical space when the caller stacks children in a column.
    Spacer(modifier = Modifier.height(inBetweenPadding))}

@Composable
fun BoLogoPriceView(thumbnail: RContent?, price: String?,strikePrice: String?,priceLabel: String?, subLabel: String?, promoRContent: RContent? = null){
    Row(modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically) {
        if(thumbnail != null) {
            OperatorLogoView(Modifier.weight(0.3f),thumbnail)
        }
        if(price != null){
            PriceView(Modifier.weight(0.7f),price = price, strikePrice = strikePrice, priceLabel = priceLabel,subLabel = subLabel, content = promoRContent)
        }
    }
    Spacer(modifier = Modifier.height(inBetweenPadding))
}

@Composable
fun PriceView(modifier: Modifier = Modifier, price: String,strikePrice: String?,priceLabel: String?, subLabel: String?,content: RContent? = null) {
    Column (
        modifier = modifier,
        horizontalAlignment = Alignment.End){
        // The promo image is drawn first, at a fixed 28dp height, with a 4dp gap before the price
        // lines.
        if(content != null) {
            RImageView(content, modifier = Modifier.height(28.dp), contentDescription = "deal image")
            Spacer(modifier = Modifier.height(4.dp))
        }
        // Both null and empty strike prices are skipped here.
        if(!strikePrice.isNullOrEmpty()){
            RText(strikePrice,color = RColor.TERTIARYTEXT.color, style = MaterialTheme.localTypography.caption_r, textAlign = TextAlign.Right,textDecoration = TextDecoration.LineThrough)}
        Row(verticalAlignment = Alignment.CenterVertically) {
            if(!priceLabel.isNullOrEmpty()){
                RText(priceLabel,color = RColor.SECONDARYTEXT.color, style = MaterialTheme.localTypography.caption_r, textAlign = TextAlign.Right)}
            // The 4dp gap is emitted even when no label is shown, so the price is always preceded
            // by it.
            Spacer(Modifier.width(4.dp))
            RText(price, style = MaterialTheme.localTypography.body_b, textAlign = TextAlign.Right)}
        if(!subLabel.isNullOrEmpty()){
            RText(subLabel, color = RColor.SECONDARYTEXT.color, style = MaterialTheme.localTypography.caption_r, textAlign = TextAlign.Right) }}}

@Composable
fun PriceView(modifier: Modifier = Modifier, price: String,strikePrice: String?,priceLabel: String?) {
    Column (
        modifier = modifier,
        horizontalAlignment = Alignment.End){
        Row(verticalAlignment = Alignment.CenterVertically) {
            if(!priceLabel.isNullOrEmpty()){
                RText(priceLabel,color = RColor.SECONDARYTEXT.color, style = MaterialTheme.localTypography.caption_r, textAlign = TextAlign.Right)}
            Spacer(Modifier.width(4.dp))
            RText(price, style = MaterialTheme.localTypography.body_b, textAlign = TextAlign.Right)}
        // Only null is checked, so an empty strike price still emits an RText. This overload also
        // shows the strike price after the price line, in secondary rather than tertiary colour.
        if(strikePrice != null){
            RText(strikePrice,color = RColor.SECONDARYTEXT.color, style = MaterialTheme.localTypography.caption_r, textAlign = TextAlign.Right,textDecoration = TextDecoration.LineThrough)}}}

@Composable
private fun OperatorLogoView(modifier: Modifier,logoImage: RContent){
    // FillBounds stretches the logo to the 36dp-high box and does not keep its aspect ratio.
    Box(
        modifier = modifier
            .height(36.dp)
            .clip(MaterialTheme.shapes.small)
            .background(RColor.ALWAYSWHITE.color)){
            RImageView(logoImage, contentDescription = "", scale = ContentScale.FillBounds,modifier = Modifier.fillMaxSize())}
    // Because this composable is called inside BoLogoPriceView's Row, the spacer becomes a Row
    // sibling and adds a 16dp gap between the logo and the price.
    Spacer(Modifier.width(16.dp))}

@Preview
@Composable
fun preview() {
    // Passing subLabel selects the six-parameter BoLogoPriceView, with no promo image.
    BoLogoPriceView(thumbnail = RContent(RContentType.LOCAL_ID, R.drawable.rail), price = "Rp 4957.00", strikePrice = "Rp 4508.00", priceLabel = "From",subLabel = "Col 673893")}
