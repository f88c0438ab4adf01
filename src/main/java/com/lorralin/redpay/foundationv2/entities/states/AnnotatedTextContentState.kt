package com.lorralin.redpay.foundationv2.entities.states

import androidx.annotation.DrawableRes

/**
 * Items form a Set, so equal entries (same text, color and weight) collapse into one.
 */
data class AnnotatedTextContentState(
    val items: Set<AnnotatedTextContent>
) {
    sealed interface AnnotatedTextContent {
        data class Text(
            val text: String,
            val color: Int? = null,
            val fontWeight: FontWeight = FontWeight.NORMAL
        ) : AnnotatedTextContent {
            enum class FontWeight {
                NORMAL, BOLD
            }
        }

        data class Drawable(
            @DrawableRes val id: Int
        ) : AnnotatedTextContent

        data class Image(
            val imageUrl: String
        ) : AnnotatedTextContent
    }
}
