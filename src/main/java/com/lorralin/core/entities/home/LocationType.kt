package com.lorralin.core.entities.home

/**
 * Enum class for location types
 */
enum class LocationType {
    /**
     * Gson matches JSON strings to constants by name, so renaming a constant breaks parsing.
     */
    STATE,
    CITY,
    AREA,
    PORT_AREA,
    TERMINAL,
    PORT;
}
