/*
 * Base for seat drawings that turn a seat's state and reservation into vector path colours, with
 * subclasses supplying the image through getSeatImage. getReservationColor returns a reservation
 * colour and also records it in reservationType, which getPathColor reads for unavailable seats.
 * So the reservation lookup should come before the path colour for the same seat.
 */
package com.belvalix.rubi.common.gems.seatlayout.seatImages

import androidx.compose.ui.graphics.Color

import com.belvalix.rubi.common.gems.seatlayout.canvas.SeatData.SeatReservationStatus
import com.belvalix.rubi.common.gems.seatlayout.canvas.SeatState
import com.belvalix.rubi.common.gems.seatlayout.canvas.SeatTypeDesignProperties
import com.belvalix.rubi.crystals.imageview.vectorBuilder.RImageVectorData
import com.belvalix.rubi.crystals.imageview.vectorBuilder.VectorPathDetails
import com.belvalix.rubi.ions.ui.theme.color.blue400
import com.belvalix.rubi.ions.ui.theme.color.green400
import com.belvalix.rubi.ions.ui.theme.color.grey0
import com.belvalix.rubi.ions.ui.theme.color.grey200
import com.belvalix.rubi.ions.ui.theme.color.pink400

abstract class SeatImage {

   val fillAlpha: Float = 1.0f
   val strokeAlpha: Float = 1.0f
   /**
    * Only this class can set it and nothing here does, so every builder draws with zero stroke
    * width.
    */
   var strokeLineWidth: Float = 0.0f
      private set

   /**
    * Written by getReservationColor and kept across seats until the next call.
    */
   var reservationType: SeatReservationStatus = SeatReservationStatus.NOT_RESERVED
   abstract fun getSeatImage(
      reservationType: SeatReservationStatus = SeatReservationStatus.NOT_RESERVED,
      seatState: SeatState = SeatState.AVAILABLE_SEAT,
      designProperties: SeatTypeDesignProperties = SeatTypeDesignProperties(),
      color: Color? = null,
   ): RImageVectorData

   open fun getPathColor(
      seatState: SeatState,
      color: Color
   ): VectorPathDetails {
      // Filtered states map like their unfiltered ones, and any other state falls back to the
      // available look.
      return when (seatState) {
         SeatState.AVAILABLE_SEAT, SeatState.FILTERED_AVAILABLE_SEAT -> availablePathColor(color)
         SeatState.SELECTED_SEAT, SeatState.FILTERED_SELECTED_SEAT -> selectedPathColor(color)
         // Example: after RESERVED_FOR_FEMALE, the pink colour passed in is kept, while after
         // NOT_RESERVED the fill is grey200.
         SeatState.UN_AVAILABLE_SEAT -> unAvailablePathColor(
            if (reservationType == SeatReservationStatus.NOT_RESERVED) grey200 else color
         )
         else -> availablePathColor(color)
      }
   }

   open fun availablePathColor(color: Color): VectorPathDetails {
      return VectorPathDetails(color, grey0, fillAlpha, strokeAlpha, strokeLineWidth)
   }

   open fun unAvailablePathColor(color: Color): VectorPathDetails {
      // The stroke is faded to 0.2 alpha, and the fill alpha is left at VectorPathDetails'
      // default.
      return VectorPathDetails(
         strokeColor = grey200,
         fillColor = color,
         strokeAlpha = 0.2f,
         strokeLineWidth = strokeLineWidth
      )
   }
   open fun selectedPathColor(color: Color): VectorPathDetails {
      // A green stroke over a 0.7-alpha fill marks a picked seat.
      return VectorPathDetails(
         fillAlpha = 0.7f,
         strokeColor = green400,
         fillColor = color,
         strokeAlpha = strokeAlpha,
         strokeLineWidth = strokeLineWidth
      )
   }

   /**
    * Any status other than the two reserved kinds gives green400.
    */
   open fun getReservationColor(reservationType: SeatReservationStatus): Color {
      this.reservationType = reservationType
      return when (reservationType) {
         SeatReservationStatus.RESERVED_FOR_MALE -> {
            blue400
         }
         SeatReservationStatus.RESERVED_FOR_FEMALE -> {
            pink400
         }
         SeatReservationStatus.NOT_RESERVED -> {
            green400
         }
         else -> green400
      }
   }
}
