/*
 * Tells apart three search fields: source, destination and journey date.
 */
package com.belvalix.rubi.crystals.search.widget

enum class BasicSearchType {
    SOURCE,
    DESTINATION,
    DATE_OF_JOURNEY
}
