package com.garvevo.internal

/**
 * Colors stay as raw nullable strings; nothing here parses them.
 */
data class ContainerStyle(
    val bgColorBody: String?,
    val bgColorFooter: String?
)
