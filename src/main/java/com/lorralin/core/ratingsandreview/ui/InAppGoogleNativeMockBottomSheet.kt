/*
 * Renders a bottom-sheet rating prompt styled like the store's native review dialog, built from a
 * header, an app info row, a draggable star bar, an optional feedback field and Not now / Submit
 * buttons. The public entry composable owns the visibility flag and the rating that is reported,
 * and turns the internal sheet's callbacks into view-model dispatches for analytics, store
 * navigation and review submission. The internal sheet keeps its own rating, feedback and
 * thank-you flags, and swaps the form for a thank-you view with a cross-fade after Submit. Star
 * input goes from StarRatingDrag up through both layers, so one tap or drag can update three
 * separate rating states.
 */
package com.lorralin.core.ratingsandreview.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.lifecycle.viewmodel.compose.viewModel

import com.belvalix.rubi.crystals.bottomSheets.material3.ModalBottomSheet
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.base.flywheel.BaseFlywheelViewModel
import com.lorralin.core.base.flywheel.BaseViewModelFactory
import com.lorralin.core.ratingsandreview.entities.action.RatingAndReviewAction
import com.lorralin.core.ratingsandreview.entities.action.RatingAndReviewAnalyticsAction
import com.lorralin.core.ratingsandreview.entities.states.RatingsAndReviewScreenState
import com.lorralin.core.ratingsandreview.helpers.RatingAndReviewDependencyProvider
import com.lorralin.core.ratingsandreview.utils.RatingAndReviewUtils
import com.lorralin.core.ui.R
import com.lorralin.core.utils.communicator.AppCommunicatorHelper

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Entry point that decides when the sheet is shown and what each user choice dispatches; src is
 * attached to every analytics action, and onDismiss is called whenever this composable hides the
 * sheet itself.
 */
@Composable
fun InAppGoogleNativeMockBottomSheet(
    src: String,
    isVisible: Boolean = false,
    initialRating: Int = 0,
    maxRating: Int = 5,
    onDismiss: (() -> Unit)? = null,
    viewModel: BaseFlywheelViewModel<RatingsAndReviewScreenState> = viewModel(
        factory = BaseViewModelFactory { RatingAndReviewDependencyProvider.getRatingAndReviewViewModel() }
    )
) {
    // Rating as last reported by the inner sheet, used for analytics and to choose between store
    // navigation and review submission; it only changes through onRatingSelected.
    var rating by remember { mutableStateOf(initialRating) }
    // Seeded once from isVisible; a later change to isVisible is not picked up, because remember
    // keeps the first value.
    var showSheet by remember { mutableStateOf(isVisible) }
    // Dismissal runs in this scope, so showSheet and onDismiss change after the current callback
    // returns rather than inside it.
    val coroutineScope = rememberCoroutineScope()

    // Removing the sheet from composition when showSheet turns false is how every dismissal path
    // here closes it.
    if (showSheet) {
        // Keyed on Unit, so this runs once each time the sheet enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            // Records the rating-prompt time through the shared communicator; the safe call skips
            // this when no communicator instance is set.
            AppCommunicatorHelper.coreCommunicatorInstance?.setLastUserAppRatedTimeInNanoSeconds()
            viewModel.dispatch(RatingAndReviewAnalyticsAction.OnGoogleNativeBottomSheetOpen(src))
        }
        // Internal initialRating seeds the inner state only once; the outer rating is kept in sync
        // afterwards through onRatingSelected.
        InAppGoogleNativeMockBottomSheetInternal(
            initialRating = initialRating,
            maxRating = maxRating,
            onSubmitClick = { feedback ->
                viewModel.dispatch(RatingAndReviewAnalyticsAction.OnGoogleNativeBottomSheetSubmit(src, rating))
                if (rating >= maxRating) {
                    // A full-score submit sends the user to the store instead of posting a review,
                    // so the typed feedback is not sent on this branch.
                    viewModel.dispatch(RatingAndReviewAction.TripRatingAction.NavigateToPlayStore)
                } else {
                    // Below the top score the rating and feedback are submitted with the fixed
                    // source tag "GoogleNative", and the sheet stays open showing the thank-you
                    // view until Close is tapped.
                    viewModel.dispatch(
                        RatingAndReviewAction.TripRatingAction.RatingsReviewSubmitAction(rating, feedback, "GoogleNative")
                    )
                }
                if (rating >= maxRating) {
                    // Only a full-score submit closes the sheet here; for example with maxRating
                    // 5, a rating of 4 keeps it open and a rating of 5 closes it.
                    coroutineScope.launch {
                        showSheet = false
                        onDismiss?.invoke()
                    }
                }
            },
            onNotNowClick = {
                showSheet = false
                onDismiss?.invoke()
            },
            onRatingSelected = { selected ->
                rating = selected
                if (selected == maxRating) {
                    // Reaching the top star closes the sheet at once, without Submit; because the
                    // drag handler reports each star change, dragging across to the last star also
                    // lands here.
                    viewModel.dispatch(RatingAndReviewAction.TripRatingAction.NavigateToPlayStore)
                    // Submit analytics are sent after rating is assigned above, so they carry the
                    // top score.
                    viewModel.dispatch(RatingAndReviewAnalyticsAction.OnGoogleNativeBottomSheetSubmit(src, rating))
                    coroutineScope.launch {
                        showSheet = false
                        onDismiss?.invoke()
                    }
                }
            }
        )
    }
}

