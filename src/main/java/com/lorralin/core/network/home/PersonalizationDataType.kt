/*
 * Picks between common and bus home personalization data.
 */
package com.lorralin.core.network.home

enum class PersonalizationDataType {
    COMMON_PERZ, BUS_PERZ
}
