/*
 * One fare-breakdown row carrying a formatted fare and a numeric fare. id is typed Any, and
 * priority defaults to 200.
 */
package com.lorralin.feature.custinfo.entities.states

data class FareDataList(
    val id: Any,
    val title : String,
    val subTitle : String? = null,
    val isItemRemovable: Boolean = false,
    val displayFare: String?,
    val fare: Double,
    val priority: Int = 200,
)