/**
 * Stateless toward its caller except for the callbacks, and holds the form state, the sheet state
 * and the form/thank-you switch.
 */
@Composable
fun InAppGoogleNativeMockBottomSheetInternal(
    initialRating: Int,
    maxRating: Int,
    onSubmitClick: (String) -> Unit,
    onNotNowClick: () -> Unit,
    onRatingSelected: (Int) -> Unit
) {
    // Drives whether the feedback field shows and whether Submit is enabled; it is passed to
    // StarRatingDrag only as that component's starting value.
    var rating by remember { mutableStateOf(initialRating) }
    // Last text reported by the feedback field; it is cleared when the rating drops to zero so
    // that a hidden field does not leave stale text behind.
    var feedback by remember { mutableStateOf("") }
    val sheetState = rememberModalBottomSheetState(true)
    // Flipped once on Submit and never reset, so after a submit the form stays hidden for the rest
    // of this composition.
    var showThankYou by remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    // Observed so that an extra inset spacer can be added while the soft keyboard is reported
    // open.
    val keyboard by keyboardAsState()

    // Swiping away or tapping outside is treated the same as Not now.
    ModalBottomSheet(
        onDismissRequest = { onNotNowClick() },
        modifier = Modifier.fillMaxWidth(),
        sheetState = sheetState,
        shape = RectangleShape,
        containerColor = Color.White,
        contentColor = Color.White,
        dragHandle = null
    ) {
        // Form half of the cross-fade; it fades out over 300 ms when showThankYou turns true.
        AnimatedVisibility(
            visible = !showThankYou,
            modifier = Modifier.fillMaxWidth(),
            exit = fadeOut(animationSpec = tween(300))
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {
                HeaderRow()
                AppInfoRow()
                // Inner handler keeps three things in order: local rating, cleared feedback on
                // zero, then the parent callback.
                StarRatingDrag(
                    initialRating = rating,
                    maxRating = maxRating,
                    onRatingSelected = {
                        rating = it
                        if (it == 0) feedback = ""
                        onRatingSelected(it)
                    }
                )
                // The field leaves composition at rating 0, and its own text state goes with it,
                // so showing it again starts empty and matches the cleared feedback.
                if (rating > 0) {
                    FeedbackOutlinedTextField(onTextChange = { feedback = it })
                }
                // Submit marks the thank-you view before calling up, so the cross-fade has already
                // started if the parent then closes the sheet.
                ActionButtons(
                    rating = rating,
                    onSubmitClick = {
                        showThankYou = true
                        onSubmitClick(feedback)
                    },
                    onNotNowClick = onNotNowClick
                )
                // The imePadding spacer grows by the keyboard inset, which lifts the buttons above
                // the keyboard while typing.
                if (keyboard == Keyboard.Opened) {
                    Spacer(modifier = Modifier.imePadding())
                }
            }
        }
        // Thank-you half of the cross-fade, fading in over 300 ms.
        AnimatedVisibility(
            visible = showThankYou,
            enter = fadeIn(animationSpec = tween(300))
        ) {
            ThankYouView(onCloseClick = {
                coroutineScope.launch {
                    // Hiding first lets the sheet's closing animation finish before the parent
                    // removes it through onNotNowClick.
                    sheetState.hide()
                    onNotNowClick()
                }
            })
        }
    }
}

