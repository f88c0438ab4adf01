/*
 * Two-value enum telling whether a request concerns a source or a destination.
 */
package com.lorralin.core.entities.common

enum class RequestType {
    SOURCE, DESTINATION
}
