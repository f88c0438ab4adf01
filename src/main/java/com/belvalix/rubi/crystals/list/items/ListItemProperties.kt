package com.belvalix.rubi.crystals.list.items

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import com.belvalix.rubi.ions.common.TextLinePolicy

/**
 * Modifier.wrapContentSize() is built once when the file loads; the getter below returns that same
 * instance on every read.
 */
private val wrapContentModifier: Modifier = Modifier.wrapContentSize()

val contentWrapContentModifier : Modifier
    get() = wrapContentModifier


/**
 * Extension function which returns default [RowContentProperties] for single info content
 */
fun RowContentProperties.SingleInfoContentProperties() = this.copy(
    titleMaxLine = TextLinePolicy.MULTILINE,
    contentAlignment = ContentAlignment.CENTER
)

/**
 * Extension function which returns [RowContentProperties] for two line text fields
 */
fun RowContentProperties.TwoLineInfoContentProperties() = this.copy(
    titleMaxLine = TextLinePolicy.SINGLE_LINE,
    descriptionMaxLine = TextLinePolicy.MULTILINE,
    titleOverFlow = TextOverflow.Ellipsis,
    descriptionOverFlow = TextOverflow.Ellipsis,
    contentAlignment = ContentAlignment.CENTER
)

/**
 * Extension function which returns [RowContentProperties] for multi line text fields
 */
fun RowContentProperties.MultiLineInfoContentProperties() = this.copy(
    titleMaxLine = TextLinePolicy.MULTILINE,
    descriptionMaxLine = TextLinePolicy.MULTILINE,
    titleOverFlow = TextOverflow.Ellipsis,
    descriptionOverFlow = TextOverflow.Ellipsis,
    contentAlignment = ContentAlignment.TOP
)

/**
 * then() appends, so fillMaxWidth comes after any modifiers already on the receiver chain.
 */
fun Modifier.contentFillWidthModifier() = this.then(Modifier.fillMaxWidth())
