/*
 * The places the account settings flow can be, held in AccountSettingsScreenState.destination.
 */
package com.lorralin.profile.accountSettings.entities.states

enum class Destination {
    ACCOUNT_SETTINGS_SCREEN,
    DELETE_ACCOUNT_SCREEN,
    LOGOUT_BS,
    DELETE_ACCOUNT_BS,
    ACCOUNT_DELETION_FAILURE_BS
}
