/*
 * Holds the text and content a card may show: title lines, action text, overline, tags, header and
 * footer text, an icon and an optional composable footer slot. Every field is nullable or, for the
 * two positions, defaults to -1, so callers set only what their card uses.
 */
package com.belvalix.rubi.crystals.cards

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.imageview.RContent

@Stable
data class CardDataProperties(
    val title: String? = null,
    val subTitle: String? = null,
    val actionText: String? = null,
    val actionSubText: String? = null,
    val overline: String? = null,
    val tag: String? = null,
    val position: Int = -1,
    val tagPosition: Int = -1,
    val footerText: String? = null,
    val footerContent: @Composable() (() -> Unit)? = null,
    val headerText: String? = null,
    val cardTag: String? = null,
    val footerIcon: Int? = null,
    val strikeThroughText: String? = null,
    val tagsList: List<String>? = null,
    val icon: RContent? = null,
    val tagsMap: Map<String, String>? = null,
    val tuppleText: String? = null
)
