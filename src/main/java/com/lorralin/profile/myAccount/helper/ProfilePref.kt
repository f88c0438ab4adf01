/*
 * Lists two profile preference keys: app rating and help.
 */
package com.lorralin.profile.myAccount.helper

enum class ProfilePref {
    APP_RATING,
    HELP,
}
