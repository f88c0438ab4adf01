package com.lorralin.feature.home.countryscreen.common

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale

import com.belvalix.rubi.common.gems.crossSell.promotionalBanner.AnimatedPromotionBanner
import com.belvalix.rubi.common.gems.crossSell.promotionalBanner.PromotionBannerDesignProperties
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.ions.ui.theme.color.parse
import com.lorralin.core.entities.home.CrossSellCardData
import com.lorralin.core.entities.home.ProfileType
import com.lorralin.core.entities.home.WomenBottomSheetData
import com.lorralin.core.entities.womenConsent.WomenConsentRequestBody
import com.lorralin.core.uistate.womentoggle.ui.SnackBarUndoState
import com.lorralin.core.uistate.womentoggle.ui.SwitchModeWomenBottomSheet
import com.lorralin.core.utils.WomenFunnelUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.feature.home.HomeViewModel
import com.lorralin.feature.home.events.BaseEventProvider
import com.lorralin.feature.home.events.HomePageEventsRDL

/**
 * Shows the women-booking bottom sheet when requested and data is present, forwarding consent clicks,
 * close actions and shown/interaction events.
 */
@Composable
fun WomenBottomSheetFn(
    showWomenModalBottomSheet: Boolean,
    data: WomenBottomSheetData?,
    eventProvider: BaseEventProvider,
    onConsentClick: (String) -> Unit,
    onBottomSheetClose: () -> Unit
) {
    // Nothing is drawn when data is null, even if the sheet was requested.
    if (showWomenModalBottomSheet && data != null) {
        val isSheetVisible = mutableStateOf(true)
        SwitchModeWomenBottomSheet(
            data = data,
            isVisible = isSheetVisible.value,
            hasTrackedViewShown = true ,
            onClose = {
                isSheetVisible.value = false
                onBottomSheetClose()
            },
            onActionClick = onConsentClick,
            onTrackInteraction = { key ->
                eventProvider.womenBottomSheetEvent(key, HomePageEventsRDL.eventDescriptionInteraction)
            },
            onTrackViewShown = {
                eventProvider.womenBottomSheetEvent(null, HomePageEventsRDL.eventDescriptionShown)
            }
        )
    }
}

/**
 * Displays the animated cross-sell banner, hidden while the list scrolls unless it is forced visible.
 */
@Composable
private fun CrossSellBanner(
    listState: LazyListState,
    isCrossSellVisible: () -> Boolean,
    onVisibilityChange: (Boolean) -> Unit,
    cardData: CrossSellCardData,
    onDismiss: () -> Unit
) {
    // The banner hides while the list scrolls, unless the caller forces it visible.
    androidx.compose.animation.AnimatedVisibility(
        visible = !listState.isScrollInProgress || isCrossSellVisible(),
        enter = slideInVertically(initialOffsetY = { it / 2 }),
        exit = slideOutVertically(targetOffsetY = { it / 2 })
    ) {
        val bannerData = PromotionBannerDesignProperties(
            backgroundColor = cardData.backgroundColor.map { Color.parse(it) },
            icon = RContent(
                contentType = getType(cardData.imageType),
                content = cardData.imageUrl,
                contentScale = ContentScale.Crop
            )
        )
        AnimatedPromotionBanner(
            title = cardData.mainText,
            subtitle = cardData.subText,
            bannerDesignProperties = bannerData,
            isVisible = isCrossSellVisible(),
            onVisibilityChange = onVisibilityChange,
            onDismiss = onDismiss
        )
    }
}

// Maps the card's image type to the content type; anything unknown is treated as an image URL.
private fun getType(type: String?): RContentType =
    when (type) {
        "LOTTIE" -> RContentType.LOTTIE
        "ICON" -> RContentType.ICON
        else -> RContentType.IMAGE_URL
    }

/**
 * Switches the women-booking mode on or off, sends the consent and shows the bottom sheet on the first toggle.
 */
fun onWomenToggle(
    isFemale: Boolean,
    viewModel: HomeViewModel,
    profileType: List<ProfileType>?,
    womenDataShownUpdate: () -> Unit,
    womenBottomSheetUpdate: () -> Unit
) {
    if (isFemale) {
        AppCommunicatorHelper.getCoreCommunicatorInstance()?.sendCLMWomenFunnelToggleOnClickEvent()
        womenDataShownUpdate()
        // The flag is the string "true" when on and is cleared to null, never set to "false", when
        // off.
        WomenFunnelUtils.femaleBooking = "true"
        // A null list falls back to "FEMALE", but an empty list makes get(0) throw; the first
        // entry is the profile used when the mode is switched on.
        val profileTypeValue = profileType?.get(0)?.type ?: "FEMALE"
        viewModel.callWomenConsentApi(
            WomenConsentRequestBody(
                isConsentGranted = true,
                isFemaleBooking = true,
                profileType = profileTypeValue
            )
        )
    } else {
        womenDataShownUpdate()
        WomenFunnelUtils.femaleBooking = null
        // The off branch reads the second entry, so a non-null list needs at least two entries or
        // get(1) throws; null falls back to "DEFAULT".
        val profileTypeValue = profileType?.get(1)?.type ?: "DEFAULT"
        viewModel.callWomenConsentApi(
            WomenConsentRequestBody(
                isConsentGranted = true,
                isFemaleBooking = false,
                profileType = profileTypeValue
            )
        )
    }
    // Checked after either branch. The sheet is requested only when the count is exactly 1; a null
    // count never matches.
    if (WomenFunnelUtils.womenToggleCount?.toInt() == 1) {
        womenBottomSheetUpdate()
    }
}

/**
 * Clears the snackbar undo state and reverts the women-booking consent.
 */
fun resetSnackbarCallbackValues(
    snackbarUndoCallbackAction: SnackBarUndoState,
    viewModel: HomeViewModel,
    bookingType: String?
) {
    // Both undo fields are cleared before the consent is reverted.
    snackbarUndoCallbackAction.id = null
    snackbarUndoCallbackAction.state = null
    WomenFunnelUtils.femaleBooking = null
    // Reverting still sends consent as granted and only turns female booking off; a null booking
    // type is sent as "DEFAULT".
    viewModel.callWomenConsentApi(
        WomenConsentRequestBody(
            isConsentGranted = true,
            isFemaleBooking = false,
            profileType = bookingType ?: "DEFAULT"
        )
    )
}
