/*
 * Holds optional leading and trailing icon resource ids, both null by default.
 */
package com.belvalix.rubi.crystals.searchlist

data class SearchIcons(
    val leadingIcon: Int? = null,
    val trailingIcon: Int? = null
)
