/*
 * Draws the home screen's horizontal row of recent search cards and decides where a tap on one of
 * them leads. RecentTripCardView takes the model out of a success UI state and passes it to
 * RecentTripCardItem, which draws a title and one RTripCard per search. A card gets an animated
 * promo footer only when it has a discount and a positive operator count. Every card click goes
 * through the ActionProvider from getRecentTripActionClick: a rail search with a usable date opens
 * a rails screen directly, and any other search logs a click event and then calls the supplied
 * recentTripCard callback. Loading, error and every other state draw nothing.
 */
package com.lorralin.feature.home.components

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.titlecards.RTitleCard
import com.belvalix.rubi.common.gems.tripcards.RTripCard
import com.belvalix.rubi.common.gems.util.BusinessUnit
import com.belvalix.rubi.crystals.extensions.advancedShadow
import com.belvalix.rubi.crystals.extensions.sentenceCase
import com.belvalix.rubi.crystals.extensions.singleItemMatchParent
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.crystals.tripcards.TagType
import com.belvalix.rubi.crystals.tripcards.TripAction
import com.belvalix.rubi.crystals.tripcards.TripCardType
import com.belvalix.rubi.crystals.tripcards.TripData
import com.belvalix.rubi.crystals.tripcards.TripDesign
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.lorralin.core.entities.home.RecentSearchUnits
import com.lorralin.core.entities.home.Verticals
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.DateUtils
import com.lorralin.feature.home.R
import com.lorralin.feature.home.events.BaseEventProvider
import com.lorralin.feature.home.helpers.DordeNiaCommonHelper
import com.lorralin.feature.home.uiState.RecentSearchHomeModel

/**
 * Only a Success state renders, and its successData is cast to RecentSearchHomeModel. Every other
 * state, including unlisted ones reaching else, leaves this composable empty.
 */
@Composable
fun RecentTripCardView(
    uiState: GenericUIState,
    recentTripCard: (Context, RecentSearchUnits, BaseEventProvider, ((String) -> Unit)?) -> Unit? = { _, _, _, _ -> },
    eventProvider: BaseEventProvider,
    recentTripCardsVisibilityIndex: Int,
    navigateToRespectiveVerticalAction: ((String) -> Unit)?,
    // The card click as HomeScreenCommon takes it: the tapped search, its position and its discount text.
    loadSearchWidgetWithModifiedData: ((RecentSearchUnits, Int, String?) -> Unit)? = null
) {
    when (uiState) {
        is GenericUIState.Success<*> -> {
            val model = uiState.successData as RecentSearchHomeModel
            // When loadSearchWidgetWithModifiedData is given, it replaces recentTripCard with an
            // adapter that ignores the context, event provider and navigation callback. It passes
            // the tapped item, its index from indexOf and its discount text; for the third card
            // that index is 2, and an item equal to an earlier one reports the earlier index.
            RecentTripCardItem(
                model = model,
                recentTripCard = loadSearchWidgetWithModifiedData?.let { load ->
                    { _, item, _, _ -> load(item, model.recentSearchItem.indexOf(item), item.discountText) }
                } ?: recentTripCard,
                eventProvider = eventProvider,
                recentTripCardsVisibilityIndex = recentTripCardsVisibilityIndex,
                navigateToRespectiveVerticalAction = navigateToRespectiveVerticalAction
            )
        }

        is GenericUIState.Loading -> Unit
        is GenericUIState.Error<*> -> Unit

        else -> {
        }
    }
}

/**
 * Builds the title and the lazy card row, and gives every card the same ActionProvider setup,
 * built from the full recentSearchItem list.
 */
