/*
 * Each subclass wraps a GenericUIState for one profile screen row and fixes its ProfileUiItemId
 * through the parent constructor; all but GarveVoUiItem also implement a ProfileScreenItem
 * subtype.
 */
package com.lorralin.profile.myAccount.entities.states

import com.lorralin.core.uistate.GenericUIState

sealed class ProfileUiItems(val id: ProfileUiItemId) {
    data class UserInfoUiItem(
        val uiState: GenericUIState
    ) : ProfileUiItems(ProfileUiItemId.USER_INFO), ProfileScreenItem.User

    data class UserTripsInfoUiItem(
        val uiState: GenericUIState
    ) : ProfileUiItems(ProfileUiItemId.USER_TRIPS_INFO), ProfileScreenItem.TripLogItem


    /**
     * Every section row gets SECTION_ITEM, so only sectionId tells one section from another.
     */
    data class SectionsUiItem(
        val uiState: GenericUIState,
        val sectionId: String
    ) : ProfileUiItems(ProfileUiItemId.SECTION_ITEM), ProfileScreenItem.SettingsItem

    data class WalletCardUiItem(
        val uiState: GenericUIState
    ) : ProfileUiItems(ProfileUiItemId.WALLET_CARD), ProfileScreenItem.WalletItem

    /**
     * Implements User like UserInfoUiItem, yet carries the LOGOUT id.
     */
    data class UserLoggedOutItem(
        val uiState: GenericUIState
    ): ProfileUiItems(ProfileUiItemId.LOGOUT), ProfileScreenItem.User

    data class GarveVoUiItem(
        val uiState: GenericUIState
    ): ProfileUiItems(ProfileUiItemId.AD_TECH)

}
