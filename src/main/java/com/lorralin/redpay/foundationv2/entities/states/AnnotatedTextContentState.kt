package com.lorralin.redpay.foundationv2.entities.states

import androidx.annotation.DrawableRes

/**
 * Items form a List, so equal entries (same text, color and weight) each stay, in order.
 */
data class AnnotatedTextContentState(
    val items: List<AnnotatedTextContent>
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
