package com.belvalix.rubi.crystals.activities

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.R
import com.belvalix.rubi.crystals.cards.loyalty.pass.LoyaltyData
import com.belvalix.rubi.crystals.cards.loyalty.pass.LoyaltyDesign
import com.belvalix.rubi.crystals.cards.loyalty.pass.PrimaryData
import com.belvalix.rubi.crystals.cards.loyalty.pass.RLoyaltyCard
import com.belvalix.rubi.crystals.cards.loyalty.pass.SecondaryData
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.ions.ui.theme.RubiconTheme

/**
 * Shows one RLoyaltyCard built from fixed sample data.
 */
@Composable
fun LottieViewScreen() {
	// Padding comes before verticalScroll, so the 16 dp inset stays put while the content scrolls
	// inside it.
	Column(
		modifier = Modifier.fillMaxSize().padding(16.dp).verticalScroll(rememberScrollState()),
		verticalArrangement = Arrangement.Center,
		horizontalAlignment = Alignment.CenterHorizontally,
	) {
		val data = LoyaltyData(
			"Loyalty Pass",
			PrimaryData("Valid up to", "3 Sep 2022"),
			SecondaryData("Rides Left", "3 of 4"),
			"You have saved \u20b9100 till date",
		)
		// The same local drawable, referenced by resource id, is used as both hero media and brand
		// logo.
		val design = LoyaltyDesign(
			heroMedia = RContent(RContentType.LOCAL_ID, R.drawable.ryde),
			brandLogo = RContent(RContentType.LOCAL_ID, R.drawable.ryde),
			enabled = true,
		)
		RLoyaltyCard(data = data, design = design)
	}
}

/**
 * RubiconTheme must wrap the screen for themed values to resolve.
 */
@Composable
fun LottieViewActivityThemed() {
	RubiconTheme{
		LottieViewScreen()
	}
}
