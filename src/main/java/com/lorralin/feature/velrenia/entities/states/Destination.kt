/*
 * Lists three navigation targets as plain enum constants with no attached data.
 */
package com.lorralin.feature.velrenia.entities.states

enum class Destination{
    BUS_BUDDY_HOME_SCREEN,
    SEAT_LAYOUT_DETAILS,
    SEAT_LAYOUT_DETAILS_SCREEN
}
