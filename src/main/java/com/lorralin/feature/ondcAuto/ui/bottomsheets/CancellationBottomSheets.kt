/*
 * Shows the ride-cancellation bottom sheet and picks its body from state.cancellationType: a
 * soft-cancellation reason picker, or one of four confirmation layouts (no search results, no
 * rides, driver on the way, driver cancelled). CancellationBottomSheet owns the modal sheet state
 * and the header, and delegates the body to ConfirmationBottomsheetComponent (optional animation,
 * title, subtitle, one or two buttons) or to SoftCancellationComponent (radio list of reasons with
 * an optional free-text field). Results leave through dispatch of OndcAutoBookingFlowActions
 * carrying an OndcAutoCancellationRequest, through searchAgain, through closeBS with a true or
 * false flag, or through a dialer intent on the given Context. A dismiss or close tap first hides
 * the sheet and only then reports closeBS(true).
 */
package com.lorralin.feature.ondcAuto.ui.bottomsheets

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.bottomsheet.RModalBottomSheetV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataPropertiesV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.button.RButtonDefaults
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.list.items.ActionType
import com.belvalix.rubi.crystals.list.items.ListItemAction
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.ListTitleStyle
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.textfield.RTextField
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoBookingFlowActions
import com.lorralin.feature.ondcAuto.entities.data.OndcAutoCancellationRequest
import com.lorralin.feature.ondcAuto.entities.data.OndcAutoCancellationResponse
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoBookingFlowScreenState
import com.lorralin.ondcAuto.R
import kotlinx.coroutines.launch

/**
 * Everything is derived from state on each recomposition, so a change of cancellationType swaps
 * the header and body in place. closeBS receives true from dismissal, the no-rides and
 * driver-cancelled back buttons, and the soft sheet's cancel, and false from the no-results deny
 * and the soft sheet's keep-ride button.
 */
