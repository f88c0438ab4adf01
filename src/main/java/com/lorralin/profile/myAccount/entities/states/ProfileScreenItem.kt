package com.lorralin.profile.myAccount.entities.states

import com.lorralin.core.uistate.GenericUIState

/**
 * The profile list's item kinds as ProfileDetailsScreen matches them. The ProfileUiItems the list
 * builder makes implement the kind each stands for (user header, trips, wallet card, server
 * sections); the kinds below that are items of their own are built by nothing yet. GUESS: they carry
 * a ProfileDetailSection and the SECTION_ITEM id, like SectionsUiItem.
 */
sealed interface ProfileScreenItem {
    sealed interface User : ProfileScreenItem

    sealed interface TripLogItem : ProfileScreenItem

    sealed interface WalletItem : ProfileScreenItem

    sealed interface SettingsItem : ProfileScreenItem

    data class BecomeMemberItem(val uiState: GenericUIState) :
        ProfileUiItems(ProfileUiItemId.SECTION_ITEM), ProfileScreenItem

    data class BecomePartnerItem(val uiState: GenericUIState) :
        ProfileUiItems(ProfileUiItemId.SECTION_ITEM), ProfileScreenItem

    data class ReferAndEarn(val uiState: GenericUIState) :
        ProfileUiItems(ProfileUiItemId.SECTION_ITEM), ProfileScreenItem

    data class FavouriteRouteItem(val uiState: GenericUIState) :
        ProfileUiItems(ProfileUiItemId.SECTION_ITEM), ProfileScreenItem

    data class FavouritBusItem(val uiState: GenericUIState) :
        ProfileUiItems(ProfileUiItemId.SECTION_ITEM), ProfileScreenItem

    data class PreferencesItem(val uiState: GenericUIState) :
        ProfileUiItems(ProfileUiItemId.SECTION_ITEM), ProfileScreenItem

    data class SocialLogin(val uiState: GenericUIState) :
        ProfileUiItems(ProfileUiItemId.SECTION_ITEM), ProfileScreenItem

    data class SupportItemAndLogout(val uiState: GenericUIState) :
        ProfileUiItems(ProfileUiItemId.SECTION_ITEM), ProfileScreenItem

    data class FollowUs(val uiState: GenericUIState) :
        ProfileUiItems(ProfileUiItemId.SECTION_ITEM), ProfileScreenItem
}
