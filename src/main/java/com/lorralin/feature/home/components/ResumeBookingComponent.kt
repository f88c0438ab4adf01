/*
 * Renders the home screen's section of unfinished bookings: a title and a horizontal row of trip
 * cards, shown only once the UI state is Success. Each card's fare line, date and accessibility
 * text are built here. The card's promo nudge depends on the model's showPromo flag. Clicks go
 * through an ActionProvider built by getCompleteBookingActionClick. That provider opens the chosen
 * booking through the file-level core communicator, reports back through onBookingOpened and logs
 * a card-click event. getDateOfJourney is shared by the accessibility text and the card's visible
 * date.
 */
package com.lorralin.feature.home.components

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.titlecards.RTitleCard
import com.belvalix.rubi.common.gems.tripcards.RTripCard
import com.belvalix.rubi.common.gems.util.BusinessUnit
import com.belvalix.rubi.crystals.extensions.singleItemMatchParent
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.crystals.tripcards.NudgeData
import com.belvalix.rubi.crystals.tripcards.NudgeDesign
import com.belvalix.rubi.crystals.tripcards.TagType
import com.belvalix.rubi.crystals.tripcards.TripAction
import com.belvalix.rubi.crystals.tripcards.TripCardType
import com.belvalix.rubi.crystals.tripcards.TripData
import com.belvalix.rubi.crystals.tripcards.TripDesign
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.lorralin.core.entities.common.resume.RbSessionModel
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.feature.home.R
import com.lorralin.feature.home.events.BaseEventProvider
import com.lorralin.feature.home.uiState.ResumeBookingHomeModel

/**
 * Read once when the file's top-level properties are initialised. If it is null, card clicks still
 * invoke the callback and log the event, but nothing is opened.
 */
private val coreCommunicator: CommunicatorValueProvider? = AppCommunicatorHelper.coreCommunicatorInstance

@Composable
internal fun ResumeBookingComponent(
    uiState: GenericUIState,
    myBookingAction: () -> Unit,
    eventProvider: BaseEventProvider,
    sectionPosition : Int,
    onBookingOpened: ((Boolean) -> Unit)? = null
) {
    // Error and Loading draw nothing, so the section takes no space until data arrives.
    when(uiState){
        is GenericUIState.Error<*> -> {

        }
        is GenericUIState.Loading -> {

        }
        is GenericUIState.Success<*> -> {
            // The cast requires the Success payload to be a ResumeBookingHomeModel; any other
            // payload throws ClassCastException.
            ResumeBookingView(uiState.successData as ResumeBookingHomeModel,myBookingAction,eventProvider,sectionPosition,onBookingOpened)
        }
    }
}

