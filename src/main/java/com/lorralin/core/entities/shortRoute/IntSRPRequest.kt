/*
 * Mutable search filter request; by default each list is empty, slotFilter is an empty string and
 * isLongRoute is false.
 */
package com.lorralin.core.entities.shortRoute

data class IntSRPRequest(
        var slotFilter: String? = "",
        var onlyShow: List<Int> = arrayListOf(),
        var bpList: List<Int> = arrayListOf(),
        var dpList: List<Int> = arrayListOf(),
        var travelsList: List<Int> = arrayListOf(),
        var isLongRoute: Boolean = false
)
