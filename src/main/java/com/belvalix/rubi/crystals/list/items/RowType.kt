/*
 * Chooses how a list row lays out its content: each RowType object is a PropertyOperation whose
 * perform calls the matching method on the given RowContentProperties.
 */
package com.belvalix.rubi.crystals.list.items

import com.belvalix.rubi.crystals.foundation.crystal.PropertyOperation

sealed class RowType : PropertyOperation<RowContentProperties> {
    /**
     * The base version returns the input as is, and each object below overrides it.
     */
    override fun perform(property: RowContentProperties): RowContentProperties = property

    object SINGLE_INFO : RowType() {
        override fun perform(property: RowContentProperties) = property.SingleInfoContentProperties()
    }

    object TWO_LINE_INFO : RowType() {
        override fun perform(property: RowContentProperties) =
            property.TwoLineInfoContentProperties()
    }

    object MULTI_LINE_INFO : RowType() {
        override fun perform(property: RowContentProperties)=
            property.MultiLineInfoContentProperties()
    }
}
