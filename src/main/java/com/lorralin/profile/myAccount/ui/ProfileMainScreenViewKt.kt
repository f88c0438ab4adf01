/*
 * Renders the profile screen as a lazy list driven by a flow of ProfileScreenState and layers the
 * screen's bottom sheets on top of it. ProfileDetailsScreen collects the state and maps each entry
 * of uiItemList to its section composable. It appends a version footer and reports the first
 * item's scroll offset to an optional callback. User input leaves only as actions through the
 * dispatch function, so sheets open or close when a new state arrives with changed
 * bottomSheetState fields. The rating and help sheets share one sheetType field, and the country,
 * language and currency sheets share another, so at most one sheet from each group is composed at
 * a time.
 */
package com.lorralin.profile.myAccount.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localColors
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.WomenFunnelUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.profile.myAccount.entities.actions.ProfileAnalyticActions
import com.lorralin.profile.myAccount.entities.actions.ProfileScreenAction
import com.lorralin.profile.myAccount.entities.states.BookingProfileSelectedItem
import com.lorralin.profile.myAccount.entities.states.ProfileScreenState
import com.lorralin.profile.myAccount.entities.states.ProfileScreenItem
import com.lorralin.profile.myAccount.entities.states.ProfileUiItems
import com.lorralin.profile.myAccount.helper.PreferenceItem
import com.lorralin.profile.myAccount.helper.PreferenceType
import com.lorralin.profile.myAccount.helper.ProfilePref
import com.lorralin.profile.myAccount.helper.ProfilePreferenceHelper
import com.lorralin.profile.myAccount.ui.bottomsheets.BookingProfileBottomSheet
import com.lorralin.profile.myAccount.ui.bottomsheets.PreferencesBottomSheet
import com.lorralin.profile.myAccount.ui.bottomsheets.WalletMobileVerificationBottomSheet
import com.lorralin.profile.myAccount.ui.components.ProfileBaseBottomsheet
import com.lorralin.profile.myAccount.ui.components.getDataProperties
import com.lorralin.core.utils.extensions.getActivity
import com.lorralin.profile.appRating.AppRatingContent
import com.lorralin.profile.help.HelpView
import com.lorralin.profile.myAccount.entities.actions.ProfileApiRequestActions
import com.lorralin.profile.myAccount.entities.actions.ProfileNavigationActions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow

