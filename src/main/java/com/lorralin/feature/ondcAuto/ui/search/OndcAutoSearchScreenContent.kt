/*
 * Renders the body of an ONDC auto search screen from a holder of state, callbacks and platform
 * objects that the caller builds and then invokes with the scaffold padding. The invoke extension
 * reads the shared uiState to decide whether to show a location request sheet, and whether to show
 * the suggestion list or a not-serviceable message. The pickup and destination fields each keep
 * their own text state and interaction source, but both are handed the same queryFlow and uiState.
 * The list section receives the same state objects, so suggestions, focus and text stay tied to
 * what the fields show.
 */
package com.lorralin.feature.ondcAuto.ui.search

import android.app.Activity
import android.location.Geocoder
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imeNestedScroll
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.bottomSheets.material3.SheetState
import com.belvalix.rubi.crystals.extensions.borderAndClip
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.textfield.RPlainTextField
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.lorralin.feature.ondcAuto.ui.bottomsheets.RequestUserLocationBottomSheet
import com.lorralin.ondcAuto.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Values captured by the scaffold body of the ONDC auto search screen.
 */
internal class OndcAutoSearchScreenContent(
    val showLocationSheet: Boolean,
    val activity: Activity,
    val sheetState: SheetState,
    val onSheetAction: Function1<*, Unit>,
    val onSheetDismiss: () -> Unit,
    val uiState: State<OndcAutoSearchUiState>,
    val pickupText: MutableState<String>,
    val pickupInteraction: MutableInteractionSource,
    val destinationText: MutableState<String>,
    val destinationInteraction: MutableInteractionSource,
    val pickupFocusState: MutableState<*>,
    val pickupSuggestions: State<*>,
    val queryFlow: MutableStateFlow<*>,
    val destinationSuggestions: State<*>,
    val sessionId: String,
    val onNavigateBack: () -> Unit,
    val coroutineScope: CoroutineScope,
    val geocoder: Geocoder,
    val onSuggestionClick: Function3<*, *, *, Unit>,
    val latitude: Double,
    val longitude: Double,
    val permissionLauncher: ManagedActivityResultLauncher<*, *>
)

