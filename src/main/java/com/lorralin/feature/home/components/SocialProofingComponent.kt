package com.lorralin.feature.home.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.indicator.TabSnapPagerIndicator
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.core.entities.home.SocialProofing
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.feature.home.events.BaseEventProvider
import com.lorralin.feature.home.uiState.SocialProofModel
import com.lorralin.streaks.ui.components.common.FreeCancellationCard
import com.lorralin.streaks.ui.components.common.FreeCancellationCardType
import com.lorralin.streaks.ui.components.common.WavyShape

import kotlinx.coroutines.delay

/**
 * A composable UI component to display a single social proofing item.
 *
 * This component renders a card with a title, subtitle, a background image and a foreground image.
 * The foreground image slides in based on the scroll position of the list.
 *
 * @param data The [SocialProofing] data object containing the content to be displayed.
 * @param socialProofingPosition A lambda that returns the target scroll position for the animation to trigger.
 * @param state The [LazyListState] of the parent list to observe scroll changes.
 * @param position The position of this component
 * @param eventProvider The [BaseEventProvider] of the screen.
 * @param animateOnScroll Boolean flag to check if we need to animate on scroll for appearance of components
 * @param updateSocialProofingData Callback invoked with false once the card has appeared
 * @param modifier The modifier to be applied to the card.
 */

