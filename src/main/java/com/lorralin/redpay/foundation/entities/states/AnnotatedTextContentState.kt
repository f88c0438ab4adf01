package com.lorralin.redpay.foundation.entities.states

import androidx.annotation.DrawableRes

/**
 * Items are held in a List, so two entries with equal fields, such as identical Text runs, both
 * stay, in order.
 */
data class AnnotatedTextContentState(
    val items: List<AnnotatedTextContent>
) {
    sealed interface AnnotatedTextContent {
        data class Text(
            val text: String,
            val color: Int? = null,
            val fontWeight: FontWeight = FontWeight.NORMAL,
        ) : AnnotatedTextContent {
            enum class FontWeight {
                NORMAL,
                BOLD
            }
        }

        data class Image(
            val imageUrl: String,
        ) : AnnotatedTextContent

        data class Drawable(
            @DrawableRes
            val id: Int,
        ) : AnnotatedTextContent
    }
}
