/*
 * Compose UI that presents an app-install discount offer in two forms: a modal bottom sheet shown
 * while a flag in the screen state is set, and a card for a search results list. Both forms render
 * OfferComponent, a ticket-shaped panel with the discount, the route and the code box, and that
 * panel delegates the code box to OfferCodeComponent. Offer data flows down through parameters,
 * and clicks flow back up through the onClick lambdas. The sheet's visibility is read from the
 * collected state flow; closing first animates the sheet away and only then reports onClose.
 */
package com.lorralin.feature.srp.country.indonesia.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataProperties
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.RModalBottomSheet
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.extensions.dashedRoundedCorner
import com.belvalix.rubi.crystals.foundation.crystal.Action as CrystalAction
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.TitleActionProvider
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.getLocalTypography
import com.lorralin.core.uistate.extension.ticketShape
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.country.indonesia.components.entities.AppInstallData
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.feature.srp.entities.states.SrpScreenState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Shows the offer sheet while the screen state asks for it and hides it through the title action,
 * a dismiss request or a close tap. Copying the code is left to the caller's onClick.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppInstallOfferBottomSheet(
    getState: () -> SrpScreenState,
    states: Flow<SrpScreenState>,
    dispatch: (Action) -> Unit,
    appInstallData: AppInstallData,
    source: String,
    destination: String,
    onClick: () -> Unit,
    onClose: () -> Unit
) {
    // Seeded with getState() so the first composition already sees the current screen state
    // instead of waiting for the flow's first emission.
    val uiState = states.collectAsStateWithLifecycle(initialValue = getState())
    // Action callbacks are not suspend functions, so hiding the sheet has to be launched in a
    // scope tied to this composition.
    val scope = rememberCoroutineScope()
    // The sheet refuses all state changes from gestures; it is closed through its actions only
    val bottomSheetState =
        rememberModalBottomSheetState(skipPartiallyExpanded = true, confirmValueChange = {
            false
        })
    val context = LocalContext.current
    // A missing key yields null, which is not equal to true, so the sheet is composed only when
    // the flag is explicitly true.
    if (uiState.value.bottomSheetState["OpenAppInstallBottomSheet"] == true) {
        RModalBottomSheet(
            sheetState = bottomSheetState,
            bottomSheetData = BottomSheetDataProperties(
                title = stringResource(id = R.string.offer_unlocked)
            ),
            design = BottomSheetDesign(
                titleStyle = TitleStyle.LARGE),
            provider = object : ActionProvider {
                // The title action, dismiss requests and close taps all run the same
                // hide-then-close sequence; every other action is ignored.
                override fun performedAction(action: CrystalAction) {
                    when (action) {
                        is TitleActionProvider.ActionClicked -> {
                            // The completion handler also runs if the hide coroutine is cancelled,
                            // for example when the composition leaves. The isVisible check means
                            // onClose fires only once the sheet is actually gone.
                            scope.launch { bottomSheetState.hide() }.invokeOnCompletion {
                                if (!bottomSheetState.isVisible) {
                                    onClose()
                                }
                            }
                        }
                        is BottomSheetAction.BottomSheetDismissRequest, is BottomSheetAction.BottomSheetCloseTap -> {
                            scope.launch { bottomSheetState.hide() }.invokeOnCompletion {
                                if (!bottomSheetState.isVisible) {
                                    onClose()
                                }
                            }
                        }
                        else -> {}
                    }
                }
            }
        ) {
            AppInstallOfferBottomSheetContent(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                appInstallData = appInstallData,
                source = source,
                destination = destination,
                onClick = onClick
            )
        }
    }
}

/**
 * Sheet body: the offer panel with the reveal animation, a payment hint and a full-width button
 * that hands the click to onClick.
 */
@Composable
fun AppInstallOfferBottomSheetContent(
    modifier: Modifier = Modifier,
    appInstallData: AppInstallData,
    source: String,
    destination: String,
    onClick: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // No onClick is passed here, so the code box itself is not clickable, and copying goes
        // through the button below.
        OfferComponent(
            modifier = Modifier.fillMaxWidth(),
            appInstallData = appInstallData,
            source = source,
            destination = destination,
            showReveal = true
        )
        Spacer(modifier = Modifier.height(8.dp))
        RText(
            stringResource(id = R.string.apply_in_payment_text),
            color = RColor.SECONDARYTEXT.getColor(),
            style = MaterialTheme.getLocalTypography().subhead_r
        )
        RButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            buttonText = stringResource(id = com.lorralin.core.ui.R.string.copy_code_),
            onClick = onClick
        )
    }
}