@Composable
fun SocialProofingCard(
    data: SocialProofing,
    socialProofingPosition: () -> Int,
    state: (() -> LazyListState)?,
    position :Int,
    eventProvider: BaseEventProvider,
    animateOnScroll :Boolean,
    updateSocialProofingData : (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    onSocialProofingShown: ((Int) -> Unit)? = null,
    isScrollInProgress: (() -> Boolean)? = null
) {
    // Each card keeps its own appearance flag, so every pager page animates on its own.
    val hasAppeared = remember { mutableStateOf(false) }

    // The card and its inner box are sized to the full screen width, not the parent's width.
    val screenWidthDp: Dp = LocalConfiguration.current.screenWidthDp.dp
    HomeContainerView (modifier = Modifier){

        if(animateOnScroll) {

            // Keyed on the LazyListState, so the observation restarts if a different list state is
            // supplied.
            if (isScrollInProgress != null) {
                // HomeScreenCommon's form: the card appears once the list stops scrolling, and
                // reports its position as shown.
                LaunchedEffect(Unit) {
                    snapshotFlow { isScrollInProgress() }.collect { scrolling ->
                        if (!scrolling) {
                            delay(1000)
                            hasAppeared.value = true
                            updateSocialProofingData(false)
                            onSocialProofingShown?.invoke(position)
                        }
                    }
                }
            } else LaunchedEffect(state!!()) {
                // The collector suspends in delay(), so index changes during that second are
                // handled afterwards. snapshotFlow emits only when the index changes, and every
                // later emission at or past the threshold sets hasAppeared again and calls
                // updateSocialProofingData(false) again.
                snapshotFlow { state().firstVisibleItemIndex }.collect { firstVisibleIndex ->
                    if (firstVisibleIndex >= socialProofingPosition() - 1) {
                        delay(1000)
                        hasAppeared.value = true
                        updateSocialProofingData(false)
                    }
                }
            }

        }else{
            // Without scroll animation, the foreground image is made visible immediately.
            hasAppeared.value = true
        }

        Card(
            modifier = modifier
                .width(screenWidthDp)
                .background(RColor.FULLWHITE.getColor()),
            shape = WavyShape(32.dp,6.dp)
        ) {
            Box(
                modifier =
                    Modifier
                        .width(screenWidthDp)
                        .height(240.dp)
                        .background(RColor.SUCCESSCONTAINER.getColor())
                        .padding(start = 16.dp, top = 36.dp),

            ) {

                Column(
                    modifier = Modifier.padding(bottom = 24.dp)
                        .height(240.dp).align(Alignment.TopStart),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // A null title or subtitle renders as empty text.
                    RText(
                        text = data.title ?: "",
                       style = MaterialTheme.localTypography.title2_b,
                        color = RColor.PRIMARYTEXT.getColor()
                    )

                    // Holds the subtitle to 46% of the width, leaving the right side to the images
                    // aligned BottomEnd.
                    RText(
                        text = data.subTitle ?: "",
                        modifier = Modifier.fillMaxWidth(0.46f),
                        style = MaterialTheme.localTypography.subhead_r,
                        color = RColor.PRIMARYTEXT.getColor()
                    )
                }

                // background image
                RImageView(
                    imageModel = RContent(
                        RContentType.LOCAL_ID,
                        com.lorralin.feature.home.R.drawable.social_proofing_background
                    ),
                    modifier = Modifier
                        .padding(top = 32.dp, end = 8.dp)
                        .align(Alignment.BottomEnd),
                    scale = ContentScale.FillBounds
                )

                // foreground image, slides in once the card has appeared
                androidx.compose.animation.AnimatedVisibility(
                    modifier = Modifier
                        .padding(top = 32.dp, end = 8.dp)
                        .align(Alignment.BottomEnd)
                        .offset(y = 12.dp),
                    visible = hasAppeared.value,
                    enter =  slideInVertically(
                        animationSpec = spring(
                            dampingRatio = Spring.DampingRatioLowBouncy,
                            stiffness = Spring.StiffnessLow
                        ),
                        initialOffsetY = { it }, // Starts from below
                    )
                ) {
                    // At 176dp wide with a 1.4 aspect ratio, the image is about 125.7dp tall.
                    RImageView(
                        imageModel = RContent(RContentType.IMAGE_URL, data.img),
                        modifier = Modifier
                            .width(176.dp)
                            .aspectRatio(1.4f),
                        scale = ContentScale.FillBounds
                    )
                }
            }

        }
    }
}

/**
 * A container component that shows [SocialProofing] items in a horizontal pager.
 *
 * With more than one item the pager moves to the next page every six seconds and a page
 * indicator is shown while it is not scrolling. A composite "FREEBIE" item renders a
 * [FreeCancellationCard]; non-composite items render a [SocialProofingCard].
 * An analytics event is pushed once when the items are shown.
 *
 * @param uiState The UI state holding a [SocialProofModel] on success
 * @param eventProvider The [BaseEventProvider] to be passed down to each card.
 * @param position The position of this component
 * @param socialProofingPosition Dynamic value changes on component enable or disable
 * @param state A lambda that returns the [LazyListState] to be used for scroll observation.
 * @param animateOnScroll Boolean flag to check if we need to animate on scroll for appearance of components
 * @param updateSocialProofingData Callback passed down to each card to update the visibility state
 */
@Composable
fun SocialProofingComponent(
    uiState: GenericUIState,
    eventProvider: BaseEventProvider,
    position :Int,
    socialProofingPosition: () -> Int = { position },
    state: (() -> LazyListState)? = null,
    animateOnScroll :Boolean,
    updateSocialProofingData : (Boolean) -> Unit,
    // HomeScreenCommon's form: told when the card has appeared (its position), and whether the list
    // is scrolling in place of the list state.
    onSocialProofingShown: ((Int) -> Unit)? = null,
    isScrollInProgress: (() -> Boolean)? = null
){

    // Loading and Error render nothing, so the component takes no space in those states.
    when (uiState) {
        is GenericUIState.Loading -> {

        }

        is GenericUIState.Success<*> -> {
            uiState.successData.let { uiData ->
                val model = uiData as SocialProofModel
                val pagerState = rememberPagerState(pageCount = {model.items.size})

                // Keyed on Unit, so it starts only when this branch enters composition. It keeps
                // the model captured then and does not restart if the items change.
                LaunchedEffect(Unit) {
                    // With zero or one item there is no auto-advance. This also keeps the modulo
                    // below from dividing by zero.
                    if(model.items.size <= 1) return@LaunchedEffect
                    while(true) {
                        delay(6000L)
                        // Wraps from the last page to the first. For example, with 3 items, page 2
                        // goes to page 0.
                        val nextPage = (pagerState.currentPage + 1) % model.items.size
                        pagerState.animateScrollToPage(nextPage)
                        if(model.items.size <= 1) break
                    }
                }

                LaunchedEffect(Unit){
                    val eventData = hashMapOf<String, Any>()
                    eventData["ab_exp_clicks"] = "fc_home"
                    // Only the presence of a "FREEBIE" item is reported, not its position or
                    // count.
                    val freebieCard = model.items.firstOrNull { it.name == "FREEBIE" }
                    eventData["ab_exp_values"] = if(freebieCard != null) "Yes" else "No"
                    // Requires coreCommunicatorInstance to be set, because !! throws otherwise.
                    // The second value's text is joined to "Yes"/"No", giving for example "X_Yes".
                    eventData["variantName"] = AppCommunicatorHelper.coreCommunicatorInstance!!.isNewUserFreeCancellationEnabled().second.toString()+
                            "_"+ eventData["ab_exp_values"].toString()
                    eventData["userType"] = AppCommunicatorHelper.coreCommunicatorInstance!!.getUserType()
                    eventData["screenName"] = "Home"
                    AnalyticsEngine.getInstance().pushEvent("ab_exp_fc_freebie",eventData)
                }

                Box(
                    modifier = Modifier.fillMaxWidth().height(240.dp)
                ) {
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(240.dp),
                    ) { page ->
                        model.items[page].let {
                            // A composite item that is not named "FREEBIE" leaves its page empty.
                            if (it.isComposite != null && it.isComposite == true){
                                if (it.name == "FREEBIE") {
                                    FreeCancellationCard(FreeCancellationCardType.HOME)
                                }
                            }else {
                                SocialProofingCard(
                                    data = it,
                                    socialProofingPosition = socialProofingPosition,
                                    state = state,
                                    position = position,
                                    eventProvider = eventProvider,
                                    animateOnScroll = animateOnScroll,
                                    updateSocialProofingData = updateSocialProofingData,
                                    onSocialProofingShown = onSocialProofingShown,
                                    isScrollInProgress = isScrollInProgress,

                                    )
                            }
                        }
                    }

                    // A single item gets no indicator. With more items, the indicator fades out
                    // while the pager is scrolling.
                    if (model.items.size > 1) {
                        // The returned value is applied below, which shifts the indicator right
                        // from the start edge toward the centre.
                        val offset = calculateHalfScreenWidth(model.items.size)


                        AnimatedVisibility(
                            visible = !pagerState.isScrollInProgress,
                            modifier = Modifier
                                .zIndex(2f)
                                .align(Alignment.BottomStart)
                                .offset((offset.dp), 0.dp)
                                .padding(bottom = 28.dp),
                            enter = fadeIn(),
                            exit = fadeOut()

                        ) {
                            TabSnapPagerIndicator(
                                state = pagerState,
                                count = model.items.size,
                                width = 14.dp,
                                height = 6.dp,
                            )
                        }
                    }
                }
            }
        }

        is GenericUIState.Error<*> -> {

        }
    }
}

/**
 * This is composable only because it reads LocalConfiguration. It returns the plain dp value as a
 * Float.
 */
@Composable
fun calculateHalfScreenWidth(
    size : Int
): Float {
    val padding = (24).dp

    // Allows 3dp for each unselected dot, so 4 items give 9dp.
    val dotsWidth = (3 * (size-1)).dp
    val selectedDotWidth = (7).dp
    val gap = padding + dotsWidth + selectedDotWidth
    // The result is half the screen minus the indicator width. For example, a 360dp screen with 4
    // items gives a gap of 24 + 9 + 7 = 40, so 180 − 40 = 140.
    val halfWidth = (LocalConfiguration.current.screenWidthDp.dp / 2) - gap

    return halfWidth.value
}
