/*
 * Enumerates three title styles, LARGE, STANDARD and BOLD, with no attached values.
 */
package com.belvalix.rubi.crystals.list.items

enum class ListTitleStyle {
    LARGE,
    STANDARD,
    BOLD
}
