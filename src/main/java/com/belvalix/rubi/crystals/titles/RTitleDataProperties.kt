package com.belvalix.rubi.crystals.titles

import androidx.compose.ui.text.AnnotatedString

/**
 * Data properties for [RTitle] components
 *
 * Text expected to provide at-least [title], [subTitle] or [annotatedSubTitle] expected to render the subTitle text accordingly
 *
 * Note: Text is mandatory other than those not mentioned above
 *
 * @param title title string to be rendered
 * @param subTitle subTitle string to be rendered
 * @param annotatedSubTitle annotatedSubTitle string to be rendered if user chooses to provide full customization
 *
 */
data class RTitleDataProperties(
    val title: String,
    val subTitle: String? = null,
    val annotatedSubTitle: AnnotatedString? = null
)
