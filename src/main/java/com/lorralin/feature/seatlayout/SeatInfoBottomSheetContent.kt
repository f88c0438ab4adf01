/*
 * Shows the seat info bottom sheet from a JSON list carried in the navigation entry's "list"
 * argument, not from the state flow. The JSON is read through an anonymous TypeToken, so Gson
 * builds SeatInfoDescriptionData elements instead of generic maps. The sheet appears only when
 * parsing yields a non-empty list.
 */
package com.lorralin.feature.seatlayout

import com.alrovex.flywheel.Action
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavBackStackEntry

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.lorralin.feature.seatlayout.entities.states.SeatInfoDescriptionData
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState
import com.lorralin.feature.seatlayout.ui.bottomsheets.SeatInfoBottomSheet

import java.io.StringReader

import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow

internal class SeatInfoBottomSheetContent(
    private val seatLayoutState: Flow<SeatLayoutScreenState>,
    private val initialState: () -> SeatLayoutScreenState,
    private val onAction: (Action) -> Unit,
) {
    @Composable
    operator fun invoke(scope: ColumnScope, entry: NavBackStackEntry) {
        val seatLayoutState by seatLayoutState.collectAsState(initial = initialState())
        // If the argument is missing, everything below is skipped and nothing is drawn. JSON that
        // even lenient reading cannot parse makes Gson throw, and nothing here catches it.
        val list = entry.arguments?.getString("list")
        // The "list" argument carries the seat info entries as JSON; parse it leniently
        list?.let { string ->
            object : TypeToken<List<SeatInfoDescriptionData>>() {}.type.let { type ->
                JsonReader(StringReader(string)).apply { isLenient = true }.let { reader ->
                    Gson().fromJson<List<SeatInfoDescriptionData>?>(reader, type)?.takeIf {
                        // For example, a "list" of "[]" parses to an empty list, is dropped here,
                        // and nothing is rendered.
                        it.isNotEmpty()
                    }?.let {
                        SeatInfoBottomSheet(
                            seatImageDescriptionDataList = it.toImmutableList(),
                            dispatch = onAction
                        )
                    }
                }
            }
        }
    }
}
