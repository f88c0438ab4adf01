/*
 * Holds a menu entry's URL, title and whether it requires login.
 */
package com.lorralin.core.entities.common

data class DynamicMenu(
    val url: String,
    val loginRequired: Boolean,
    val title: String
)
