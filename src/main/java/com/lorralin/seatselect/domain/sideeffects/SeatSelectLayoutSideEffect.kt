/*
 * Turns a seat-layout response into per-deck seat and amenity item states, legend entries and deck
 * labels, and forwards legend-info taps as analytics actions. The side effect listens to its
 * action stream from construction. A response action starts two independent coroutines: one merges
 * the response with the current state's selection, gender rules, quota and session seats to build
 * the items, and one builds a fixed legend. Items are split by deck (z), their coordinates are
 * converted through SeatDeckLayoutUtilities, and results reach the state only through dispatched
 * actions: deck names, then per-deck maximum y, then the merged item map.
 */
package com.lorralin.seatselect.domain.sideeffects

import com.caldroid.R
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.entities.seat.SeatDataResponse.SeatResponseItem
import com.lorralin.core.entities.seat.SeatDataResponse.SeatResponseItem.Fares.SeatType
import com.lorralin.core.entities.seat.SeatDataResponse.SeatResponseItem.ReservationType
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.seat.SeatDeckLayoutUtilities
import com.lorralin.seat.SeatSelectLayout
import com.lorralin.seatselect.data.SeatIconProvider
import com.lorralin.seatselect.data.SeatSelectRepository
import com.lorralin.seatselect.entities.actions.SeatSelectAnalyticsAction
import com.lorralin.seatselect.entities.actions.SeatSelectScreenAction
import com.lorralin.seatselect.entities.actions.SeatSelectScreenAction.UpdateLegendItemsAction
import com.lorralin.seatselect.entities.general.SeatSelectInput.GenderFailureType
import com.lorralin.seatselect.entities.general.SeatSelectInput.QuotaType
import com.lorralin.seatselect.entities.states.SeatSelectScreenState
import com.lorralin.seatselect.entities.states.SeatSelectScreenState.LegendItemState
import com.lorralin.seatselect.entities.states.SeatSelectScreenState.SeatSelectItemState
import com.lorralin.seatselect.entities.states.SeatSelectScreenState.SeatSelectItemState.AmenityItemState
import com.lorralin.seatselect.entities.states.SeatSelectScreenState.SeatSelectItemState.SeatItemState
import `in`.redbus.android.base.ResourceRepository
import java.util.Locale.getDefault
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * Keeps no mutable state of its own: what it reads comes from the state reserve through
 * awaitState, and what it produces leaves through dispatch. With showSeatId set, every seat
 * carries its id as display text; otherwise only the gender-failure seats do.
 */
