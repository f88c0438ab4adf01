/*
 * Turns profile-screen actions into follow-up actions. Each action arrives with the state at that
 * moment. Branches either read the profile flow once, build the ordered list of UI items from a
 * profile response, merge a wallet balance into the wallet card, or route preference changes
 * through the communicator. State is never changed here directly; every change goes out as an
 * Update or Confirm action, so later branches see it only on a later action.
 */
package com.lorralin.profile.myAccount.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.attachments.SideEffect
import com.belvalix.rubi.common.gems.snackbars.SnackBarType
import com.lorralin.core.base.flywheel.AndroidResourceRepository
import com.lorralin.core.entities.profile.WalletBalanceResponse
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.AuthUtil
import com.lorralin.core.utils.WomenFunnelUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.core.utils.data.CountryServerConfiguration
import com.lorralin.core.utils.data.MemCache
import com.lorralin.profile.ProfileApiInfo
import com.lorralin.profile.myAccount.ProfileDataUtil
import com.lorralin.profile.myAccount.entities.actions.ProfileApiRequestActions
import com.lorralin.profile.myAccount.entities.actions.ProfileScreenAction
import com.lorralin.profile.myAccount.entities.states.NudgeUiState
import com.lorralin.profile.myAccount.entities.states.ProfileDetailSection
import com.lorralin.profile.myAccount.entities.states.ProfileDetailSectionItem
import com.lorralin.profile.myAccount.entities.states.ProfileScreenState
import com.lorralin.profile.myAccount.entities.states.ProfileUiItemId
import com.lorralin.profile.myAccount.entities.states.ProfileUiItems
import com.lorralin.profile.myAccount.entities.states.UserInfoData
import com.lorralin.profile.myAccount.entities.states.UserTripsInfoData
import com.lorralin.profile.myAccount.entities.states.UserWallet
import com.lorralin.profile.myAccount.entities.states.UserWalletData
import com.lorralin.profile.myAccount.helper.PreferenceType
import com.lorralin.profile.myAccount.helper.ProfilePreferenceHelper
import com.lorralin.streaks.base.StreaksVault
import java.util.Calendar
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.launch

/**
 * Reacts to profile actions from the store's state reserve, using the resource repository for
 * strings and the streaks vault to decide whether the item with id 2 is shown.
 */
