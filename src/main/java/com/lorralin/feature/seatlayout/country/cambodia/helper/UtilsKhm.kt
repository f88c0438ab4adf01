/*
 * Builds the seat legend for this seat layout: a header with seater and sleeper columns and four
 * rows for available, booked, female-reserved and male-reserved seats. Each row gets its images
 * from createSeatLegendMap, which renders the seater and sleeper seat for one colour, seat state
 * and reservation status as vector content. Column keys in the header and in every row are
 * SeatType names, so each row's images line up under the matching header.
 */
package com.lorralin.feature.seatlayout.country.cambodia.helper

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import com.belvalix.rubi.common.gems.seatlayout.canvas.SeatData
import com.belvalix.rubi.common.gems.seatlayout.canvas.SeatState
import com.belvalix.rubi.common.gems.seatlayout.canvas.SeatType
import com.belvalix.rubi.common.gems.seatlayout.legends.LegendItemModel
import com.belvalix.rubi.common.gems.seatlayout.legends.LegendSeatData
import com.belvalix.rubi.common.gems.seatlayout.legends.SeatLayoutLegendDataProperties
import com.belvalix.rubi.common.gems.seatlayout.seatImages.SeaterImage
import com.belvalix.rubi.common.gems.seatlayout.seatImages.SleeperImage
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.vectorBuilder.getImageVectorByPath
import com.belvalix.rubi.ions.ui.theme.color.green400
import com.belvalix.rubi.ions.ui.theme.color.grey200
import com.lorralin.feature.seatlayout.R
import com.lorralin.feature.seatlayout.domain.reducers.helper.SeatViewReducerHelper

/**
 * Each call reads all strings again from the given context, so the titles follow the context's
 * current locale.
 */
internal fun getKHMLegendDataProperties(context: Context): SeatLayoutLegendDataProperties{
	return SeatLayoutLegendDataProperties(
		headerTitle = context.getString(R.string.type),
		legendHeaderList = linkedMapOf(
			SeatType.SEATER.name to context.getString(R.string.Seater),
			SeatType.SLEEPER.name to context.getString(R.string.Sleeper)
		),
		legendItemList = mutableListOf<LegendItemModel>().apply {
			// Default state and status give an available, unreserved seat tinted green400.
			add(
				LegendItemModel(
					title = AnnotatedString(context.getString(R.string.available)),
					legendSeatList = createSeatLegendMap(color = green400)
				)
			)
			// Booked seats pass an explicit grey200 tint with the unavailable state and no
			// reservation.
			add(
				LegendItemModel(
					title = AnnotatedString(context.getString(R.string.already_booked)),
					legendSeatList = createSeatLegendMap(
						color = grey200,
						seatState = SeatState.UN_AVAILABLE_SEAT
					)
				)
			)
			// No colour is passed here, so the reserved-for-female status alone decides how the
			// unavailable seat is drawn.
			add(
				LegendItemModel(
					title = AnnotatedString(context.getString(R.string.seat_type_seater_unavailable_female)),
					legendSeatList = createSeatLegendMap(
						reservationStatus = SeatData.SeatReservationStatus.RESERVED_FOR_FEMALE,
						seatState = SeatState.UN_AVAILABLE_SEAT
					)
				)
			)
			// Mirrors the female row, with the male reservation status.
			add(
				LegendItemModel(
					title = AnnotatedString(context.getString(R.string.booked_for_male_passengers)),
					legendSeatList = createSeatLegendMap(
						reservationStatus = SeatData.SeatReservationStatus.RESERVED_FOR_MALE,
						seatState = SeatState.UN_AVAILABLE_SEAT
					)
				)
			)
		}
	)
}


/**
 * Returns a map with two entries, SEATER then SLEEPER, each holding a vector image of the same
 * seat state, reservation status and optional tint.
 */
fun createSeatLegendMap(
	color: Color? = null,
	seatState: SeatState = SeatState.AVAILABLE_SEAT,
	reservationStatus: SeatData.SeatReservationStatus = SeatData.SeatReservationStatus.NOT_RESERVED
): LinkedHashMap<String, LegendSeatData>{
	val seaterPath= SeaterImage().getSeatImage(reservationStatus,seatState, selectedColor = color)
	// Unlike the seater call, the sleeper image also needs the shared sleeper design properties
	// from SeatViewReducerHelper.
	val singleSleeperPath = SleeperImage().getSeatImage(reservationStatus,seatState,SeatViewReducerHelper.getSleeperDesignProperties(),color)

	// A LinkedHashMap keeps SEATER before SLEEPER, the same order as legendHeaderList.
	return linkedMapOf<String, LegendSeatData>().apply {
		put(
			key = SeatType.SEATER.name,
			value =  LegendSeatData(
				source = RContent(
					type = RContentType.VECTOR,
					source = getImageVectorByPath(seaterPath)
				)
			)
		)
		put(
			key =SeatType.SLEEPER.name,
			value =  LegendSeatData(
				source = RContent(
					type = RContentType.VECTOR,
					source = getImageVectorByPath(singleSleeperPath)
				)
			)
		)
	}
}