class SeatSelectLayoutSideEffect(
    private val seatSelectRepository: SeatSelectRepository,
    private val resourceRepository: ResourceRepository,
    private val seatIconProvider: SeatIconProvider,
    private val showSeatId: Boolean,
    stateReserve: StateReserve<SeatSelectScreenState>,
    dispatchers: DispatcherProvider
) : SideEffect<SeatSelectScreenState>(stateReserve, dispatchers) {
    init {
        // UNDISPATCHED runs the collector in the constructor's thread up to its first suspension,
        // so the subscription to actions exists as soon as the object does instead of waiting for
        // the dispatcher to schedule it.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actions.collect { handleActions(it) }
        }
    }

    /**
     * Handles only the two action kinds below; any other action falls through the when and is
     * ignored.
     */
    private fun handleActions(action: Action) {
        when (action) {
            is SeatSelectScreenAction.SeatSelectLayoutAction -> {
                // Among layout actions only the legend-info tap is handled, and it is
                // re-dispatched as an analytics action carrying the same type.
                when (val seatSelectLayoutAction = action.action) {
                    is SeatSelectLayout.SeatSelectLegendInfoClickedAction -> dispatch(
                        SeatSelectAnalyticsAction.SeatSelectLegendInfoClickedAction(
                            seatSelectLayoutAction.type
                        )
                    )
                }
            }
            is SeatSelectScreenAction.SetSeatDataResponseAction -> {
                val response = action.seatDataResponse


                // The item build here and the legend build below run as separate coroutines, so
                // their results may be dispatched in either order.
                scope.launch {
                    // Fares are shown on seats only when the response lists more than one original
                    // fare.
                    val isMultiFareAvailable = response.originalFares.size > 1
                    val seatSelectItemStates = mutableListOf<SeatSelectItemState>()
                    // The input supplies the gender failure, quota and female double-seat rule
                    // applied to every seat below.
                    val seatSeletInput = awaitState().seatSelectInput
                    // Ids of the seats already selected in the current state, so a fresh response
                    // keeps the user's picks; null when the state has no items yet.
                    val selectedSeats =
                        awaitState().items?.values?.filterIsInstance<SeatItemState>()
                            ?.filter { it.selected }?.map { it.id }
                    // genderFailure is a pair: first is the failure type, second is the list of
                    // seat ids it concerns.
                    val genderFailure = seatSeletInput?.genderFailure
                    // The route id must be set in the input, since !! throws otherwise; a failed
                    // repository result becomes null through getOrNull and means no remembered
                    // seats.
                    var selectedSeatsFromSession =
                        seatSelectRepository.getSelectedSeats(
                            routeId = awaitState().seatSelectInput?.selectedBus?.routeId!!
                        ).getOrNull()
                    // Seats remembered from the session only apply to the general quota without gender restrictions
                    if (null != genderFailure || seatSeletInput?.quota != QuotaType.GENERAL)
                        selectedSeatsFromSession = null


                    for (seatResponseItem in response.seatlist) {
                        // Display text for the seat is its id when showSeatId is on or when the
                        // seat is in the gender-failure list; otherwise it is null and the seat
                        // shows no id.
                        val seatId: String? = when {
                            showSeatId -> seatResponseItem.id
                            genderFailure?.second?.contains(seatResponseItem.id) == true -> seatResponseItem.id
                            else -> null
                        }
                        // Under a RESTRICT failure, every seat not in the failure list is blocked
                        // and drawn disabled; with any other failure type or none, no seat is
                        // blocked.
                        val isSeatBlocked =
                            if (genderFailure?.first == GenderFailureType.RESTRICT && seatSeletInput?.genderFailure?.second?.let {
                                    !it.contains(
                                        seatResponseItem.id
                                    )
                                } == true)
                                true
                            else
                                false
                        // Availability is decided in priority order. With blockFemaleDoubleSeat
                        // set, a double berth is unavailable whatever the server says. Under
                        // RESTRICT, a listed seat is available even if the server marked it taken,
                        // and an unlisted one is not. Otherwise the server flag stands.
                        val isSeatAvailable =
                            if (seatSeletInput?.blockFemaleDoubleSeat == true && seatResponseItem.isDoubleBerth == true)
                                false
                            else if (genderFailure?.first == GenderFailureType.RESTRICT && seatSeletInput?.genderFailure?.second?.contains(
                                    seatResponseItem.id
                                ) == true)
                                true
                            else genderFailure?.first != GenderFailureType.RESTRICT && seatResponseItem.isAvailable


                        // A seat starts selected only if it is available after the rules above and
                        // appears in the current selection or the session seats, so earlier picks
                        // on seats that are now unavailable are dropped.
                        val isSelected =
                            when {
                                isSeatAvailable -> {
                                    selectedSeats?.contains(seatResponseItem.id) == true || selectedSeatsFromSession?.contains(
                                        seatResponseItem.id
                                    ) == true
                                }

                                else -> false
                            }
                        // The icon takes the server's availability flag, not isSeatAvailable, and
                        // isSeatBlocked is passed separately as disabled.
                        val drawable =
                            seatIconProvider.getIcon(
                                selected = isSelected,
                                isAvailable = seatResponseItem.isAvailable,
                                reservationType = seatResponseItem.reservationType,
                                seatType = seatResponseItem.fares.seatType,
                                width = seatResponseItem.width,
                                height = seatResponseItem.height,
                                disabled = isSeatBlocked
                            )
                        // A positive discounted price wins; zero or a negative value falls back to
                        // the original price.
                        val fareAmount =
                            when {
                                seatResponseItem.discountedPrice > 0.toFloat() -> seatResponseItem.discountedPrice
                                else -> seatResponseItem.originalPrice
                            }

                        val formattedFare = if (isMultiFareAvailable)
                            CurrencyUtils.getRoundedFormattedFareWithCurrencySymbol(fareAmount)
                        else
                            null
                        // The tooltip offset is 24 only when a fare is shown on a seat taller than
                        // it is wide. For example, width 1 and height 2 give 24, while a 1 by 1
                        // seat gives 0.
                        val fareText =
                            if ((formattedFare != null && seatResponseItem.height > seatResponseItem.width)) 24 else 0

                        // The response's x and y are swapped here; getSeatItems later converts the
                        // new x using the deck's row count.
                        seatSelectItemStates.add(
                            SeatItemState(
                                id = seatResponseItem.id,
                                x = seatResponseItem.y,
                                y = seatResponseItem.x,
                                z = seatResponseItem.z,
                                widthFactor = seatResponseItem.width,
                                heightFactor = seatResponseItem.height,
                                displayId = seatId,
                                drawable = drawable,
                                amount = formattedFare,
                                toolTipYOffset = fareText,
                                selected = isSelected,
                                available = isSeatAvailable
                            )
                        )
                    }
                    // A null amenity list adds nothing. getAmenityIcon returns the icon and the
                    // label background as a pair.
                    response.amenityList?.forEach { amenity ->
                        val (icon, labelIcon) = seatIconProvider.getAmenityIcon(amenity.id.toString())
                        // The key is built from deck and amenity id, so z 0 with id 5 gives AM05;
                        // two amenities with the same deck and id share a key, and only the later
                        // one survives in the map.
                        val key = "AM${amenity.z}${amenity.id}"
                        seatSelectItemStates.add(
                            AmenityItemState(
                                id = key,
                                x = amenity.y,
                                y = amenity.x,
                                z = amenity.z,
                                widthFactor = amenity.width,
                                heightFactor = amenity.height,
                                amenityId = amenity.id,
                                drawable = icon,
                                backgroundDrawable = labelIcon
                            )
                        )
                    }
                    // Only z values 0 and 1 are kept; an item with any other deck index is left
                    // out of both maps.
                    val lowerDeck = seatSelectItemStates.filter { it.z == 0 }
                    val upperDeck = seatSelectItemStates.filter { it.z == 1 }

                    // Each deck is converted with its own row count from the response.
                    val lowerItems: Map<String, SeatSelectItemState> =
                        getSeatItems(lowerDeck, response.maxLowerRows)
                    val upperItems: Map<String, SeatSelectItemState> =
                        getSeatItems(upperDeck, response.maxUpperRows)

                    // Lower items go in first and upper items second, so if both decks held the
                    // same id, the upper item replaces the lower one.
                    val combinedItems = mutableMapOf<String, SeatSelectItemState>()
                    combinedItems.putAll(lowerItems)
                    combinedItems.putAll(upperItems)

                    // maxOf throws on an empty collection, so this needs at least one item on deck
                    // 0 or 1; a maxZ above 0 means an upper deck exists.
                    val maxZ = combinedItems.values.maxOf { it.z }

                    // Maps each deck index to the largest y among its items. Deck 0 is always
                    // filled, which requires a non-empty lower deck; deck 1 is filled only when it
                    // has items.
                    val maxDims = HashMap<Int, Int>()
                    maxDims[0] = lowerItems.values.maxOf { it.y }

                    if (upperItems.isNotEmpty()) {
                        maxDims[1] = upperItems.values.maxOf { it.y }
                    }
                    // Deck names, maximum y values and seat data are dispatched in this order,
                    // each as its own action.
                    dispatch(
                        SeatSelectScreenAction.UpdateDeckNamesAction(
                            getDeckNames(
                                maxZ
                            ))
                    )

                    dispatch(SeatSelectScreenAction.UpdateMaxYsAction(maxDims))
                    dispatch(SeatSelectScreenAction.UpdateSeatDataAction(combinedItems))
                }
                // This legend does not depend on the response, except for the social-distancing
                // entry.
                scope.launch {
                    val legendItemStates = mutableListOf<LegendItemState>()

                    // Every legend icon uses a 1 by 1 cell except the sleeper, which is 1 by 2 in
                    // both its icon and its heightFactor. The available, booked and selected
                    // labels get their first letter title-cased in the default locale; the other
                    // labels are used as stored.
                    legendItemStates.add(
                        LegendItemState(
                            id = "seaterAvailable",
                            drawable = seatIconProvider.getIcon(
                                selected = false,
                                isAvailable = true,
                                reservationType = ReservationType.NOT_RESERVED,
                                seatType = SeatType.SEATER,
                                width = 1,
                                height = 1
                            ),
                            text = resourceRepository.getString(R.string.text_available)
                                .replaceFirstChar { if (it.isLowerCase()) it.titlecase(getDefault()) else it.toString() },
                            widthFactor = 1,
                            heightFactor = 1
                        )
                    )

                    legendItemStates.add(
                        LegendItemState(
                            id = "sleeperAvailable",
                            drawable = seatIconProvider.getIcon(
                                selected = false,
                                isAvailable = true,
                                reservationType = ReservationType.NOT_RESERVED,
                                seatType = SeatType.SLEEPER,
                                width = 1,
                                height = 2
                            ),
                            text = resourceRepository.getString(R.string.seat_type_sleeper),
                            widthFactor = 1,
                            heightFactor = 2
                        )
                    )

                    legendItemStates.add(
                        LegendItemState(
                            id = "seaterBooked",
                            drawable = seatIconProvider.getIcon(
                                selected = false,
                                isAvailable = false,
                                reservationType = ReservationType.RESERVED,
                                seatType = SeatType.SEATER,
                                width = 1,
                                height = 1
                            ),
                            text = resourceRepository.getString(R.string.text_booked)
                                .replaceFirstChar { if (it.isLowerCase()) it.titlecase(getDefault()) else it.toString() },
                            widthFactor = 1,
                            heightFactor = 1
                        )
                    )

                    legendItemStates.add(
                        LegendItemState(
                            id = "seaterSelected",
                            drawable = seatIconProvider.getIcon(
                                selected = true,
                                isAvailable = true,
                                reservationType = ReservationType.NOT_RESERVED,
                                seatType = SeatType.SEATER,
                                width = 1,
                                height = 1
                            ),
                            text = resourceRepository.getString(R.string.text_selected)
                                .replaceFirstChar { if (it.isLowerCase()) it.titlecase(getDefault()) else it.toString() },
                            widthFactor = 1,
                            heightFactor = 1
                        )
                    )

                    legendItemStates.add(
                        LegendItemState(
                            id = "seaterFemaleAvailable",
                            drawable = seatIconProvider.getIcon(
                                selected = false,
                                isAvailable = true,
                                reservationType = ReservationType.RESERVED_FOR_FEMALE,
                                seatType = SeatType.SEATER,
                                width = 1,
                                height = 1
                            ),
                            text = resourceRepository.getString(R.string.seat_type_seater_available_female),
                            widthFactor = 1,
                            heightFactor = 1
                        )
                    )

                    legendItemStates.add(
                        LegendItemState(
                            id = "seaterFemaleUnAvailable",
                            drawable = seatIconProvider.getIcon(
                                selected = false,
                                isAvailable = false,
                                reservationType = ReservationType.RESERVED_FOR_FEMALE,
                                seatType = SeatType.SEATER,
                                width = 1,
                                height = 1
                            ),
                            text = resourceRepository.getString(R.string.seat_type_seater_unavailable_female),
                            widthFactor = 1,
                            heightFactor = 1
                        )
                    )

                    legendItemStates.add(
                        LegendItemState(
                            id = "seaterMaleAvailable",
                            drawable = seatIconProvider.getIcon(
                                selected = false,
                                isAvailable = true,
                                reservationType = ReservationType.RESERVED_FOR_MALE,
                                seatType = SeatType.SEATER,
                                width = 1,
                                height = 1
                            ),
                            text = resourceRepository.getString(R.string.seat_type_seater_available_male),
                            widthFactor = 1,
                            heightFactor = 1
                        )
                    )

                    // The social-distancing entry is added only when at least one seat in the
                    // response has that reservation type, giving seven or eight entries in all.
                    if (response.seatlist.any { it.reservationType == ReservationType.RESERVED_FOR_SOCIAL_DISTANCING }) {
                        legendItemStates.add(
                            LegendItemState(
                                id = "seaterUnAvailableSocialDistancing",
                                drawable = seatIconProvider.getIcon(
                                    selected = false,
                                    isAvailable = false,
                                    reservationType = ReservationType.RESERVED_FOR_SOCIAL_DISTANCING,
                                    seatType = SeatType.SEATER,
                                    width = 1,
                                    height = 1
                                ),
                                text = resourceRepository.getString(R.string.seat_type_seater_unavailable_social_distancing),
                                widthFactor = 1,
                                heightFactor = 1
                            )
                        )
                    }
                    // The legend is dispatched once, after all entries are added, in the order
                    // built above.
                    dispatch(UpdateLegendItemsAction(legendItemStates))
                }
            }
        }
    }

    /**
     * Builds a legend from the seats actually present. It adds one entry for each distinct mix of
     * seat type, reservation type and availability, plus a selected-style entry for the first
     * seater and for the first sleeper found. The result is dispatched rather than returned.
     */
    private fun getDynamicLegendItems(response: List<SeatResponseItem>) {
        scope.launch {
            // Keys have the form seatType#reservationType#isAvailable#isSelected
            val legendItems: MutableMap<String, SeatResponseItem> = LinkedHashMap()
            for (seatResponseItem in response) {
                // A seat without a seat type is keyed as SEATER.
                val seatType = seatResponseItem.fares.seatType ?: SeatType.SEATER
                // A later seat with the same key replaces the stored seat, but LinkedHashMap keeps
                // the key at the position of its first insertion, so entry order follows first
                // appearance.
                legendItems["$seatType#${seatResponseItem.reservationType}#${seatResponseItem.isAvailable}#false"] =
                    seatResponseItem
            }
            val resultItems: MutableList<LegendItemState> =
                ArrayList()
            // firstOrNull checks the real seat type, so a seat whose type is null never qualifies
            // here, even though it was keyed as SEATER. seatTypeAvailability true yields a
            // selected icon and a key ending in true.
            legendItems.values.firstOrNull { it.fares.seatType == SeatType.SEATER }?.let {
                resultItems.add(
                    buildLegendItem(
                        item = it,
                        seatTypeAvailability = true,
                        type = ReservationType.NOT_RESERVED
                    )
                )
            }
            legendItems.values.firstOrNull { it.fares.seatType == SeatType.SLEEPER }?.let {
                resultItems.add(
                    buildLegendItem(
                        item = it,
                        seatTypeAvailability = true,
                        type = ReservationType.NOT_RESERVED
                    )
                )
            }
            // Every keyed combination also gets its own entry. The key is passed through so
            // buildLegendItem parses it for the text.
            legendItems.forEach { (key, value) ->
                resultItems.add(buildLegendItem(value, key = key))
            }
            // Entries are ordered by the part of their id before the first #. The cast requires
            // string ids, and sortedBy keeps the earlier order for equal values.
            dispatch(
                UpdateLegendItemsAction(
                    resultItems.sortedBy { (it.id as String).split("#").first() }
                )
            )
        }
    }

    /**
     * Builds one legend entry. The icon comes from the item with the optional type override, while
     * the text is derived from the key. When no key is given, one is built from the item, with
     * seatTypeAvailability as the selected field.
     */
    private fun buildLegendItem(
        item: SeatResponseItem,
        seatTypeAvailability: Boolean = false,
        key: String? = null,
        type: ReservationType? = null
    ): LegendItemState {

        val mKey =
            key ?: "${item.fares.seatType ?: SeatType.SEATER}#${item.reservationType}#${item.isAvailable}#$seatTypeAvailability"
        // A square seat gives height 1 and any other shape gives 2, whatever the actual height
        // value.
        val height = if (item.width == item.height) 1 else 2
        // type only affects the icon; the text below reads the reservation type back from the key.
        val mType = type ?: item.reservationType

        val mId = item.id
        val mIcon = seatIconProvider.getIcon(
            selected = seatTypeAvailability,
            isAvailable = item.isAvailable,
            reservationType = mType,
            seatType = item.fares.seatType,
            width = item.width,
            height = item.height
        )

        // The key is split back into its four fields; valueOf throws if a field is not the name of
        // an enum constant.
        val split = mKey.split("#")
        val seatType = SeatType.valueOf(split[0])
        val reservationType = ReservationType.valueOf(split[1])
        val isAvailable = split[2].toBoolean()
        val isSelected = split[3].toBoolean()

        // The enum name is lowercased, then its first letter is title-cased, so SLEEPER becomes
        // Sleeper.
        val name =
            seatType.name.lowercase().replaceFirstChar { if (it.isLowerCase()) it.titlecase(getDefault()) else it.toString() }

        // The text is the type name followed by either the selected string or a status and a
        // suffix joined by a space. For example, SEATER#RESERVED_FOR_FEMALE#true#false gives
        // Seater, the available string, then the for-female string. SEATER#RESERVED#false#false
        // gives Seater and the booked string plus a trailing space, because the suffix is empty.
        // The male and female suffixes appear only for available seats.
        val mText: String = "$name " +
                if (isSelected) {
                    resourceRepository.getString(R.string.text_selected)
                } else {
                    "${
                        when {
                            isAvailable -> resourceRepository.getString(R.string.text_available)
                            reservationType == ReservationType.RESERVED_FOR_SOCIAL_DISTANCING -> resourceRepository.getString(
                                R.string.text_blocked
                            )

                            else -> resourceRepository.getString(R.string.text_booked)
                        }
                    } ${
                        when (reservationType) {
                            ReservationType.NOT_RESERVED, ReservationType.RESERVED -> ""
                            ReservationType.RESERVED_FOR_MALE -> if (isAvailable) resourceRepository.getString(
                                R.string.text_for_male
                            ) else ""

                            ReservationType.RESERVED_FOR_FEMALE -> if (isAvailable) resourceRepository.getString(
                                R.string.text_for_female
                            ) else ""

                            ReservationType.RESERVED_FOR_SOCIAL_DISTANCING -> resourceRepository.getString(
                                R.string.text_for_social_distance
                            )
                        }
                    }"
                }

        // The entry's id is the seat's own id, not the key.
        return LegendItemState(
            id = mId,
            drawable = mIcon,
            text = mText,
            widthFactor = 1,
            heightFactor = height
        )
    }

    /**
     * Two names are returned only when some item sits above deck 0; otherwise the list holds a
     * single entry with an empty name.
     */
    private fun getDeckNames(maxZ: Int): List<String> =
        if (maxZ > 0)
            listOf(
                resourceRepository.getString(R.string.text_lower_deck),
                resourceRepository.getString(R.string.text_upper_deck)
            )
        else listOf("")

    /**
     * Converts each item's x for the vertical layout using maxRows and returns the items keyed by
     * id in drawing order.
     */
    private fun getSeatItems(
        items: List<SeatSelectItemState>,
        maxRows: Int
    ): Map<String, SeatSelectItemState> {
        val convertedItems = items.map {
            // Each concrete item type needs its own copy call; y, z and the size factors are kept
            // unchanged.
            when (it) {
                is AmenityItemState -> {
                    it.copy(
                        x = SeatDeckLayoutUtilities.convertHorizontalToVerticalCoordinates(
                            it.x,
                            maxRows
                        )
                    )
                }

                is SeatItemState -> {
                    it.copy(
                        x = SeatDeckLayoutUtilities.convertHorizontalToVerticalCoordinates(
                            it.x,
                            maxRows
                        )
                    )
                }
            }
        }
        // Items are first ordered by distance from the origin, then stably by x, so items with the
        // same x keep their distance order. associateBy preserves that order and lets a later
        // duplicate id replace an earlier one.
        return SeatDeckLayoutUtilities.sortByDistance(
            convertedItems,
            Pair(0, 0)
        ).sortedBy { it.x }.associateBy { it.id }
    }

}