@Composable
fun CancellationBottomSheet(
    context: Context,
    state: OndcAutoBookingFlowScreenState,
    dispatch: (Action) -> Unit,
    searchAgain: () -> Unit,
    closeBS: (Boolean) -> Unit) {

    // Composition-bound scope used to run the suspending hide() from the non-suspending onClick
    // callback.
    val coroutineScope = rememberCoroutineScope()
    // With skipPartiallyExpanded the sheet has only expanded and hidden positions, and
    // confirmValueChange returning true lets every position change, including a swipe down, go
    // through.
    val cancellationBottomSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { true }
    )

    // Only SOFT gets a real title; DRIVERONWAY gets an empty string and every other type null, and
    // the subtitle below follows the same mapping.
    val headerTitle = when (state.cancellationType) {
        CancellationType.SOFT -> {
            stringResource(id = R.string.cancel_title)
        }
        CancellationType.DRIVERONWAY -> {
            ""
        }
        else -> null
    }

    val headerSubtitle = when (state.cancellationType) {
        CancellationType.SOFT -> {
            stringResource(id = R.string.cancel_subtitle)
        }
        CancellationType.DRIVERONWAY -> {
            ""
        }
        else -> null
    }

    // The constant is the subject and the state value is the branch, so this matches exactly when
    // state.cancellationType equals DRIVERONWAY; only that type gets the cross icon in the header.
    val headerImage = when (CancellationType.DRIVERONWAY) {
        state.cancellationType -> {
            RContent(source= R.drawable.rubi_ic_cross_icon,type = RContentType.LOCAL_ID)
        }
        else -> null
    }

    // isCloseEnabled is false, so closing normally comes from a dismiss request or one of the
    // body's own buttons rather than a header close control.
    RModalBottomSheetV2(
        sheetState = cancellationBottomSheetState,
        bottomSheetData = BottomSheetDataPropertiesV2(
            header = BottomSheetDataPropertiesV2.Header(
                title = headerTitle,
                subTitle = headerSubtitle,
                leadingImageModel = headerImage,
            )
        ),
        design = BottomSheetDesign(
            isCloseEnabled = false,
            disableHeaderDivider = true,
        ),
        onClick = { action ->
            when (action) {
                is BottomSheetAction.BottomSheetCloseTap,
                is BottomSheetAction.BottomSheetDismissRequest,
                ->
                    coroutineScope.launch {
                        // hide() suspends until the hide animation ends, so the completion handler
                        // below runs afterwards.
                        cancellationBottomSheetState.hide()
                    }.invokeOnCompletion {
                        // invokeOnCompletion also fires if the hide job is cancelled, so
                        // visibility is rechecked in a new coroutine and closeBS(true) is reported
                        // only if the sheet really ended hidden.
                        coroutineScope.launch {
                            if (!cancellationBottomSheetState.isVisible) {
                                closeBS.invoke(true)
                            }
                        }
                    }
                else -> {}
            }
        }
    ) {

        // Types other than the five listed render an empty body under whatever header was derived
        // above.
        when(state.cancellationType){
            CancellationType.SOFT -> {
                SoftCancellationComponent(
                    state,
                    dispatch,
                    closeBS
                )
            }

            // Confirming here dispatches a CONFIRM_CANCEL request that carries sessionId and txnId
            // but no question responses, and does not call closeBS; denying calls closeBS(false).
            CancellationType.NOSEARCHRESULTS -> {

                val content = RContent(
                    type = RContentType.LOTTIE_RAW,
                    source = R.raw.no_results_found,
                    scaleType = ContentScale.Fit,
                    alignment = Alignment.Center,
                )

                // Padding comes before size, so the animation itself stays 100 by 100 dp and the
                // sheet reserves 148 dp of height for it (16 + 100 + 32).
                val imageModifier = Modifier
                    .padding(top = 16.dp, bottom = 32.dp)
                    .size(100.dp,100.dp)

                // Both buttons get strings here, so the secondary button is shown.
                ConfirmationBottomsheetComponent(
                    content = content,
                    imageModifier = imageModifier,
                    title = stringResource(id = R.string.cancel_search),
                    subtitle = stringResource(id = R.string.cancel_sure),
                    primaryButton = stringResource(id = R.string.cancel_confirm),
                    secondaryButton = stringResource(id = R.string.cancel_deny),
                    primaryButtonAction = {
                        val cancellationState = when{
                            (state.pubsubResponse?.rideStatus == "RIDE_ASSIGNED" || state.pubsubResponse?.rideStatus == "RIDE_ARRIVED_PICKUP") -> "DRIVERONWAY_CANCEL"
                            // With pubsubResponse null every comparison is false and the state
                            // falls to SEARCH_CANCELLED_BY_USER; RIDE_ASSIGNED or
                            // RIDE_ARRIVED_PICKUP give DRIVERONWAY_CANCEL, and RIDE_ENROUTE_PICKUP
                            // gives DRIVERGONE_CANCEL.
                            state.pubsubResponse?.rideStatus == "RIDE_ENROUTE_PICKUP" -> "DRIVERGONE_CANCEL"
                            else ->  "SEARCH_CANCELLED_BY_USER"
                        }

                        val sessionId = state.sessionId
                        val txnId = state.txnId
                        val confirmRideCancellation = OndcAutoCancellationRequest(cancellationType = "CONFIRM_CANCEL", name = "Ride Cancellation", cancellationState = cancellationState, sessionId = sessionId, txnId = txnId)

                        dispatch(OndcAutoBookingFlowActions.confirmRideCancellationAction(confirmRideCancellation))
                    },
                    secondaryButtonAction = {
                        closeBS.invoke(false)
                    }
                )

            }

            // Search again only invokes searchAgain and leaves closing to that caller, while go
            // back closes with true and dispatches nothing.
            CancellationType.NORIDES -> {

                val content = RContent(
                    type = RContentType.LOTTIE_RAW,
                    source = R.raw.no_rides_found,
                    scaleType = ContentScale.Fit,
                    alignment = Alignment.Center,
                )

                // Height comes before padding, so the 48 dp of padding is taken from the fixed 116
                // dp and the animation is drawn in the remaining 68 dp.
                val imageModifier = Modifier
                    .height(116.dp)
                    .padding(top = 16.dp, bottom = 32.dp)

                ConfirmationBottomsheetComponent(
                    content = content,
                    imageModifier = imageModifier,
                    title = stringResource(id = R.string.no_rides),
                    subtitle = stringResource(id = R.string.no_rides_search_again),
                    primaryButton = stringResource(id = R.string.search_again),
                    secondaryButton = stringResource(id = R.string.go_back),
                    primaryButtonAction = {
                        searchAgain.invoke()
                    },
                    secondaryButtonAction = {
                        closeBS.invoke(true)
                    }
                )
            }
            // Call opens the dialer prefilled with the driver info phone. ACTION_DIAL does not place the
            // call. Cancel does not confirm: it sends GET_OPTIONS, without sessionId or txnId, to
            // fetch the soft-cancellation reasons.
            CancellationType.DRIVERONWAY -> {

                // content is null in this branch, so this modifier is never applied: the image is
                // drawn only for non-null content.
                val imageModifier = Modifier
                    .height(116.dp)
                    .padding(top = 16.dp, bottom = 32.dp)

                ConfirmationBottomsheetComponent(
                    content = null,
                    imageModifier = imageModifier,
                    title = stringResource(id = R.string.driver_onway),
                    subtitle = stringResource(id = R.string.contact_driver),
                    primaryButton = stringResource(id = R.string.call_driver),
                    secondaryButton = stringResource(id = R.string.cancel_ride),
                    primaryButtonAction = {
                        val number = state.pubsubResponse?.driverInfo?.phone
                        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
                    },
                    secondaryButtonAction = {
                        val cancellationState = when{
                            (state.pubsubResponse?.rideStatus == "RIDE_ASSIGNED" || state.pubsubResponse?.rideStatus == "RIDE_ARRIVED_PICKUP") -> "DRIVERONWAY_CANCEL"
                            // This is the same status mapping as in the no-results branch, written
                            // out separately, so a change to the status rules has to be made in
                            // both; the soft sheet uses its own, different mapping.
                            state.pubsubResponse?.rideStatus == "RIDE_ENROUTE_PICKUP" -> "DRIVERGONE_CANCEL"
                            else ->  "SEARCH_CANCELLED_BY_USER"
                        }

                        val getOptions = OndcAutoCancellationRequest(cancellationType = "GET_OPTIONS", name = "Ride Cancellation", cancellationState = cancellationState)

                        dispatch(OndcAutoBookingFlowActions.getSoftCancellationDataAction(getOptions))
                    }
                )

            }
            // No image and no dispatch from this layout; go back reports closeBS(true).
            CancellationType.DRIVERCANCELLED -> {

                val imageModifier = Modifier
                    .padding(top = 16.dp, bottom = 32.dp)

                ConfirmationBottomsheetComponent(
                    content = null,
                    imageModifier = imageModifier,
                    title = stringResource(id = R.string.driver_cancelled),
                    subtitle = stringResource(id = R.string.inconvenience),
                    primaryButton = stringResource(id = R.string.another_ride),
                    secondaryButton = stringResource(id = R.string.go_back),
                    primaryButtonAction = {},
                    secondaryButtonAction = {
                        closeBS.invoke(true)
                    }
                )

            }
            else -> {}
        }
    }
}