/**
 * An operator invoke, so a holder instance is called like a function with the scaffold's padding.
 * The opt-in covers imeNestedScroll, which the list below uses.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal operator fun OndcAutoSearchScreenContent.invoke(paddingValues: PaddingValues) {
    /**
     * Padding is applied before background, so the white fill covers only the padded-in area and
     * not the inset region.
     */
    Box(
        modifier = Modifier.padding(paddingValues).background(RColor.FULLWHITE.color)
    ) {
        // Ask for location access when GPS is off or fine location is not granted
        if ((!uiState.value.isGpsEnabled || !uiState.value.isFineLocationPermissionGranted) && showLocationSheet) {
            // The sheet also needs showLocationSheet to be true, so with GPS off but the flag
            // false nothing is shown. The confirm action is remembered with onSheetAction as its
            // key, so it is rebuilt only when that callback changes rather than on every
            // recomposition. The dismiss callback, by contrast, is wrapped in a fresh lambda each
            // time.
            RequestUserLocationBottomSheet(
                activity,
                sheetState,
                onSheetAction,
                { onSheetDismiss() },
                remember(onSheetAction) { locationSheetConfirmAction(onSheetAction) }
            )
        }
        // Top-aligned column: the input card sits first, and the list or the not-serviceable
        // message takes the space below it.
        Column(verticalArrangement = Arrangement.Top) {
            Box(modifier = Modifier.padding(horizontal = 16.dp)) {
                // Border and clip use the same 16dp shape, so both fields and the divider read as
                // one rounded card.
                Column(
                    modifier = Modifier.borderAndClip(
                        1.dp,
                        RColor.OUTLINESUBTLE.color,
                        MaterialTheme.localShapes.shape_16dp
                    ),
                    verticalArrangement = Arrangement.Top
                ) {
                    // The leading icon is built from the focus state and interaction source. The
                    // trailing icon is built from the current text and the pickup suggestions.
                    // Edits go through a handler given the text state, queryFlow and uiState.
                    RPlainTextField(
                        modifier = Modifier.height(56.dp).fillMaxWidth(),
                        value = pickupText.value,
                        hint = stringResource(R.string.enter_location),
                        leadingIcon = pickupLeading(pickupFocusState, pickupInteraction),
                        trailingIcon = pickupTrailing(pickupText, pickupSuggestions),
                        colorTitle = stringResource(R.string.pickup),
                        onValueChange = pickupOnValueChange(pickupText, queryFlow, uiState),
                        interactionSource = pickupInteraction
                    )
                    // A 1dp full-width strip in the outline colour acts as the divider between the
                    // two fields.
                    Spacer(
                        modifier = Modifier.height(1.dp).fillMaxWidth()
                            .background(RColor.OUTLINESUBTLE.color)
                    )
                    // Mirrors the pickup field, but its leading icon is built from the interaction
                    // source alone, with no focus state. It is also given the same queryFlow as
                    // the pickup field.
                    RPlainTextField(
                        modifier = Modifier.height(56.dp).fillMaxWidth(),
                        value = destinationText.value,
                        hint = stringResource(R.string.enter_location),
                        leadingIcon = destinationLeading(destinationInteraction),
                        trailingIcon = destinationTrailing(destinationText, destinationSuggestions),
                        colorTitle = stringResource(R.string.where_to),
                        onValueChange = destinationOnValueChange(destinationText, queryFlow, uiState),
                        interactionSource = destinationInteraction
                    )
                }
            }
            // The list also shows while the serviceability call is still loading. The
            // not-serviceable message therefore appears only once loading is false and the
            // location is not serviceable; for example, loading=true with serviceable=false still
            // shows the list.
            if (uiState.value.isServiceableApiLoading || uiState.value.isServiceableLocation) {
                // imePadding keeps the list's bottom clear of the soft keyboard, and
                // imeNestedScroll links list scrolling with the keyboard inset.
                LazyColumn(modifier = Modifier.imePadding().imeNestedScroll()) {
                    // The same state holders used by the fields are passed down, so the list works
                    // from the same text, focus and suggestion values the fields show.
                    ondcAutoSearchLazyContent(
                        uiState = uiState,
                        pickupFocusState = pickupFocusState,
                        pickupText = pickupText,
                        onSheetAction = onSheetAction,
                        sessionId = sessionId,
                        onNavigateBack = onNavigateBack,
                        activity = activity,
                        coroutineScope = coroutineScope,
                        geocoder = geocoder,
                        destinationText = destinationText,
                        onSuggestionClick = onSuggestionClick,
                        pickupSuggestions = pickupSuggestions,
                        destinationSuggestions = destinationSuggestions,
                        latitude = latitude,
                        longitude = longitude,
                        permissionLauncher = permissionLauncher
                    )
                }
            } else {
                // weight(1f) makes this column take the height left in the parent column after the
                // input card.
                Column(
                    modifier = Modifier.padding(horizontal = 24.dp).weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // A fixed top gap places the illustration a set distance below the fields
                    // instead of centring it vertically.
                    Spacer(modifier = Modifier.height(120.dp))
                    // The remote illustration gets a fixed 112dp height, with FillBounds scaling
                    // set both in the content model and on the view, so it stretches to the bounds
                    // it is given.
                    RImageView(
                        imageModel = RContent(
                            type = RContentType.IMAGE_URL,
                            source = "https://cdn.example/images/ondc-auto/illustrations/non_serviceable.svg",
                            scaleType = ContentScale.FillBounds
                        ),
                        modifier = Modifier.padding(vertical = 16.dp).height(112.dp),
                        scale = ContentScale.FillBounds
                    )
                    // This 16dp gap adds to the image's own 16dp vertical padding.
                    Spacer(modifier = Modifier.height(16.dp))
                    // A centred bold title-style message, inset 12dp further than the column's
                    // 24dp horizontal padding.
                    RText(
                        text = stringResource(R.string.area_not_serviceable),
                        modifier = Modifier.padding(horizontal = 12.dp),
                        style = MaterialTheme.localTypography.title2_b,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}
