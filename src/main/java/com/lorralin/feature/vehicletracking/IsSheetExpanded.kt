/*
 * Wraps the scaffold's sheet state in a callable that reads the sheet's current value on every
 * call. It returns true only for Expanded, never for partially expanded or hidden.
 */
package com.lorralin.feature.vehicletracking

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable

internal fun interface IsSheetExpanded : () -> Boolean

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun isSheetExpanded(sheetState: BottomSheetScaffoldState): IsSheetExpanded =
    IsSheetExpanded { sheetState.bottomSheetState.currentValue == SheetValue.Expanded }
