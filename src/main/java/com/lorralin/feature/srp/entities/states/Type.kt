/*
 * Defines three constants that carry no data beyond their name and ordinal.
 */
package com.lorralin.feature.srp.entities.states

enum class Type {
    INVENTORY,
    SECTION,
    RTC_GROUP
}
