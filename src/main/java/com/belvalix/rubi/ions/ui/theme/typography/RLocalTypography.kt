/*
 * Names each text style of the app's typography as an enum entry and turns it into the matching
 * TextStyle from MaterialTheme.localTypography during composition. Every entry maps to the
 * property with the same name. The value is read from the current theme on each access, so it
 * follows theme changes. getTextStyle offers the same lookup as a call.
 */
package com.belvalix.rubi.ions.ui.theme.typography

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import com.belvalix.rubi.ions.ui.theme.localTypography

enum class RLocalTypography {
	large_title_r,
	large_title_m,
	large_title_b,
	title1_r,
	title1_m,
	title1_b,
	title2_r,
	title2_m,
	title2_b,
	body_r,
	body_m,
	body_b,
	subhead_r,
	subhead_m,
	subhead_b,
	footnote_r,
	footnote_m,
	footnote_b,
	caption_r,
	caption_m,
	caption_b,
	body_bu_link,
	subhead_bu_link,
	xlarge_title_b;

	/**
	 * The getter is composable, so it can be read only from composable code. The property getter
	 * and the function would both compile to getTextStyle, so the function gets the JVM name
	 * textStyleOf to avoid the clash.
	 */
	val textStyle: TextStyle
		@Composable
		@JvmName("getTextStyle")
		get() {
			// The else branch falls back to body_b.
			return when(this) {
				large_title_r -> MaterialTheme.localTypography.large_title_r
				large_title_m -> MaterialTheme.localTypography.large_title_m
				large_title_b -> MaterialTheme.localTypography.large_title_b
				title1_r -> MaterialTheme.localTypography.title1_r
				title1_m -> MaterialTheme.localTypography.title1_m
				title1_b -> MaterialTheme.localTypography.title1_b
				title2_r -> MaterialTheme.localTypography.title2_r
				title2_m -> MaterialTheme.localTypography.title2_m
				title2_b -> MaterialTheme.localTypography.title2_b
				body_r -> MaterialTheme.localTypography.body_r
				body_m -> MaterialTheme.localTypography.body_m
				body_b -> MaterialTheme.localTypography.body_b
				subhead_r -> MaterialTheme.localTypography.subhead_r
				subhead_m -> MaterialTheme.localTypography.subhead_m
				subhead_b -> MaterialTheme.localTypography.subhead_b
				footnote_r -> MaterialTheme.localTypography.footnote_r
				footnote_m -> MaterialTheme.localTypography.footnote_m
				footnote_b -> MaterialTheme.localTypography.footnote_b
				caption_r -> MaterialTheme.localTypography.caption_r
				caption_m -> MaterialTheme.localTypography.caption_m
				caption_b -> MaterialTheme.localTypography.caption_b
				body_bu_link -> MaterialTheme.localTypography.body_bu_link
				subhead_bu_link -> MaterialTheme.localTypography.subhead_bu_link
				xlarge_title_b -> MaterialTheme.localTypography.xlarge_title_b
				else -> MaterialTheme.localTypography.body_b
			}
		}

	// Call form of textStyle for callers that read it as getTextStyle().
	@Composable
	@JvmName("textStyleOf")
	fun getTextStyle(): TextStyle = textStyle
}
