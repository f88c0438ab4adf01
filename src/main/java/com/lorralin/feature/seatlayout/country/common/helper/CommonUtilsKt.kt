/*
 * Builds the data for the seat-layout legend. getCommonLegendDataProperties makes six titled
 * legend rows and calls buildLegendSeatMap once per row to get a seater icon and a sleeper icon
 * for that row's seat state, reservation status and tint. isScrolledToEnd is a separate
 * LazyListState extension that reports whether a list's final item is currently visible.
 */
package com.lorralin.feature.seatlayout.country.common.helper

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import com.belvalix.rubi.common.gems.seatlayout.canvas.SeatData
import com.belvalix.rubi.common.gems.seatlayout.canvas.SeatState
import com.belvalix.rubi.common.gems.seatlayout.canvas.SeatState.AVAILABLE_SEAT
import com.belvalix.rubi.common.gems.seatlayout.canvas.SeatState.UN_AVAILABLE_SEAT
import com.belvalix.rubi.common.gems.seatlayout.canvas.SeatType
import com.belvalix.rubi.common.gems.seatlayout.legends.LegendItemModel
import com.belvalix.rubi.common.gems.seatlayout.legends.LegendSeatData
import com.belvalix.rubi.common.gems.seatlayout.legends.SeatLayoutLegendDataProperties
import com.belvalix.rubi.common.gems.seatlayout.seatImages.SeaterImage
import com.belvalix.rubi.common.gems.seatlayout.seatImages.SleeperImage
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.vectorBuilder.getImageVectorByPath
import com.belvalix.rubi.ions.ui.theme.color.blue400
import com.belvalix.rubi.ions.ui.theme.color.green400
import com.belvalix.rubi.ions.ui.theme.color.grey200
import com.belvalix.rubi.ions.ui.theme.color.pink400
import com.lorralin.feature.seatlayout.R
import com.lorralin.feature.seatlayout.domain.reducers.helper.SeatViewReducerHelper

/**
 * Returns a map with exactly two entries, keyed by SeatType.SEATER.name and then
 * SeatType.SLEEPER.name. Both icons use the same state, reservation status and colour. The
 * defaults give an available, unreserved, untinted seat.
 */
fun buildLegendSeatMap(
    betweenSeatColor: Color? = null,
    seatState: SeatState = AVAILABLE_SEAT,
    seatReservationStatus: SeatData.SeatReservationStatus = SeatData.SeatReservationStatus.NOT_RESERVED
): LinkedHashMap<String, LegendSeatData> {
    // A LinkedHashMap keeps insertion order, so iterating it always yields the seater entry before
    // the sleeper entry.
    val types = LinkedHashMap<String, LegendSeatData>()
    val seater = getImageVectorByPath(
        SeaterImage().getSeatImage(
            reservationType = seatReservationStatus,
            seatState = seatState,
            selectedColor = betweenSeatColor
        )
    )
    // The sleeper icon differs from the seater icon only in that it also takes the shared sleeper
    // design properties from SeatViewReducerHelper.
    val sleeper = getImageVectorByPath(
        SleeperImage().getSeatImage(
            reservationType = seatReservationStatus,
            seatState = seatState,
            designProperties = SeatViewReducerHelper.getSleeperDesignProperties(),
            selectedColor = betweenSeatColor
        )
    )

    types[SeatType.SEATER.name] =
        LegendSeatData(source = RContent(RContentType.VECTOR, seater))
    types[SeatType.SLEEPER.name] =
        LegendSeatData(source = RContent(RContentType.VECTOR, sleeper))
    return types
}

/**
 * Only the last visible item is checked. For 10 items with index 9 visible, this returns true. An
 * empty or not-yet-laid-out list has no visible items, so lastOrNull gives null and the result is
 * false.
 */
fun LazyListState.isScrolledToEnd(): Boolean {
    val lastItem = layoutInfo.visibleItemsInfo.lastOrNull()
    return lastItem != null && lastItem.index == layoutInfo.totalItemsCount - 1
}

/**
 * Returns the "type" label, a seater/sleeper name map and six legend rows in the order they are
 * added below. All strings are resolved from the given Context when the function is called.
 */
fun getCommonLegendDataProperties(context: Context): SeatLayoutLegendDataProperties {
    val typeLabel = context.getString(R.string.type)
    // Uses the same SeatType name keys as buildLegendSeatMap, so each label and its legend icon
    // share a key.
    val seatTypes = linkedMapOf<String, String>()
    seatTypes[SeatType.SEATER.name] = context.getString(R.string.Seater)
    seatTypes[SeatType.SLEEPER.name] = context.getString(R.string.Sleeper)

    val legendItems = mutableListOf<LegendItemModel>()

    legendItems.add(
        LegendItemModel(
            title = AnnotatedString(context.getString(R.string.available)),
            legendSeatList = buildLegendSeatMap(betweenSeatColor = green400),
        )
    )

    legendItems.add(
        LegendItemModel(
            title = AnnotatedString(context.getString(R.string.already_booked)),
            legendSeatList = buildLegendSeatMap(betweenSeatColor = grey200, seatState = UN_AVAILABLE_SEAT)
        )
    )

    legendItems.add(
        LegendItemModel(
            title = AnnotatedString(context.getString(R.string.seat_type_seater_available_female)),
            legendSeatList = buildLegendSeatMap(betweenSeatColor = pink400, seatState = AVAILABLE_SEAT)
        )
    )

    // Passing a null colour together with RESERVED_FOR_FEMALE means this row is told apart by
    // reservation status rather than by a tint. The male row further down follows the same
    // pattern.
    legendItems.add(
        LegendItemModel(
            title = AnnotatedString(context.getString(R.string.seat_type_seater_unavailable_female)),
            legendSeatList = buildLegendSeatMap(
                betweenSeatColor = null, seatState = UN_AVAILABLE_SEAT,
                seatReservationStatus = SeatData.SeatReservationStatus.RESERVED_FOR_FEMALE
            )
        )
    )

    legendItems.add(
        LegendItemModel(
            title = AnnotatedString(context.getString(R.string.seat_type_seater_available_male)),
            legendSeatList = buildLegendSeatMap(betweenSeatColor = blue400, seatState = AVAILABLE_SEAT)
        )
    )

    legendItems.add(
        LegendItemModel(
            title = AnnotatedString(context.getString(R.string.booked_for_male_passengers)),
            legendSeatList = buildLegendSeatMap(
                betweenSeatColor = null, seatState = UN_AVAILABLE_SEAT,
                seatReservationStatus = SeatData.SeatReservationStatus.RESERVED_FOR_MALE
            )
        )
    )


    return SeatLayoutLegendDataProperties(typeLabel, seatTypes, legendItems)
}
