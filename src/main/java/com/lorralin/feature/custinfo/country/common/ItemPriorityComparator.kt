/*
 * Orders item states by ascending priority. Equal priorities compare as zero, so the sort decides
 * their order.
 */
package com.lorralin.feature.custinfo.country.common

import com.lorralin.feature.custinfo.entities.states.CustInfoItemState

internal class ItemPriorityComparator : Comparator<CustInfoItemState> {
    override fun compare(a: CustInfoItemState, b: CustInfoItemState): Int {
        return compareValues(a.priority, b.priority)
    }
}
