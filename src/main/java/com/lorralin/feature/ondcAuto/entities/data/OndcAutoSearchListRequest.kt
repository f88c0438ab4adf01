/*
 * Only txnId is required; start and end each default to a new OndcSearchLocationData().
 */
package com.lorralin.feature.ondcAuto.entities.data

data class OndcAutoSearchListRequest(
    val start: OndcSearchLocationData = OndcSearchLocationData(),
    val end: OndcSearchLocationData = OndcSearchLocationData(),
    val txnId: String
)
