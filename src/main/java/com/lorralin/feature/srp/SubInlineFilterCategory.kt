/*
 * Lists sub-filter categories, each paired with a string value such as "priceRange".
 */
package com.lorralin.feature.srp

enum class SubInlineFilterCategory(val value: String) {
    BOARDING_POINT("boarding"),
    DROPPING_POINT("dropping"),
    OP_BUS_TYPE("operatorBusType"),
    PRICE_RANGE("priceRange")
}