/**
 * Stateless layout shared by the four confirmation types: the caller supplies all text, the
 * optional animation with its modifier, and both click handlers. A null secondaryButton leaves out
 * the second button entirely.
 */
@Composable
fun ConfirmationBottomsheetComponent(
    content: RContent?,
    imageModifier: Modifier,
    title: String,
    subtitle: String,
    primaryButton: String,
    secondaryButton: String?,
    primaryButtonAction: () -> Unit,
    secondaryButtonAction: () -> Unit,
){
    // No top padding, so the body sits directly under the sheet header; 32 dp separates the text
    // block from the buttons.
    Column(
        modifier = Modifier
            .padding(16.dp, 0.dp, 16.dp, 16.dp),
        verticalArrangement = Arrangement.spacedBy(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Each of the three nested columns adds 16 dp per side, so the title and subtitle end up
        // inset 48 dp from the sheet edges while the buttons below stay at 16 dp.
        Column(
            modifier = Modifier.padding(16.dp, 0.dp,16.dp,0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
            ){

            content?.let {
                // iterations of Int.MAX_VALUE makes the Lottie animation repeat for as long as the
                // sheet is shown, and ContentScale.Fit keeps it inside the bounds set by
                // imageModifier.
                RImageView(
                    modifier = imageModifier,
                    imageModel = it,
                    scale = ContentScale.Fit,
                    iterations = Int.MAX_VALUE,
                )
            }

            Column(
                modifier = Modifier.padding(16.dp,0.dp,16.dp,0.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ){
                // Both texts are centred and wrap within the inset column, so long translations
                // grow the sheet downward.
                RText(
                    text = title,
                    style = MaterialTheme.localTypography.title2_b,
                    textAlign = TextAlign.Center
                )

                RText(
                    text = subtitle,
                    style = MaterialTheme.localTypography.body_r,
                    textAlign = TextAlign.Center
                )
            }
        }


        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ){
            // The primary button is always shown and stretched to full width; its action is
            // forwarded unchanged.
            RButton(
                modifier = Modifier.fillMaxWidth(),
                buttonText = primaryButton,
                onClick = { primaryButtonAction() }
            )
            // The second button draws a border in the PRIMARYTEXT colour over a PRIMARYTEXT
            // background with INVERSETEXT content, the same styling the soft sheet uses for its
            // keep-ride button.
            if (secondaryButton != null){
                RButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(
                            1.dp,
                            RColor.PRIMARYTEXT.getColor(),
                            MaterialTheme.localShapes.full
                        ),
                    buttonText = secondaryButton,
                    colors = RButtonDefaults.buttonDefaultColors(
                        contentColor = RColor.INVERSETEXT.getColor(),
                        backgroundColor = RColor.PRIMARYTEXT.getColor()
                    ),
                    onClick = {
                        secondaryButtonAction()
                    }
                )
            }
        }
    }
}

/**
 * Lists the reasons from state.softCancellationListItems as radio rows and treats the last option
 * as the free-text choice that reveals a text field. Cancel builds a CONFIRM_CANCEL request with
 * one question response, dispatches it and closes with true; keep ride dispatches an analytics
 * action and closes with false.
 */
@Composable
fun SoftCancellationComponent(
    state: OndcAutoBookingFlowScreenState,
    dispatch: (Action) -> Unit,
    closeBS: (Boolean) -> Unit
){
    // Set to true only while the last option is selected; it drives the text field's visibility
    // and chooses the typed text as the reason.
    val inputReason = remember { mutableStateOf(false) }
    // -1 means no option chosen yet, and the cancel button stays disabled while it holds that
    // value.
    val selectedIndex = remember { mutableIntStateOf(-1) }
    // Typed text is not cleared when another option is picked, so returning to the last option
    // shows it again. Like the two values above it uses plain remember, so all three reset if this
    // composable leaves the composition.
    val cancelReason = remember { mutableStateOf("") }

    // When this is null or has no tagOptions, no rows are drawn, selectedIndex stays -1 and cancel
    // can never be enabled.
    val cancellationResponse: OndcAutoCancellationResponse.Question? = state.softCancellationListItems
    val scrollState = rememberScrollState()

    // Height is capped at 80% of the screen, for example 640 dp on an 800 dp tall screen, and
    // content beyond that scrolls.
    Column(
        modifier =  Modifier
            .heightIn(min = 0.dp, max = LocalConfiguration.current.screenHeightDp.dp * 0.8f)
            .verticalScroll(scrollState),
        horizontalAlignment = Alignment.Start,
        ){

        // A row shows as selected when its index equals selectedIndex, so at most one radio is on
        // at a time.
        cancellationResponse?.tagOptions?.forEachIndexed { index, options ->
            RListItem(
                dataProperties = ListItemDataProperties(title = options.message),
                properties = RowContentProperties(titleStyle = ListTitleStyle.LARGE,
                    actionType = ActionType.RADIO_ACTION,
                    isActionSelected = index == selectedIndex.intValue),
                onAction = {
                    when (it) {
                        is ListItemAction.ItemClicked -> {
                            // Both a row tap and a radio tap make the same update. With four
                            // options, tapping index 3 gives 3 == 4 - 1 and shows the text field,
                            // while tapping index 1 hides it again.
                            selectedIndex.intValue = index
                            inputReason.value = index == (cancellationResponse.tagOptions?.size?.minus(
                                1
                            ) ?: 0)
                        }

                        is ListItemAction.actionClicked -> {
                            selectedIndex.intValue = index
                            inputReason.value = index == (cancellationResponse.tagOptions?.size?.minus(
                                1
                            ) ?: 0)
                        }

                        else -> {}
                    }
                }
            )
            // Dividers go only between rows, so a single-option list has none and the last row is
            // never followed by one.
            if (index != cancellationResponse.tagOptions?.size?.minus(1)){
                Divider(modifier = Modifier
                    .padding(horizontal = 16.dp), color = RColor.DIVIDER.getColor())
            }
        }
        // The field expands and fades in when the last option is chosen and shrinks away
        // otherwise; its text stays in cancelReason while it is hidden.
        AnimatedVisibility(
            visible = inputReason.value,
            enter = expandVertically() + fadeIn(),
            exit = shrinkVertically() + fadeOut(),
        ) {
            Box(
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = 8.dp,
                        end = 16.dp,
                        bottom = 16.dp,
                    ),
                contentAlignment = Alignment.TopStart,
            ) {
                // minLines and maxLines are both 5 inside a fixed 128 dp height, so the box keeps
                // one size whatever the input. The Done IME action is set, but no handler for it
                // is given here.
                RTextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(128.dp),
                    value = cancelReason.value,
                    placeholder = stringResource(R.string.cancel_reason),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Done
                    ),
                    singleLine = false,
                    maxLines = 5,
                    minLines = 5,
                    onValueChange = {
                        cancelReason.value = it
                    }
                )
            }
        }
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Enabled only when an option is chosen and, if that option is the free-text one, the
            // typed text is not empty. The request pairs the question id with the chosen reason as
            // a single QuestionResponse, and the sheet is closed right after dispatching.
            RButton(
                modifier = Modifier.fillMaxWidth(),
                buttonText = stringResource(id = R.string.cancel_ride),
                onClick = {

                    // Only a cancellation before any driver status is tagged as a user search cancellation
                    val cancellationState = when{
                        (state.pubsubResponse?.rideStatus == "RIDE_ASSIGNED" || state.pubsubResponse?.rideStatus == "RIDE_ARRIVED_PICKUP") -> null
                        state.pubsubResponse?.rideStatus == "RIDE_ENROUTE_PICKUP" -> null
                        else ->  "SEARCH_CANCELLED_BY_USER"
                    }

                    val sessionId = state.sessionId
                    val txnId = state.txnId

                    val questionId = cancellationResponse?.id

                    val reason: String? = when{
                        // Free-text branch: the enabled rule guarantees this text is not empty
                        // when the button can be pressed.
                        inputReason.value -> {
                            cancelReason.value
                        }
                        else -> {
                            // Otherwise the reason is the message of the selected option; the
                            // button is disabled while selectedIndex is -1, so a tap always comes
                            // with an index from the list.
                            cancellationResponse?.tagOptions?.let {
                                it[selectedIndex.intValue]?.message
                            }
                        }
                    }

                    val response = listOf(OndcAutoCancellationRequest.QuestionResponse(id = questionId, textResp = reason))

                    val confirmRideCancellation = OndcAutoCancellationRequest(
                        cancellationType = "CONFIRM_CANCEL",
                        cancellationState = cancellationState,
                        name = "Ride Cancellation",
                        quesResp = response,
                        sessionId = sessionId,
                        txnId = txnId
                    )

                    dispatch(OndcAutoBookingFlowActions.confirmRideCancellationAction(confirmRideCancellation))
                    closeBS.invoke(true)
                },
                enabled = ((!inputReason.value || cancelReason.value.isNotEmpty()) && selectedIndex.intValue != -1)
            )

            // Keep ride sends only the analytics action before closing with false; no cancellation
            // request is built.
            RButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(
                        1.dp,
                        RColor.PRIMARYTEXT.getColor(),
                        MaterialTheme.localShapes.full
                    ),
                buttonText = stringResource(id = R.string.keep_ride),
                colors = RButtonDefaults.buttonDefaultColors(
                    contentColor = RColor.INVERSETEXT.getColor(),
                    backgroundColor = RColor.PRIMARYTEXT.getColor()
                ),
                onClick = {
                    dispatch(OndcAutoBookingFlowActions.OnCancelAbortAnalyticAction)
                    closeBS.invoke(false)
                }
            )
        }
    }
}
