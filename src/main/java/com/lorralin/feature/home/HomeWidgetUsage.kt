package com.lorralin.feature.home

/**
 * How a home widget answer is used on the page.
 */
enum class HOME_USAGE_TYPES {
    ALTERNATE,
    REPLACEMENT
}

/**
 * The usage that comes with a home widget answer.
 */
class HomeWidgetUsage(val usageType: HOME_USAGE_TYPES?)
