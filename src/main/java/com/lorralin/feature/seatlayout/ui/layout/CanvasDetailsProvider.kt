package com.lorralin.feature.seatlayout.ui.layout

import androidx.compose.ui.unit.Density
import com.belvalix.rubi.common.gems.seatlayout.canvas.CanvasDetails
import com.belvalix.rubi.common.gems.seatlayout.canvas.SeatDetails
import com.belvalix.rubi.common.gems.seatlayout.canvas.getCanvasDetails
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutCanvasData

// Builds the canvas details for a single deck
class CanvasDetailsProvider(
    private val canvasData: SeatLayoutCanvasData,
    private val density: Density,
    private val legend: String,
    private val showSeatNumbers: Boolean,
    private val isRtl: Boolean
) : () -> CanvasDetails {
    /**
     * Each call rebuilds the details from the current canvas data. toMutableMap copies the seats, so
     * later changes to canvasData.seats do not reach the result.
     */
    override fun invoke(): CanvasDetails = getCanvasDetails(
        density,
        canvasData.rowCount,
        canvasData.columnCount,
        legend,
        canvasData.isHeadingRequire,
        showSeatNumbers,
        canvasData.seats.toMutableMap<Any, SeatDetails>(),
        isRtl
    )
}
