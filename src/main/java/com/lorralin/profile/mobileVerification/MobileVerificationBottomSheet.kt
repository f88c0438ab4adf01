/*
 * Shows a modal bottom sheet that takes the user through phone-number OTP verification, switching
 * between a fetch step and a verify step according to the view model's current sheet type. State
 * flows from the view model's stream into the child views, and the user's actions flow back
 * through dispatch. A global-layout listener tracks whether the keyboard is open and how tall it
 * is, so a filler box can pad the sheet. Every verification status is reported to the caller, and
 * three failure statuses also close the sheet.
 */
package com.lorralin.profile.mobileVerification

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.viewmodel.compose.viewModel

import com.belvalix.rubi.common.gems.bottomsheet.RModalBottomSheetV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataPropertiesV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.material3.SheetState
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.base.flywheel.BaseFlywheelViewModel
import com.lorralin.core.base.flywheel.BaseViewModelFactory
import com.lorralin.profile.mobileVerification.entities.actions.MobileVerificationActions
import com.lorralin.profile.mobileVerification.entities.states.MobileVerificationState
import com.lorralin.profile.mobileVerification.entities.states.SheetType
import com.lorralin.profile.mobileVerification.entities.states.VerificationStatus
import com.lorralin.profile.mobileVerification.helper.MobileVerificationDependencyProvider
import com.lorralin.profile.mobileVerification.ui.CountryCodeSelectionBottomSheet
import com.lorralin.profile.mobileVerification.ui.FetchOtpContentView
import com.lorralin.profile.mobileVerification.ui.VerifyOtpContentView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The model defaults to one built by the dependency provider's factory. bottomSheetClose is only
 * ever called with false, and only after the hide animation ends with the sheet not visible.
 */
@Composable
fun MobileVerificationBottomSheet(
    model: BaseFlywheelViewModel<MobileVerificationState> = viewModel(factory = BaseViewModelFactory { MobileVerificationDependencyProvider.mobileVerificationViewModel }),
    title: String,
    desc: String,
    showBack: Boolean = false,
    defaultCountryCode: String? = "",
    initialPhoneCode: String? = null,
    isEditable: Boolean,
    onOtpValueChange: (String) -> Unit,
    isVerificationInProgress: () -> Boolean,
    bottomSheetClose: (Boolean) -> Unit,
    sheetState: SheetState,
    verificationStatus: (status: VerificationStatus) -> Unit,
) {

    val scope = rememberCoroutineScope()
    // Seeding with model.state() gives the first frame the current state before the stream emits.
    val state by model.states.collectAsState(model.state())
    val dispatch = model::dispatch
    // Holds the keyboard's open or closed flag paired with its height in pixels, starting closed
    // at zero.
    val keyboardState = remember { mutableStateOf(Keyboard.Closed to 0) }
    val density = LocalDensity.current
    val view = LocalView.current

    // Keyed on the view, so the listener is re-registered if the host view changes, and removed
    // when this effect leaves composition.
    DisposableEffect(view) {
        val callback = KeyboardVisibilityListener(view, keyboardState)
        view.viewTreeObserver.addOnGlobalLayoutListener(callback)
        onDispose {
            view.viewTreeObserver.removeOnGlobalLayoutListener(callback)
        }
    }

    // Converts the pixel height to dp, for example 600 px at density 2.0 gives 300 dp.
    val keyboardHeight = with(density) { keyboardState.value.second.toDp() }

    // Runs once on first composition. The phone code is seeded only when initialPhoneCode is
    // neither null nor empty, otherwise the state's code is left as it is.
    LaunchedEffect(Unit) {
        dispatch(MobileVerificationActions.ResetFilterCountryList)
        if (!initialPhoneCode.isNullOrEmpty()) {
            dispatch(MobileVerificationActions.UpdatePhoneCodeAtState(initialPhoneCode))
        }
    }

    // Reruns on each status change and reports the status before deciding to close. ApiFailed is
    // matched by type, the other two by equality.
    LaunchedEffect(state.verificationStatus) {
        verificationStatus(state.verificationStatus)
        if (state.verificationStatus == VerificationStatus.UserAlreadyExists || state.verificationStatus is VerificationStatus.ApiFailed || state.verificationStatus == VerificationStatus.NoInternet) {
            closeBottomSheet(scope, sheetState, bottomSheetClose)
        }
    }

    Column(verticalArrangement = Arrangement.Top) {

        // The close tap and a dismiss request both go through closeBottomSheet, so the caller is
        // told only once the hide animation has finished.
        RModalBottomSheetV2(
            sheetState = sheetState, bottomSheetData = BottomSheetDataPropertiesV2(
                header = BottomSheetDataPropertiesV2.Header(
                    title = title
                )
            ), design = BottomSheetDesign(
                isCrossEnabled = false,
                disableHeaderDivider = false,
                isCloseEnabled = true,
                isNavigationEnabled = false,
                contentPadding = false
            ), onClick = {
                if (it is BottomSheetAction.BottomSheetCloseTap || it is BottomSheetAction.BottomSheetDismissRequest) {
                    closeBottomSheet(scope, sheetState, bottomSheetClose)
                }
            }
        ) {

            // Animates between steps when currentSheetState changes, and IDLE renders nothing.
            AnimatedContent(state.currentSheetState, label = "") {
                when (it) {
                    SheetType.FETCH -> {
                        FetchOtpContentView(
                            showBack,
                            !state.isOtpButtonLoading, // the button waits while its OTP request runs
                            defaultCountryCode.orEmpty(),
                            desc,
                            state.phoneCode,  
                            state.displayPhoneCode,
                            dispatch,
                        )
                    }

                    SheetType.VERIFY -> {
                        VerifyOtpContentView(
                            state.phoneCode,
                            state.userMobileNumber,
                            isVerificationInProgress,
                            isEditable,
                            onOtpValueChange,
                            dispatch,
                        )
                    }

                    SheetType.IDLE -> {

                    }
                }
            }

            // Blank filler below the content while the keyboard is open
            if (keyboardState.value.first == Keyboard.Opened) {
                // Matching the keyboard's height keeps the sheet content above the keyboard while
                // it is open.
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .height(keyboardHeight)
                    .background(RColor.FULLWHITE.getColor())) {
                }
            }

        }
        // Composed outside the modal sheet, and shown or hidden through
        // state.showCountryCodeSheet.
        CountryCodeSelectionBottomSheet(
            state.showCountryCodeSheet, state.countryListData, dispatch
        )
    }
    // Fires when this composable leaves composition, so a later opening starts from a reset state
    // rather than from whatever the model kept.
    DisposableEffect(Unit) {
        onDispose {
            dispatch(MobileVerificationActions.ResetState)
        }
    }
}

/**
 * invokeOnCompletion also runs if the hide coroutine is cancelled. The visibility check then stops
 * an interrupted hide from reporting a close, and bottomSheetClose runs in a new launch on the
 * same scope.
 */
private fun closeBottomSheet(
    scope: CoroutineScope,
    sheetState: SheetState,
    bottomSheetClose: (Boolean) -> Unit,
) {
    scope.launch {
        sheetState.hide()
    }.invokeOnCompletion {
        if (!sheetState.isVisible) {
            scope.launch {
                bottomSheetClose(false)
            }
        }
    }
}
