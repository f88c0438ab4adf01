/*
 * Holds one inline filter's category, title, id and order, sorting filters by order and judging
 * equality by title.
 */
package com.lorralin.feature.srp

/**
 * An inline filter with its own mutable category, title, id and order.
 */
class InlineFilter : Comparable<InlineFilter> {
    var category: InlineFilterCategory? = null
    var title: String? = null
    var id: Int = 0
    var order: Int = 0

    /**
     * Sorts ascending by order: orders 2 and 5 give 2 - 5 = -3, so the first filter comes first.
     */
    override fun compareTo(other: InlineFilter): Int {
        return this.order - other.order
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        // Equality rests on title alone, so two untitled filters count as equal.
        return this.title == (other as InlineFilter).title
    }

    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + id
        result = 31 * result + (category?.hashCode() ?: 0)
        return result
    }
}