// Top-level composable for the profile details screen, orchestrating main content and bottom sheets.
@Composable
public fun ProfileDetailsScreen(
    getState: () -> ProfileScreenState,
    states: Flow<ProfileScreenState>,
    dispatch: (Action) -> Unit,
    onVisibleIndex: ((Int) -> Unit)? = null,
) {
    val context = LocalContext.current
    // Scope tied to this composition; the rating and help sheets launch their suspending hide
    // calls in it, so those calls are cancelled if the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val statusBarsTopDp: Dp =
        WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    // getState() provides the value for the first frame, so the list draws current data before the
    // flow emits; collection pauses while the lifecycle is below STARTED.
    val state by states.collectAsStateWithLifecycle(initialValue = getState())
    val listState = rememberLazyListState()
    // Read once and kept across recompositions; if no communicator instance exists, version stays
    // null and the footer draws nothing.
    val version = remember {
        AppCommunicatorHelper.getCoreCommunicatorInstance()?.getAppVersion()
    }
    // derivedStateOf makes readers react only when the computed value changes, not on every scroll
    // frame. Example: at index 0 with offset 120 it yields 120; from index 1 onward it stays at
    // 300 whatever the offset, so deeper scrolling triggers no further callbacks.
    val firstItemScrollOffset by remember {
        derivedStateOf {
            if (listState.firstVisibleItemIndex == 0) listState.firstVisibleItemScrollOffset else 300
        }
    }

    // Relaunches each time the derived offset changes; with no callback supplied it does nothing.
    LaunchedEffect(firstItemScrollOffset) { onVisibleIndex?.invoke(firstItemScrollOffset) }

    // Rows come from uiItemList by index, followed by one footer item. The list therefore has
    // uiItemList.size + 1 entries even when the footer is empty.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(color = MaterialTheme.localColors.component),
        state = listState,
        content = {
            val items = state.uiItemList
            items(items.size) { index ->
                when (val uiItem = items[index]) {
                    is ProfileScreenItem.TripLogItem -> {
                        TripLogSection(item = uiItem)
                    }

                    is ProfileScreenItem.BecomeMemberItem -> {
                        BecomeAMemberSection(item = uiItem, dispatch = dispatch)
                    }

                    is ProfileScreenItem.BecomePartnerItem -> {
                        BecomeAPartnerSection(item = uiItem, dispatch = dispatch)
                    }

                    is ProfileScreenItem.WalletItem -> {
                        WalletSection(uiItem, dispatch)
                    }

                    is ProfileScreenItem.ReferAndEarn -> {
                        ReferAndEarnSectionItem(uiItem, dispatch)
                    }

                    is ProfileScreenItem.FavouriteRouteItem -> {
                        FavouriteRouteSection(item = uiItem, dispatch = dispatch)
                    }

                    is ProfileScreenItem.FavouritBusItem -> {
                        FavouriteBusSection(item = uiItem, dispatch = dispatch)
                    }

                    is ProfileScreenItem.PreferencesItem -> {
                        // The selected preferences and the loading flag come from the screen
                        // state, not from the item itself, so this section changes with them.
                        PreferenceSection(
                            uiItem,
                            state.selectedPreferences,
                            state.isConfirmLoading,
                            dispatch
                        )
                    }

                    is ProfileScreenItem.SettingsItem -> {
                        SettingsSection(uiItem, dispatch)
                    }

                    is ProfileScreenItem.SocialLogin -> {
                        LinkSocialAccount(item = uiItem, dispatch = dispatch)
                    }

                    is ProfileScreenItem.SupportItemAndLogout -> {
                        SupportContainer(item = uiItem, dispatch = dispatch)
                    }

                    is ProfileScreenItem.FollowUs -> {
                        FollowUsContainer(item = uiItem, dispatch = dispatch)
                    }

                    is ProfileScreenItem.User -> {
                        ProfileContainer(item = uiItem, dispatch = dispatch)
                    }

                    // The list builder's ad item has no kind above; drawn with its ad view.
                    is ProfileUiItems.GarveVoUiItem -> {
                        GarveVoComponentView(uiItem.uiState, dispatch)
                    }
                }
            }
            item {
                VersionInfoDisplay(version)
            }
        })
    // Runs on the first composition and again whenever the show flag flips in either direction,
    // resetting the wallet verification state each time.
    LaunchedEffect(key1 = state.bottomSheetState.showMobileVerifySheet) {
        dispatch(ProfileScreenAction.ResetWalletMobileVerification)
    }
    // Visibility follows showMobileVerifySheet; isReferAndEarnVerifyFlow tells the sheet which
    // flow opened it.
    WalletMobileVerificationBottomSheet(
        referAndEarn = state.isReferAndEarnVerifyFlow,
        enableWalletStatus = state.enableWalletStatus,
        showVerificationSheet = state.bottomSheetState.showMobileVerifySheet,
        dispatch = dispatch
    )
    // Chosen once, on first composition. Any non-null result from isFemaleBooking selects women,
    // and null selects general. It is never reassigned here, so a choice in the sheet reaches the
    // app only through the dispatched actions.
    val selectedItem: BookingProfileSelectedItem by remember {
        mutableStateOf(
            if (WomenFunnelUtils.isFemaleBooking() != null)
                BookingProfileSelectedItem.WOMEN_SELECTED
            else
                BookingProfileSelectedItem.GENERAL_SELECTED
        )
    }
    // The booking profile sheet exists only while bookingProfileData is non-null. A selection is
    // turned into a boolean (true for women), logged as an analytic action, and followed by a
    // request to rebuild the list.
    state.bookingProfileData?.let { bookingProfileData ->
        BookingProfileBottomSheet(
            showBottomSheet = state.bottomSheetState.showBookingProfileSheet,
            bookingProfileData = bookingProfileData,
            isSelectedItem = selectedItem,
            dispatch = dispatch,
            onSelect = { value ->
                val userPreference = value == BookingProfileSelectedItem.WOMEN_SELECTED
                dispatch(ProfileAnalyticActions.UserOptsForWomenFunnel(userPreference))
                dispatch(ProfileScreenAction.RefreshUiList)
            },
        )
    }

    // sheetType decides which of the two sheets is composed; any other value composes neither.
    when (state.bottomSheetState.appRating.sheetType) {
        ProfilePref.APP_RATING -> {
            AppRatingBottomSheet(state, dispatch, context, coroutineScope)
        }

        ProfilePref.HELP -> {
            HelpBottomSheet(state, dispatch, coroutineScope)
        }

        else -> {

        }
    }

    // Only the sheet matching sheetType is composed, with showSheet driving its visibility; any
    // other type composes none.
    when (state.bottomSheetState.preferenceSheet.sheetType) {
        PreferenceType.COUNTRY -> {
            CountrySelectionBottomSheet(
                state.bottomSheetState.preferenceSheet.showSheet,
                state.selectedPreferences.selectedCountry, dispatch, state.isConfirmLoading
            )
        }

        PreferenceType.LANGUAGE -> {
            LanguageSelectionBottomSheet(
                state.bottomSheetState.preferenceSheet.showSheet,
                state.selectedPreferences.selectedLanguage, dispatch, state.isConfirmLoading
            )
        }

        PreferenceType.CURRENCY -> {
            CurrencySelectionBottomSheet(
                state.bottomSheetState.preferenceSheet.showSheet,
                state.selectedPreferences.selectedCurrency, dispatch
            )
        }

        else -> {

        }
    }
}

