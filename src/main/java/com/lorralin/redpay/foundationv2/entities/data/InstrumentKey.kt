/*
 * Key equality relies on instrumentId's own equals, since it is typed Any.
 */
package com.lorralin.redpay.foundationv2.entities.data

data class InstrumentKey(
    val sectionId:Int,
    val instrumentId:Any
)
