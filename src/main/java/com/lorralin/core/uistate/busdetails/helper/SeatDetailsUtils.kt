package com.lorralin.core.uistate.busdetails.helper

// Returns -1 when no positive rating is available.
fun getRatingBasedOnNewOperator(ratingValue: Float?): Float? {
    return if (isRatingValueAvailable(ratingValue)) ratingValue else -1f
}

fun isRatingCountAvailable(ratingCount: Int?): String? {
    // Null, zero and negative counts give null; 12 gives "12".
    return if ((ratingCount ?: 0) > 0) ratingCount.toString() else null
}

fun isRatingValueAvailable(ratingValue: Float?): Boolean {
    // Zero counts as unavailable.
    return ratingValue != null && ratingValue > 0f
}

// Joins the items with line breaks, without a trailing one.
fun convertListItemsIntoStrings(list: List<String>): String {
    return buildString {
        list.forEachIndexed { pos, item ->
            if (pos == list.size - 1)
                append(item)
            else
                appendLine(item)
        }
    }
}
