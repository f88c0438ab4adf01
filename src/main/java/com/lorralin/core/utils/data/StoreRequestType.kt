/*
 * Enumerates four request kinds: source, destination, date and return date.
 */
package com.lorralin.core.utils.data

enum class StoreRequestType {
    SOURCE,
    DESTINATION,
    DATE,
    RETURN_DATE
}
