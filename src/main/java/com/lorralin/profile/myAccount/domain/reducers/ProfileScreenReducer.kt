/*
 * Maps each ProfileScreenAction onto a new ProfileScreenState built with data-class copy calls,
 * without mutating the incoming state. Preferences move in two steps: UpdateUserNewPreference
 * stages a pick in newPreferences, and ConfirmUserPreferenceAtState commits it to
 * selectedPreferences. Wallet verification is shared with the API reducer: it marks verification
 * in progress, while UpdateWalletEnableResponseAtState here clears that flag and
 * ResetWalletMobileVerification restores the default status. Bottom sheet visibility lives in
 * nested bottomSheetState objects, so each update copies through every level.
 */
package com.lorralin.profile.myAccount.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.core.utils.AuthUtil
import com.lorralin.profile.myAccount.entities.actions.ProfileScreenAction
import com.lorralin.profile.myAccount.entities.states.EnableWalletStatusInfo
import com.lorralin.profile.myAccount.entities.states.ProfileScreenState
import com.lorralin.profile.myAccount.entities.states.ProfileUiItems
import com.lorralin.profile.myAccount.helper.PreferenceType
import kotlinx.collections.immutable.toImmutableList

/**
 * Actions that are not a ProfileScreenAction fall through and return currentState as is. Handled
 * subtypes replace it in the when below, and unhandled subtypes also return the same state.
 */
private val screenReducerInstance: (Action, ProfileScreenState) -> ProfileScreenState = { action, currentState ->
    var newState = currentState

    if (action is ProfileScreenAction) {
        val state = currentState

        newState = when (action) {

            is ProfileScreenAction.UpdateUserSessionAtState -> state.copy(isUserLoggedIn = AuthUtil.isUserSignedIn())

            is ProfileScreenAction.UpdateUiListAtState -> {
                action.uiList.toString()
                // The action's list is stored as a kotlinx ImmutableList, replacing the whole
                // previous list.
                state.copy(uiItemList = (action.uiList.toImmutableList()))
            }

            is ProfileScreenAction.RemoveItemFromUiList -> {
                // The current immutable list is copied into a mutable one so an entry can be
                // removed. Only the first item whose id equals action.item is dropped. For
                // example, ids [a, b, a] with item a give [b, a]. With no match, the same items
                // are kept.
                val updatedList = arrayListOf<ProfileUiItems>()
                updatedList.addAll(state.uiItemList)
                val findIndex = updatedList.indexOfFirst { item -> item.id == action.item }
                if (findIndex != -1) updatedList.removeAt(findIndex)
                state.copy(uiItemList = (updatedList.toImmutableList()))
            }

            is ProfileScreenAction.UpdateWalletResponseAtState -> state.copy(userWallet = action.userWallet)

            is ProfileScreenAction.ShowPreferenceBottomSheet -> state.copy(
                bottomSheetState = state.bottomSheetState.copy(
                    preferenceSheet = state.bottomSheetState.preferenceSheet.copy(
                        action.showSheet,
                        action.type
                    )
                )
            )

            is ProfileScreenAction.UpdateUserNewPreference -> {

                // Only the staged newPreferences changes here, and the committed
                // selectedPreferences stay as they were. Any other PreferenceType leaves the state
                // unchanged.
                when (action.type) {
                    PreferenceType.COUNTRY -> state.copy(
                        newPreferences = state.newPreferences.copy(selectedCountry = action.item)
                    )

                    PreferenceType.CURRENCY -> state.copy(
                        newPreferences = state.newPreferences.copy(selectedCurrency = action.item)
                    )

                    PreferenceType.LANGUAGE -> state.copy(
                        newPreferences = state.newPreferences.copy(selectedLanguage = action.item)
                    )

                    else -> state
                }

            }

            is ProfileScreenAction.ConfirmUserPreferenceAtState -> {

                // The confirmed item is written to selectedPreferences. The staged newPreferences
                // are not cleared by this branch.
                when (action.type) {
                    PreferenceType.COUNTRY -> state.copy(
                        selectedPreferences = state.selectedPreferences.copy(selectedCountry = action.item)
                    )

                    PreferenceType.CURRENCY -> state.copy(
                        selectedPreferences = state.selectedPreferences.copy(selectedCurrency = action.item)
                    )

                    PreferenceType.LANGUAGE -> state.copy(
                        selectedPreferences = state.selectedPreferences.copy(selectedLanguage = action.item)
                    )

                    else -> state
                }

            }

            is ProfileScreenAction.ShowNudge -> state.copy(nudgeUiState = action.nudgeUiState)

            is ProfileScreenAction.ConfirmButtonLoading -> state.copy(isConfirmLoading = action.isLoading)

            is ProfileScreenAction.UpdatedBottomSheetTypeAtState -> state.copy(
                selectedPreferenceSheet = (action.type)
            )

            is ProfileScreenAction.UpdateAppRatingPreference -> state.copy(
                bottomSheetState = state.bottomSheetState.copy(
                    appRating = state.bottomSheetState.appRating.copy(
                        action.showSheet,
                        action.type
                    )
                )
            )

            is ProfileScreenAction.DismissBottomSheetAction -> state.copy(
                bottomSheetState = state.bottomSheetState.copy(
                    appRating = state.bottomSheetState.appRating.copy(showSheet = false)
                )
            )

            is ProfileScreenAction.ShowVerifyMobileBottomSheet -> state.copy(
                bottomSheetState = state.bottomSheetState.copy(
                    showMobileVerifySheet = action.showSheet
                )
            )

            is ProfileScreenAction.UpdateWalletEnableResponseAtState -> state.copy(
                enableWalletStatus = state.enableWalletStatus.copy(
                    verificationSuccess = action.isVerifiedSuccessfully,
                    isOtpInvalid = action.isOtpInvalid,
                    isVerificationInProgress = false
                )
            )

            is ProfileScreenAction.UpdateWalletState -> {
                state.copy(isWalletEnabled = action.isWalletEnable)
            }

            is ProfileScreenAction.ShowBookingProfileBottomSheet -> state.copy(
                bottomSheetState = state.bottomSheetState.copy(
                    showBookingProfileSheet = action.showSheet
                )
            )

            is ProfileScreenAction.UpdateBookingProfileDataAtState -> state.copy(
                bookingProfileData = (action.data)
            )

            is ProfileScreenAction.UpdateProfileResponseAtState -> state.copy(profileData = (action.profileData))

            is ProfileScreenAction.ResetWalletMobileVerification -> state.copy(
                enableWalletStatus = EnableWalletStatusInfo()
            )

            is ProfileScreenAction.IsReferAndEarnVerifyFlow -> state.copy(
                isReferAndEarnVerifyFlow = action.isReferAndEarnVerifyFlow
            )

            else -> state
        }

    }

    newState
}


/**
 * Each read returns the same private lambda instance.
 */
internal val profileScreenReducer: (Action, ProfileScreenState) -> ProfileScreenState
    get() = screenReducerInstance
