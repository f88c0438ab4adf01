/*
 * Shows a modal bottom sheet that offers the women booking mode, with a title block, an
 * auto-swiping image carousel and one or two buttons. SwitchModeWomenBottomSheet creates the
 * coroutine scope and sheet state and passes both to SwitchButtonComponent. As a result, every
 * button and close action goes through bottomSheetHideFunction, which hides the sheet and only
 * then runs the caller's callback. Opt-in state is read from and written to WomenFunnelUtils, and
 * each choice is reported through eventProviderInteraction with a fixed label.
 */
package com.lorralin.core.uistate.womentoggle.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.bottomsheet.RModalBottomSheetV2
import com.belvalix.rubi.common.gems.livetrackingui.carouselComponent.CarouselComponentV2
import com.belvalix.rubi.common.gems.livetrackingui.carouselComponent.CarouselData
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataPropertiesV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.material3.SheetState
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.button.RButtonDefaults
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.home.WomenBottomSheetData
import com.lorralin.core.utils.WomenFunnelUtils
import com.lorralin.core.ui.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun ScrollableRowContent(list: List<String>?) {
    // A null list and an empty list both render nothing, so no empty carousel is ever shown.
    if (!list.isNullOrEmpty()) {
        // Each URL becomes one carousel page and is also passed as its message; the list index
        // becomes screenId, so three URLs give ids 0, 1 and 2.
        val carouselDataList = list.mapIndexed { index, item ->
            CarouselData(
                message = item,
                composable = {
                    RImageView(
                        imageModel = RContent(
                            RContentType.IMAGE_URL,
                            item
                        ),
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(1.2f),
                        scale = ContentScale.FillBounds
                    )
                },
                screenId = index,
            )
        }
        CarouselComponentV2(data = carouselDataList, autoSwipeDuration = 3000)
    }

}


@Composable
fun SwitchButtonComponent(
    scope: CoroutineScope,
    bottomSheetState: SheetState,
    canOptIn: Boolean,
    isOptedIn: Boolean,
    onPrimaryButtonClick: () -> Unit,
    onSecondaryButtonClick: () -> Unit
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The label depends on both flags: only when the user is not opted in and can opt in does
        // it show the consent text. Otherwise it shows the acknowledgement, for example with
        // isOptedIn false and canOptIn false.
        RButton(
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.localTypography.body_b,
            buttonText = stringResource(
                if (!isOptedIn && canOptIn) {
                    R.string.yes_booking_women
                } else {
                    R.string.got_it_txt
                }
            ),
            onClick = {
                bottomSheetHideFunction(scope, bottomSheetState) {
                    onPrimaryButtonClick()
                }
            },
        )
        // This uses the same condition as the consent label, so a user who is already opted in, or
        // who cannot opt in, sees a single button.
        if (!isOptedIn && canOptIn) {
            RButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(
                        2.dp, RColor.ALWAYSBLACK.color, RoundedCornerShape(Int.MAX_VALUE.dp)
                    ),
                colors = RButtonDefaults.whiteTonalButtonDefaultColors(),
                style = MaterialTheme.localTypography.body_b,
                buttonText = stringResource(R.string.not_now),
                onClick = {
                    bottomSheetHideFunction(scope, bottomSheetState) {
                        onSecondaryButtonClick()
                    }
                },
            )
        }
    }
}

