/*
 * Names the analytics source that LogManager puts at the start of each event line.
 */
package com.lorralin.analytics

enum class EventSource {
    GA,
    CLM,
    NORDALIA_ANALYTICS
}