@Composable
fun RecentTripCardItem(
    model: RecentSearchHomeModel,
    recentTripCard: (Context, RecentSearchUnits, BaseEventProvider, ((String) -> Unit)?) -> Unit?,
    eventProvider: BaseEventProvider,
    recentTripCardsVisibilityIndex: Int,
    navigateToRespectiveVerticalAction: ((String) -> Unit)?
) {
    // The context is read once here and captured by the semantics description, the status text and
    // the click handler of every card.
    val context = LocalContext.current
    HomeContainerView(
        modifier = Modifier
    ) {
        // A non-null model.title always wins. Otherwise three searches give the plural
        // recent_searches string, while one or zero searches give the singular rubi_recent_search
        // string.
        val headerTitle = model.title ?: if (model.recentSearchItem.size > 1) {
            stringResource(id = com.lorralin.core.resource.R.string.recent_searches)
        } else {
            stringResource(id = com.lorralin.core.resource.R.string.rubi_recent_search)
        }
        // The chosen header, including a title supplied by the model, is passed through
        // sentenceCase before display.
        RTitleCard(
            contentProperties = TitleContentProperties(
                title = TextDesignProperties(
                    titleType = TitleStyle.LARGE
                )
            ),
            dataProperties = RTitleDataProperties(headerTitle.sentenceCase(), null)
        )
        // A 16 dp start and end padding and a 10 dp gap separate the cards; singleItemMatchParent
        // gets the list size so that each card's width can depend on how many cards there are.
        LazyRow(
            contentPadding = PaddingValues(
                start = 16.dp,
                end = 16.dp
            ),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            content = {
                itemsIndexed(items = model.recentSearchItem, itemContent = { index, item ->
                    val itemModifier = singleItemMatchParent(
                        model.recentSearchItem.size
                    )
                    val recentDateFormatter by remember(item.date) {
                        // Formatted as "EEE dd MMM" whenever this item's date changes,
                        // and reused on recomposition.
                        mutableStateOf(
                            DateUtils.convertEpoch(item.date, "EEE dd MMM")
                        )
                    }
                    Box(modifier = itemModifier) {
                        // The shadow modifier comes before clip, so the clip shapes the background
                        // and the card inside it but not what advancedShadow draws earlier in the
                        // chain.
                        Column(
                            modifier = Modifier
                                .advancedShadow(shadowProperties = MaterialTheme.localShadow.level_2)
                                .clip(MaterialTheme.shapes.medium)
                                .background(RColor.PRIMARYSURFACE.getColor())
                        ) {
                            // Every card is drawn with BusinessUnit.BUS and TagType.ALERT whatever
                            // the item's own businessUnit is. Its position is the item's index in
                            // recentSearchItem, and the click handler looks up
                            // items[action.position] in that same list.
                            RTripCard(
                                Modifier.clearAndSetSemantics {
                                    // clearAndSetSemantics replaces the semantics of everything
                                    // inside the card, so accessibility services read only this
                                    // one description built from the two names and the formatted
                                    // date.
                                    contentDescription = context.getString(
                                        R.string.recent_search_description,
                                        item.departureName,
                                        item.destinationName,
                                        recentDateFormatter
                                    )
                                },
                                BusinessUnit.BUS,
                                TagType.ALERT,
                                TripData(
                                    source = item.departureName ?: "",
                                    destination = item.destinationName ?: "",
                                    tripDetail = "",
                                    date = recentDateFormatter,
                                    time = "",
                                    statusText = getRecentTagName(context, item.count),
                                    position = index
                                ),
                                TripDesign(
                                    shadowProperties = MaterialTheme.localShadow.level_0
                                ),
                                getRecentTripActionClick(
                                    gaEventName = "Recent search",
                                    context = context,
                                    items = model.recentSearchItem,
                                    recentTripCard = recentTripCard,
                                    eventProvider = eventProvider,
                                    recentTripCardsVisibilityIndex = recentTripCardsVisibilityIndex,
                                    title = model.title,
                                    navigateToRespectiveVerticalAction = navigateToRespectiveVerticalAction
                                ),
                                TripCardType.RECENT
                            )
                            // A null operatorCount counts as 0, because the elvis operator binds
                            // tighter than the comparison. A discount "10% off" with count 3 shows
                            // the footer, while a null or zero count, or a null discount, hides
                            // it.
                            if (item.discountText != null && item.operatorCount ?: 0 > 0) {
                                // The non-null assertions rely on the check just above; the
                                // operator count is formatted into promo_operator_count for the
                                // second animated row.
                                PromoFooter(
                                    modifier = Modifier
                                        .align(Alignment.CenterHorizontally)
                                        .padding(horizontal = 8.dp, vertical = 2.dp)
                                        .height(20.dp),
                                    discountText = item.discountText!!,
                                    operatorCountText = stringResource(
                                        id = R.string.promo_operator_count,
                                        item.operatorCount!!
                                    )
                                )
                            }
                        }
                    }
                })
            }
        )
    }
}