@Composable
private fun ResumeBookingView(
    homeModel: ResumeBookingHomeModel,
    myBookingAction: () -> Unit,
    provider : BaseEventProvider,
    sectionPosition : Int,
    onBookingOpened: ((Boolean) -> Unit)? = null
) {
    // Captured here because the click provider and the semantics lambda both run outside
    // composition and need a Context.
    val context = LocalContext.current
    HomeContainerView(Modifier) {
        // A title from the model wins. Otherwise the string is chosen by item count: exactly 1
        // item picks rubi_complete_booking, while 0 or 2 or more items pick
        // rubi_complete_bookings.
        val title = homeModel.title ?: if (homeModel.resumeBookingItems.size == 1) {
            stringResource(com.lorralin.core.resource.R.string.rubi_complete_booking)
        } else {
            stringResource(com.lorralin.core.resource.R.string.rubi_complete_bookings)
        }
        // ignoreCapitalisation keeps the title's casing as supplied.
        RTitleCard(contentProperties = TitleContentProperties(
            title = TextDesignProperties(
                titleType = TitleStyle.LARGE
            ),
            ignoreCapitalisation = true
        ),
            dataProperties = RTitleDataProperties(title)
        )
        // Horizontal padding of 16dp insets the first and last cards, and the 10dp spacing
        // separates neighbours.
        LazyRow(
            contentPadding = PaddingValues(start = 16.dp, end = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // With a null key, items are identified by position, so remembered state follows the
            // slot rather than the booking.
            itemsIndexed(items = homeModel.resumeBookingItems, key = null, itemContent = { index,item   ->
                Box(
                    modifier = singleItemMatchParent(
                        count = homeModel.resumeBookingItems.size
                    )
                ) {
                    // Keyed on the departure time, so a different item landing in this slot gets
                    // its own time; it feeds only the accessibility description.
                    var time by remember(item.rInfo?.departureTimeToDisplay) {
                        mutableStateOf(
                            item.rInfo?.departureTimeToDisplay
                        )
                    }
                    // A null date is passed as an empty string, which the parser receives in place
                    // of null.
                    val dateOfJourney = getDateOfJourney(item.dOJ ?: "")
                    // The subtitle is the formatted base fare. When an original fare exists, it is
                    // followed by a space and the original fare in struck-through secondary-colour
                    // footnote style. For example, a base fare of 450 and an original of 500 give
                    // the formatted 450, a space, then the formatted 500 struck through. Without
                    // an original fare, only the base fare is shown.
                    val cardSubtitle = buildAnnotatedString {
                        append(
                            CurrencyUtils.getCountryFareFormat(
                                item.rInfo?.busBaseFare ?: "",
                                AppUtils.getAppCurrencyUnicode() ?: "",
                                true
                            )
                        )
                        // The original fare is also what makes a promo nudge appear on the card
                        // when showPromo is set.
                        item.rInfo?.originalFare?.let {
                            append(" ")
                            withStyle(
                                MaterialTheme.localTypography.footnote_r.toSpanStyle()
                                    .copy(
                                        color = RColor.SECONDARYTEXT.color,
                                        textDecoration = TextDecoration.LineThrough
                                    )
                            ) {
                                append(
                                    CurrencyUtils.getCountryFareFormat(
                                        it,
                                        AppUtils.getAppCurrencyUnicode() ?: "",
                                        true
                                    )
                                )
                            }
                        }
                    }

                    // The card is full width only when the list has exactly one item. The nudge
                    // text appears only when showPromo is true and the item has an original fare.
                    // The nudge design, with its promo icon and transparent-to-surface gradient,
                    // is attached whenever showPromo is true. The source name is force-unwrapped,
                    // so an item with a null sName throws NullPointerException. The destination
                    // falls back to an empty string. The status text is the complete-booking
                    // string followed by an arrow.
                    RTripCard(
                        modifier = Modifier.clearAndSetSemantics {
                            // Clearing child semantics makes a screen reader announce only this
                            // one sentence, built from the date, remembered time and the source
                            // and destination names.
                            contentDescription =
                                context.getString(
                                    R.string.upcoming_trip_description,
                                    dateOfJourney,
                                    time,
                                    item.sName,
                                    item.dName
                                )
                        },
                        BusinessUnit.BUS,
                        TagType.INFO,
                        data = TripData(
                            source = item.sName!!,
                            destination = item.dName ?: "",
                            time = item.rInfo?.departureTimeToDisplay,
                            date = getDateOfJourney(item.dOJ),
                            tripDetail = item.rInfo?.travelsName,
                            statusText = stringResource(R.string.rubi_complete_booking) + " ->",
                            position = index,
                            leadingText = cardSubtitle,
                            nudgeData = if (homeModel.showPromo && item.rInfo?.originalFare != null) NudgeData(
                                nudgeText = stringResource(R.string.pay_cheaper_than_counter)
                            )
                            else null
                        ),
                        design = TripDesign(
                            isFullWidth = homeModel.resumeBookingItems.size == 1,
                            shadowProperties = MaterialTheme.localShadow.level_2,
                            nudgeDesign = if (homeModel.showPromo) NudgeDesign(
                                nudgeIcon = RContent(
                                    type = RContentType.LOCAL_ID,
                                    source = R.drawable.ic_promo_logo
                                ),
                                nudgeTextColor = RColor.PRIMARYTEXT,
                                nudgeBackgroundBrush = Brush.linearGradient(
                                    colors = listOf(
                                        RColor.TRANSPARENT.color,
                                        RColor.PRIMARYSURFACE.color
                                    ),
                                    start = Offset.Zero,
                                    end = Offset(Float.POSITIVE_INFINITY, 0f)
                                )
                            ) else null
                        ),
                        onclick = getCompleteBookingActionClick(context,
                            homeModel.resumeBookingItems,provider,sectionPosition, homeModel.title,onBookingOpened),
                        tripCardType = TripCardType.COMPLETED
                    )
                }
            })
        }
    }
}

/**
 * Each card receives its own provider, but all of them capture the whole item list. The click's
 * position indexes into that list, so it must be a valid index, or an IndexOutOfBoundsException is
 * thrown before the callback or event runs.
 */
fun getCompleteBookingActionClick(
    context: Context,
    items: List<RbSessionModel>,
    eventProvider: BaseEventProvider,
    sectionPosition: Int,
    title: String?,
    onBookingOpened: ((Boolean) -> Unit)? = null
) =
    object : ActionProvider {
        override fun performedAction(action: Action) {
            // Only item clicks are handled; any other trip action is ignored.
            when (action) {
                is TripAction.ItemClicked -> {
                    // The safe call skips opening when no communicator is available, while the two
                    // steps below still run.
                    coreCommunicator?.openBusResumeBookinngActionnClick(
                        context,
                        items[action.position]
                    )
                    // The callback is always given true, regardless of whether a communicator was
                    // present.
                    onBookingOpened?.invoke(true)
                    val position = action.position
                    // The label embeds the zero-based card position, so the second card logs
                    // "Resume booking_1". The position is also passed separately, along with the
                    // section position and the model's title, which may be null.
                    eventProvider.cardClickedEvent("Resume booking_$position", sectionPosition,action.position, title)
                }

                else -> {}
            }
        }
    }

// Formats the journey date, falling back to the device's default locale when parsing fails.
fun getDateOfJourney(dOJ: String?): String? {
    try {
        // The parser's formatted output is post-processed below; any exception here falls through
        // to the default-locale retry.
        var dateInString = DateOfJourneyData.parse(dOJ).getDateOfJourney(30)
        // The match includes the trailing space, so the replacement swaps the word and that space
        // together for the text_t string.
        if (dateInString.contains(AppUtils.getStringResource(com.lorralin.core.utils.R.string.text_th_camel) + " ")) {
            dateInString = dateInString.replace(
                AppUtils.getStringResource(
                    com.lorralin.core.utils.R.string.text_th_camel
                ) + " ",
                AppUtils.getStringResource(com.lorralin.core.utils.R.string.text_t)
            )
        }
        // Runs after the first replacement, so it sees the already-rewritten string.
        if (dateInString.contains(AppUtils.getStringResource(com.lorralin.core.utils.R.string.text_thg) + " ")) {
            dateInString = dateInString.replace(
                AppUtils.getStringResource(
                    com.lorralin.core.utils.R.string.text_thg
                ) + " ",
                AppUtils.getStringResource(com.lorralin.core.utils.R.string.text_th_caps)
            )
        }
        return dateInString
    } catch (e: Exception) {
        // Second attempt parses the same input with the device's default locale and returns its
        // output without the replacements above.
        try {
            return DateOfJourneyData.parseDOJWithDefaultLocale(dOJ).getDateOfJourney(30)
        } catch (e1: Exception) {

        }
    }
    // Reached only when both parse attempts threw, so callers must handle a null date.
    return null
}
