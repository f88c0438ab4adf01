/*
 * Enumerates two tab identifiers: one for the onward leg and one for the return leg.
 */
package com.lorralin.feature.payment.entities.data

enum class TAB {
    ONWARD,
    RETURN
}