class ProfileScreenSideEffect(
    private val resourceRepository: AndroidResourceRepository,
    stateReserve: StateReserve<ProfileScreenState>,
    dispatchers: DispatcherProviderImpl,
    private val streaksVault: StreaksVault
) : SideEffect<ProfileScreenState>(stateReserve, dispatchers) {

    /**
     * Read once when the object is built and may be null; every use below is null-safe, so those
     * calls are skipped when it is absent.
     */
    val communicator: CommunicatorValueProvider? = AppCommunicatorHelper.coreCommunicatorInstance

    /**
     * The extension compiles to a method taking an Action, like the inherited dispatch, so the
     * JvmName gives it a separate JVM name.
     */
    @JvmName("dispatchAction")
    private fun Action.dispatch() = dispatch(this)

    init {
        // UNDISPATCHED runs the coroutine at once in the caller until its first suspension, so
        // collection of actionStates is set up during init and does not wait for the dispatcher.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect {
                AppUtils.appLanguage
                handleActions(it.action, it.state)
            }
        }
    }

    /**
     * Branches on the action type and works from the state snapshot passed with it; actions not
     * listed fall into the empty else and are ignored.
     */
    private suspend fun handleActions(action: Action, state: ProfileScreenState) {
        when (action) {
            is ProfileScreenAction.LoadCachedData -> {
                // The launched coroutine collects the profile flow, and cancel() inside collect
                // cancels that same coroutine, so only the first emission is used; when its
                // profileData is null, nothing is dispatched.
                this.scope.launch {
                    ProfileDataUtil(action.context).getProfileResponse()
                        .collect {
                            it.profileData?.let { info ->
                                ProfileScreenAction.MapProfileDetailsApiResponse(info).dispatch()
                            }
                            cancel()
                        }
                }
            }

            is ProfileScreenAction.MakeApiCall -> {
                // Same single-emission pattern as LoadCachedData. For example, a cached value
                // saved while signed in, read after sign-out, fails the sign-in comparison and
                // leads to a fresh GetProfileScreenItems request.
                this.scope.launch {
                    ProfileDataUtil(action.context).getProfileResponse()
                        .collect {
                            // use the cached profile only when it belongs to the current sign-in state
                            if (!ProfileApiInfo.isApiCallRequired && it.isUserSignedIn != null && AuthUtil.isUserSignedIn() == it.isUserSignedIn && it.profileData != null) {
                                ProfileScreenAction.MapProfileDetailsApiResponse(it.profileData!!).dispatch()
                            } else {
                                ProfileApiRequestActions.GetProfileScreenItems(action.context).dispatch()
                            }
                            cancel()
                        }
                }
            }

            is ProfileScreenAction.MapProfileDetailsApiResponse -> {
                val apiResponse = action.profileData
                val updatedList = mutableListOf<ProfileUiItems>()

                // The logged-out item, when present, always heads the list because it is added
                // before anything else.
                if (!AuthUtil.isUserSignedIn()) updatedList.add(
                    ProfileUiItems.UserLoggedOutItem(GenericUIState.Success(true))
                )

                val userData = apiResponse.userData
                val baseUrl = apiResponse.banner.baseUrl
                val bannerSrcUrl = apiResponse.banner.bannerList
                // Picks the banner by hour of day. One banner always uses index 0. With four
                // banners at hour 14 the pick is index 1. With two banners at hour 18 the size
                // check fails and the image is an empty string.
                val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                val bannerImg = if (bannerSrcUrl.size == 1) {
                    "$baseUrl${bannerSrcUrl[0]}"
                } else if (hour in 6..11 && bannerSrcUrl.size > 0) {
                    "$baseUrl${bannerSrcUrl[0]}"
                } else if (hour in 12..16 && bannerSrcUrl.size > 1) {
                    "$baseUrl${bannerSrcUrl[1]}"
                } else if (hour in 17..18 && bannerSrcUrl.size > 2) {
                    "$baseUrl${bannerSrcUrl[2]}"
                } else if ((hour in 0..5 || hour in 19..24) && bannerSrcUrl.size > 3) {
                    "$baseUrl${bannerSrcUrl[3]}"
                } else {
                    ""
                }

                // Built even when userData is null, but added to the list only for a signed-in
                // user with userData present.
                val userInfo = UserInfoData(
                    userData?.name,
                    userData?.email,
                    userData?.phone,
                    userData?.createdDate ?: "",
                    bannerImg
                )

                val userTripDetails = UserTripsInfoData(
                    userData?.totalTrips,
                    userData?.totalCarbonSaving,
                    userData?.totalDistance
                )

                if (userData != null && AuthUtil.isUserSignedIn()) {
                    updatedList.add(ProfileUiItems.UserInfoUiItem(GenericUIState.Success(userInfo)))
                    // The trips item is skipped when totalTrips is null or zero.
                    userData.totalTrips?.let { totalTrips ->
                        if (totalTrips > 0) {
                            updatedList.add(
                                ProfileUiItems.UserTripsInfoUiItem(GenericUIState.Success(userTripDetails))
                            )
                        }
                    }
                }

                // Becomes true when any item in any section has id 8. The scan runs only when
                // isWalletEnabled is non-null.
                var isWalletEnabledFromSections = false
                apiResponse.isWalletEnabled
                    ?.let { apiResponse.sections?.forEach { it.items.forEach { isWalletEnabledFromSections = isWalletEnabledFromSections || it.id == 8 } } }
                if (communicator?.isWalletEnabled() == true && AuthUtil.isUserSignedIn() && isWalletEnabledFromSections) {
                    // With no wallet data in state yet, the card starts as Loading.
                    // MapWalletBalanceApiResponse later swaps it for Success in place.
                    if (state.userWallet?.walletData == null) {
                        updatedList.add(ProfileUiItems.WalletCardUiItem(GenericUIState.Loading))
                    } else {
                        updatedList.add(
                            ProfileUiItems.WalletCardUiItem(
                                GenericUIState.Success(
                                    state.userWallet
                                )
                            )
                        )
                    }
                }

                // Ids from the response win; the communicator's list is used only when contextIds
                // is null.
                val garveVoIds = apiResponse.contextIds ?: communicator?.getMyAccountGarveVoIds()
                apiResponse.sections?.forEachIndexed { index, sectionInfoData ->
                    val sectionTitle = sectionInfoData.sectionTitle
                    val sectionItemsList = mutableListOf<ProfileDetailSectionItem>()
                    sectionInfoData.items.forEachIndexed { i, itemInfoData ->
                        val title = itemInfoData.name
                        val route = itemInfoData.action
                        val itemId = itemInfoData.id
                        // Server-provided meta takes priority; the computed subtitles for ids 19,
                        // 20, 21 and 23 apply only when meta is null.
                        val metaSubtitle = itemInfoData.meta ?: when (itemInfoData.id) {
                            21 -> if (AppUtils.appCountry == "UNKNOWN") resourceRepository.getString(com.lorralin.feature.profile.R.string.country_unknown_message) else AppUtils.appCountry
                            19 -> ProfilePreferenceHelper.getLanguageItem().title
                            20 -> if (AppUtils.appCurrencyName != "UNKNOWN") AppUtils.appCurrencyName else ""
                            23 -> resourceRepository.getString(if (WomenFunnelUtils.isFemaleBooking() != null) com.lorralin.feature.profile.R.string.yes else com.lorralin.feature.profile.R.string.no)
                            else -> null
                        }
                        // True only when exactly one language (id 19) or currency (id 20) is
                        // available; every other id gets false.
                        val isOptionSelectable = when (itemInfoData.id) {
                            19 -> ProfilePreferenceHelper.getLanguageList().size == 1
                            20 -> ProfilePreferenceHelper.getCurrencyList().size == 1
                            else -> false
                        }

                        // The icon URL is built from the same banner base URL as the banner image.
                        val iconUrl =
                            mainlistIconUrl(itemInfoData.id, apiResponse.banner.baseUrl)
                        val itemInfo = ProfileDetailSectionItem(
                            title,
                            route,
                            itemId,
                            metaSubtitle,
                            isOptionSelectable,
                            iconUrl
                        )

                        // Items with id 2 or 3 need non-empty meta before the availability check
                        // runs. For example, id 2 with meta present but no active streak is still
                        // dropped by the check below.
                        if (!(itemInfoData.id == 2 || itemInfoData.id == 3) || !itemInfoData.meta.isNullOrEmpty()) {
                            if (when (itemInfoData.id) {
                                    2 -> streaksVault.activeStreakCount() > 0
                                    3 -> communicator?.isLoyaltyPassDataAvailable() == true
                                    8 -> communicator?.isWalletEnabled() == true
                                    23 -> state.bookingProfileData?.overallProfile != null
                                    else -> true
                                }
                            ) {
                                sectionItemsList.add(itemInfo) // add non empty entries
                            }
                        }
                        // When the feature flag is on, an extra item with id 6 is appended after
                        // the last item of the first section. It is added even if that last item
                        // was filtered out.
                        if (MemCache.getFeatureConfig().isProfileIRCTCEnabled() && index == 0 && sectionInfoData.items.size - 1 == i) {
                            sectionItemsList.add(
                                ProfileDetailSectionItem(
                                    AppUtils.getStringResource(com.lorralin.core.resource.R.string.irctc_details),
                                    "",
                                    6,
                                    null,
                                    false,
                                    mainlistIconUrl(6, apiResponse.banner.baseUrl)
                                )
                            )
                        }
                    }

                    // A section whose items were all filtered out produces no UI item.
                    if (sectionItemsList.size >= 1) { // consider sections with non empty items
                        updatedList.add(
                            ProfileUiItems.SectionsUiItem(
                                GenericUIState.Success(
                                    ProfileDetailSection(sectionTitle, sectionItemsList)
                                ),
                                sectionTitle
                            )
                        )
                    }

                    // Inserted right after the second section's position, even when that section
                    // itself was dropped as empty. With fewer than two sections it is never added.
                    if (!garveVoIds.isNullOrEmpty() && index == 1) {
                        updatedList.add(
                            ProfileUiItems.GarveVoUiItem(GenericUIState.Success(garveVoIds))
                        )
                    }
                }

                // The raw response is stored first so that RefreshUiList can rebuild from it. Then
                // the list and the wallet-enabled flag are stored.
                ProfileScreenAction.UpdateProfileResponseAtState(apiResponse).dispatch()
                ProfileScreenAction.UpdateUiListAtState(updatedList).dispatch()
                ProfileScreenAction.UpdateWalletState(apiResponse.isWalletEnabled).dispatch()
            }

            is ProfileScreenAction.MapWalletBalanceApiResponse -> {
                val apiResponse: WalletBalanceResponse = action.walletData
                // Works on the current list from state, so the wallet card must already exist
                // there to be updated.
                val updatedUiList: List<ProfileUiItems> = state.uiItemList

                val walletData = UserWalletData(
                    apiResponse.currency,
                    apiResponse.totalBalance,
                    apiResponse.offerBalance,
                    apiResponse.coreBalance,
                    apiResponse.offers
                )
                val userWalletData = UserWallet(apiResponse.isWalletEnabled, walletData)

                val updatedList = updatedUiList.toMutableList()
                // Replaces only the existing wallet card, keeping its position. If no card is
                // present (index -1), the list is re-dispatched unchanged. The wallet is still
                // stored, so the next rebuild shows it as Success.
                updatedList.indexOfFirst { it.id == ProfileUiItemId.WALLET_CARD }
                    .let { index ->
                        if (index != -1) {
                            updatedList[index] = ProfileUiItems.WalletCardUiItem(
                                GenericUIState.Success(
                                    userWalletData
                                )
                            )
                        }
                    }
                ProfileScreenAction.UpdateWalletResponseAtState(userWalletData).dispatch()
                ProfileScreenAction.UpdateUiListAtState(updatedList).dispatch()
            }

            is ProfileScreenAction.UpdateUserNewPreference -> {
                val item = action.item
                val type = action.type
                state.uiItemList

                // Country and language changes request a full config download and are confirmed
                // later in processAllConfigResponse. Currency is confirmed at once: loading stops,
                // the choice is stored, the list is rebuilt and a success nudge is shown.
                when (type) {
                    PreferenceType.COUNTRY -> {
                        communicator?.onCountryChange(item.id)
                        ProfileApiRequestActions.GetAllConfigData.dispatch()
                    }

                    PreferenceType.LANGUAGE -> {
                        communicator?.onLanguageChange(item.id)
                        ProfileApiRequestActions.GetAllConfigData.dispatch()
                    }

                    PreferenceType.CURRENCY -> {
                        communicator?.onCurrencyChange(item.id)
                        ProfileScreenAction.ConfirmButtonLoading(false).dispatch()
                        ProfileScreenAction.ConfirmUserPreferenceAtState(item, type).dispatch()
                        ProfileScreenAction.RefreshUiList.dispatch()
                        ProfileScreenAction.ShowNudge(
                            NudgeUiState(
                                com.lorralin.feature.profile.R.string.currency_updated_successfully_text,
                                SnackBarType.SUCCESS
                            )
                        ).dispatch()
                    }
                }
            }

            is ProfileScreenAction.OnConfigSettingsDownloaded -> {
                // Handles a successful config download; the pending country or language preference
                // is confirmed there.
                processAllConfigResponse(action.response)
            }

            is ProfileScreenAction.OnConfigSettingsDownloadError -> {
                // Passes the ids from selectedPreferences to the communicator on a download error,
                // not the pending newPreferences.
                state.selectedPreferences.let { selected ->
                    communicator?.onAllConfigError(
                        selected.selectedCountry.id,
                        selected.selectedLanguage.id,
                        selected.selectedCurrency.id
                    )
                }
            }

            is ProfileScreenAction.RefreshUiList -> {
                // Rebuilds the whole list from the last stored response; nothing happens if no
                // response was stored yet.
                state.profileData?.let {
                    ProfileScreenAction.MapProfileDetailsApiResponse(it).dispatch()
                }
            }

            else -> {}
        }
    }

    /**
     * Builds an item icon URL from the base URL and id. With base "base/", id 7 gives
     * "base/MainlistIcons/7.svg". Id 20 with currency name X gives "base/MainlistIcons/20_X.svg".
     * Id 21 uses the country item's own icon URL unless the country ISO is "UNKNOWN" or that URL
     * is null.
     */
    fun mainlistIconUrl(
        id: Int,
        baseUrl: String
    ): String {
        return when (id) {
            19 -> "${baseUrl}MainlistIcons/${id}_${AppUtils.getCAPILanguageCode(AppUtils.appLanguage)}.svg"
            20 -> "${baseUrl}MainlistIcons/${id}_${AppUtils.appCurrencyName}.svg"
            21 -> {
                val countryURL =
                    ProfilePreferenceHelper.getCountryItem(AppUtils.appCountryISO).iconUrl
                if (AppUtils.appCountryISO != "UNKNOWN" && countryURL != null) "${countryURL}"
                else "${baseUrl}MainlistIcons/21.svg"
            }
            else -> "${baseUrl}MainlistIcons/${id}.svg"
        }
    }

    /**
     * Calls state() each time, so it reads the latest state rather than a snapshot. The pending
     * value is taken from newPreferences by the open sheet's type and confirmed under that same
     * type.
     */
    suspend fun processAllConfigResponse(
        configuration: CountryServerConfiguration
    ) {
        // confirm the pending preference and clear the cached profile before applying the new config
        val selected = when (state().selectedPreferenceSheet) {
            PreferenceType.COUNTRY -> state().newPreferences.selectedCountry
            PreferenceType.LANGUAGE -> state().newPreferences.selectedLanguage
            PreferenceType.CURRENCY -> state().newPreferences.selectedCurrency
        }
        ProfileScreenAction.ConfirmUserPreferenceAtState(
            selected,
            state().selectedPreferenceSheet
        ).dispatch()

        // If appContext is null, clearing the cached profile is skipped but the communicator is
        // still notified.
        AppUtils.appContext?.let {
            ProfileDataUtil(it).clearProfileCachedResponse()
        }
        communicator?.onAllConfigDownload(configuration)
    }
}
