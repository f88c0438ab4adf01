/*
 * Lays out a horizontally centred column with an optional heading above a rating bar. The function
 * keeps no state of its own: it shows the ratingValue it is given and passes each change to
 * onValueChanged, so the caller holds the rating and supplies it again.
 */
package com.belvalix.rubi.common.gems.bottomsheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.ratings.RRatingBar
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography

/**
 * The heading style falls back to the theme's subhead_b.
 */
@Composable
fun RatingBarItem(
    heading: String? = null,
    ratingValue: Float = 0f,
    style: TextStyle = MaterialTheme.localTypography.subhead_b,
    onValueChanged: (Float) -> Unit
) {
	Column(
		modifier = Modifier,
		horizontalAlignment = Alignment.CenterHorizontally
	) {
		// The heading and its spacing are shown only when a heading is given
		if (!heading.isNullOrEmpty()) {
			com.belvalix.rubi.crystals.text.RText(
				text = heading,
				modifier = Modifier,
				style = style,
				textAlign = TextAlign.Center
			)
			// The 16 dp gap sits inside the heading branch, so a bare rating bar gets no top
			// space.
			Spacer(modifier = Modifier.height(16.dp))
		}
		RRatingBar(
			rating = ratingValue,
			onValueChanged = onValueChanged
		)
	}
}
