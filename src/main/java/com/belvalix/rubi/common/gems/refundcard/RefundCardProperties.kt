/*
 * Bundles what a refund card displays into one immutable value, and every field has a default, so
 * callers set only what they need.
 */
package com.belvalix.rubi.common.gems.refundcard

import androidx.compose.ui.graphics.vector.ImageVector
import com.belvalix.rubi.crystals.snippet.SnippetData
import com.belvalix.rubi.crystals.tripcards.TripData

/**
 * refundStatus is a plain String rather than RefundCardStatus, and id accepts any type.
 */
data class RefundCardProperties(
    val tripInfo: TripData? = null,
    val header: CharSequence? = null,
    val priceText: String = "",
    val id: Any? = null,
    val refundStatus: String? = null,
    val snippedData: SnippetData? = null,
    val btnText: String? = null,
    val btnIcon: ImageVector? = null
)
