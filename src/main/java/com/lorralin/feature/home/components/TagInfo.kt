/*
 * Pairs a tag's display name with its TagType.
 */
package com.lorralin.feature.home.components

import com.belvalix.rubi.crystals.tripcards.TagType

data class TagInfo(val tagName: String, val tagType: TagType)