/**
 * Rating sheet. Its close callback always records the preference as handled and hides the sheet,
 * and it also navigates to the Play Store when asked to. Ratings and review text are sent as a
 * separate API request action.
 */
@Composable
private fun AppRatingBottomSheet(
    state: ProfileScreenState,
    dispatch: (Action) -> Unit,
    context: Context,
    coroutineScope: CoroutineScope,
) {
    // Starts with the rating_title_v2 string and is replaced whenever AppRatingContent reports
    // another string resource. It is kept only while this sheet stays composed, so it resets once
    // sheetType moves away and comes back.
    var title by remember { mutableStateOf(AppUtils.getStringResource(com.lorralin.core.resource.R.string.rating_title_v2)) }
    ProfileBaseBottomsheet(isVisible = state.bottomSheetState.appRating.showSheet,
        sheetContent = { sheetState ->
            AppRatingContent({ title = AppUtils.getStringResource(it) }, { openPlayStore ->
                if (openPlayStore) {
                    dispatch(ProfileNavigationActions.NavigateToPlayStore(context.getActivity()!!))
                }
                dispatch(ProfileScreenAction.UpdateAppRatingPreference(false, ProfilePref.APP_RATING))
                // hide() suspends while the sheet animates closed, so it runs in the screen's
                // coroutine scope instead of blocking the callback.
                coroutineScope.launch { sheetState.hide() }
            }, { userRating, reviewText ->
                dispatch(ProfileApiRequestActions.PostUserRatings(userRating, reviewText))
            })
        },
        dataProperties = getDataProperties(title = title),
        onDismiss = {
            dispatch(ProfileScreenAction.UpdateAppRatingPreference(false, ProfilePref.APP_RATING))
        })
}