/**
 * Returns a provider that reacts only to TripAction.ItemClicked and ignores any other action. The
 * optional onClick runs first on every item click, before the rail or non-rail branch, and items
 * must be the same list, in the same order, that the cards were drawn from.
 */
fun getRecentTripActionClick(
    gaEventName: String,
    context: Context,
    items: List<RecentSearchUnits>,
    recentTripCard: (Context, RecentSearchUnits, BaseEventProvider, ((String) -> Unit)?) -> Unit?,
    eventProvider: BaseEventProvider,
    recentTripCardsVisibilityIndex: Int,
    title: String?,
    navigateToRespectiveVerticalAction: ((String) -> Unit)?,
    onClick: (() -> Unit)? = null
): ActionProvider {
    return object : ActionProvider {
        override fun performedAction(action: Action) {
            when (action) {
                is TripAction.ItemClicked -> {
                    onClick?.invoke()
                    val item = items[action.position]
                    // The rail branch neither logs cardClickedEvent nor calls recentTripCard; it
                    // navigates through the rails communicator only.
                    if (item.businessUnit == Verticals.RAILS.verticalTag) {
                        // dojUnix is used when it is positive; a null, zero or negative value
                        // falls back to item.date. If both are not positive, the tap does nothing
                        // beyond onClick.
                        var doj = item.dojUnix ?: 0L
                        if (doj <= 0L) {
                            doj = item.date
                        }
                        // The let and == true wrapper amounts to doj > 0.
                        if (doj.let { it > 0 } == true) {
                            // doj is read as epoch seconds, multiplied by 1000 into milliseconds
                            // and formatted as yyyyMMdd, so 1700000000 seconds becomes a string
                            // such as 20231114.
                            val formattedDoj =
                                doj.let {
                                    DateUtils.getFormattedDateWithDayFromMillis(
                                        it * 1000,
                                        "yyyyMMdd"
                                    )
                                }
                                    .toString()
                            // The date is stored before either navigation call, so both the
                            // traveller path and the search results path leave it set.
                            AppUtils.setPreviouslySelectedDoj(formattedDoj)
                            // A search with complete train details goes straight to the traveller screen
                            if (!item.trainNo.isNullOrEmpty() &&
                                !item.class_.isNullOrEmpty() &&
                                !item.quota.isNullOrEmpty() &&
                                !item.isFc.isNullOrEmpty() &&
                                !item.arrivalDate.isNullOrEmpty() &&
                                !item.departureDate.isNullOrEmpty() &&
                                !item.trainType.isNullOrEmpty() &&
                                !item.availabilityType.isNullOrEmpty() &&
                                !item.totalFare.isNullOrEmpty() &&
                                !item.isCluster.isNullOrEmpty() &&
                                !item.isAlternate.isNullOrEmpty()
                            ) {
                                // This runs only when all eleven fields are non-empty, so the
                                // empty-string defaults never take effect here. A null
                                // railsCommunicatorInstance means nothing opens, though the date
                                // has already been stored.
                                DordeNiaCommonHelper.railsCommunicatorInstance?.startTravellerActivity(
                                    context,
                                    item.trainNo ?: "",
                                    item.class_ ?: "",
                                    item.quota ?: "",
                                    item.isFc ?: "",
                                    item.arrivalDate ?: "",
                                    item.departureDate ?: "",
                                    item.trainType ?: "",
                                    item.totalFare ?: "",
                                    item.availabilityType ?: "",
                                    item.isCluster ?: "",
                                    item.isAlternate ?: ""
                                )
                            } else {
                                // Any missing train detail sends the user to the search results
                                // screen instead, with null station codes or names passed as empty
                                // strings and the COMMON vertical tag.
                                DordeNiaCommonHelper.railsCommunicatorInstance?.startRailsSrpActivity(
                                    context,
                                    item.srcCode ?: "",
                                    item.destCode ?: "",
                                    item.srcName ?: "",
                                    item.destName ?: "",
                                    formattedDoj,
                                    Verticals.COMMON.verticalTag
                                )
                            }
                        }
                    } else {
                        // The event name carries the card's position, so a tap on the third card
                        // under the default name logs "Recent search_2".
                        val gAEventName = "${gaEventName}_${action.position}"
                        // The click event is logged before the callback runs, with the row's
                        // visibility index and the model title, which may be null.
                        eventProvider.cardClickedEvent(
                            gAEventName,
                            recentTripCardsVisibilityIndex,
                            action.position,
                            title
                        )
                        // Non-rail taps are handed to recentTripCard, which may be the
                        // index-and-discount adapter built in RecentTripCardView.
                        onClickRecentSearchCard(
                            context,
                            item,
                            eventProvider,
                            recentTripCard,
                            navigateToRespectiveVerticalAction
                        )
                    }
                }
            }
        }
    }
}

