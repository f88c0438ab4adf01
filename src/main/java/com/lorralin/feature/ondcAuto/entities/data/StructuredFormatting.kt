/*
 * Holds a main text, a secondary text and a list of matched substrings, which Gson reads from
 * snake_case keys.
 */
package com.lorralin.feature.ondcAuto.entities.data

import com.google.gson.annotations.SerializedName

data class StructuredFormatting(
    @SerializedName("main_text")
    val mainText: String? = null,
    @SerializedName("secondary_text")
    val secondaryText: String? = null,
    @SerializedName("main_text_matched_substrings")
    val mainTextMatchedSubstrings: List<MainTextMatchedSubstring>? = null
)
