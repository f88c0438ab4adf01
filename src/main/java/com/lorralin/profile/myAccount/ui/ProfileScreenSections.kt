/*
 * Draws each kind of profile list item. The four sealed kinds (User, TripLogItem, WalletItem,
 * SettingsItem) are matched with a when over the ProfileUiItems types that implement them. The
 * item kinds that are classes of their own hand their uiState straight to ProfileSectionView.
 * PreferenceSection builds its rows itself from a ProfileDetailSection, overlaying the choices and
 * loading flag that the caller passes in. Every click becomes a ProfileNavigationActions value
 * sent through the caller's dispatch, so these functions keep no state of their own.
 */
package com.lorralin.profile.myAccount.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.profile.myAccount.entities.actions.ProfileNavigationActions
import com.lorralin.profile.myAccount.entities.states.ProfileDetailSection
import com.lorralin.profile.myAccount.entities.states.ProfileScreenItem
import com.lorralin.profile.myAccount.entities.states.ProfileUiItems
import com.lorralin.profile.myAccount.entities.states.UserPreferences
import com.lorralin.profile.myAccount.helper.ProfileConstants
import com.lorralin.profile.myAccount.ui.components.CreateListItemView
import com.lorralin.profile.myAccount.ui.components.ProfileSectionView
import com.lorralin.profile.myAccount.ui.components.ProfileWalletCardView
import com.lorralin.profile.myAccount.ui.components.TitleView
import com.lorralin.profile.myAccount.ui.components.UserInfoSectionView
import com.lorralin.profile.myAccount.ui.components.UserLoggedOutComponent
import com.lorralin.profile.myAccount.ui.components.UserTripsInfoSectionView

// The sections ProfileDetailsScreen draws per ProfileScreenItem kind.

@Composable
internal fun ProfileContainer(item: ProfileScreenItem.User, dispatch: (Action) -> Unit) {
    // GUESS: the header sits under the status bar, as the screen's statusBarsTopDp suggests.
    val topPadding = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    // The branches cover the two ProfileUiItems types shown, so a new implementor of User needs
    // its own branch here before it is drawn.
    when (item) {
        is ProfileUiItems.UserInfoUiItem -> UserInfoSectionView(item.uiState, topPadding)
        is ProfileUiItems.UserLoggedOutItem -> UserLoggedOutComponent(topPadding, item.uiState) {
            dispatch(ProfileNavigationActions.NavigateToLoginActivity())
        }
    }
}

@Composable
internal fun TripLogSection(item: ProfileScreenItem.TripLogItem) {
    // TripLogSection, WalletSection and SettingsSection each match one ProfileUiItems type, so any
    // other implementor of their kind needs a branch added here.
    when (item) {
        is ProfileUiItems.UserTripsInfoUiItem -> UserTripsInfoSectionView(item.uiState)
    }
}

@Composable
internal fun WalletSection(item: ProfileScreenItem.WalletItem, dispatch: (Action) -> Unit) {
    when (item) {
        is ProfileUiItems.WalletCardUiItem -> ProfileWalletCardView(item.uiState, dispatch)
    }
}

@Composable
internal fun SettingsSection(item: ProfileScreenItem.SettingsItem, dispatch: (Action) -> Unit) {
    // Sections from the server share ProfileSectionView with the standalone items below, which
    // pass their uiState and dispatch in the same way.
    when (item) {
        is ProfileUiItems.SectionsUiItem -> ProfileSectionView(item.uiState, dispatch)
    }
}

/**
 * This function and the seven after it differ only in the item type they accept, so a match on
 * ProfileScreenItem can call a typed function for each kind. All of them draw through
 * ProfileSectionView.
 */
@Composable
internal fun BecomeAMemberSection(item: ProfileScreenItem.BecomeMemberItem, dispatch: (Action) -> Unit) {
    ProfileSectionView(item.uiState, dispatch)
}

@Composable
internal fun BecomeAPartnerSection(item: ProfileScreenItem.BecomePartnerItem, dispatch: (Action) -> Unit) {
    ProfileSectionView(item.uiState, dispatch)
}

@Composable
internal fun ReferAndEarnSectionItem(item: ProfileScreenItem.ReferAndEarn, dispatch: (Action) -> Unit) {
    ProfileSectionView(item.uiState, dispatch)
}

@Composable
internal fun FavouriteRouteSection(item: ProfileScreenItem.FavouriteRouteItem, dispatch: (Action) -> Unit) {
    ProfileSectionView(item.uiState, dispatch)
}

@Composable
internal fun FavouriteBusSection(item: ProfileScreenItem.FavouritBusItem, dispatch: (Action) -> Unit) {
    ProfileSectionView(item.uiState, dispatch)
}

@Composable
internal fun LinkSocialAccount(item: ProfileScreenItem.SocialLogin, dispatch: (Action) -> Unit) {
    ProfileSectionView(item.uiState, dispatch)
}

@Composable
internal fun SupportContainer(item: ProfileScreenItem.SupportItemAndLogout, dispatch: (Action) -> Unit) {
    ProfileSectionView(item.uiState, dispatch)
}

@Composable
internal fun FollowUsContainer(item: ProfileScreenItem.FollowUs, dispatch: (Action) -> Unit) {
    ProfileSectionView(item.uiState, dispatch)
}

/**
 * selectedPreferences and isConfirmLoading come from the caller rather than from the item, so a
 * new choice or a change in loading redraws the rows without a new item.
 */
@Composable
internal fun PreferenceSection(
    item: ProfileScreenItem.PreferencesItem,
    selectedPreferences: UserPreferences,
    isConfirmLoading: Boolean,
    dispatch: (Action) -> Unit,
) {
    // Only a Success state whose data is a ProfileDetailSection draws anything. A loading or error
    // state, or data of another type, returns before the Column, so the section takes no space.
    val section = (item.uiState as? GenericUIState.Success<*>)?.successData as? ProfileDetailSection ?: return
    Column(modifier = Modifier.fillMaxWidth().padding(bottom = 24.dp)) {
        TitleView(section.sectionTitle)
        section.sectionItems.forEach { row ->
            // Language, currency and country rows show the current choice; rows wait while a change is confirmed.
            val meta = when (row.id) {
                ProfileConstants.LANGUAGE -> selectedPreferences.selectedLanguage.title
                ProfileConstants.CURRENCY -> selectedPreferences.selectedCurrency.title
                ProfileConstants.COUNTRY -> selectedPreferences.selectedCountry.title
                else -> row.meta
            }
            // A row is disabled when its own disableAction is set or while a change is being
            // confirmed: disableAction false with isConfirmLoading true still disables it. A click
            // sends OpenScreenBasedOnId with the row id, so the id alone picks the target.
            CreateListItemView(row.id, row.name, meta, row.disableAction || isConfirmLoading, row.iconUrl) {
                dispatch(ProfileNavigationActions.OpenScreenBasedOnId(row.id))
            }
        }
    }
}