/**
 * List card for a search result item, framed top and bottom by the same decorative frill drawable.
 * It unpacks the offer, source and destination from the item state.
 */
@Composable
fun AppInstallTupleComponent(
    modifier: Modifier = Modifier,
    appInstallData: SearchUiItemState.AppInstallItemState,
    onClick: (() -> Unit)? = null
) {
    Column (
        modifier = modifier
            .background(RColor.BACKGROUND.getColor()),
        verticalArrangement = Arrangement.Top
    ) {
        // Held in a local because the same drawable is reused for the bottom edge.
        val upperFrill = RContent(type = RContentType.LOCAL_ID, source = R.drawable.upper_frill)
        RImageView(
            modifier = Modifier.fillMaxWidth(),
            imageModel = upperFrill,
            scale = ContentScale.FillWidth
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(RColor.COMPONENT.getColor())
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top
        ) {
            RText(
                text = stringResource(id = R.string.offer_unlocked),
                style = MaterialTheme.getLocalTypography().title2_b
            )
            Spacer(modifier = Modifier.height(12.dp))
            // The copy icon is shown, and the box becomes clickable only if onClick is non-null;
            // there is no reveal flap in the card.
            OfferComponent(
                modifier = Modifier.fillMaxWidth(),
                appInstallData = appInstallData.appInstallData,
                source = appInstallData.source,
                destination = appInstallData.destination,
                showCopyIcon = true,
                onClick = onClick
            )
            Spacer(modifier = Modifier.height(8.dp))
            RText(
                text = stringResource(id = R.string.apply_in_payment_text),
                color = RColor.SECONDARYTEXT.getColor(),
                style = MaterialTheme.getLocalTypography().footnote_m
            )
        }
        // Rotating by 180 degrees turns the top frill upside down so it closes the card at the
        // bottom edge.
        RImageView(
            modifier = Modifier
                .fillMaxWidth()
                .rotate(-180f),
            imageModel = upperFrill,
            scale = ContentScale.FillWidth
        )
    }
}

/**
 * Code box with a dashed border. It can optionally slide a flap away to reveal the code and can
 * show a copy icon.
 */
