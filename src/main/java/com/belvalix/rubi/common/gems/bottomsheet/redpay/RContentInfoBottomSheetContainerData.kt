/*
 * Holds the optional inputs for an info bottom sheet: lead and content images, title and subtitle
 * texts, a description, two action labels and a header. It is marked Stable for Compose and
 * implements Data.
 */
package com.belvalix.rubi.common.gems.bottomsheet.redpay

import androidx.compose.runtime.Stable
import androidx.compose.ui.text.AnnotatedString

import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataPropertiesV2
import com.belvalix.rubi.crystals.foundation.crystal.Data
import com.belvalix.rubi.crystals.imageview.RContent

/**
 * Every field defaults to null, so callers set only what they need. The subtitle can be given as
 * plain text in subtitle or as styled text in annotatedSubTitle.
 */
@Stable
data class RContentInfoBottomSheetContainerData (
    val leadImage: RContent? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val annotatedSubTitle: AnnotatedString? = null,
    val contentImage: RContent? = null,
    val desc: String? = null,
    val actionText: String? = null,
    val secondaryText: String? = null,
    val header: BottomSheetDataPropertiesV2.Header? = null,
) : Data
