/*
 * Text for one row: two required lines and optional bottom text, null by default.
 */
package com.belvalix.rubi.common.gems.srpAlternateOptions

data class ItemData(val line1: String, val line2: String, val bottomText: String? = null)
