/*
 * Fixed set of seven business-unit constants, declared in this order.
 */
package com.belvalix.rubi.common.gems.util

enum class BusinessUnit {
    BUS,

    RAILS,

    RYDE,

    Ferry,

    COMMON_HOME,

    INTL_HOME,

    METRO
}
