/*
 * Holds a tag label, an optional icon resource id and optional styled text.
 */
package com.belvalix.rubi.bus.gems.srp.one

import androidx.compose.runtime.Stable
import androidx.compose.ui.text.AnnotatedString

@Stable
data class PersonalizedTags(
    val icon: Int?,
    val tag: String,
    val annotatedString: AnnotatedString? = null
)
