/*
 * Fixed set of twelve business units; declaration order sets each ordinal.
 */
package com.lorralin.core.utils

enum class BusinessUnit {
    BUS,
    BUS_HIRE,
    OPEN_TICKET,
    R_POOL,
    PILGRIMAGE,
    FERRY,
    RAILS,
    BUS_PASS,
    ACTIVITIES,
    METRO,
    METRO_PREPROD,
    ONDC_MOBILITY;

}
