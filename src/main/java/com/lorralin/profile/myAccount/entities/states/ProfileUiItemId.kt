/*
 * Six constants identifying profile UI item kinds, such as LOGOUT and WALLET_CARD.
 */
package com.lorralin.profile.myAccount.entities.states

enum class ProfileUiItemId {
    LOGOUT, USER_INFO, USER_TRIPS_INFO, WALLET_CARD, SECTION_ITEM, AD_TECH
}