@Composable
private fun CountrySelectionBottomSheet(
    showCountrySelector: Boolean,
    selectedPreference: PreferenceItem,
    dispatch: (Action) -> Unit,
    isConfirmEnabled: Boolean
) {
    // Title, current selection, type, visibility, option list and confirm flag are passed by
    // position, so their order must match PreferencesBottomSheet's parameters.
    PreferencesBottomSheet(
        AppUtils.getStringResource(com.lorralin.feature.profile.R.string.pref_title_country),
        selectedPreference,
        PreferenceType.COUNTRY,
        showCountrySelector,
        getPreferenceList(PreferenceType.COUNTRY),
        isConfirmEnabled,
        dispatch = dispatch,
    )
}

@Composable
private fun CurrencySelectionBottomSheet(
    showCurrencySelector: Boolean, selectedPreference: PreferenceItem,
    dispatch: (Action) -> Unit
) {
    // Passes no confirm flag, unlike the country and language sheets, so PreferencesBottomSheet's
    // default for that parameter applies.
    PreferencesBottomSheet(
        AppUtils.getStringResource(com.lorralin.feature.profile.R.string.pref_title_currency),
        selectedPreference,
        PreferenceType.CURRENCY,
        showCurrencySelector,
        getPreferenceList(PreferenceType.CURRENCY),
        dispatch = dispatch,
    )
}


@Composable
internal fun LanguageSelectionBottomSheet(
    showLanguageSelector: Boolean, selectedPreference: PreferenceItem,
    dispatch: (Action) -> Unit, isConfirmEnabled: Boolean
) {
    PreferencesBottomSheet(
        AppUtils.getStringResource(com.lorralin.feature.profile.R.string.pref_title_language),
        selectedPreference,
        PreferenceType.LANGUAGE,
        showLanguageSelector,
        getPreferenceList(PreferenceType.LANGUAGE),
        isConfirmEnabled,
        dispatch = dispatch,
    )
}

/**
 * Help sheet. When HelpView finishes, the hide animation is launched first. The help preference is
 * then marked handled and the navigation action for the chosen entry is dispatched, all in the
 * same callback.
 */
@Composable
internal fun HelpBottomSheet(
    state: ProfileScreenState,
    dispatch: (Action) -> Unit,
    coroutineScope: CoroutineScope
) {
    // Visibility is read from appRating.showSheet, the same flag the rating sheet uses; sheetType
    // alone decides that this sheet is composed instead of that one.
    ProfileBaseBottomsheet(isVisible = state.bottomSheetState.appRating.showSheet,
        sheetContent = { sheetState ->
            HelpView(onDismiss = {
                coroutineScope.launch { sheetState.hide() }
                dispatch(ProfileScreenAction.UpdateAppRatingPreference(false, ProfilePref.HELP))
                dispatch(ProfileNavigationActions.HelpNavigation(it))
            })
        },
        dataProperties = getDataProperties(title = AppUtils.getStringResource(com.lorralin.core.resource.R.string.help)),
        onDismiss = {
            dispatch(ProfileScreenAction.UpdateAppRatingPreference(false, ProfilePref.HELP))
        })
}

/**
 * Supplies the option list for a preference sheet; any type other than the three handled here gets
 * an empty list.
 */
private fun getPreferenceList(type: PreferenceType): List<PreferenceItem> {
    return when (type) {
        PreferenceType.COUNTRY -> ProfilePreferenceHelper.getCountryList()
        PreferenceType.LANGUAGE -> ProfilePreferenceHelper.getLanguageList()
        PreferenceType.CURRENCY -> ProfilePreferenceHelper.getCurrencyList()
        else -> emptyList()
    }
}

@Composable
internal fun VersionInfoDisplay(versionName: String?) {
    // Draws nothing, not even the spacer, when no version name is available.
    versionName?.let {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp)
        ) {
            // The name is prefixed with "V", so "4.1.0" shows as "V4.1.0", centred across the full
            // width.
            RText(
                "V$it",
                Modifier.fillMaxWidth(),
                MaterialTheme.localColors.secondaryText,
                MaterialTheme.localTypography.subhead_r,
                textAlign = TextAlign.Center
            )
        }
        // Leaves blank space below the version text at the end of the list.
        Spacer(modifier = Modifier.height(24.dp))
    }
}
