/*
 * Pairs a review tag's label text with the background colour it is shown on.
 */
package com.belvalix.rubi.common.gems.rating

import androidx.compose.runtime.Stable
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Stable
data class ReviewTagData(val text: String, val backgroundColor: RColor)
