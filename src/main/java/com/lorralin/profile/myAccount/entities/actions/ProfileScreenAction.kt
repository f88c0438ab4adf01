/*
 * Defines the closed set of actions for the profile screen. Each action is an immutable value
 * implementing Action and carrying the inputs for one step: starting loads, mapping API responses,
 * writing results into state, or toggling bottom sheets and loading flags. Because the interface
 * is sealed, a when over it can list every subtype without an else branch, so adding a subtype
 * makes such exhaustive handlers fail to compile until they cover it.
 */
package com.lorralin.profile.myAccount.entities.actions

import android.content.Context

import com.alrovex.flywheel.Action
import com.lorralin.core.entities.home.WomenHomePageData
import com.lorralin.core.entities.profile.ProfileData
import com.lorralin.core.entities.profile.WalletBalanceResponse
import com.lorralin.core.utils.data.CountryServerConfiguration
import com.lorralin.profile.myAccount.entities.states.NudgeUiState
import com.lorralin.profile.myAccount.entities.states.ProfileUiItemId
import com.lorralin.profile.myAccount.entities.states.ProfileUiItems
import com.lorralin.profile.myAccount.entities.states.UserWallet
import com.lorralin.profile.myAccount.helper.PreferenceItem
import com.lorralin.profile.myAccount.helper.PreferenceType
import com.lorralin.profile.myAccount.helper.ProfilePref

sealed interface ProfileScreenAction : Action {

    /**
     * Holds a Context reference, so keeping this action alive past the screen also keeps that
     * Context reachable.
     */
    data class MakeApiCall(val context: Context) : ProfileScreenAction

    data class MapProfileDetailsApiResponse(val profileData: ProfileData) : ProfileScreenAction

    data class UpdateUiListAtState(val uiList: List<ProfileUiItems>) : ProfileScreenAction

    data class RemoveItemFromUiList(val item: ProfileUiItemId) : ProfileScreenAction

    data class ShowNudge(
        val nudgeUiState: NudgeUiState?
    ) : ProfileScreenAction

    data class UpdateUserNewPreference(val item: PreferenceItem, val type: PreferenceType) :
        ProfileScreenAction

    data class ShowPreferenceBottomSheet(
        val showSheet: Boolean,
        val type: PreferenceType
    ) : ProfileScreenAction

    data class ConfirmUserPreferenceAtState(
        val item: PreferenceItem,
        val type: PreferenceType
    ) :
        ProfileScreenAction

    data class UpdateAppRatingPreference(val showSheet: Boolean, val type: ProfilePref) :
        ProfileScreenAction

    data class ShowBookingProfileBottomSheet(val showSheet: Boolean) : ProfileScreenAction

    /**
     * The payload is nullable here, unlike MapProfileDetailsApiResponse, so a null profile can be
     * written into state.
     */
    data class UpdateProfileResponseAtState(val profileData: ProfileData?) : ProfileScreenAction

    data class UpdateWalletResponseAtState(val userWallet: UserWallet?) : ProfileScreenAction

    /**
     * isOtpInvalid defaults to false, so callers reporting only success or an ordinary failure can
     * leave it out.
     */
    data class UpdateWalletEnableResponseAtState(val isVerifiedSuccessfully: Boolean, val isOtpInvalid: Boolean = false) : ProfileScreenAction

    /**
     * A nullable Boolean gives three states: true, false, and null.
     */
    data class UpdateWalletState(val isWalletEnable: Boolean?) : ProfileScreenAction

    data class UpdatedBottomSheetTypeAtState(val type: PreferenceType) : ProfileScreenAction

    data class UpdateBookingProfileDataAtState(val data: WomenHomePageData?) : ProfileScreenAction

    /**
     * Like MakeApiCall, this carries a Context, with the same lifetime concern.
     */
    data class LoadCachedData(val context: Context) : ProfileScreenAction

    /**
     * Payload-free actions are singletons, so every use is the same instance and equality always
     * holds.
     */
    object UpdateUserSessionAtState : ProfileScreenAction

    data class ConfirmButtonLoading(val isLoading: Boolean) : ProfileScreenAction
    data class MapWalletBalanceApiResponse(val walletData: WalletBalanceResponse) : ProfileScreenAction

    data class ShowVerifyMobileBottomSheet(val showSheet: Boolean) : ProfileScreenAction

    data class IsReferAndEarnVerifyFlow(
        val isReferAndEarnVerifyFlow: Boolean
    ) : ProfileScreenAction

    object RefreshUiList : ProfileScreenAction

    object DismissBottomSheetAction : ProfileScreenAction

    data class OnConfigSettingsDownloaded(val response: CountryServerConfiguration) :
        ProfileScreenAction

    object OnConfigSettingsDownloadError :
        ProfileScreenAction

    /**
     * This singleton has no fields, so it conveys only that the reset was requested.
     */
    object ResetWalletMobileVerification: ProfileScreenAction

}
