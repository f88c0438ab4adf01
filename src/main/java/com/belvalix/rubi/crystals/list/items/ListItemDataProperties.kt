/*
 * Immutable bundle of list item content: plain and annotated title, description and overline text,
 * an icon type and source, action text, an optional leading composable slot and meta content.
 * Every field except title defaults to null, so callers set only what they need.
 */
package com.belvalix.rubi.crystals.list.items

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import com.belvalix.rubi.crystals.imageview.RContentType

data class ListItemDataProperties(
    val title: String? = "",
    val annotatedTitle: AnnotatedString? = null,
    val description: String? = null,
    val annotatedDescription: CharSequence? = null,
    val annotatedDescriptionText: AnnotatedString? = null,
    val iconType: RContentType? = null,
    val iconSource: Any? = null,
    val actionText: String? = null,
    val overLineText: String? = null,
    val leadingComposable: (@Composable () -> Unit)? = null,
    val annotatedOverLineText: AnnotatedString? = null,
    val metaItemList: ListMetaContentProperties? = null
)
