/*
 * Carries a tag's content: a required string, plus optional annotated text, Int icon values,
 * leading RContent and a text style, all defaulting to null.
 */
package com.belvalix.rubi.crystals.tags

import androidx.compose.runtime.Stable
import androidx.compose.ui.text.AnnotatedString
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.titles.RTextDesignProperties

@Stable
data class RTagDataProperties(
    val tag: String,
    val annotatedString: AnnotatedString? = null,
    val leadingIcon: Int? = null,
    val leadingContent: RContent? = null,
    val trailingIcon: Int? = null,
    val tagTextStyle: RTextDesignProperties? = null,
)
