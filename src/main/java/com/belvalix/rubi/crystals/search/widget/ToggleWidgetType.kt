/*
 * Enum of toggle widget kinds; RETURN_TRIP is its only constant.
 */
package com.belvalix.rubi.crystals.search.widget

enum class ToggleWidgetType {
    RETURN_TRIP,
}
