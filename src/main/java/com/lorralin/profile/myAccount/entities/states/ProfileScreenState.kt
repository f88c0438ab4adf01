/*
 * Holds one immutable snapshot of the profile screen's state: login status, loading flag, current
 * destination, user, trip and wallet data, bottom-sheet, preference and nudge state. Optional
 * sections start as null, so a fresh instance carries no loaded data. Because it is a data class,
 * a change means building a new instance rather than mutating this one.
 */
package com.lorralin.profile.myAccount.entities.states

import com.alrovex.flywheel.State
import com.lorralin.core.entities.home.WomenHomePageData
import com.lorralin.core.entities.profile.ProfileData
import com.lorralin.core.utils.AuthUtil
import com.lorralin.profile.myAccount.helper.PreferenceType
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Default arguments are evaluated on each construction that omits them, so
 * AuthUtil.isUserSignedIn() is called then, while copy() keeps the existing isUserLoggedIn value.
 * A new state starts with loading true on PROFILE_SCREEN, with selectedPreferences and
 * newPreferences as separate default UserPreferences.
 */
data class ProfileScreenState(
    val isUserLoggedIn: Boolean = AuthUtil.isUserSignedIn(),
    val uiItemList: ImmutableList<ProfileUiItems> = persistentListOf(),
    val loading: Boolean = true,
    val destination: ProfileDestinations = ProfileDestinations.PROFILE_SCREEN,
    val userInfoData: UserInfoData? = null,
    val userTripsInfoData: UserTripsInfoData? = null,
    val isWalletEnabled: Boolean? = null,
    val sectionData: List<ProfileDetailSection>? = null,
    val userWallet: UserWallet? = null,
    val enableWalletStatus: EnableWalletStatusInfo = EnableWalletStatusInfo(),
    val isOtpVerificationInProgress: Boolean = false,
    val bottomSheetState: ProfileBottomSheetState = ProfileBottomSheetState(),
    val selectedPreferences: UserPreferences = UserPreferences(),
    val newPreferences: UserPreferences = UserPreferences(),
    val selectedPreferenceSheet: PreferenceType = PreferenceType.COUNTRY,
    val nudgeUiState : NudgeUiState? = null,
    val isConfirmLoading: Boolean = false,
    val bookingProfileData: WomenHomePageData? = null,
    val profileData: ProfileData? = null,
    val isReferAndEarnVerifyFlow: Boolean = false
) : State
