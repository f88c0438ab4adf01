/*
 * Draws a seat layout on a Compose Canvas whose pixel width and height come from the supplied
 * CanvasDetails: an optional header title and driver seat icon first, then one icon per seat at
 * its top-left position. Seat painters are built during composition into a list that runs parallel
 * to the seat list, and the draw pass looks painters up by that shared index. Tapping a
 * non-amenity seat whose rect contains the tap point gives haptic feedback and reports the seat's
 * id, position and top-left corner.
 */
package com.belvalix.rubi.common.gems.seatlayout.canvas

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow

import com.belvalix.rubi.crystals.imageview.vectorBuilder.getImageVectorByPath
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

/**
 * canvasDetails is read once per composition for drawing and again on every tap, so taps test the
 * latest seat rects; changing pointerInputKey restarts tap detection.
 */
@Composable
fun RDeckCanvas(
    modifier: Modifier = Modifier,
    pointerInputKey: Any? = Unit,
    selectionCallback: ((id: Any?, position: Int, xpos: Float, ypos: Float) -> Unit)? = null,
    canvasDetails: () -> CanvasDetails
) {
    // Converts the pixel width and height from CanvasDetails into dp, so canvas pixels line up
    // with the seat coordinates.
    val density = LocalDensity.current
    val st = canvasDetails()
    // Entry i holds seat i's painter or null, and the draw loop relies on this index matching
    // st.seatCanvasDetails.
    val seatLayoutImages = mutableListOf<VectorPainter?>()

    val textMeasurer = rememberTextMeasurer()
    val footnote = MaterialTheme.localTypography.footnote_m

    // Amenities use their resource icon and other seats build one from path data. A seat with no
    // icon gets a null entry and is not drawn.
    st.seatCanvasDetails.forEach { canvasSeatDetails ->
        val icon: ImageVector? =
            if (canvasSeatDetails.seatDetails.data.seatType == SeatType.AMENITY)
                // An amenity without amenitiesIcon yields a null icon.
                canvasSeatDetails.seatDetails.design.amenitiesIcon?.let {
                    ImageVector.vectorResource(id = it)
                }
            else
                getImageVectorByPath(canvasSeatDetails.seatDetails.design.imageVectorData)
        // Adding null instead of skipping keeps later seats aligned with their painters.
        val icImageVector = icon ?: run {
            seatLayoutImages.add(null)
            return@forEach
        }
        seatLayoutImages.add(rememberVectorPainter(image = icImageVector))
    }

    // Null when there is no header or displayDriverSeat is false.
    val driverSeatImage = st.headerDetails?.let {
        if (!it.displayDriverSeat) return@let null
        rememberVectorPainter(image = ImageVector.vectorResource(id = it.driverSeatIcon))
    }
    val haptic = LocalHapticFeedback.current
    Canvas(modifier = modifier
        .width(width = with(density) { st.width.toDp() })
        .height(height = with(density) { st.height.toDp() })
        .background(
            color = RColor.COMPONENT.color,
            shape = MaterialTheme.localShapes.shape_16dp
        )
        .pointerInput(key1 = pointerInputKey) {
            // Every seat is tested, so overlapping rects each fire haptic feedback and the
            // callback; amenities never do.
            detectTapGestures(onTap = {
                val canvasDetails = canvasDetails()
                canvasDetails.seatCanvasDetails.forEach { canvasSeatDetails ->
                    if (canvasSeatDetails.seatDetails.data.seatType != SeatType.AMENITY && canvasSeatDetails.rect.contains(
                            it
                        )
                    ) {
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                        selectionCallback?.invoke(
                            canvasSeatDetails.seatDetails.id,
                            canvasSeatDetails.seatDetails.position,
                            canvasSeatDetails.xpos,
                            canvasSeatDetails.ypos
                        )
                    }
                }
            })
        }) {
        // The header is drawn before the seats, so seats paint over it.
        st.headerDetails?.let { headerDetails: HeaderDetails ->
            drawText(
                textMeasurer = textMeasurer,
                text = headerDetails.name,
                topLeft = headerDetails.titlePosition,
                maxLines = 2,
                size = headerDetails.titleSize,
                overflow = TextOverflow.Ellipsis,
                style = footnote,
                softWrap = false
            )

            // The driver icon is drawn only when both the painter and driverSeatPosition exist;
            // the shadowed name holds that offset.
            driverSeatImage
                ?.also { driverSeatImage ->
                    @Suppress("NAME_SHADOWING")
                    val headerDetails = headerDetails.driverSeatPosition ?: return@also
                    translate(
                        left = headerDetails.x,
                        top = headerDetails.y
                    ) {
                        with(driverSeatImage) {
                            // Multiplying by 1f keeps the icon at its intrinsic size.
                            draw(size = this.intrinsicSize * 1f)
                        }
                    }
                }
        }

        st.seatCanvasDetails.forEachIndexed { index, seatCanvasDetails ->
            val image: Painter = seatLayoutImages[index] ?: return@forEachIndexed

            // A non-amenity seat wider than tall is drawn rotated 90° clockwise about its rect's
            // top-right corner. The icon's top-left lands on that corner and its width runs
            // downward, so a 40x60 icon covers 60 px to the left of the corner and 40 px down.
            if (seatCanvasDetails.seatDetails.data.height < seatCanvasDetails.seatDetails.data.width
                && seatCanvasDetails.seatDetails.data.seatType != SeatType.AMENITY
            ) {
                val rightTopCornerOfRotatedSeat = seatCanvasDetails.rect.topRight
                val size = this.drawContext.size
                // Saving the canvas lets restore undo the rotation, so later seats draw unrotated.
                this.drawContext.canvas.save()
                this.drawContext.transform.rotate(90f, rightTopCornerOfRotatedSeat)
                this.drawContext.transform.translate(
                    rightTopCornerOfRotatedSeat.x,
                    rightTopCornerOfRotatedSeat.y
                )
                with(image) {
                    draw(size = intrinsicSize * 1f)
                }
                this.drawContext.transform.translate(
                    -rightTopCornerOfRotatedSeat.x,
                    -rightTopCornerOfRotatedSeat.y
                )
                this.drawContext.canvas.restore()
                // Puts back the draw size read before the transform.
                this.drawContext.size = size
            } else {
                // Without save/restore, the opposite translate after drawing is what returns the
                // origin to the canvas corner for the next seat.
                this.drawContext.transform.translate(
                    seatCanvasDetails.xpos,
                    seatCanvasDetails.ypos
                )
                with(image) {
                    draw(size = intrinsicSize * 1f)
                }
                this.drawContext.transform.translate(
                    -seatCanvasDetails.xpos,
                    -seatCanvasDetails.ypos
                )
            }
        }
    }
}