/**
 * A count of zero or less gives an empty status text; a count of 4 is formatted into
 * previously_viewed.
 */
private fun getRecentTagName(context: Context, count: Int): String {
    return if (count <= 0) {
        ""
    } else {
        context.getString(R.string.previously_viewed, count)
    }
}

/**
 * Forwards the tap to the callback unchanged and discards its nullable Unit result.
 */
fun onClickRecentSearchCard(
    context: Context,
    item: RecentSearchUnits,
    eventProvider: BaseEventProvider,
    recentTripCard: (Context, RecentSearchUnits, BaseEventProvider, ((String) -> Unit)?) -> Unit?,
    navigateToRespectiveVerticalAction: ((String) -> Unit)?
) {
    recentTripCard.invoke(context, item, eventProvider, navigateToRespectiveVerticalAction)
}


/**
 * Alternates between the discount text and the operator count text in the same spot, driven by one
 * endlessly repeating animation value.
 */
@Composable
fun PromoFooter(
    modifier: Modifier = Modifier,
    discountText: String,
    operatorCountText: String
) {
    // The 28 dp height comes after whatever size the caller's modifier already sets, so the 20 dp
    // height from RecentTripCardItem comes earlier in the chain and is the one that limits the
    // box.
    Box(
        modifier = modifier.height(28.dp),
        contentAlignment = Alignment.TopStart
    ) {
        val infiniteTransition = rememberInfiniteTransition(label = "")
        // The value moves linearly from 0 to 1 over 4000 ms and then back, so one full
        // back-and-forth cycle takes 8 seconds.
        val animationFfValue = infiniteTransition
            .animateFloat(
                initialValue = 0f,
                targetValue = 1f,
                animationSpec =
                    infiniteRepeatable(
                        animation = tween(durationMillis = 4000, easing = LinearEasing),
                        repeatMode = RepeatMode.Reverse
                    ), label = ""
            )

        // The discount row and the operator count row take turns as the value runs back and forth
        AnimatedVisibility(
            visible = animationFfValue.value <= 0.5,
            enter = slideInVertically { it / 6 },
            exit = slideOutVertically { it / 6 }
        ) {
            PromoFooterRow(
                modifier = Modifier.fillMaxWidth(),
                text = discountText
            )
        }

        // Between 0.5 and 0.6 neither row is visible, a gap of about 400 ms on each pass at this
        // linear speed. The operator row slides in from and out to a sixth of its height above,
        // opposite to the discount row, which uses a sixth below.
        AnimatedVisibility(
            visible = animationFfValue.value >= 0.6,
            enter = slideInVertically { -it / 6 },
            exit = slideOutVertically { -it / 6 }
        ) {
            PromoFooterRow(
                modifier = Modifier.fillMaxWidth(),
                text = operatorCountText
            )
        }
    }
}

/**
 * The preview draws the default text "DFG". A null text is drawn as an empty string.
 */
@Preview
@Composable
fun PromoFooterRow(
    modifier: Modifier = Modifier,
    text: String? = "DFG"
) {
    // A 20 dp wide promo logo, an 8 dp gap and the text are centred horizontally and vertically
    // within the given modifier.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
        content = {
            RImageView(
                RContent(
                    type = RContentType.LOCAL_ID,
                    source = R.drawable.ic_promo_rtr_logo,
                    scaleType = ContentScale.FillWidth
                ),
                modifier = Modifier.width(20.dp),
                scale = ContentScale.FillWidth
            )
            Spacer(modifier = Modifier.width(8.dp))
            RText(
                text = text.orEmpty(),
                style = MaterialTheme.localTypography.footnote_b
            )
        }
    )
}