/**
 * Preview that opens the internal sheet after one second and closes it on either button.
 */
@Preview(showBackground = true)
@Composable
fun InAppGoogleNativeMockBottomSheetPreview() {
    var rating: Int by remember {
        mutableStateOf(0)
    }
    var showSheet: Boolean by remember {
        mutableStateOf(false)
    }

    LaunchedEffect(Unit) {
        delay(1000)
        showSheet = true
    }
    if (showSheet) {
        // The rating written back by onRatingSelected recomposes this call, but the internal sheet
        // keeps the value it remembered first.
        InAppGoogleNativeMockBottomSheetInternal(initialRating = rating, maxRating = 5, onSubmitClick = {
            showSheet = false
        }, onNotNowClick = {
            showSheet = false
        }, onRatingSelected = {
            rating = it
        })
    }
}

/**
 * Header with the store icons on the left and, when a user name is available, the name and an
 * initial-letter avatar on the right.
 */
@Composable
fun HeaderRow() {
    // Read once per composition lifetime; a change to the stored name is not shown until the
    // header is composed again.
    val userName by remember { mutableStateOf(RatingAndReviewUtils.getUserName()) }

    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(R.drawable.ic_google_play_2024),
                    contentDescription = "Play Store Icon",
                    modifier = Modifier.size(24.dp),
                    contentScale = ContentScale.Fit
                )
                Spacer(modifier = Modifier.width(8.dp))
                Image(
                    painter = painterResource(R.drawable.ic_google_play_text),
                    contentDescription = "Google Play Logo",
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .width(72.dp)
                        .height(15.dp)
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            // A null or empty name hides both the name and the avatar, which also keeps first()
            // below from throwing on an empty string.
            val name = userName?.takeIf { it.isNotEmpty() }
            if (name != null) {
                Text(
                    text = name,
                    color = Color(0xFF646464),
                    fontWeight = FontWeight(500),
                    style = MaterialTheme.typography.bodyMedium
                )
                Spacer(modifier = Modifier.width(8.dp))
                Box(
                    modifier = Modifier
                        .size(24.dp)
                        .clip(CircleShape)
                        .background(Color(0xFF325DE9)),
                    contentAlignment = Alignment.Center
                ) {
                    // Initial letter of the user name
                    Text(
                        text = name.first().toString(),
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W500,
                        textAlign = TextAlign.Center,
                        lineHeight = 20.sp
                    )
                }
            }
        }
        // Full-width 1 dp separator beneath the header row.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(RColor.TERTIARYTEXT.getColor())
        )
    }
}

/**
 * Row with a round tinted app logo followed by the app name and the store description text.
 */
@Composable
fun AppInfoRow() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .background(Color(0xFFD63941)),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(R.drawable.logo_redbus),
                contentDescription = "redBus Logo",
                modifier = Modifier
                    .zIndex(2f),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(Color.White)
            )
        }
        Spacer(modifier = Modifier.width(12.dp))
        // End padding of 48 dp keeps the description from running to the sheet's right edge.
        Column(modifier = Modifier.padding(top = 12.dp, end = 48.dp)) {
            Text(
                text = stringResource(R.string.app_name),
                style = TextStyle(
                    color = Color(0xFF191919),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W500,
                    lineHeight = 20.sp,
                )
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = stringResource(id = R.string.play_store_desc),
                style = TextStyle(
                    color = Color(0xFF5A5A5A),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W400,
                    lineHeight = 16.sp,
                )
            )
        }
    }
}

/**
 * Feedback input that keeps its own text and reports each edit through onTextChange, so the
 * caller's value and this one stay equal.
 */
@Composable
fun FeedbackOutlinedTextField(modifier: Modifier = Modifier, onTextChange: (String) -> Unit) {

    var state: String by remember { mutableStateOf("") }
    val focusRequester = remember { FocusRequester() }


    // Request focus after a short delay
    LaunchedEffect(Unit) {
        // Waiting 300 ms before requesting focus gives the field time to be laid out in the sheet
        // before the keyboard is raised.
        delay(300)
        focusRequester.requestFocus()
    }
    val style = TextStyle(
        color = Color(0xFF000000),
        fontSize = 16.sp,
        fontWeight = FontWeight.W400,
        lineHeight = 24.sp,
    )
    OutlinedTextField(

        value = state,
        onValueChange = {
            state = it
            onTextChange(it)
        },
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 12.dp, end = 12.dp)
            .focusRequester(focusRequester),
        textStyle = style,
        label = {
            Text(
                text = stringResource(R.string.Google_play_review),
                color = Color(0xFF808080),
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                lineHeight = 20.sp,
            )
        },
        colors = OutlinedTextFieldDefaults.colors(focusedBorderColor = Color(0xFF3A6F5F))
    )

}

