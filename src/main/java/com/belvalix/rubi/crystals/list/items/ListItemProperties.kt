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
    titleTextLinePolicy = TextLinePolicy.MULTILINE,
    alignment = ContentAlignment.CENTER
)

/**
 * Extension function which returns [RowContentProperties] for two line text fields
 */
fun RowContentProperties.TwoLineInfoContentProperties() = this.copy(
    titleTextLinePolicy = TextLinePolicy.SINGLE_LINE,
    descriptionTextLinePolicy = TextLinePolicy.MULTILINE,
    titleOverflow = TextOverflow.Ellipsis,
    descriptionOverflow = TextOverflow.Ellipsis,
    alignment = ContentAlignment.CENTER
)

/**
 * Extension function which returns [RowContentProperties] for multi line text fields
 */
fun RowContentProperties.MultiLineInfoContentProperties() = this.copy(
    titleTextLinePolicy = TextLinePolicy.MULTILINE,
    descriptionTextLinePolicy = TextLinePolicy.MULTILINE,
    titleOverflow = TextOverflow.Ellipsis,
    descriptionOverflow = TextOverflow.Ellipsis,
    alignment = ContentAlignment.TOP
)

/**
 * then() appends, so fillMaxWidth comes after any modifiers already on the receiver chain.
 */
fun Modifier.contentFillWidthModifier() = this.then(Modifier.fillMaxWidth())
