/*
 * Renders one passenger tab in a lazy list. It labels the tab through a string resource with the
 * 1-based passenger number and marks it selected when its index equals selectedIndex. A click
 * passes its own index to onSelect.
 */
package `in`.redbus.android.busBooking.velrenia.ui.screens.bus.boardingpassdetail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.res.stringResource
import com.lorralin.core.entities.velrenia.BoardingPassPassengerDetails
import `in`.redbus.android.R

class PassengerTabItemContent(
    private val passengers: List<BoardingPassPassengerDetails>,
    private val selectedIndex: MutableIntState,
    private val onSelect: (Int) -> Unit
    ) : @Composable LazyItemScope.(Int) -> Unit {


    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val tab = passengers[index]
        // Index 0 shows as passenger 1, index 1 as passenger 2.
        val text = stringResource(R.string.boarding_pass_passenger_number, index + 1)
        // Reading the state during composition makes this tab recompose when the selection
        // changes.
        val isSelected = index == selectedIndex.intValue
        TabItem(
            text = text,
            isSelected = isSelected,
            onClick = { onSelect(index) }
        )
    }

}