/**
 * Button row whose Submit state is derived only from rating; Not now is always enabled.
 */
@Composable
fun ActionButtons(modifier: Modifier = Modifier, rating: Int, onSubmitClick: () -> Unit, onNotNowClick: () -> Unit) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 12.dp, end = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Not now draws its 1 dp grey outline with border, using the same 50 percent rounded shape
        // as the button.
        Button(
            onClick = onNotNowClick,
            modifier = Modifier.weight(1f).border(1.dp, Color(0xFFE0E0E0), RoundedCornerShape(50))
                .height(36.dp),
            shape = RoundedCornerShape(50),
            colors = ButtonDefaults.outlinedButtonColors(contentColor = Color(0xFF3A6F5F))

        ) {
            Text("Not now",fontSize = 14.sp,fontWeight = FontWeight(500), lineHeight = 20.sp)
        }

        Spacer(modifier = Modifier.width(12.dp))

        // Zero means no star is chosen, so Submit stays disabled and grey until at least one star
        // is selected.
        val enabled = rating > 0
        Button(
            onClick = onSubmitClick,
            modifier = Modifier
                .weight(1f).height(36.dp),
            enabled = enabled,
            shape = RoundedCornerShape(50),
            colors = ButtonDefaults.buttonColors(
                containerColor = if (rating > 0) Color(0xFF3A6F5F) else Color.Gray,
                contentColor = Color.White
            )
        ) {
            Text("Submit",fontSize = 14.sp,fontWeight = FontWeight(500), lineHeight = 20.sp)
        }
    }
}

/**
 * Tap-per-star rating bar: each star is its own click target, and clicking star i sets the rating
 * to i.
 */
@Composable
fun StarRating(
    modifier: Modifier = Modifier,
    initialRating: Int = 0,  // Default value is 0 (No star selected initially)
    maxRating: Int = 5,      // Total number of stars
    onRatingSelected: (Int) -> Unit  // Callback to get the selected rating
) {
    // Seeded once from initialRating; later values of the parameter are ignored.
    var selectedRating: Int by remember { mutableStateOf(initialRating) }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = 48.dp,
                end = 48.dp
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Stars 1 through selectedRating are drawn filled and the rest outlined; for example a
        // rating of 3 out of 5 gives three filled stars and two outlined ones.
        for (i: Int in 1..maxRating) {
            if (i <= selectedRating) {
                // Show selected star
                Icon(
                    imageVector = Icons.Filled.Star,
                    contentDescription = "Star Rating",
                    modifier = Modifier
                        .size(30.dp)
                        .clickable {
                            selectedRating = i
                            onRatingSelected(i)
                        },
                    tint = Color(0xFF3A6F5F)  // Color for selected star
                )
            } else {
                // Show unselected star (outlined)
                Image(
                    painter = painterResource(R.drawable.ic_star_outline),
                    contentDescription = "Unselected Star",
                    modifier = Modifier
                        .size(30.dp)
                        .clickable {
                            selectedRating = i
                            onRatingSelected(i)
                        }
                )
            }
            // A weighted spacer follows every star, including the last, so free space is split
            // evenly after each star.
            Spacer(modifier = Modifier.weight(1f))
        }
    }


}

/**
 * Rating bar driven by taps and horizontal drags over the whole row instead of per-star click
 * targets, mapping the touch position to a star slot.
 */