@SuppressLint("SuspiciousIndentation")
@Composable
fun SwitchModeWomenBottomSheet(
    data: WomenBottomSheetData,
    isVisible: Boolean = true,
    canOptIn: Boolean,
    bottomSheetClose: () -> Unit,
    onConsentClick: (String) -> Unit,
    eventProviderInteraction: (String) -> Unit,
    eventProviderBottomSheetShown: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    // The sheet is asked to skip the partially expanded state, so it opens and hides in a single
    // step.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // While isVisible is false nothing below is composed, including the shown effect, but the
        // scope and sheet state above stay remembered.
        if (isVisible) {
            // The header has an empty title and a cross icon as its trailing image; a tap on that
            // icon reaches onClick as BottomSheetCloseTap.
            val bottomSheetData = BottomSheetDataPropertiesV2(
                header = BottomSheetDataPropertiesV2.Header(
                    title = "",
                    null,
                    trailingImageModel = RContent(
                        RContentType.LOCAL_ID,
                        R.drawable.rubi_ic_cross_icon,
                    ),
                )
            )
            RModalBottomSheetV2(
                    sheetState = bottomSheetState,
                    bottomSheetData = bottomSheetData,
                    design = BottomSheetDesign(
                        titleStyle = com.belvalix.rubi.crystals.titles.TitleStyle.STANDARD,
                        isCloseEnabled = true,
                        contentPadding = false,
                        disableHeaderDivider = false
                    ),
                    onClick = {
                    if (it is BottomSheetAction.BottomSheetCloseTap) {
                        bottomSheetHideFunction(scope, bottomSheetState) {
                            bottomSheetClose()
                        }
                        eventProviderInteraction("cross clicked")
                    } else if (it is BottomSheetAction.BottomSheetDismissRequest) {
                        bottomSheetHideFunction(scope, bottomSheetState) {
                            bottomSheetClose()
                        }
                        eventProviderInteraction("clicked outside")
                    }
                }
            ) {
                // A non-null result from isFemaleBooking counts as opted in. The value is
                // remembered and never written here, so it reflects the stored flag at the first
                // composition of this content.
                val isOptedIn = remember { mutableStateOf(WomenFunnelUtils.isFemaleBooking() != null) }
                TitleSection(data)
                ScrollableRowContent(data.images)
                // Both buttons call bottomSheetClose first. The secondary button then clears the
                // stored flag by setting it to null and reports an opt-out.
                SwitchButtonComponent(
                    scope = scope,
                    bottomSheetState = bottomSheetState,
                    canOptIn = canOptIn,
                    isOptedIn = isOptedIn.value,
                    onPrimaryButtonClick = {
                        bottomSheetClose()
                        if (!isOptedIn.value && canOptIn) {
                            // Consent is sent only in the case that showed the consent label, with
                            // the type falling back to "FEMALE" when data.type is null. The flag
                            // is then stored as "true" and the opt-in is reported.
                            onConsentClick(data.type ?: "FEMALE")
                            WomenFunnelUtils.setFemaleBooking("true")
                            eventProviderInteraction("opted in")
                        }
                    },
                    onSecondaryButtonClick = {
                        bottomSheetClose()
                        WomenFunnelUtils.setFemaleBooking(null)
                        eventProviderInteraction("opted out")
                    }
                )
            }
            // These calls run once each time the sheet becomes visible, not on every
            // composition pass.
            LaunchedEffect(Unit) {
                // The toggle count is written as the fixed string "2" rather than derived from a
                // previous value. The shown event is sent after that write.
                WomenFunnelUtils.setWomenToggleCount("2")
                eventProviderBottomSheetShown()
            }
        }
    }

@Composable
fun TitleSection(data: WomenBottomSheetData) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 32.dp, end = 32.dp, bottom = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title and the subtitle each render only when non-null, centred and capped at two
        // lines, so either one can be absent without leaving a gap.
        data.title?.let {
            RText(
                text = it,
                color = RColor.PRIMARYTEXT.color,
                style = MaterialTheme.localTypography.title1_b,
                maxLines = 2,
                textAlign = TextAlign.Center
            )
        }

        data.subtitle?.let {

            RText(
                text = it,
                color = RColor.SECONDARYTEXT.color,
                style = MaterialTheme.localTypography.subhead_r,
                maxLines = 2,
                textAlign = TextAlign.Center
            )
        }
    }
}

// Hides the sheet and runs onClick once it is no longer visible.
@SuppressLint("CoroutineCreationDuringComposition")
fun bottomSheetHideFunction(
    scope: CoroutineScope,
    bottomSheetState: SheetState,
    onClick: () -> Unit
) {
    // hide() suspends until the animation ends. invokeOnCompletion also runs when the launched job
    // is cancelled, so the visibility check stops onClick from firing if the sheet is still
    // showing, for example after an interrupted hide.
    scope
        .launch { bottomSheetState.hide() }
        .invokeOnCompletion {
            if (!bottomSheetState.isVisible) {
                onClick()
            }
        }
}
