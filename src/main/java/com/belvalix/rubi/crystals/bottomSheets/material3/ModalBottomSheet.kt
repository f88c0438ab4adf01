/*
 * Exposes Material3's modal bottom sheet under the design system's package. The type aliases let
 * callers use SheetState, SheetValue and BottomSheetDefaults without importing material3. Both
 * functions pass every argument straight through, so the sheet's behaviour is entirely
 * Material3's.
 */
package com.belvalix.rubi.crystals.bottomSheets.material3

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/**
 * The design system's modal sheet names, served by the Material3 bottom sheet.
 */
typealias SheetState = androidx.compose.material3.SheetState
/**
 * The positions a sheet state moves between. confirmValueChange receives each one and can refuse
 * it by returning false.
 */
typealias SheetValue = androidx.compose.material3.SheetValue
/**
 * Supplies the default shape, container colour and drag handle used below.
 */
typealias BottomSheetDefaults = androidx.compose.material3.BottomSheetDefaults

/**
 * With skipPartiallyExpanded the sheet has no half-open stop: it is either expanded or hidden.
 */
@Composable
fun rememberModalBottomSheetState(
    skipPartiallyExpanded: Boolean = false,
    confirmValueChange: (SheetValue) -> Boolean = { true },
): SheetState = androidx.compose.material3.rememberModalBottomSheetState(skipPartiallyExpanded, confirmValueChange)

/**
 * The content colour defaults to the match for containerColor, so changing only the container
 * keeps text readable. Passing null for dragHandle removes the handle.
 */
@Composable
fun ModalBottomSheet(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(),
    shape: Shape = BottomSheetDefaults.ExpandedShape,
    containerColor: Color = BottomSheetDefaults.ContainerColor,
    contentColor: Color = contentColorFor(containerColor),
    dragHandle: @Composable (() -> Unit)? = { BottomSheetDefaults.DragHandle() },
    content: @Composable ColumnScope.() -> Unit,
) {
    // Every argument is forwarded by name, so adding a parameter here means passing it on
    // explicitly.
    androidx.compose.material3.ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = sheetState,
        shape = shape,
        containerColor = containerColor,
        contentColor = contentColor,
        dragHandle = dragHandle,
        content = content,
    )
}
