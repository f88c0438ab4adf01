/*
 * Two counter kinds, ADULT and CHILD, telling the counters apart.
 */
package com.belvalix.rubi.crystals.search.widget

enum class CounterWidgetType {
    ADULT,CHILD
}
