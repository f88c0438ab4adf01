/*
 * Holds the texts for an operator review card, and only title and text are required.
 */
package com.belvalix.rubi.common.gems.reviewCard

import androidx.compose.runtime.Stable

@Stable
data class OperatorReviewProperties(
    val title: String,
    val subTitle: String? = null,
    val subText: String? = null,
    val text: String,
    val replyVisibleBtnText: String? = null,
    val replyHiddenBtnText: String? = null
)
