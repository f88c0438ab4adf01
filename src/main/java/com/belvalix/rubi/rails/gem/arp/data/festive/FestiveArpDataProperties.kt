/*
 * Bundles a header as styled text, calendar entries, a button label and footer text; calendar
 * entries default to an empty list.
 */
package com.belvalix.rubi.rails.gem.arp.data.festive

import androidx.compose.runtime.Stable
import androidx.compose.ui.text.AnnotatedString
import com.belvalix.rubi.crystals.foundation.crystal.Data

@Stable
data class FestiveArpDataProperties(
    val header: AnnotatedString,
    val listOfCalenders: List<CalenderDataProperties> = emptyList(),
    val buttonText: String,
    val footer: String
) : Data
