/*
 * Kinds of action a help row can lead to when tapped.
 */
package com.lorralin.profile.help

enum class HelpSectionNavigation {
    EMAIL,
    MOBILE,
    HELP
}
