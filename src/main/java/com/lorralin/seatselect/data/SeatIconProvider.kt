/*
 * Builds seat-map drawables from app resources: amenity icons, seat icons tinted by reservation
 * and selection state, a price indicator, and rating badges. getIcon first reconciles the seat
 * type with the cell's shape, then picks a fill and an outline colour resource, tints a base and a
 * mask drawable, and stacks them into one LayerDrawable. Every drawable returned by getIcon is
 * freshly mutated, so tinting one never recolours another.
 */
package com.lorralin.seatselect.data

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.lorralin.core.entities.seat.SeatDataResponse
import `in`.redbus.android.R
import `in`.redbus.android.data.objects.search.AmenityIconMap
import `in`.redbus.android.kotlinExtensionFunctions.toPx

class SeatIconProvider(private val context: Context, private val amenityIconMap: AmenityIconMap) {

    /**
     * Returns the amenity icon paired with a shared background; amenity id "1" gets no background.
     * The non-null assertions throw if a resource lookup returns null.
     */
    fun getAmenityIcon(id: String): Pair<Drawable, Drawable?> {
        return Pair(
            ContextCompat.getDrawable(context, amenityIconMap.getSeatAmenityIconId(id))!!,
            if (id != "1") {
                // amenity base background drawable
                ContextCompat.getDrawable(
                    context,
                    -1895628796
                )!!
            } else null
        )
    }

    @Suppress("SuspiciousIndentation")
    fun getIcon(
        selected: Boolean,
        isAvailable: Boolean,
        reservationType: SeatDataResponse.SeatResponseItem.ReservationType,
        seatType: SeatDataResponse.SeatResponseItem.Fares.SeatType?,
        width: Int,
        height: Int, disabled: Boolean = false
    ): Drawable {
        // The shape wins over the declared type: a 40x80 SEATER cell is drawn as a SLEEPER, and a
        // 60x60 SLEEPER as a SEATER; a null type stays null.
        val adjustedSeatType =
            if (width != height && seatType == SeatDataResponse.SeatResponseItem.Fares.SeatType.SEATER) {
                SeatDataResponse.SeatResponseItem.Fares.SeatType.SLEEPER
            } else if (width == height && seatType == SeatDataResponse.SeatResponseItem.Fares.SeatType.SLEEPER) {
                SeatDataResponse.SeatResponseItem.Fares.SeatType.SEATER
            } else seatType

        // fill and outline are color resource ids
        var fill = when (reservationType) {
            SeatDataResponse.SeatResponseItem.ReservationType.NOT_RESERVED,
            SeatDataResponse.SeatResponseItem.ReservationType.RESERVED,
            SeatDataResponse.SeatResponseItem.ReservationType.RESERVED_FOR_MALE,
            SeatDataResponse.SeatResponseItem.ReservationType.RESERVED_FOR_FEMALE -> -1895694330
            SeatDataResponse.SeatResponseItem.ReservationType.RESERVED_FOR_SOCIAL_DISTANCING -> -1895694324
        }

        if (isAvailable.not()) {
            fill = -1895694327
        }

        if (reservationType == SeatDataResponse.SeatResponseItem.ReservationType.RESERVED_FOR_SOCIAL_DISTANCING) {
            fill = -1895694324
        }

        if (selected) {
            fill = -1895694321
        }

        // The disabled flag only matters for NOT_RESERVED seats, where it and unavailability
        // switch to the same outline used for RESERVED.
        val outline = when (reservationType) {
            SeatDataResponse.SeatResponseItem.ReservationType.NOT_RESERVED ->
                if (!disabled && isAvailable) -1895694331 else -1895694325
            SeatDataResponse.SeatResponseItem.ReservationType.RESERVED -> -1895694325
            SeatDataResponse.SeatResponseItem.ReservationType.RESERVED_FOR_MALE -> -1895694326
            SeatDataResponse.SeatResponseItem.ReservationType.RESERVED_FOR_FEMALE -> -1895694328
            SeatDataResponse.SeatResponseItem.ReservationType.RESERVED_FOR_SOCIAL_DISTANCING -> -1895694323
        }

        val base: Drawable
        val mask: Drawable

        // A null seat type falls back to the seater drawables; a sleeper picks its horizontal or
        // vertical pair by comparing width and height, so a square sleeper cannot reach here after
        // the adjustment above.
        when (adjustedSeatType) {
            SeatDataResponse.SeatResponseItem.Fares.SeatType.SEATER, null -> {
                base = checkNotNull(ContextCompat.getDrawable(context, -1895628791))
                mask = checkNotNull(ContextCompat.getDrawable(context, -1895628790))
            }
            SeatDataResponse.SeatResponseItem.Fares.SeatType.SLEEPER -> {
                if (width > height) {
                    base =
                        checkNotNull(ContextCompat.getDrawable(context, -1895628786))
                    mask =
                        checkNotNull(ContextCompat.getDrawable(context, -1895628785))
                } else {
                    base = checkNotNull(
                        ContextCompat.getDrawable(
                            context,
                            -1895628784
                        )
                    )
                    mask = checkNotNull(
                        ContextCompat.getDrawable(
                            context,
                            -1895628783
                        )
                    )
                }
            }
        }

        // mutate gives this drawable its own state, so the tint does not leak to other drawables
        // loaded from the same resource.
        base.mutate().let {
            DrawableCompat.setTint(
                it,
                ResourcesCompat.getColor(context.resources, fill, context.theme)
            )
        }
        mask.mutate().let {
            DrawableCompat.setTint(
                it,
                ResourcesCompat.getColor(context.resources, outline, context.theme)
            )
        }

        // The mask is the second layer, so the outline is drawn over the filled base.
        val layerDrawable = LayerDrawable(arrayOf(base, mask))
        return layerDrawable
    }

    fun getPricePloyIndicatorIcon(): Drawable? {
        return ContextCompat.getDrawable(context, -1895628795)
    }

    /**
     * A null rating gets a faded red; otherwise 2.5 is red, 3.0 is yellow, and 4.0 or higher is
     * green.
     */
    fun getRatingBackgroundDrawable(rating: Float?): Drawable {
        val color = when {
            rating == null -> R.color.ratings_red_a40
            rating < 2.75 -> R.color.ratings_red
            rating <  4.0 -> R.color.ratings_yellow
            else -> R.color.ratings_green
        }
        val radius = 4.toPx().toFloat()
        // Eight equal radii round all four corners by 4dp, and the null inset leaves the shape
        // solid.
        val shape = RoundRectShape(
            floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius),
            null,
            null
        )
        return ShapeDrawable(shape).apply {
            paint.color = ContextCompat.getColor(context, color)
        }
    }
}