@Composable
fun StarRatingDrag(
    modifier: Modifier = Modifier,
    initialRating: Int = 0,  // Default value is 0 (No star selected initially)
    maxRating: Int = 5,      // Total number of stars
    onRatingSelected: (Int) -> Unit  // Callback to get the selected rating
) {
    // Seeded once from initialRating; after that only gestures change it.
    var selectedRating by remember { mutableStateOf(initialRating) }
    // Width of the padded row in pixels, captured after layout, which is the divisor for mapping a
    // position to a star.
    var layoutWidth by remember { mutableStateOf(0f) }  // Store layout width dynamically

    // Maps a horizontal position to a star index between 1 and starCount
    fun calculateStarIndex(position: Float, starCount: Int, width: Float): Int =
        ((position / (width / starCount)).toInt() + 1).coerceIn(1, starCount)

    // Padding comes before onGloballyPositioned and pointerInput, so the captured width and the
    // touch coordinates both refer to the same inset area. Star index is position divided by the
    // slot width, plus one, clamped to 1..starCount; for example width 500 px with 5 stars gives
    // 100 px slots, so x = 250 gives 2 + 1 = 3, and x = 500 gives 6, clamped to 5.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = 48.dp,
                end = 48.dp
            )
            .onGloballyPositioned { coordinates ->
                layoutWidth = coordinates.size.width.toFloat() // Capture width for dynamic calculation
            }
            .pointerInput(Unit) {
                // Consuming each change keeps the drag from also reaching parent gesture handlers,
                // such as the sheet's own drag.
                detectHorizontalDragGestures { change, _ ->
                    change.consume()

                    // Clamping to 0..layoutWidth keeps a drag that leaves the row pinned to the
                    // first or last star.
                    val xPosition = change.position.x.coerceIn(0f, layoutWidth) // Prevent drag outside bounds

                    val newRating = calculateStarIndex(xPosition, maxRating, layoutWidth)

                    // Only a change of star is reported, so the callback runs once per star
                    // crossed rather than on every pointer move.
                    if (newRating != selectedRating) {
                        selectedRating = newRating
                        onRatingSelected(newRating)
                    }
                }
            }
            .pointerInput(Unit) {
                detectTapGestures { offset ->
                    // Detect tap within the row and update rating accordingly
                    val newRating = calculateStarIndex(offset.x, maxRating, layoutWidth)

                    // Tapping the star that is already selected clears the rating to 0; any other
                    // star selects that star, so a second tap on star 3 after selecting 3 resets
                    // the bar.
                    if (newRating == selectedRating) selectedRating = 0
                    else selectedRating = newRating
                    // The callback gets 0 on a toggle-off, which the parent uses to hide the
                    // feedback field and clear its text.
                    onRatingSelected(selectedRating)
                }
            },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Stars are drawn only; all input comes from the row's gesture modifiers.
        for (i: Int in 1..maxRating) {
            if (i <= selectedRating) {
                // Show selected star
                Icon(
                    imageVector = Icons.Filled.Star,
                    contentDescription = "Star Rating",
                    modifier = Modifier.size(30.dp),
                    tint = Color(0xFF3A6F5F)  // Color for selected star
                )
            } else {
                // Show unselected star (outlined)
                Image(
                    painter = painterResource(R.drawable.ic_star_outline),
                    contentDescription = "Unselected Star",
                    modifier = Modifier.size(30.dp)
                )
            }
            // Spacers only sit between stars, so the first and last stars line up with the padded
            // edges that the width calculation uses.
            if (i != maxRating) Spacer(modifier = Modifier.weight(1f))  // No spacer after the last star
        }
    }
}

/**
 * Thank-you view with a heading, a one-shot Lottie checkmark animation and a clickable Close
 * label.
 */
@Composable
fun ThankYouView(onCloseClick: () -> Unit) {
    // Loads the raw Lottie resource, scaled to fill the 96 dp box.
    val content = RContent(RContentType.LOTTIE_RAW, R.raw.done_anim, ContentScale.FillBounds)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 32.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.thank_you_google),
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = Color(0xFF191919),
                fontSize = 16.sp,
                fontWeight = FontWeight.W600,
                lineHeight = 20.sp,
            )
        )
        // iterations = 1 plays the animation once and leaves it on its final frame instead of
        // looping.
        RImageView(
            content,
            Modifier
                .size(96.dp)
                .align(Alignment.CenterHorizontally),
            scale = ContentScale.FillBounds,
            iterations = 1
        )
        // The whole row width is clickable, not just the text.
        Text(
            text = stringResource(R.string.close),
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onCloseClick() },
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = Color(0xFF3A6F5F),
                fontSize = 14.sp,
                fontWeight = FontWeight(500),
                lineHeight = 20.sp,
            )
        )
    }
}