@Composable
fun OfferCodeComponent(
    modifier: Modifier = Modifier,
    offerCode: String,
    showReveal: Boolean = false,
    showCopyIcon: Boolean = false,
    onClick: (() -> Unit)? = null
) {
    // Drives the reveal flap sliding away from the code after a delay
    val progress = remember { mutableFloatStateOf(0f) }
    // Runs once when the box enters composition, moving the target from 0 to 1. Because progress
    // is remembered, recompositions do not restart the animation; leaving and re-entering
    // composition does.
    LaunchedEffect(Unit) {
        progress.floatValue = 1f
    }
    // Stays at 0 for 1500 ms, then rises linearly to 1 over the next 1500 ms. For example, 2250 ms
    // after entry, percent is about 0.5.
    val percent = animateFloatAsState(
        targetValue = progress.floatValue,
        animationSpec = tween(
            durationMillis = 1500,
            delayMillis = 1500,
            easing = LinearEasing
        ), label = ""
    )
    // When onClick is null, an empty Modifier is chained, so the box gets no click handling at
    // all.
    Box(
        modifier = modifier
            .clip(MaterialTheme.shapes.small)
            .background(RColor.BACKGROUND2.getColor())
            .dashedRoundedCorner(
                RColor.SUCCESS.getColor(), 8.dp
            ).then(onClick?.let { Modifier.clickable { it() }} ?: Modifier ),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier
                .width(IntrinsicSize.Max),
            verticalAlignment = Alignment.CenterVertically
        ) {
            RText(
                text = stringResource(id = R.string.use_code_offer) + ":",
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .padding(start = 8.dp),
                style = MaterialTheme.getLocalTypography().subhead_m
            )
            // The weighted box holds only the code text, so the reveal overlay below, which
            // matches this box's size, covers the code but not the label.
            Box(modifier = Modifier.weight(1f)) {
                // The leading space separates the code from the label's colon. End padding is
                // dropped when the copy icon follows, because the icon carries its own padding.
                RText(
                    text = " $offerCode",
                    modifier = Modifier
                        .padding(vertical = 8.dp)
                        .padding(end = if (!showCopyIcon) 8.dp else 0.dp),
                    style = MaterialTheme.getLocalTypography().body_b,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // The overlay row is packed to the end: the flap image, then a solid box taking
                // the fraction (1 - percent) of the width left after the flap. At 0 the box hides
                // the code. At 0.5 it covers half that width and the row is shifted 10 dp right.
                // At 1 it has zero width and the flap sits at the end, shifted 20 dp.
                if (showReveal) {
                    Row (
                        modifier = Modifier
                            .matchParentSize()
                            .offset(x = (20.dp * percent.value)),
                        horizontalArrangement = Arrangement.End
                    ) {
                        RImageView(
                            imageModel = RContent(
                                type = RContentType.LOCAL_ID,
                                source = R.drawable.code_reveal_flap,
                                alignment = Alignment.CenterStart
                            ),
                            modifier = Modifier
                                .fillMaxHeight(),
                            scale = ContentScale.FillHeight
                        )
                        Box(
                            modifier = Modifier
                                .fillMaxHeight()
                                .fillMaxWidth(1 - percent.value)
                                .background(RColor.SUCCESS.getColor())
                        )
                    }
                }
            }
            // The icon has no click handler of its own; taps reach the outer box's clickable when
            // onClick is set.
            if (showCopyIcon) {
                Spacer(modifier = Modifier.width(10.dp))
                RImageView(
                    imageModel = RContent(
                        type = RContentType.LOCAL_ID,
                        source = R.drawable.content_copy,
                        scaleType = ContentScale.Fit
                    ),
                    modifier = Modifier
                        .padding(vertical = 8.dp)
                        .padding(end = 8.dp)
                        .size(24.dp)
                )
            }
        }
    }
}

/**
 * Ticket-shaped offer panel: discount, route and code box on the left, and the offer image pinned
 * to the bottom right. The display flags and onClick are passed straight through to
 * OfferCodeComponent.
 */
@Composable
fun OfferComponent(
    modifier: Modifier = Modifier,
    appInstallData: AppInstallData,
    source: String,
    destination: String,
    ticketRadius: Dp = 0.5.dp,
    showReveal: Boolean = false,
    showCopyIcon: Boolean = false,
    onClick: (() -> Unit)? = null,
) {
    // ticketRadius is passed to ticketShape as its tonal argument before the background is drawn,
    // so the background takes the ticket outline.
    Row(
        modifier = modifier
            .ticketShape(tonal = ticketRadius)
            .background(RColor.SUCCESSSURFACE.getColor())
            .padding(horizontal = 24.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        Column (
            modifier = Modifier
                .weight(1f)
                .padding(vertical = 16.dp),
            verticalArrangement = Arrangement.Top
        ){
            // The discount value is formatted into the string resource's placeholder.
            RText(
                text = stringResource(id = R.string.discount_off, appInstallData.discount),
                style = MaterialTheme.getLocalTypography().title2_b
            )
            // Renders the route, for example source "A" and destination "B" give "A → B".
            RText(
                text = "$source → $destination",
                style = MaterialTheme.getLocalTypography().subhead_r
            )
            Spacer(modifier = Modifier.height(8.dp))
            OfferCodeComponent(
                offerCode = appInstallData.offerCode,
                showReveal = showReveal,
                showCopyIcon = showCopyIcon,
                onClick = onClick
            )
        }
        // A remote image at a fixed 113 by 115 dp. The top padding is taken from inside that size,
        // and aligning to Bottom keeps the image on the panel's lower edge however tall the text
        // column grows.
        RImageView(
            imageModel = RContent(type = RContentType.IMAGE_URL, source = appInstallData.imgUrl),
            modifier = Modifier
                .size(113.dp, 115.dp)
                .padding(top = 4.dp)
                .align(Alignment.Bottom),
            scale = ContentScale.Fit
        )
    }
}
