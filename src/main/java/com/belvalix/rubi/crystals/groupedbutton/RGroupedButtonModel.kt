/*
 * Grouped button entry whose equality and hashing cover text, icon and id.
 */
package com.belvalix.rubi.crystals.groupedbutton

data class RGroupedButtonModel(
    var text: String = "",
    val icon: Int? = null,
    val id: Any
)
