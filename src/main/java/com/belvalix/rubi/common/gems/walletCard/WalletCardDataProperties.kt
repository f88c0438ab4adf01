/*
 * Holds the text and optional icon a wallet card shows: only title is required, and every other
 * field defaults to null.
 */
package com.belvalix.rubi.common.gems.walletCard

import androidx.compose.runtime.Stable
import androidx.compose.ui.text.AnnotatedString
import com.belvalix.rubi.crystals.imageview.RContent
import java.util.ArrayList

@Stable
data class WalletCardDataProperties(
    val title: String,
    val annotatedTitle: AnnotatedString? = null,
    val subTitle: String? = null,
    val bottomSnippetText: String? = null,
    val additionalInfoText: ArrayList<AnnotatedString>? = null,
    val handleIcon: RContent? = null,
    val ctaText: String? = null,
)
