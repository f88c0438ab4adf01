package com.lorralin.core.entities.common

/**
 * Kind of a promotion analytics event: an offer shown (VIEW) or chosen (SELECTION).
 */
enum class EventType {
    VIEW,
    SELECTION
}
